package com.evrafen.eidphotoeditor.bakraphotoeditor.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.evrafen.eidphotoeditor.augustphotoeditor.photo.editor.R;

/**
 * Splash that animates the app name, then after 2000 ms opens Splash and finishes itself, so back
 * does not return here. Leaving it before then opens nothing.
 */
public class Splash_rn extends Activity {

    public TextView txtname;
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_rn);

        txtname = findViewById(R.id.txtname_rmn);

        Animation myanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.layout_wave_scale);
        txtname.setAnimation(myanim);
        myanim.start();

        handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent i = new Intent(Splash_rn.this, Splash.class);
                startActivity(i);
                finish();
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        // Left before the delay ran out: the menu is not opened.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
