/*
 * Concrete binding for a layout that declares no variables or expressions. It maps the inflated
 * views into an array indexed by the slot numbers in sViewsWithIds and passes them to the parent
 * constructor in its parameter order. It keeps one dirty-flag word, read and written only while
 * synchronized on the instance. invalidateAll sets that flag and requests a rebind, and
 * executeBindings just clears it, because there is no data to push into views.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.View;

import com.welmeno.mydeft.android.R;

public class ActivityAddRoutineNewBindingImpl extends ActivityAddRoutineNewBinding {

    /**
     * No included layouts are resolved, so mapBindings receives null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view resource id to its slot in the bindings array, slots 1 through 37; no id
        // maps to slot 0, which the constructor reads as the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbr, 1);
        sViewsWithIds.put(R.id.toolbar_core, 2);
        sViewsWithIds.put(R.id.cancel_appbar_tv, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.save_appbar_tv, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.textView17, 8);
        sViewsWithIds.put(R.id.add_when, 9);
        sViewsWithIds.put(R.id.msg_when_tv, 10);
        sViewsWithIds.put(R.id.gate_lv, 11);
        sViewsWithIds.put(R.id.operator_group, 12);
        sViewsWithIds.put(R.id.and_gate, 13);
        sViewsWithIds.put(R.id.or_gate, 14);
        sViewsWithIds.put(R.id.rv_triggers, 15);
        sViewsWithIds.put(R.id.add_trigger_btn, 16);
        sViewsWithIds.put(R.id.then_tv, 17);
        sViewsWithIds.put(R.id.add_then_iv, 18);
        sViewsWithIds.put(R.id.msg_then_tv, 19);
        sViewsWithIds.put(R.id.rv_actions, 20);
        sViewsWithIds.put(R.id.add_action_btn, 21);
        sViewsWithIds.put(R.id.ruleTIL, 22);
        sViewsWithIds.put(R.id.material_et, 23);
        sViewsWithIds.put(R.id.optional_settings_main_view, 24);
        sViewsWithIds.put(R.id.optional_setting_tv, 25);
        sViewsWithIds.put(R.id.optional_setting_iv, 26);
        sViewsWithIds.put(R.id.optional_settings_view, 27);
        sViewsWithIds.put(R.id.textView18, 28);
        sViewsWithIds.put(R.id.time_duration_text_input_layout, 29);
        sViewsWithIds.put(R.id.time_picker, 30);
        sViewsWithIds.put(R.id.textView34, 31);
        sViewsWithIds.put(R.id.time_range_core, 32);
        sViewsWithIds.put(R.id.time_range_from_input_layout, 33);
        sViewsWithIds.put(R.id.time_range_from_picker, 34);
        sViewsWithIds.put(R.id.time_range_to_input_layout, 35);
        sViewsWithIds.put(R.id.time_range_to_picker, 36);
        sViewsWithIds.put(R.id.range_slider_tv, 37);
    }

    public ActivityAddRoutineNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root's tree and fills an array of 38 entries; that size must exceed
        // every slot number, here 0 to 37, or mapping a view would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityAddRoutineNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing is observed. Each argument is cast from its
        // slot in parameter order; for example the first, addActionBtn, comes from slot 21, the
        // slot given to R.id.add_action_btn.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (android.widget.Button) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.chip.Chip) bindings[13]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.chip.ChipGroup) bindings[12]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (com.google.android.material.chip.Chip) bindings[14]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[6]
            , (android.widget.TextView) bindings[37]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (com.google.android.material.textfield.TextInputEditText) bindings[30]
            , (android.widget.LinearLayout) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[33]
            , (com.google.android.material.textfield.TextInputEditText) bindings[34]
            , (com.google.android.material.textfield.TextInputLayout) bindings[35]
            , (com.google.android.material.textfield.TextInputEditText) bindings[36]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The root's tag is cleared once mapping is done, and setRootTag then attaches this
        // binding to root.
        this.ll.setTag(null);
        setRootTag(root);
        // Runs after the field initializer below, replacing its all-ones value with the single
        // flag so the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the rebind it schedules leads to executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under, so a
            // check never sees a half-finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // Reports every variableId as handled while storing nothing, since the layout has no
            // variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are reset, because no view receives bound values.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set until invalidateAll narrows it to 0x1 at the end of the
     * constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
