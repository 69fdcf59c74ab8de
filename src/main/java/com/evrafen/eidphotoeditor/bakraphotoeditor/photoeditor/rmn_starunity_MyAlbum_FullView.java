/*
 * Shows the album picture held in AlbumSelection.selectedBitmap and shares or deletes the file at
 * AlbumSelection.selectedPath. The album grid sets both static fields just before it starts this
 * activity, and onCreate and the two button handlers read them. Sharing wraps the path in a
 * FileProvider content URI inside an ACTION_SEND chooser. Deleting tries up to three removal steps
 * and reports whether the file still exists.
 */
package com.evrafen.eidphotoeditor.bakraphotoeditor.photoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.evrafen.eidphotoeditor.augustphotoeditor.photo.editor.R;

import java.io.File;
import java.io.IOException;

import unnamed.AlbumSelection;

public class rmn_starunity_MyAlbum_FullView extends Activity {
    public Button deleteButton;
    public ImageView fullImage;
    public ImageView backButton;
    public TextView titleText;
    public Button shareButton;



    @Override
    public void onBackPressed(){
        // This sends the same "ACTION_CLOSE" broadcast as the other screens before finishing.
        Intent i=new Intent("ACTION_CLOSE");
        sendBroadcast(i);
        finish();
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myalbum_full_starunity_rmn);

        fullImage = findViewById(R.id.rmn_starunity_efullview);
        shareButton = findViewById(R.id.rmn_starunityy_picShares);
        deleteButton = findViewById(R.id.rmn_starunity_picdelete);
        backButton = findViewById(R.id.rmns_starunity_back);

        backButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back image goes through onBackPressed, so it broadcasts too instead of only
                // finishing.
                onBackPressed();
            }
        });

        titleText = findViewById(R.id.text2);
        Animation myanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_holi);
        titleText.setAnimation(myanim);
        myanim.start();

        Animation myanims = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_holi);
        fullImage.setAnimation(myanims);
        myanims.start();

        // When the bitmap is null a toast appears and the image stays empty, but share and delete
        // still use selectedPath.
        if (AlbumSelection.selectedBitmap != null) {

            fullImage.setImageBitmap(AlbumSelection.selectedBitmap);

        } else {

            Toast.makeText(getApplicationContext(), "Image Not Loaded...", Toast.LENGTH_SHORT).show();
        }

        shareButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // A content URI from the app's FileProvider, readable by the app that receives it.
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", new File(AlbumSelection.selectedPath));
                // Without this flag the app receiving the content URI could not open the stream.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.setType("image/*");
                // The message text has the app name and its store link, and the picture goes in
                // EXTRA_STREAM.
                share.putExtra(Intent.EXTRA_TEXT, "Eid Photo Editor" + " Create By : " + "https://play.google.com/store/apps/details?id=com.example.editorapp");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                Intent chooser = Intent.createChooser(share, "Share Image using");

                Toast.makeText(getApplicationContext(), "Share Image", Toast.LENGTH_SHORT).show();
                startActivity(chooser);
            }
        });

        deleteButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The plain delete is tried first. If the file remains, its canonical path, with
                // symbolic links and relative parts resolved, is deleted. As a last step
                // Context.deleteFile is given only the file name, which acts on the app's private
                // files folder.
                File file = new File(AlbumSelection.selectedPath);
                file.delete();
                if (file.exists()) {
                    try {
                        file.getCanonicalFile().delete();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (file.exists()) {
                        getApplicationContext().deleteFile(file.getName());
                    }
                }
                // The message depends only on whether the file exists after all the attempts; the
                // screen stays open and keeps showing the image.
                Toast.makeText(getApplicationContext(), file.exists() ? "Image Not Deleted" : "Delet Image", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
