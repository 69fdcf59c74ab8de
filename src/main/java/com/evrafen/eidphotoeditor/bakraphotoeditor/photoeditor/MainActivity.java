/*
 * Shows a grid of ten drawable templates and opens rmn_starunity_Edit_Activity with the tapped
 * template's drawable id in the int extra "image". When write storage is not granted, onCreate
 * asks for all three entries of permissions at once. onRequestPermissionsResult then offers a
 * retry dialog or a settings dialog. Back sends an "ACTION_CLOSE" broadcast before finishing.
 */
package com.evrafen.eidphotoeditor.bakraphotoeditor.photoeditor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evrafen.eidphotoeditor.augustphotoeditor.photo.editor.R;

import unnamed.DenyPermissionClickListener;
import unnamed.ImageGridAdapter;
import unnamed.OpenSettingsClickListener;
import unnamed.RetryPermissionClickListener;

public class MainActivity extends AppCompatActivity {

    public Activity activity = this;
    public GridView gridView;
    /**
     * The array order sets the grid positions, and the id at the tapped position is what gets
     * sent. For example, tapping the seventh cell (position 6) sends R.drawable.ei1.
     */
    public int[] imageResIds = {R.drawable.ei5,R.drawable.ei6,R.drawable.ei7,R.drawable.ei8,R.drawable.ei9,R.drawable.ei10,R.drawable.ei1,R.drawable.ei2,R.drawable.ei3,R.drawable.ei4};
    /**
     * Its order sets the order of grantResults, so grantResults[0] always belongs to
     * WRITE_EXTERNAL_STORAGE, the first entry.
     */
    public static String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    public void onBackPressed() {
        // An implicit broadcast with action "ACTION_CLOSE" is sent before this activity finishes;
        // the other screens here do the same on back.
        sendBroadcast(new Intent("ACTION_CLOSE"));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Only write storage is checked, but all three entries in permissions are requested
        // together under code 101.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 101);
        }
        gridView = findViewById(R.id.rmn_starunity_GridView);
        // The adapter gets the application context and the same id array that the click handler
        // indexes, so cell positions and array indices match.
        ImageGridAdapter imageAdapter = new ImageGridAdapter(getApplicationContext(), imageResIds);
        gridView.setAdapter(imageAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent i = new Intent(MainActivity.this, rmn_starunity_Edit_Activity.class);
                // The editor reads this extra with a default of 0, which is used only when the
                // extra is absent.
                i.putExtra("image", imageResIds[position]);
                startActivity(i);
            }
        });
        // The wave-scale animation is attached to the grid and started once, when the screen is
        // created.
        Animation myanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.layout_wave_scale);
        gridView.setAnimation(myanim);
        myanim.start();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array comes from an interrupted request; nothing is shown in that case.
        if (grantResults.length <= 0) {
            return;
        }
        // Only the first result, write storage, decides which dialog appears; the read-storage and
        // camera results are not looked at.
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // The platform returns true here when the user denied before without choosing not to
            // be asked again, so a Yes/No dialog can retry the request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.permission_denied));
                builder.setMessage(getString(R.string.permission_storage_save));
                builder.setPositiveButton(getString(R.string.yes), new RetryPermissionClickListener(this));
                builder.setNegativeButton(getString(R.string.no), new DenyPermissionClickListener(this));
                builder.show();
                return;
            }
            // Otherwise the user can only grant access from the app settings; Cancel has a null
            // listener, so it only closes the dialog.
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            builder2.setTitle(getString(R.string.permission_denied));
            builder2.setMessage(getString(R.string.permission_storage_save_settings));
            builder2.setPositiveButton(getString(R.string.goToSettings), new OpenSettingsClickListener(this));
            builder2.setNegativeButton(getString(R.string.cancel), null);
            builder2.show();
        }
    }
}
