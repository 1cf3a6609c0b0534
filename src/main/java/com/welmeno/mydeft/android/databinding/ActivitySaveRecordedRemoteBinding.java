/*
 * Binds the activity_save_recorded_remote layout. inflate builds the tree and optionally attaches
 * it, then bind finds brand_et, device_name_et and save_btn in that order. It either builds the
 * object or throws a NullPointerException naming the first id not found.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivitySaveRecordedRemoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText brandEt;

  @NonNull
  public final EditText deviceNameEt;

  @NonNull
  public final Button saveBtn;

  /**
   * Reached only from bind after all three lookups have succeeded, so none of the fields is null.
   */
  private ActivitySaveRecordedRemoteBinding(@NonNull LinearLayout rootView,
      @NonNull EditText brandEt, @NonNull EditText deviceNameEt, @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.brandEt = brandEt;
    this.deviceNameEt = deviceNameEt;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveRecordedRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveRecordedRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_save_recorded_remote, parent, false);
    // attachToParent true needs a non-null parent. The root is added before bind, so it stays in
    // parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveRecordedRemoteBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.brand_et;
      EditText brandEt = ViewBindings.findChildViewById(rootView, id);
      if (brandEt == null) {
        break missingId;
      }

      id = R.id.device_name_et;
      EditText deviceNameEt = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameEt == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException here instead of the
      // missing-view message.
      return new ActivitySaveRecordedRemoteBinding((LinearLayout) rootView, brandEt, deviceNameEt,
          saveBtn);
    }
    // If save_btn alone is absent, id still holds R.id.save_btn and the text ends with
    // com.welmeno.mydeft.android:id/save_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
