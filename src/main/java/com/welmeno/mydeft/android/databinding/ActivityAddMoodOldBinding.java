/*
 * Keeps typed references to the sixteen required views of the activity_add_mood_old layout,
 * including a Material TextInputLayout alongside its EditText. An inflate overload builds the tree
 * with a LayoutInflater and passes its root to bind; bind alone is used when the tree already
 * exists. Lookups happen in a fixed order and stop at the first absent view, which is named in a
 * NullPointerException. Otherwise the private constructor stores every reference, so no field is
 * null on a built instance.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.welmeno.mydeft.android.R;

public final class ActivityAddMoodOldBinding implements ViewBinding {
  /**
   * Not looked up by ID: it is the root handed to bind, cast to LinearLayout, and returned by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final TextView appSelectionTv;

  @NonNull
  public final LinearLayout applianceSelectionLl;

  @NonNull
  public final LinearLayout countDetails;

  @NonNull
  public final TextView curtainCountTv;

  @NonNull
  public final TextView lightCountTv;

  /**
   * Found through ViewBindings like the rest, so a missing mood_hint_til fails bind even though
   * the EditText is bound separately.
   */
  @NonNull
  public final TextInputLayout moodHintTil;

  @NonNull
  public final EditText moodNameEt;

  @NonNull
  public final LinearLayout moodNameLl;

  @NonNull
  public final TextView remoteCountTv;

  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final TextView roomAppSelectionTitle;

  @NonNull
  public final TextView roomNameTv;

  @NonNull
  public final LinearLayout roomSelectionLl;

  @NonNull
  public final TextView roomSelectionTitle;

  @NonNull
  public final TextView roomTitleTv;

  /**
   * Takes the references in the order bind finds them; code outside this class cannot construct
   * one, so the non-null fields rest on bind's checks.
   */
  private ActivityAddMoodOldBinding(@NonNull LinearLayout rootView, @NonNull TextView appNameTv,
      @NonNull TextView appSelectionTv, @NonNull LinearLayout applianceSelectionLl,
      @NonNull LinearLayout countDetails, @NonNull TextView curtainCountTv,
      @NonNull TextView lightCountTv, @NonNull TextInputLayout moodHintTil,
      @NonNull EditText moodNameEt, @NonNull LinearLayout moodNameLl,
      @NonNull TextView remoteCountTv, @NonNull LinearLayout rl,
      @NonNull TextView roomAppSelectionTitle, @NonNull TextView roomNameTv,
      @NonNull LinearLayout roomSelectionLl, @NonNull TextView roomSelectionTitle,
      @NonNull TextView roomTitleTv) {
    this.rootView = rootView;
    this.appNameTv = appNameTv;
    this.appSelectionTv = appSelectionTv;
    this.applianceSelectionLl = applianceSelectionLl;
    this.countDetails = countDetails;
    this.curtainCountTv = curtainCountTv;
    this.lightCountTv = lightCountTv;
    this.moodHintTil = moodHintTil;
    this.moodNameEt = moodNameEt;
    this.moodNameLl = moodNameLl;
    this.remoteCountTv = remoteCountTv;
    this.rl = rl;
    this.roomAppSelectionTitle = roomAppSelectionTitle;
    this.roomNameTv = roomNameTv;
    this.roomSelectionLl = roomSelectionLl;
    this.roomSelectionTitle = roomSelectionTitle;
    this.roomTitleTv = roomTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the inflated root has no parent and gets no
   * layout params from one.
   */
  @NonNull
  public static ActivityAddMoodOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater keeps attachment in this method's hands, while parent is still
   * used to compute layout params. When attachToParent is true, parent must be non-null since
   * addView is called on it, and the root stays attached even if bind later throws.
   */
  @NonNull
  public static ActivityAddMoodOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_mood_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree from any source as long as its root is a LinearLayout and it contains each ID
   * with a compatible view type; a wrong type under a right ID fails with ClassCastException at
   * the assignment.
   */
  @NonNull
  public static ActivityAddMoodOldBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A break leaves id at the failing lookup. With mood_hint_til absent, for instance, the six
    // lookups before it pass, id equals R.id.mood_hint_til, and the code after the block names it.
    missingId: {
      id = R.id.app_name_tv;
      TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.app_selection_tv;
      TextView appSelectionTv = ViewBindings.findChildViewById(rootView, id);
      if (appSelectionTv == null) {
        break missingId;
      }

      id = R.id.appliance_selection_ll;
      LinearLayout applianceSelectionLl = ViewBindings.findChildViewById(rootView, id);
      if (applianceSelectionLl == null) {
        break missingId;
      }

      id = R.id.count_details;
      LinearLayout countDetails = ViewBindings.findChildViewById(rootView, id);
      if (countDetails == null) {
        break missingId;
      }

      id = R.id.curtain_count_tv;
      TextView curtainCountTv = ViewBindings.findChildViewById(rootView, id);
      if (curtainCountTv == null) {
        break missingId;
      }

      id = R.id.light_count_tv;
      TextView lightCountTv = ViewBindings.findChildViewById(rootView, id);
      if (lightCountTv == null) {
        break missingId;
      }

      id = R.id.mood_hint_til;
      TextInputLayout moodHintTil = ViewBindings.findChildViewById(rootView, id);
      if (moodHintTil == null) {
        break missingId;
      }

      id = R.id.mood_name_et;
      EditText moodNameEt = ViewBindings.findChildViewById(rootView, id);
      if (moodNameEt == null) {
        break missingId;
      }

      id = R.id.mood_name_ll;
      LinearLayout moodNameLl = ViewBindings.findChildViewById(rootView, id);
      if (moodNameLl == null) {
        break missingId;
      }

      id = R.id.remote_count_tv;
      TextView remoteCountTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteCountTv == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.room_app_selection_title;
      TextView roomAppSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomAppSelectionTitle == null) {
        break missingId;
      }

      id = R.id.room_name_tv;
      TextView roomNameTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTv == null) {
        break missingId;
      }

      id = R.id.room_selection_ll;
      LinearLayout roomSelectionLl = ViewBindings.findChildViewById(rootView, id);
      if (roomSelectionLl == null) {
        break missingId;
      }

      id = R.id.room_selection_title;
      TextView roomSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomSelectionTitle == null) {
        break missingId;
      }

      id = R.id.room_title_tv;
      TextView roomTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (roomTitleTv == null) {
        break missingId;
      }

      // Only reachable after all sixteen lookups return non-null.
      return new ActivityAddMoodOldBinding((LinearLayout) rootView, appNameTv, appSelectionTv,
          applianceSelectionLl, countDetails, curtainCountTv, lightCountTv, moodHintTil,
          moodNameEt, moodNameLl, remoteCountTv, rl, roomAppSelectionTitle, roomNameTv,
          roomSelectionLl, roomSelectionTitle, roomTitleTv);
    }
    // Resolves the number to its package:type/name string for the message; an ID not found in
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
