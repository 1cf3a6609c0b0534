/*
 * Wraps the missed_call_view layout in an object that holds its CardView root and three child
 * views, so callers reach them through fields rather than id lookups. Both inflate overloads end
 * in bind. bind finds each child by id and either builds the holder or throws an exception naming
 * the first view it could not find. The fields are set once in the private constructor, and
 * missedCallCard refers to the same object as the root.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class MissedCallViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView missedCallCard;

  @NonNull
  public final ImageView missedCallIv;

  @NonNull
  public final TextView missedcallTimeTv;

  @NonNull
  public final FrameLayout videoViewLayout;

  /**
   * Only bind calls this, after every child has been found, so none of the references it receives
   * is null.
   */
  private MissedCallViewBinding(@NonNull CardView rootView, @NonNull CardView missedCallCard,
      @NonNull ImageView missedCallIv, @NonNull TextView missedcallTimeTv,
      @NonNull FrameLayout videoViewLayout) {
    this.rootView = rootView;
    this.missedCallCard = missedCallCard;
    this.missedCallIv = missedCallIv;
    this.missedcallTimeTv = missedcallTimeTv;
    this.videoViewLayout = videoViewLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MissedCallViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissedCallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params for
    // the root, and it makes the returned view the layout's own root rather than the parent.
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.missed_call_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissedCallViewBinding bind(@NonNull View rootView) {
    // The root is cast, not looked up, so a layout whose root is not a CardView fails here with
    // ClassCastException before any child is checked.
    CardView missedCallCard = (CardView) rootView;

    // Breaks out with the id of the first missing child view.
    int id;
    missing_id: {
      id = R.id.missed_call_iv;
      ImageView missedCallIv = ViewBindings.findChildViewById(rootView, id);
      if (missedCallIv == null) {
        break missing_id;
      }

      id = R.id.missedcall_time_tv;
      TextView missedcallTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (missedcallTimeTv == null) {
        break missing_id;
      }

      id = R.id.video_view_layout;
      FrameLayout videoViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoViewLayout == null) {
        break missing_id;
      }

      return new MissedCallViewBinding((CardView) rootView, missedCallCard, missedCallIv,
          missedcallTimeTv, videoViewLayout);
    }
    // getResourceName gives the full package:type/entry form, so when the image is the first view
    // not found the message ends in id/missed_call_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
