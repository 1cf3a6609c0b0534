/*
 * Gives typed access to the views of the activity_mqttconnection layout through final fields, so
 * callers can use them without findViewById or casts. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up every required child by id in a fixed order. Only when
 * every lookup succeeds does it hand them to the private constructor. If any lookup fails it stops
 * at the first missing id and throws a NullPointerException naming that resource, so no binding
 * ever exists with missing views. The object holds no state beyond these final references, which
 * are set once and never changed.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.welmeno.mydeft.android.R;

import fr.ganfra.materialspinner.MaterialSpinner;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class ActivityMqttconnectionBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, returned by getRoot. bind casts the view it receives to
   * LinearLayout, so a layout whose root is another type fails with ClassCastException rather than
   * the missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addRemote;

  @NonNull
  public final CardView applianceListCardview;

  @NonNull
  public final RelativeLayout applianceListRl;

  /**
   * MaterialSpinner comes from the fr.ganfra materialspinner library, not the platform, so its API
   * is that library's; the same holds for the other spinner fields below.
   */
  @NonNull
  public final MaterialSpinner applianceTypeSpinner;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnApplianceSubmit;

  @NonNull
  public final EditText cnameEt;

  @NonNull
  public final CardView connectionCv;

  @NonNull
  public final TextView connectionMsgTv;

  @NonNull
  public final TextView connectionMsgTv1;

  @NonNull
  public final CardView controllerAddCv;

  @NonNull
  public final CardView controllerConnectionCv;

  @NonNull
  public final EditText controllerHardwareidEt;

  @NonNull
  public final Button controllerSubmitBtn;

  @NonNull
  public final EditText controllerTypeEt;

  /**
   * Two separate WebView fields exist, this one and webview further down; each is bound to its own
   * id, so they are distinct instances.
   */
  @NonNull
  public final WebView controllerWebview;

  @NonNull
  public final Button controllerWifiConnectBtn;

  @NonNull
  public final CheckBox dimmableCb;

  @NonNull
  public final TextView dimmingMsgTv;

  @NonNull
  public final MaterialSpinner dimmingTypeSpinner;

  @NonNull
  public final TextView empty;

  @NonNull
  public final EditText extraEt;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView hint1;

  @NonNull
  public final TextView hint2;

  @NonNull
  public final TextView hint3;

  @NonNull
  public final TextView index1;

  @NonNull
  public final TextView index2;

  @NonNull
  public final TextView index3;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CardView lockPasswordCv;

  @NonNull
  public final EditText lockPasswordEt;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final EditText passEt;

  /**
   * TextInputLayout is the Material wrapper around a text field; passEt is bound separately, so
   * callers reach the inner EditText directly rather than through this wrapper.
   */
  @NonNull
  public final TextInputLayout passWrapper;

  @NonNull
  public final ImageButton reader;

  @NonNull
  public final CardView remoteRecordTypeCv;

  @NonNull
  public final MaterialSpinner remoteRecordTypeSpinner;

  @NonNull
  public final CardView roomAddCv;

  @NonNull
  public final MaterialSpinner roomSpinner;

  @NonNull
  public final Button roomSubmitBtn;

  @NonNull
  public final EditText roomnameEt;

  /**
   * DiscreteSeekBar comes from the org.adw discreteseekbar library, not android.widget.SeekBar, so
   * platform SeekBar listeners do not apply to it.
   */
  @NonNull
  public final DiscreteSeekBar seekBar;

  @NonNull
  public final Button send;

  @NonNull
  public final CardView ssidCardView;

  @NonNull
  public final EditText ssidEt;

  @NonNull
  public final TextInputLayout ssidwrapper;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvControllerConnect;

  @NonNull
  public final EditText txtItem;

  /**
   * Typed only as View, so callers get just the base View API unless they cast it to a more
   * specific class.
   */
  @NonNull
  public final View view;

  @NonNull
  public final WebView webview;

  @NonNull
  public final Button wifiConnectBtn;

  /**
   * Only bind calls this private constructor, after every lookup has returned non-null, so each
   * field is non-null for the whole life of the binding.
   */
  private ActivityMqttconnectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addRemote, @NonNull CardView applianceListCardview,
      @NonNull RelativeLayout applianceListRl, @NonNull MaterialSpinner applianceTypeSpinner,
      @NonNull Button btnAdd, @NonNull Button btnApplianceSubmit, @NonNull EditText cnameEt,
      @NonNull CardView connectionCv, @NonNull TextView connectionMsgTv,
      @NonNull TextView connectionMsgTv1, @NonNull CardView controllerAddCv,
      @NonNull CardView controllerConnectionCv, @NonNull EditText controllerHardwareidEt,
      @NonNull Button controllerSubmitBtn, @NonNull EditText controllerTypeEt,
      @NonNull WebView controllerWebview, @NonNull Button controllerWifiConnectBtn,
      @NonNull CheckBox dimmableCb, @NonNull TextView dimmingMsgTv,
      @NonNull MaterialSpinner dimmingTypeSpinner, @NonNull TextView empty,
      @NonNull EditText extraEt, @NonNull TextView hint, @NonNull TextView hint1,
      @NonNull TextView hint2, @NonNull TextView hint3, @NonNull TextView index1,
      @NonNull TextView index2, @NonNull TextView index3, @NonNull RecyclerView list,
      @NonNull CardView lockPasswordCv, @NonNull EditText lockPasswordEt, @NonNull TextView msgTv,
      @NonNull EditText passEt, @NonNull TextInputLayout passWrapper, @NonNull ImageButton reader,
      @NonNull CardView remoteRecordTypeCv, @NonNull MaterialSpinner remoteRecordTypeSpinner,
      @NonNull CardView roomAddCv, @NonNull MaterialSpinner roomSpinner,
      @NonNull Button roomSubmitBtn, @NonNull EditText roomnameEt,
      @NonNull DiscreteSeekBar seekBar, @NonNull Button send, @NonNull CardView ssidCardView,
      @NonNull EditText ssidEt, @NonNull TextInputLayout ssidwrapper, @NonNull TextView title,
      @NonNull TextView tvControllerConnect, @NonNull EditText txtItem, @NonNull View view,
      @NonNull WebView webview, @NonNull Button wifiConnectBtn) {
    // These are plain reference assignments: the binding shares the live view objects, so changes
    // made through a field show on screen.
    this.rootView = rootView;
    this.addRemote = addRemote;
    this.applianceListCardview = applianceListCardview;
    this.applianceListRl = applianceListRl;
    this.applianceTypeSpinner = applianceTypeSpinner;
    this.btnAdd = btnAdd;
    this.btnApplianceSubmit = btnApplianceSubmit;
    this.cnameEt = cnameEt;
    this.connectionCv = connectionCv;
    this.connectionMsgTv = connectionMsgTv;
    this.connectionMsgTv1 = connectionMsgTv1;
    this.controllerAddCv = controllerAddCv;
    this.controllerConnectionCv = controllerConnectionCv;
    this.controllerHardwareidEt = controllerHardwareidEt;
    this.controllerSubmitBtn = controllerSubmitBtn;
    this.controllerTypeEt = controllerTypeEt;
    this.controllerWebview = controllerWebview;
    this.controllerWifiConnectBtn = controllerWifiConnectBtn;
    this.dimmableCb = dimmableCb;
    this.dimmingMsgTv = dimmingMsgTv;
    this.dimmingTypeSpinner = dimmingTypeSpinner;
    this.empty = empty;
    this.extraEt = extraEt;
    this.hint = hint;
    this.hint1 = hint1;
    this.hint2 = hint2;
    this.hint3 = hint3;
    this.index1 = index1;
    this.index2 = index2;
    this.index3 = index3;
    this.list = list;
    this.lockPasswordCv = lockPasswordCv;
    this.lockPasswordEt = lockPasswordEt;
    this.msgTv = msgTv;
    this.passEt = passEt;
    this.passWrapper = passWrapper;
    this.reader = reader;
    this.remoteRecordTypeCv = remoteRecordTypeCv;
    this.remoteRecordTypeSpinner = remoteRecordTypeSpinner;
    this.roomAddCv = roomAddCv;
    this.roomSpinner = roomSpinner;
    this.roomSubmitBtn = roomSubmitBtn;
    this.roomnameEt = roomnameEt;
    this.seekBar = seekBar;
    this.send = send;
    this.ssidCardView = ssidCardView;
    this.ssidEt = ssidEt;
    this.ssidwrapper = ssidwrapper;
    this.title = title;
    this.tvControllerConnect = tvControllerConnect;
    this.txtItem = txtItem;
    this.view = view;
    this.webview = webview;
    this.wifiConnectBtn = wifiConnectBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that bind received and cast, so it is the layout's top-level
    // LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMqttconnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater has no container to build LayoutParams from, and the
    // root's layout_ attributes from XML are not applied. Callers that need them should use the
    // three-argument overload with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMqttconnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind needs the layout
    // root itself. Passing the parent still lets it generate matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_mqttconnection, parent, false);
    // Attaching is done by hand here, before bind runs. bind searches only beneath root, so
    // whether root is attached does not change which views it finds.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child surfaces here as the NullPointerException from bind, after the view has
    // already been added to parent if attaching was requested.
    return bind(root);
  }

  @NonNull
  public static ActivityMqttconnectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Labelled block used as an early exit: each break skips the return at its end and falls
    // through to the throw. Example: if add_remote is found but appliance_list_cardview is not, id
    // holds R.id.appliance_list_cardview at the break, and the message names that id. Only the
    // first missing view in this order is reported, even when several are absent.
    missingId: {
      id = R.id.add_remote;
      // findChildViewById searches beneath rootView and returns null when nothing matches; its
      // generic return type is inferred from the declared local, so no explicit cast is written.
      ImageView addRemote = ViewBindings.findChildViewById(rootView, id);
      if (addRemote == null) {
        break missingId;
      }

      id = R.id.appliance_list_cardview;
      CardView applianceListCardview = ViewBindings.findChildViewById(rootView, id);
      if (applianceListCardview == null) {
        break missingId;
      }

      id = R.id.appliance_list_rl;
      RelativeLayout applianceListRl = ViewBindings.findChildViewById(rootView, id);
      if (applianceListRl == null) {
        break missingId;
      }

      id = R.id.appliance_type_spinner;
      MaterialSpinner applianceTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (applianceTypeSpinner == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnApplianceSubmit;
      Button btnApplianceSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnApplianceSubmit == null) {
        break missingId;
      }

      id = R.id.cname_et;
      EditText cnameEt = ViewBindings.findChildViewById(rootView, id);
      if (cnameEt == null) {
        break missingId;
      }

      id = R.id.connection_cv;
      CardView connectionCv = ViewBindings.findChildViewById(rootView, id);
      if (connectionCv == null) {
        break missingId;
      }

      id = R.id.connection_msg_tv;
      TextView connectionMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (connectionMsgTv == null) {
        break missingId;
      }

      id = R.id.connection_msg_tv1;
      TextView connectionMsgTv1 = ViewBindings.findChildViewById(rootView, id);
      if (connectionMsgTv1 == null) {
        break missingId;
      }

      id = R.id.controller_add_cv;
      CardView controllerAddCv = ViewBindings.findChildViewById(rootView, id);
      if (controllerAddCv == null) {
        break missingId;
      }

      id = R.id.controller_connection_cv;
      CardView controllerConnectionCv = ViewBindings.findChildViewById(rootView, id);
      if (controllerConnectionCv == null) {
        break missingId;
      }

      id = R.id.controller_hardwareid_et;
      EditText controllerHardwareidEt = ViewBindings.findChildViewById(rootView, id);
      if (controllerHardwareidEt == null) {
        break missingId;
      }

      id = R.id.controller_submit_Btn;
      Button controllerSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (controllerSubmitBtn == null) {
        break missingId;
      }

      id = R.id.controller_type_et;
      EditText controllerTypeEt = ViewBindings.findChildViewById(rootView, id);
      if (controllerTypeEt == null) {
        break missingId;
      }

      id = R.id.controller_webview;
      WebView controllerWebview = ViewBindings.findChildViewById(rootView, id);
      if (controllerWebview == null) {
        break missingId;
      }

      id = R.id.controller_wifi_connect_btn;
      Button controllerWifiConnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (controllerWifiConnectBtn == null) {
        break missingId;
      }

      id = R.id.dimmable_cb;
      CheckBox dimmableCb = ViewBindings.findChildViewById(rootView, id);
      if (dimmableCb == null) {
        break missingId;
      }

      id = R.id.dimming_msg_tv;
      TextView dimmingMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (dimmingMsgTv == null) {
        break missingId;
      }

      id = R.id.dimming_type_spinner;
      MaterialSpinner dimmingTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dimmingTypeSpinner == null) {
        break missingId;
      }

      // Here id is a framework resource id, so the name reported for a missing view would be of
      // the form android:id/empty rather than an app id.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.extra_et;
      EditText extraEt = ViewBindings.findChildViewById(rootView, id);
      if (extraEt == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.hint1;
      TextView hint1 = ViewBindings.findChildViewById(rootView, id);
      if (hint1 == null) {
        break missingId;
      }

      id = R.id.hint2;
      TextView hint2 = ViewBindings.findChildViewById(rootView, id);
      if (hint2 == null) {
        break missingId;
      }

      id = R.id.hint3;
      TextView hint3 = ViewBindings.findChildViewById(rootView, id);
      if (hint3 == null) {
        break missingId;
      }

      id = R.id.index1;
      TextView index1 = ViewBindings.findChildViewById(rootView, id);
      if (index1 == null) {
        break missingId;
      }

      id = R.id.index2;
      TextView index2 = ViewBindings.findChildViewById(rootView, id);
      if (index2 == null) {
        break missingId;
      }

      id = R.id.index3;
      TextView index3 = ViewBindings.findChildViewById(rootView, id);
      if (index3 == null) {
        break missingId;
      }

      // A RecyclerView shows nothing until the caller sets a layout manager and an adapter.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lock_password_cv;
      CardView lockPasswordCv = ViewBindings.findChildViewById(rootView, id);
      if (lockPasswordCv == null) {
        break missingId;
      }

      id = R.id.lock_password_et;
      EditText lockPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (lockPasswordEt == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.passEt;
      EditText passEt = ViewBindings.findChildViewById(rootView, id);
      if (passEt == null) {
        break missingId;
      }

      id = R.id.passWrapper;
      TextInputLayout passWrapper = ViewBindings.findChildViewById(rootView, id);
      if (passWrapper == null) {
        break missingId;
      }

      id = R.id.reader;
      ImageButton reader = ViewBindings.findChildViewById(rootView, id);
      if (reader == null) {
        break missingId;
      }

      id = R.id.remote_record_type_cv;
      CardView remoteRecordTypeCv = ViewBindings.findChildViewById(rootView, id);
      if (remoteRecordTypeCv == null) {
        break missingId;
      }

      id = R.id.remote_record_type_spinner;
      MaterialSpinner remoteRecordTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (remoteRecordTypeSpinner == null) {
        break missingId;
      }

      id = R.id.room_add_cv;
      CardView roomAddCv = ViewBindings.findChildViewById(rootView, id);
      if (roomAddCv == null) {
        break missingId;
      }

      id = R.id.room_spinner;
      MaterialSpinner roomSpinner = ViewBindings.findChildViewById(rootView, id);
      if (roomSpinner == null) {
        break missingId;
      }

      id = R.id.room_submit_Btn;
      Button roomSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (roomSubmitBtn == null) {
        break missingId;
      }

      id = R.id.roomname_et;
      EditText roomnameEt = ViewBindings.findChildViewById(rootView, id);
      if (roomnameEt == null) {
        break missingId;
      }

      // The lookup returns whatever view carries this id, inferred as the declared type. A layout
      // that puts another widget type under this id would fail with ClassCastException, not with
      // the missing-view exception.
      id = R.id.seekBar;
      DiscreteSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.ssid_cardView;
      CardView ssidCardView = ViewBindings.findChildViewById(rootView, id);
      if (ssidCardView == null) {
        break missingId;
      }

      id = R.id.ssidEt;
      EditText ssidEt = ViewBindings.findChildViewById(rootView, id);
      if (ssidEt == null) {
        break missingId;
      }

      id = R.id.ssidwrapper;
      TextInputLayout ssidwrapper = ViewBindings.findChildViewById(rootView, id);
      if (ssidwrapper == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_controller_connect;
      TextView tvControllerConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvControllerConnect == null) {
        break missingId;
      }

      id = R.id.txtItem;
      EditText txtItem = ViewBindings.findChildViewById(rootView, id);
      if (txtItem == null) {
        break missingId;
      }

      // Because the declared type is plain View, any widget carrying this id satisfies the lookup.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // This is the last required lookup; reaching the return below means every earlier one
      // succeeded.
      id = R.id.wifi_connect_btn;
      Button wifiConnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (wifiConnectBtn == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many share a type, such
      // as the TextView, EditText and Button parameters, so a swap would still compile but bind
      // the wrong views to the wrong fields.
      return new ActivityMqttconnectionBinding((LinearLayout) rootView, addRemote,
          applianceListCardview, applianceListRl, applianceTypeSpinner, btnAdd, btnApplianceSubmit,
          cnameEt, connectionCv, connectionMsgTv, connectionMsgTv1, controllerAddCv,
          controllerConnectionCv, controllerHardwareidEt, controllerSubmitBtn, controllerTypeEt,
          controllerWebview, controllerWifiConnectBtn, dimmableCb, dimmingMsgTv, dimmingTypeSpinner,
          empty, extraEt, hint, hint1, hint2, hint3, index1, index2, index3, list, lockPasswordCv,
          lockPasswordEt, msgTv, passEt, passWrapper, reader, remoteRecordTypeCv,
          remoteRecordTypeSpinner, roomAddCv, roomSpinner, roomSubmitBtn, roomnameEt, seekBar,
          send, ssidCardView, ssidEt, ssidwrapper, title, tvControllerConnect, txtItem, view,
          webview, wifiConnectBtn);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string, for example
    // com.welmeno.mydeft.android:id/cname_et.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the public fields non-null for every binding
    // that does get created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
