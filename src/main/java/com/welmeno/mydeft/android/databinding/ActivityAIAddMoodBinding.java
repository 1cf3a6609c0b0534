/*
 * Holds typed references to the activity_a_i_add_mood layout's root LinearLayout and sixteen named
 * children. These are text views, linear layouts, a TextInputLayout and an EditText for the mood
 * name, so callers can reach them without their own lookups. An instance comes only from bind,
 * called either directly on an inflated view or through inflate. bind builds the object only when
 * every child is found. All fields are final, so a binding always refers to the views it was built
 * from.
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

public final class ActivityAIAddMoodBinding implements ViewBinding {
  /**
   * The layout's root, exposed only through getRoot.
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
   * A Material Components TextInputLayout; the mood name EditText is bound separately under its
   * own ID.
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
   * Private, so bind is the only way in, and it passes only views it has already checked for null.
   */
  private ActivityAIAddMoodBinding(@NonNull LinearLayout rootView, @NonNull TextView appNameTv,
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

  @NonNull
  public static ActivityAIAddMoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAIAddMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view to parent only when attachToParent is true.
    // Passing true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_a_i_add_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAIAddMoodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Children are checked in the order of their ID names, so when several are missing, the
    // earliest in this order is reported. For example, with both mood_name_et and room_title_tv
    // absent, the check stops at mood_name_et.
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
      // The lookup is typed by the variable, so a view under this ID that is not a TextInputLayout
      // throws ClassCastException here instead of being reported as missing.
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

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAIAddMoodBinding((LinearLayout) rootView, appNameTv, appSelectionTv,
          applianceSelectionLl, countDetails, curtainCountTv, lightCountTv, moodHintTil,
          moodNameEt, moodNameLl, remoteCountTv, rl, roomAppSelectionTitle, roomNameTv,
          roomSelectionLl, roomSelectionTitle, roomTitleTv);
    }
    // id still holds the failed lookup. getResourceName turns it into a package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
