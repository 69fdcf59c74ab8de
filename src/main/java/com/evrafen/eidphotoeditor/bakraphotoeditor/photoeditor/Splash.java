/*
 * Inflates the splash layout and makes the activity itself the click listener of its two buttons.
 * A single onClick then picks the next screen by view id and starts it without finishing this one,
 * so back returns here.
 */
package com.evrafen.eidphotoeditor.bakraphotoeditor.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrafen.eidphotoeditor.augustphotoeditor.photo.editor.R;

/**
 * Menu opened by Splash_rn: "Start" opens the frame grid, "My Album" the saved photos.
 */
public class Splash extends Activity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // findViewById only finds these ids after setContentView has inflated the layout; a
        // missing id would give null and throw here.
        findViewById(R.id.start).setOnClickListener(this);
        findViewById(R.id.my_album).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed in the switch fall through and do nothing.
        switch (view.getId()) {
            case R.id.start:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.my_album:
                startActivity(new Intent(this, rmn_starunity_MyAlbum_Gridview.class));
                break;
        }
    }
}
