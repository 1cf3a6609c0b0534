/*
 * Shows eight genre cards. Tapping a card opens ChannelListActivity with that genre's label and
 * the RemoteDetails this screen received, so the remote is passed on unchanged. onCreate reads the
 * extra, sets the toolbar and then wires every card to the shared onClick.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.RemoteDetails;

public class GenreActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * One card per genre. Each is bound in initView, and all of them share this activity as their
     * click listener.
     */
    private CardView entertainmentCV, sportCV, moviesCV, kidsCV, infotainmentCV, newsCV, lifestyleCV, musicCV;
    private RemoteDetails remoteDetails;
    /**
     * These are the labels sent as the "genreType" extra. onClick picks them by fixed index, so
     * reordering this array changes the label each card sends; for example, index 1 is "Sport" and
     * index 3 is "Kids".
     */
    private String genreList[] = {"Entertainment", "Sport", "Movies", "Kids", "Infotainment", "News", "Lifestyle", "Music"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genre);
        if (getIntent() != null) {
            // Stays null if the extra is absent, and is then forwarded as null to the channel
            // list.
            remoteDetails = (RemoteDetails) getIntent().getSerializableExtra("remoteDetails");
        }
        setToolBarDetails();
        initView();
    }

    private void initView() {
        entertainmentCV = findViewById(R.id.entertainment_cv);
        sportCV = findViewById(R.id.sport_cv);
        moviesCV = findViewById(R.id.movies_cv);
        kidsCV = findViewById(R.id.kids_cv);
        infotainmentCV = findViewById(R.id.infotainment_cv);
        musicCV = findViewById(R.id.music_cv);
        newsCV = findViewById(R.id.news_cv);
        lifestyleCV = findViewById(R.id.lifestyle_cv);
        entertainmentCV.setOnClickListener(this);
        sportCV.setOnClickListener(this);
        kidsCV.setOnClickListener(this);
        moviesCV.setOnClickListener(this);
        infotainmentCV.setOnClickListener(this);
        musicCV.setOnClickListener(this);
        newsCV.setOnClickListener(this);
        lifestyleCV.setOnClickListener(this);
    }

    private void setToolBarDetails() {
        GlobalApplication.getInstance().setToolbar(this, " Genre ", "");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is routed through onBackPressed, so it closes the screen the same
        // way the back key does.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Stays null if the clicked view is not one of the eight cards, and that null is still
        // sent as "genreType". Example: tapping the movies card sets genreList[2], which is
        // "Movies".
        String genre_type = null;
        if (view.getId() == R.id.entertainment_cv) {
            genre_type = genreList[0];
        } else if (view.getId() == R.id.kids_cv) {
            genre_type = genreList[3];
        } else if (view.getId() == R.id.movies_cv) {
            genre_type = genreList[2];
        } else if (view.getId() == R.id.sport_cv) {
            genre_type = genreList[1];
        } else if (view.getId() == R.id.infotainment_cv) {
            genre_type = genreList[4];
        } else if (view.getId() == R.id.news_cv) {
            genre_type = genreList[5];
        } else if (view.getId() == R.id.lifestyle_cv) {
            genre_type = genreList[6];
        } else if (view.getId() == R.id.music_cv) {
            genre_type = genreList[7];
        }
        // Uses the same "remoteDetails" key that onCreate reads, so each screen in the chain hands
        // the remote on under one key.
        Intent intent = new Intent(GenreActivity.this, ChannelListActivity.class);
        intent.putExtra("genreType", genre_type);
        intent.putExtra("remoteDetails", remoteDetails);
        startActivity(intent);
    }
}
