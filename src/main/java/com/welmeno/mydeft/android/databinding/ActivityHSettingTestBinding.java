/*
 * Gives typed, named access to the views of the activity_h_setting_test layout, whose root is a
 * ConstraintLayout, so callers need no lookups of their own. The inflate overloads create the
 * layout and hand its root to bind, which may also be called directly on an inflated root. bind
 * checks each required id under that root in a fixed order. The one included layout is first found
 * as a plain view and then wrapped in its own TopAppBarBinding. Only when all lookups succeed does
 * bind call the private constructor; otherwise the first missing id raises a NullPointerException
 * naming it, and no instance is built.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welmeno.mydeft.android.R;

/**
 * Built only through bind, since the constructor is private; every field is final, so an instance
 * never changes after construction.
 */
public final class ActivityHSettingTestBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout and exposed through getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Several fields are Material Components types (Chip, ChipGroup, MaterialCardView,
     * MaterialButton, LinearProgressIndicator), so the layout must use those classes or subclasses
     * at these ids, or bind fails with ClassCastException.
     */
    public final Chip calibrateChip;
    public final Chip childLockChip;
    public final ConstraintLayout cl;
    public final Chip cleaningModeChip;
    public final ConstraintLayout constraintLayout;
    public final Button deleteBtn;
    public final ChipGroup deviceConfigurationCG;
    public final View divider1;
    public final MaterialCardView hardwareCv;
    public final TextView hidValueTv;
    public final HorizontalScrollView horizontalScrollView2;
    /**
     * Holds a nested TopAppBarBinding, not a View: the included layout's views are reached through
     * that binding's own members.
     */
    public final TopAppBarBinding include2;
    public final TextView lastActiveValueTv;
    public final Chip ledConfigChip;
    public final ConstraintLayout linearLayout2;
    public final ConstraintLayout linearLayout3;
    public final TextView macIdTv;
    public final TextView macIdTvLabel;
    public final MaterialCardView materialCardView;
    public final MaterialCardView networkCv;
    public final TextView networkValueTv;
    public final TextView passwordValueTv;
    public final LinearProgressIndicator progressBar;
    public final MaterialButton refreshNetworkIb;
    public final Button resetBtn;
    public final TextView signalValueTv;
    public final Chip stateRetentionChip;
    /**
     * Declared as a ConstraintLayout, the type bind looks it up with, so only ConstraintLayout
     * members are available on it.
     */
    public final ConstraintLayout syncSignalIv;
    public final TextView textView12;
    public final TextView textView14;
    public final TextView textView15;
    public final TextView textView16;
    public final TextView textView8;
    public final TextView textView9;

    /**
     * Only stores its arguments; bind has already rejected every null, and include2 arrives
     * already wrapped in its binding.
     */
    private ActivityHSettingTestBinding(ConstraintLayout rootView, Chip calibrateChip, Chip childLockChip,
            ConstraintLayout cl, Chip cleaningModeChip, ConstraintLayout constraintLayout, Button deleteBtn,
            ChipGroup deviceConfigurationCG, View divider1, MaterialCardView hardwareCv, TextView hidValueTv,
            HorizontalScrollView horizontalScrollView2, TopAppBarBinding include2, TextView lastActiveValueTv,
            Chip ledConfigChip, ConstraintLayout linearLayout2, ConstraintLayout linearLayout3, TextView macIdTv,
            TextView macIdTvLabel, MaterialCardView materialCardView, MaterialCardView networkCv,
            TextView networkValueTv, TextView passwordValueTv, LinearProgressIndicator progressBar,
            MaterialButton refreshNetworkIb, Button resetBtn, TextView signalValueTv, Chip stateRetentionChip,
            ConstraintLayout syncSignalIv, TextView textView12, TextView textView14, TextView textView15,
            TextView textView16, TextView textView8, TextView textView9) {
        this.rootView = rootView;
        this.calibrateChip = calibrateChip;
        this.childLockChip = childLockChip;
        this.cl = cl;
        this.cleaningModeChip = cleaningModeChip;
        this.constraintLayout = constraintLayout;
        this.deleteBtn = deleteBtn;
        this.deviceConfigurationCG = deviceConfigurationCG;
        this.divider1 = divider1;
        this.hardwareCv = hardwareCv;
        this.hidValueTv = hidValueTv;
        this.horizontalScrollView2 = horizontalScrollView2;
        this.include2 = include2;
        this.lastActiveValueTv = lastActiveValueTv;
        this.ledConfigChip = ledConfigChip;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.macIdTv = macIdTv;
        this.macIdTvLabel = macIdTvLabel;
        this.materialCardView = materialCardView;
        this.networkCv = networkCv;
        this.networkValueTv = networkValueTv;
        this.passwordValueTv = passwordValueTv;
        this.progressBar = progressBar;
        this.refreshNetworkIb = refreshNetworkIb;
        this.resetBtn = resetBtn;
        this.signalValueTv = signalValueTv;
        this.stateRetentionChip = stateRetentionChip;
        this.syncSignalIv = syncSignalIv;
        this.textView12 = textView12;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView8 = textView8;
        this.textView9 = textView9;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no container layout params; the
     * caller must add getRoot() to a hierarchy itself.
     */
    public static ActivityHSettingTestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false to LayoutInflater.inflate, so the returned view is the layout's own root
     * rather than parent; a non-null parent still supplies layout params. attachToParent true
     * needs a non-null parent, because addView is then called on it.
     */
    public static ActivityHSettingTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_h_setting_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing id throws with the view already attached to
        // parent.
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, as the constructor call casts it; any other type fails
     * with ClassCastException, but only after all 34 lookups succeed.
     */
    public static ActivityHSettingTestBinding bind(View rootView) {
        // Updated before each lookup, so after a break it holds the id that was not found.
        int id;
        // Labeled block used as an early exit: a null lookup breaks to the throw after the block
        // and skips the constructor; reaching the return means all 34 ids were found.
        missingId: {
            id = R.id.calibrate_chip;
            // findChildViewById takes its result type from the assignment, so a view found under
            // this id but of another class throws ClassCastException here rather than taking the
            // missing-id path.
            Chip calibrateChip = ViewBindings.findChildViewById(rootView, id);
            if (calibrateChip == null) {
                break missingId;
            }

            id = R.id.child_lock_chip;
            Chip childLockChip = ViewBindings.findChildViewById(rootView, id);
            if (childLockChip == null) {
                break missingId;
            }

            id = R.id.cl;
            ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
            if (cl == null) {
                break missingId;
            }

            id = R.id.cleaning_mode_chip;
            Chip cleaningModeChip = ViewBindings.findChildViewById(rootView, id);
            if (cleaningModeChip == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.delete_btn;
            Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteBtn == null) {
                break missingId;
            }

            // The ChipGroup and each separate Chip field are looked up by id under the root on
            // their own; nothing here checks which chips sit inside the group.
            id = R.id.device_configuration_CG;
            ChipGroup deviceConfigurationCG = ViewBindings.findChildViewById(rootView, id);
            if (deviceConfigurationCG == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.hardware_cv;
            MaterialCardView hardwareCv = ViewBindings.findChildViewById(rootView, id);
            if (hardwareCv == null) {
                break missingId;
            }

            id = R.id.hid_value_tv;
            TextView hidValueTv = ViewBindings.findChildViewById(rootView, id);
            if (hidValueTv == null) {
                break missingId;
            }

            id = R.id.horizontalScrollView2;
            HorizontalScrollView horizontalScrollView2 = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView2 == null) {
                break missingId;
            }

            id = R.id.include2;
            // The include is first found as a plain View, so that a missing include reports its id
            // through the same missingId path as the other views.
            View include2 = ViewBindings.findChildViewById(rootView, id);
            if (include2 == null) {
                break missingId;
            }
            // Wraps the included view in TopAppBarBinding, and the constructor receives that
            // wrapper rather than the view; anything this call raises comes before
            // lastActive_value_tv and the later ids are checked.
            TopAppBarBinding binding_include2 = TopAppBarBinding.bind(include2);

            id = R.id.lastActive_value_tv;
            TextView lastActiveValueTv = ViewBindings.findChildViewById(rootView, id);
            if (lastActiveValueTv == null) {
                break missingId;
            }

            // Order decides what gets reported: with both led_config_chip and textView9 absent,
            // the lookup stops here and the message names led_config_chip.
            id = R.id.led_config_chip;
            Chip ledConfigChip = ViewBindings.findChildViewById(rootView, id);
            if (ledConfigChip == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.mac_id_tv;
            TextView macIdTv = ViewBindings.findChildViewById(rootView, id);
            if (macIdTv == null) {
                break missingId;
            }

            id = R.id.mac_id_tv_label;
            TextView macIdTvLabel = ViewBindings.findChildViewById(rootView, id);
            if (macIdTvLabel == null) {
                break missingId;
            }

            id = R.id.materialCardView;
            MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
            if (materialCardView == null) {
                break missingId;
            }

            id = R.id.network_cv;
            MaterialCardView networkCv = ViewBindings.findChildViewById(rootView, id);
            if (networkCv == null) {
                break missingId;
            }

            id = R.id.network_value_tv;
            TextView networkValueTv = ViewBindings.findChildViewById(rootView, id);
            if (networkValueTv == null) {
                break missingId;
            }

            id = R.id.password_value_tv;
            TextView passwordValueTv = ViewBindings.findChildViewById(rootView, id);
            if (passwordValueTv == null) {
                break missingId;
            }

            id = R.id.progressBar;
            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.refresh_network_ib;
            MaterialButton refreshNetworkIb = ViewBindings.findChildViewById(rootView, id);
            if (refreshNetworkIb == null) {
                break missingId;
            }

            id = R.id.reset_btn;
            Button resetBtn = ViewBindings.findChildViewById(rootView, id);
            if (resetBtn == null) {
                break missingId;
            }

            id = R.id.signal_value_tv;
            TextView signalValueTv = ViewBindings.findChildViewById(rootView, id);
            if (signalValueTv == null) {
                break missingId;
            }

            id = R.id.state_retention_chip;
            Chip stateRetentionChip = ViewBindings.findChildViewById(rootView, id);
            if (stateRetentionChip == null) {
                break missingId;
            }

            id = R.id.sync_signal_iv;
            // Looked up as a ConstraintLayout, matching the field type, so the layout must use
            // that class at this id.
            ConstraintLayout syncSignalIv = ViewBindings.findChildViewById(rootView, id);
            if (syncSignalIv == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.textView14;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.textView16;
            TextView textView16 = ViewBindings.findChildViewById(rootView, id);
            if (textView16 == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; many share TextView, Chip or
            // ConstraintLayout, so a swap would still compile but misassign fields.
            // binding_include2, not the include2 view, goes in the include2 slot.
            return new ActivityHSettingTestBinding((ConstraintLayout) rootView, calibrateChip, childLockChip, cl,
                    cleaningModeChip, constraintLayout, deleteBtn, deviceConfigurationCG, divider1, hardwareCv,
                    hidValueTv, horizontalScrollView2, binding_include2, lastActiveValueTv, ledConfigChip,
                    linearLayout2, linearLayout3, macIdTv, macIdTvLabel, materialCardView, networkCv, networkValueTv,
                    passwordValueTv, progressBar, refreshNetworkIb, resetBtn, signalValueTv, stateRetentionChip,
                    syncSignalIv, textView12, textView14, textView15, textView16, textView8, textView9);
        }
        // Reached only through a break; getResourceName gives the full name, package:type/entry,
        // of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name; throwing instead of returning
        // null means no partly filled instance ever reaches a caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
