/*
 * Binds the genre screen's LinearLayout root to typed fields. inflate builds the tree, and bind
 * looks up eight CardView children and an inner LinearLayout by id before calling the private
 * constructor. The first child not found ends bind with a NullPointerException naming its id. As a
 * result, every field of a built binding refers to a view in that tree.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityGenreBinding implements ViewBinding {
  /**
   * The layout root, distinct from ll: ll is found among the root's descendants, while this is the
   * root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView entertainmentCv;

  @NonNull
  public final CardView infotainmentCv;

  @NonNull
  public final CardView kidsCv;

  @NonNull
  public final CardView lifestyleCv;

  /**
   * A LinearLayout inside the root, looked up like the cards and required in the same way.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final CardView moviesCv;

  @NonNull
  public final CardView musicCv;

  @NonNull
  public final CardView newsCv;

  @NonNull
  public final CardView sportCv;

  private ActivityGenreBinding(@NonNull LinearLayout rootView, @NonNull CardView entertainmentCv,
      @NonNull CardView infotainmentCv, @NonNull CardView kidsCv, @NonNull CardView lifestyleCv,
      @NonNull LinearLayout ll, @NonNull CardView moviesCv, @NonNull CardView musicCv,
      @NonNull CardView newsCv, @NonNull CardView sportCv) {
    this.rootView = rootView;
    this.entertainmentCv = entertainmentCv;
    this.infotainmentCv = infotainmentCv;
    this.kidsCv = kidsCv;
    this.lifestyleCv = lifestyleCv;
    this.ll = ll;
    this.moviesCv = moviesCv;
    this.musicCv = musicCv;
    this.newsCv = newsCv;
    this.sportCv = sportCv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams here. Attachment happens just below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.activity_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenreBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups run in alphabetical field order, entertainment_cv first and sport_cv last. If, say,
    // kids_cv is absent, the lookups from lifestyle_cv onward are skipped and id holds
    // R.id.kids_cv.
    missingId: {
      id = R.id.entertainment_cv;
      CardView entertainmentCv = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentCv == null) {
        break missingId;
      }

      id = R.id.infotainment_cv;
      CardView infotainmentCv = ViewBindings.findChildViewById(rootView, id);
      if (infotainmentCv == null) {
        break missingId;
      }

      id = R.id.kids_cv;
      CardView kidsCv = ViewBindings.findChildViewById(rootView, id);
      if (kidsCv == null) {
        break missingId;
      }

      id = R.id.lifestyle_cv;
      CardView lifestyleCv = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleCv == null) {
        break missingId;
      }

      // ll sits between lifestyle_cv and movies_cv in the order, so a missing ll is reported
      // before any missing card that follows it.
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.movies_cv;
      CardView moviesCv = ViewBindings.findChildViewById(rootView, id);
      if (moviesCv == null) {
        break missingId;
      }

      id = R.id.music_cv;
      CardView musicCv = ViewBindings.findChildViewById(rootView, id);
      if (musicCv == null) {
        break missingId;
      }

      id = R.id.news_cv;
      CardView newsCv = ViewBindings.findChildViewById(rootView, id);
      if (newsCv == null) {
        break missingId;
      }

      id = R.id.sport_cv;
      CardView sportCv = ViewBindings.findChildViewById(rootView, id);
      if (sportCv == null) {
        break missingId;
      }

      // Casting rootView is the last step. A root that is not a LinearLayout fails here with
      // ClassCastException even after every child was found.
      return new ActivityGenreBinding((LinearLayout) rootView, entertainmentCv, infotainmentCv,
          kidsCv, lifestyleCv, ll, moviesCv, musicCv, newsCv, sportCv);
    }
    // Resolves the failing id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
