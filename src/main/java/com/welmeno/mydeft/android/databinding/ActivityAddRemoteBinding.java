/*
 * Holds typed references to the widgets of the activity_add_remote layout, so callers reach them
 * through fields instead of repeated id lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each of the twenty child views by resource id in a fixed
 * order and only then calls the private constructor. If any lookup comes back null, no binding
 * object is created, and bind throws a NullPointerException naming the first missing id. getRoot
 * returns the outer LinearLayout under which every bound child was found.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public final class ActivityAddRemoteBinding implements ViewBinding {
    /**
     * Each public view field is assigned once in the constructor. The constructor is reached only
     * after bind has checked that lookup against null, so none of these references is null on a
     * constructed binding.
     */
    public final ImageView addAppliance;
    public final RelativeLayout applianceListRl;
    public final MaterialSpinner applianceTypeSpinner;
    public final Button btnAdd;
    public final LinearLayout controllerMsgLl;
    public final CheckBox dimmableCb;
    public final TextView empty;
    public final EditText extraEt;
    public final RecyclerView list;
    public final TextView msgTv;
    public final MaterialSpinner remoteBrandSpinner;
    public final LinearLayout rl;
    public final TextView roomNameTv;
    public final LinearLayout roomSelectionLl;
    public final TextView roomSelectionTitle;
    public final TextView roomTitleTv;
    public final MaterialSpinner selectRecordType;
    public final TextView title;
    public final EditText txtItem;
    public final View view;
    /**
     * Kept private and exposed through getRoot, whose return type narrows the interface's View to
     * LinearLayout so callers need no cast.
     */
    private final LinearLayout rootView;

    /**
     * Private, so bind is the only way in. Parameters are stored in the order received without
     * checks, so the argument list in bind must line up with them, above all where several share a
     * type, such as the three MaterialSpinners.
     */
    private ActivityAddRemoteBinding(LinearLayout rootView, ImageView addAppliance, RelativeLayout applianceListRl, MaterialSpinner applianceTypeSpinner, Button btnAdd, LinearLayout controllerMsgLl, CheckBox dimmableCb, TextView empty, EditText extraEt, RecyclerView list, TextView msgTv, MaterialSpinner remoteBrandSpinner, LinearLayout rl, TextView roomNameTv, LinearLayout roomSelectionLl, TextView roomSelectionTitle, TextView roomTitleTv, MaterialSpinner selectRecordType, TextView title, EditText txtItem, View view) {
        this.rootView = rootView;
        this.addAppliance = addAppliance;
        this.applianceListRl = applianceListRl;
        this.applianceTypeSpinner = applianceTypeSpinner;
        this.btnAdd = btnAdd;
        this.controllerMsgLl = controllerMsgLl;
        this.dimmableCb = dimmableCb;
        this.empty = empty;
        this.extraEt = extraEt;
        this.list = list;
        this.msgTv = msgTv;
        this.remoteBrandSpinner = remoteBrandSpinner;
        this.rl = rl;
        this.roomNameTv = roomNameTv;
        this.roomSelectionLl = roomSelectionLl;
        this.roomSelectionTitle = roomSelectionTitle;
        this.roomTitleTv = roomTitleTv;
        this.selectRecordType = selectRecordType;
        this.title = title;
        this.txtItem = txtItem;
        this.view = view;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * No-parent overload: the inflated root gets no layout params from a container and is never
     * attached.
     */
    public static ActivityAddRemoteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAddRemoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only lets LayoutInflater build layout params for the root.
        // Attaching is always left to the explicit addView below, so bind receives the inflated
        // root itself rather than the parent that inflate returns when it attaches.
        View root = inflater.inflate(R.layout.activity_add_remote, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true; the one-argument
            // overload passes false and never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddRemoteBinding bind(View rootView) {
        // Every lookup first stores its id in this shared variable. When a null result stops the
        // nesting, id still holds the first missing view's id for the error at the end. Each
        // lookup searches below rootView and yields null when no view has that id.
        int id = R.id.add_appliance;
        ImageView addAppliance = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (addAppliance != null) {
            id = R.id.appliance_list_rl;
            RelativeLayout applianceListRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (applianceListRl != null) {
                id = R.id.appliance_type_spinner;
                MaterialSpinner applianceTypeSpinner = (MaterialSpinner) ViewBindings.findChildViewById(rootView, id);
                if (applianceTypeSpinner != null) {
                    id = R.id.btnAdd;
                    Button btnAdd = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (btnAdd != null) {
                        id = R.id.controller_msg_ll;
                        LinearLayout controllerMsgLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (controllerMsgLl != null) {
                            id = R.id.dimmable_cb;
                            CheckBox dimmableCb = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                            if (dimmableCb != null) {
                                // This id comes from the platform's android.R rather than the
                                // app's R class, but it is looked up and null-checked like the
                                // others.
                                id = android.R.id.empty;
                                TextView empty = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (empty != null) {
                                    id = R.id.extra_et;
                                    EditText extraEt = (EditText) ViewBindings.findChildViewById(rootView, id);
                                    if (extraEt != null) {
                                        id = R.id.list;
                                        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                        if (list != null) {
                                            id = R.id.msg_tv;
                                            TextView msgTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (msgTv != null) {
                                                id = R.id.remote_brand_spinner;
                                                MaterialSpinner remoteBrandSpinner = (MaterialSpinner) ViewBindings.findChildViewById(rootView, id);
                                                if (remoteBrandSpinner != null) {
                                                    id = R.id.rl;
                                                    LinearLayout rl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (rl != null) {
                                                        id = R.id.room_name_tv;
                                                        TextView roomNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (roomNameTv != null) {
                                                            id = R.id.room_selection_ll;
                                                            LinearLayout roomSelectionLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (roomSelectionLl != null) {
                                                                id = R.id.room_selection_title;
                                                                TextView roomSelectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (roomSelectionTitle != null) {
                                                                    id = R.id.room_title_tv;
                                                                    TextView roomTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (roomTitleTv != null) {
                                                                        id = R.id.select_record_type;
                                                                        MaterialSpinner selectRecordType = (MaterialSpinner) ViewBindings.findChildViewById(rootView, id);
                                                                        if (selectRecordType != null) {
                                                                            id = R.id.title;
                                                                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (title != null) {
                                                                                id = R.id.txtItem;
                                                                                EditText txtItem = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                                if (txtItem != null) {
                                                                                    id = R.id.view;
                                                                                    // Typed as a plain View, so this lookup needs no
                                                                                    // cast.
                                                                                    View view = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (view != null) {
                                                                                        // Reached only when all twenty lookups succeeded.
                                                                                        // The root is cast only here, so a root that is not
                                                                                        // a LinearLayout fails with ClassCastException
                                                                                        // rather than the missing-view error.
                                                                                        return new ActivityAddRemoteBinding((LinearLayout) rootView, addAppliance, applianceListRl, applianceTypeSpinner, btnAdd, controllerMsgLl, dimmableCb, empty, extraEt, list, msgTv, remoteBrandSpinner, rl, roomNameTv, roomSelectionLl, roomSelectionTitle, roomTitleTv, selectRecordType, title, txtItem, view);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control reaches this point only through a failed check. Example: if the layout lacks
        // txtItem, every lookup up to title succeeds, id is then set to R.id.txtItem, and its
        // lookup returns null. Falling out of the nesting leaves that id here, and getResourceName
        // expands it to a package:type/entry name ending in id/txtItem.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name, so it names only the first
        // missing view in lookup order, even if later ones are also absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
