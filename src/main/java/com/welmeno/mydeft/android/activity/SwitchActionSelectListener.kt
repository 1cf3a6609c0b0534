package com.welmeno.mydeft.android.activity

import com.afollestad.materialdialogs.MaterialDialog
import com.welmeno.mydeft.android.Util.CoreUtils
import com.welmeno.mydeft.android.model.core.RoutineList

internal class SwitchActionSelectListener(
    private val adapter: AddRoutineNew.RvAdapter,
    private val item: RoutineList,
    private val holder: AddRoutineNew.RvAdapter.ViewHolder
) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        // "then" builds an action message naming the appliance; any other actionType builds a
        // "when" condition message instead.
        if (adapter.actionType == "then") {
            item.coreApplianceMessage = "Turn " + CoreUtils.switchActionStringList[index] + " " + item.applianceName
        } else {
            item.coreApplianceMessage = "when switch is " + CoreUtils.switchActionStringList[index]
        }
        item.checked = true
        // The same picked index maps to different state codes by type: for "Strip Light" index 0
        // gives state 0, otherwise index 0 gives state 2.
        if(item.applianceType == "Strip Light") {
            if(index == 0) item.state = 0
            else item.state = 2
        }
        else {
            if(index == 0) item.state = 2
            else item.state = 1
        }
        holder.coreViewMessage.text = item.coreApplianceMessage
    }
}
