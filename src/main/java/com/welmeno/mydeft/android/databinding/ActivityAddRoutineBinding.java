/*
 * Binds the views of the activity_add_routine layout to typed public fields. The inflate overloads
 * build the tree and pass its root to bind. bind takes the root itself as the ll field, looks up
 * twenty-four children by id in a fixed order, and only then calls the private constructor. The
 * first lookup that returns null ends the nesting, and bind throws a NullPointerException naming
 * that id instead of returning a partly filled binding. getRoot and ll therefore refer to the same
 * LinearLayout object.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmeno.mydeft.android.R;

public final class ActivityAddRoutineBinding implements ViewBinding {
    /**
     * Each field is set once by the constructor after bind has null-checked its lookup. The
     * exception is ll, which is the root itself. On a constructed binding none of them is null.
     */
    public final RelativeLayout actionLL;
    public final RecyclerView actionRV;
    public final ImageView addActionIV;
    public final ImageView addWhenIV;
    public final View divider;
    public final TextView durationTitleTv;
    /**
     * Same object as rootView, so changing its children or layout params also changes the view
     * returned by getRoot.
     */
    public final LinearLayout ll;
    public final TextInputEditText materialEt;
    public final TextView operatorMsgTv;
    public final RadioGroup operatorSelectionRg;
    public final RadioButton radioAnd;
    public final RadioButton radioOr;
    public final LinearLayout ruleDurationLayout;
    public final TextInputLayout ruleName;
    public final LinearLayout ruleTimeBoundLayout;
    public final ScrollView scrollView;
    public final TextInputEditText secondsTiet;
    public final TextInputLayout secondsTil;
    public final TextView sensorId;
    public final LinearLayout sensorLL;
    public final RecyclerView sensorRv;
    public final TextView timeBoundTitleTv;
    public final TextView timeSlot;
    public final RelativeLayout whenLL;
    public final RecyclerView whenRV;
    /**
     * Private and reached through getRoot; bind fills it from the same cast that produces ll.
     */
    private final LinearLayout rootView;

    /**
     * Private, so bind is the only way to build one. Values are stored in parameter order without
     * checks, so the argument list in bind must line up with these parameters. This matters most
     * where several share a type, such as the three RecyclerViews or the two TextInputEditTexts.
     */
    private ActivityAddRoutineBinding(LinearLayout rootView, RelativeLayout actionLL, RecyclerView actionRV, ImageView addActionIV, ImageView addWhenIV, View divider, TextView durationTitleTv, LinearLayout ll, TextInputEditText materialEt, TextView operatorMsgTv, RadioGroup operatorSelectionRg, RadioButton radioAnd, RadioButton radioOr, LinearLayout ruleDurationLayout, TextInputLayout ruleName, LinearLayout ruleTimeBoundLayout, ScrollView scrollView, TextInputEditText secondsTiet, TextInputLayout secondsTil, TextView sensorId, LinearLayout sensorLL, RecyclerView sensorRv, TextView timeBoundTitleTv, TextView timeSlot, RelativeLayout whenLL, RecyclerView whenRV) {
        this.rootView = rootView;
        this.actionLL = actionLL;
        this.actionRV = actionRV;
        this.addActionIV = addActionIV;
        this.addWhenIV = addWhenIV;
        this.divider = divider;
        this.durationTitleTv = durationTitleTv;
        this.ll = ll;
        this.materialEt = materialEt;
        this.operatorMsgTv = operatorMsgTv;
        this.operatorSelectionRg = operatorSelectionRg;
        this.radioAnd = radioAnd;
        this.radioOr = radioOr;
        this.ruleDurationLayout = ruleDurationLayout;
        this.ruleName = ruleName;
        this.ruleTimeBoundLayout = ruleTimeBoundLayout;
        this.scrollView = scrollView;
        this.secondsTiet = secondsTiet;
        this.secondsTil = secondsTil;
        this.sensorId = sensorId;
        this.sensorLL = sensorLL;
        this.sensorRv = sensorRv;
        this.timeBoundTitleTv = timeBoundTitleTv;
        this.timeSlot = timeSlot;
        this.whenLL = whenLL;
        this.whenRV = whenRV;
    }

    /**
     * Returns the outer LinearLayout; the narrowed return type spares callers a cast from the
     * interface's View.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * No-parent overload: the root gets no layout params from a container and is never attached.
     */
    public static ActivityAddRoutineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAddRoutineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested, so LayoutInflater
        // returns the layout's own root rather than the parent. The parent, if present, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_add_routine, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; the one-argument overload
            // passes false and never reaches here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddRoutineBinding bind(View rootView) {
        // id is overwritten just before each lookup, so when a null result stops the nesting it
        // still names the view that was missing. Each lookup searches below rootView and yields
        // null when no view has the id.
        int id = R.id.action_LL;
        RelativeLayout actionLL = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (actionLL != null) {
            id = R.id.actionRV;
            RecyclerView actionRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (actionRV != null) {
                id = R.id.addActionIV;
                ImageView addActionIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (addActionIV != null) {
                    id = R.id.addWhenIV;
                    ImageView addWhenIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (addWhenIV != null) {
                        id = R.id.divider;
                        // Typed as a plain View, so this lookup needs no cast.
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                            id = R.id.duration_title_tv;
                            TextView durationTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (durationTitleTv != null) {
                                // The root layout doubles as the "ll" view.
                                LinearLayout ll = (LinearLayout) rootView;
                                id = R.id.material_et;
                                TextInputEditText materialEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                if (materialEt != null) {
                                    id = R.id.operator_msg_tv;
                                    TextView operatorMsgTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (operatorMsgTv != null) {
                                        // The group and each radio button are found by their own
                                        // ids and null-checked separately, so a missing button is
                                        // reported by its own id rather than the group's.
                                        id = R.id.operator_selection_rg;
                                        RadioGroup operatorSelectionRg = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                                        if (operatorSelectionRg != null) {
                                            id = R.id.radio_and;
                                            RadioButton radioAnd = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                                            if (radioAnd != null) {
                                                id = R.id.radio_or;
                                                RadioButton radioOr = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                                                if (radioOr != null) {
                                                    id = R.id.rule_duration_layout;
                                                    LinearLayout ruleDurationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (ruleDurationLayout != null) {
                                                        id = R.id.rule_name;
                                                        TextInputLayout ruleName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (ruleName != null) {
                                                            id = R.id.rule_time_bound_layout;
                                                            LinearLayout ruleTimeBoundLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (ruleTimeBoundLayout != null) {
                                                                id = R.id.scrollView;
                                                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                if (scrollView != null) {
                                                                    id = R.id.seconds_tiet;
                                                                    TextInputEditText secondsTiet = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                                                    if (secondsTiet != null) {
                                                                        id = R.id.seconds_til;
                                                                        TextInputLayout secondsTil = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (secondsTil != null) {
                                                                            id = R.id.sensor_id;
                                                                            TextView sensorId = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (sensorId != null) {
                                                                                id = R.id.sensorLL;
                                                                                LinearLayout sensorLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (sensorLL != null) {
                                                                                    id = R.id.sensor_rv;
                                                                                    RecyclerView sensorRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (sensorRv != null) {
                                                                                        id = R.id.time_bound_title_tv;
                                                                                        TextView timeBoundTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (timeBoundTitleTv != null) {
                                                                                            id = R.id.time_slot;
                                                                                            TextView timeSlot = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (timeSlot != null) {
                                                                                                id = R.id.when_LL;
                                                                                                RelativeLayout whenLL = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (whenLL != null) {
                                                                                                    id = R.id.whenRV;
                                                                                                    RecyclerView whenRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (whenRV != null) {
                                                                                                        // Reached only after all twenty-four lookups
                                                                                                        // succeed. ll fills both the root slot and the ll
                                                                                                        // slot of the constructor, which is why the two are
                                                                                                        // one instance.
                                                                                                        return new ActivityAddRoutineBinding(ll, actionLL, actionRV, addActionIV, addWhenIV, divider, durationTitleTv, ll, materialEt, operatorMsgTv, operatorSelectionRg, radioAnd, radioOr, ruleDurationLayout, ruleName, ruleTimeBoundLayout, scrollView, secondsTiet, secondsTil, sensorId, sensorLL, sensorRv, timeBoundTitleTv, timeSlot, whenLL, whenRV);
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
                    }
                }
            }
        }
        // Control arrives here only from a failed check. Example: if the layout has no
        // seconds_til, lookups through seconds_tiet succeed, id becomes R.id.seconds_til, and that
        // lookup returns null, so id still holds it here. getResourceName expands it to a
        // package:type/entry name ending in id/seconds_til.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported, even if later ones are absent
        // too. The exception is a NullPointerException, so callers that catch by type must expect
        // that class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
