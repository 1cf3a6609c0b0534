/*
 * Tutorial entry screen built on AppTour. init loads four animated GIF backgrounds, runs the
 * routing check in goToNextPAge, then adds four slides with those backgrounds and white button
 * colors. goToNextPAge uses a stored first-launch flag: on first launch a signed-in user is signed
 * out and the flag is cleared. On a later launch it jumps to HomeActivity when a user is signed in
 * and GlobalApplication.isActiveAndroidinitiat is true, passing on any "product" extra. Skip and
 * Done both open Login1 and close this screen.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.Login1;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.tutorial.AppTour;
import com.welmeno.mydeft.android.tutorial.MaterialSlide;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class MainActivity extends AppTour {

    GifDrawable firstBackground;
    GifDrawable secondBackground;
    GifDrawable thirdBackground;
    GifDrawable forthBackground;
    /**
     * Taken from the application singleton when the activity is constructed. goToNextPAge checks
     * both this instance and FirebaseAuth.getInstance().
     */
    private FirebaseAuth mAuth = GlobalApplication.getInstance().mAuth;

    @Override
    public void init(Bundle savedInstanceState) {

        // A load failure is printed and recorded to Crashlytics. The GIF that failed, and any
        // after it, stay null and are still passed to addSlide.
        try {
            firstBackground = new GifDrawable( getResources(), R.drawable.deftcurtain );
            secondBackground = new GifDrawable( getResources(), R.drawable.light );
            thirdBackground = new GifDrawable( getResources(), R.drawable.fan );
            forthBackground = new GifDrawable( getResources(), R.drawable.deft_tv);
        } catch (IOException | LinkageError e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Routing runs before the slides are added. If it starts HomeActivity and calls finish,
        // init still goes on to add the slides.
        goToNextPAge();
        // Only the first slide gets white for both color arguments; the other three pass 0.
        MaterialSlide firstSlide = MaterialSlide.newInstance(0, "", "", Color.WHITE, Color.WHITE);
        MaterialSlide secondSlide = MaterialSlide.newInstance(0, "", "", 0, 0);
        MaterialSlide thirdSlide = MaterialSlide.newInstance(0, "", "", 0, 0);
        MaterialSlide fourthSlide = MaterialSlide.newInstance(0, "", "", 0, 0);

        addSlide(firstSlide,firstBackground);
        addSlide(secondSlide,secondBackground);
        addSlide(thirdSlide,thirdBackground);
        addSlide(fourthSlide,forthBackground);
        setSkipButtonTextColor(Color.WHITE);

        setNextButtonColorToWhite();
        setDoneButtonTextColor(Color.WHITE);


    }

    private void goToNextPAge() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        if(FirebaseAuth.getInstance().getCurrentUser()!=null) {

            // The default of true makes a missing key count as a first launch. commit writes
            // synchronously, so the flag is stored before signOut runs.
            if (Boolean.valueOf(prefs.getBoolean(getResources().getString(R.string.appFirstTimeOpend), true))) {
                prefs.edit().putBoolean(getResources().getString(R.string.appFirstTimeOpend), false)
                        .commit();
                FirebaseAuth.getInstance().signOut();
            } else {
                // Both conditions are needed to skip the tutorial; otherwise the slides are shown.
                if (mAuth.getCurrentUser() != null && GlobalApplication.isActiveAndroidinitiat) {
                    Intent i = new Intent(MainActivity.this, HomeActivity.class);
                    if (getIntent().hasExtra("product")) {
                        i.putExtra("product", getIntent().getStringExtra("product"));
                    }
                    startActivity(i);
                    finish();
                }
            }
        }else {
            if (Boolean.valueOf(prefs.getBoolean(getResources().getString(R.string.appFirstTimeOpend), true))) {
                prefs.edit().putBoolean(getResources().getString(R.string.appFirstTimeOpend), false)
                        .commit();
            }
        }
    }

    @Override
    public void onSkipPressed() {
        startActivity(new Intent(MainActivity.this, Login1.class));
        // Runs after Login1 has been started and just before this activity finishes.
        setCurrentSlide(4);
        finish();
    }

    @Override
    public void onDonePressed() {
        startActivity(new Intent(MainActivity.this, Login1.class));
        setCurrentSlide(4);
        finish();
    }
}
