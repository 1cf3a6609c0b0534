/*
 * Binds the scene-editing layout's views to typed fields. Either inflate overload inflates the
 * layout and passes its root to bind. bind looks up 18 child views by id, in field-name order, and
 * constructs the binding only if each one is present. The first absent id stops the lookups and is
 * named in a thrown NullPointerException. The root must be a LinearLayout, because bind casts it
 * for the root field.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.welmeno.mydeft.android.R;

public final class ActivityAddSceneBinding implements ViewBinding {
  /**
   * Set by bind from the cast root view, not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider21;

  @NonNull
  public final TextView friTv;

  /**
   * Unlike ll in ActivityAddRoutineTestBinding, this one is found by id among the root's
   * descendants rather than taken from the root.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView monTv;

  @NonNull
  public final RecyclerView roomLv;

  @NonNull
  public final TextView satTv;

  @NonNull
  public final EditText sceneName;

  @NonNull
  public final TextInputLayout sceneWrapper;

  @NonNull
  public final TextView sunTv;

  @NonNull
  public final Switch switch2;

  @NonNull
  public final TextView thuTv;

  @NonNull
  public final TextView timeTitleTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tueTv;

  @NonNull
  public final TextView wedTv;

  /**
   * Only bind calls this, once all 18 lookups have succeeded, so no field is null after
   * construction.
   */
  private ActivityAddSceneBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider21,
      @NonNull TextView friTv, @NonNull LinearLayout ll, @NonNull TextView monTv,
      @NonNull RecyclerView roomLv, @NonNull TextView satTv, @NonNull EditText sceneName,
      @NonNull TextInputLayout sceneWrapper, @NonNull TextView sunTv, @NonNull Switch switch2,
      @NonNull TextView thuTv, @NonNull TextView timeTitleTv, @NonNull TextView timeTv,
      @NonNull TextView tueTv, @NonNull TextView wedTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider21 = divider21;
    this.friTv = friTv;
    this.ll = ll;
    this.monTv = monTv;
    this.roomLv = roomLv;
    this.satTv = satTv;
    this.sceneName = sceneName;
    this.sceneWrapper = sceneWrapper;
    this.sunTv = sunTv;
    this.switch2 = switch2;
    this.thuTv = thuTv;
    this.timeTitleTv = timeTitleTv;
    this.timeTv = timeTv;
    this.tueTv = tueTv;
    this.wedTv = wedTv;
  }

  /**
   * Narrows the ViewBinding return type so callers get the LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the code below, so the inflated root, not parent, is what
    // reaches bind. Passing parent still gives the root layout params for that container.
    View root = inflater.inflate(R.layout.activity_add_scene, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSceneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each id is recorded before its lookup. For example, if sceneName is absent, the nine lookups
    // before it succeed, id stays at R.id.sceneName, and the lookups after it never run.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider21;
      View divider21 = ViewBindings.findChildViewById(rootView, id);
      if (divider21 == null) {
        break missingId;
      }

      id = R.id.fri_tv;
      TextView friTv = ViewBindings.findChildViewById(rootView, id);
      if (friTv == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.mon_tv;
      TextView monTv = ViewBindings.findChildViewById(rootView, id);
      if (monTv == null) {
        break missingId;
      }

      id = R.id.room_lv;
      RecyclerView roomLv = ViewBindings.findChildViewById(rootView, id);
      if (roomLv == null) {
        break missingId;
      }

      id = R.id.sat_tv;
      TextView satTv = ViewBindings.findChildViewById(rootView, id);
      if (satTv == null) {
        break missingId;
      }

      id = R.id.sceneName;
      EditText sceneName = ViewBindings.findChildViewById(rootView, id);
      if (sceneName == null) {
        break missingId;
      }

      id = R.id.sceneWrapper;
      TextInputLayout sceneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sceneWrapper == null) {
        break missingId;
      }

      id = R.id.sun_tv;
      TextView sunTv = ViewBindings.findChildViewById(rootView, id);
      if (sunTv == null) {
        break missingId;
      }

      id = R.id.switch2;
      // A view under this id that is not a Switch throws ClassCastException on assignment rather
      // than taking the missing-view path.
      Switch switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.thu_tv;
      TextView thuTv = ViewBindings.findChildViewById(rootView, id);
      if (thuTv == null) {
        break missingId;
      }

      id = R.id.time_title_tv;
      TextView timeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTitleTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tue_tv;
      TextView tueTv = ViewBindings.findChildViewById(rootView, id);
      if (tueTv == null) {
        break missingId;
      }

      id = R.id.wed_tv;
      TextView wedTv = ViewBindings.findChildViewById(rootView, id);
      if (wedTv == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ActivityAddSceneBinding((LinearLayout) rootView, divider, divider1, divider2,
          divider21, friTv, ll, monTv, roomLv, satTv, sceneName, sceneWrapper, sunTv, switch2,
          thuTv, timeTitleTv, timeTv, tueTv, wedTv);
    }
    // getResourceName turns the recorded numeric id into a readable resource name for the message.
    // An id with no resource throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
