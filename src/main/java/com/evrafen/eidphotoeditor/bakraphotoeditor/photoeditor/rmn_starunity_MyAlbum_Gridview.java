/*
 * Lists every entry of the "Eid Photo Editor" folder on external storage as a grid of decoded
 * thumbnails. Tapping a thumbnail stores its bitmap and path in AlbumSelection's static fields and
 * opens rmn_starunity_MyAlbum_FullView with a custom animation. photoPaths is filled once in
 * onCreate, and the inner adapter reads it for its count and cells. A banner AdView is created and
 * loaded in onCreate and destroyed in onDestroy.
 */
package com.evrafen.eidphotoeditor.bakraphotoeditor.photoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.evrafen.eidphotoeditor.augustphotoeditor.photo.editor.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AlbumSelection;

public class rmn_starunity_MyAlbum_Gridview extends Activity {

    /**
     * The grid's item click listener writes the last tapped position here.
     */
    public int selectedPosition;
    public ImageView backButton,saveHint;
    public TextView titleText;
    public PhotoGridAdapter adapter;
    /**
     * Paths are added in listFiles order, once per onCreate, so the grid does not refresh while
     * the screen stays open.
     */
    public ArrayList<String> photoPaths = new ArrayList<String>();
    public AdView adView;

    @Override
    public void onBackPressed() {
        Intent i = new Intent("ACTION_CLOSE");
        sendBroadcast(i);
        finish();
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed before the activity's own teardown, so its resources are
        // released with the screen.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myalbum_grid_starunity_rmn);

        // The placement id comes from the banner string resource, and the banner is 50 dp high
        // inside banner_container.
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        backButton = findViewById(R.id.rmns_starunity_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        titleText = findViewById(R.id.text_rmn);
        Animation myanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_holi);
        titleText.setAnimation(myanim);
        myanim.start();

        GridView gridView = findViewById(R.id.rmn_starunity_picGridviews);
        saveHint = findViewById(R.id.rmn_starunity_picSave);
        adapter = new PhotoGridAdapter(this);
        gridView.setAdapter(adapter);

        // This only records the position; opening the full view is done by the listener that each
        // cell's ImageView sets in getView.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                selectedPosition = position;
            }
        });

        // This is the folder saveImage writes to. listFiles returns null when the path is not a
        // readable directory, and the guard covers that case.
        File directory = new File(Environment.getExternalStorageDirectory(), "Eid Photo Editor");
        directory.mkdirs();
        File[] files = directory.listFiles();
        if (files != null) {
            // Every entry returned is added, with no filter on file type.
            for (File photo : files) {
                photoPaths.add(photo.getAbsolutePath());
            }
        }
        // The "save first" hint shows only when the folder had no entries.
        if(!photoPaths.isEmpty()){
            saveHint.setVisibility(View.GONE);
        }else{
            saveHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * As an inner class it reads the outer photoPaths and getApplicationContext directly, so it
     * has to be used after the list is filled for the count to be right.
     */
    public class PhotoGridAdapter extends BaseAdapter {
        public Context context;

        public PhotoGridAdapter(Context local) {
            context = local;
        }

        @Override
        public int getCount() {
            return photoPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        @SuppressLint({"InlinedApi"})
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // New cells get a WRAP_CONTENT width, center-crop scaling and 8 px padding. Recycled
            // cells keep those settings and only get a new bitmap and listener.
            if (convertView == null) {
                imageView = new ImageView(context);
                // The height is fixed at 300 px.
                imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, 300));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(8, 8, 8, 8);
            } else {
                imageView = (ImageView) convertView;
            }

            // Each call decodes the file at full size, including when a cell scrolls back into
            // view. A file that is not a decodable image gives null and a blank cell.
            final Bitmap bitmap = BitmapFactory.decodeFile(photoPaths.get(position));

            imageView.setImageBitmap(bitmap);

            // The listener is replaced on every bind, so it captures this call's position and
            // bitmap, not those of a recycled cell's earlier item.
            imageView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                public void onClick(View v) {

                    Intent intent = new Intent(getApplicationContext(), rmn_starunity_MyAlbum_FullView.class);
                    // Both static fields are set before startActivity, because the full view reads
                    // them in its onCreate.
                    AlbumSelection.selectedBitmap = bitmap;
                    AlbumSelection.selectedPath = photoPaths.get(position);
                    // The same said_holi animation is used for both the enter and the exit
                    // transition.
                    Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.said_holi, R.anim.said_holi).toBundle();
                    startActivity(intent, bndlanimation);

                }
            });

            return imageView;
        }
    }
}
