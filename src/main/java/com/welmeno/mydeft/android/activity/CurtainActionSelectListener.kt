package com.welmeno.mydeft.android.activity

import com.afollestad.materialdialogs.MaterialDialog
import com.welmeno.mydeft.android.Util.CoreUtils
import com.welmeno.mydeft.android.model.core.RoutineList

internal class CurtainActionSelectListener(
    private val adapter: AddRoutineNew.RvAdapter,
    private val item: RoutineList,
    private val holder: AddRoutineNew.RvAdapter.ViewHolder
) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        // "then" produces an action line naming the appliance; any other actionType produces a
        // "when curtain is" condition.
        if (adapter.actionType == "then") {
            item.coreApplianceMessage = "" + CoreUtils.curtainActionStringList[index] + " " + item.applianceName
        } else {
            item.coreApplianceMessage = "when curtain is " + CoreUtils.curtainActionStringList[index]
        }
        item.checked = true
        // Index 0 stores curtainLevel 2 and every other index stores 1, so the order of
        // curtainActionStringList must match this.
        if(index == 0) item.curtainLevel = 2
        else item.curtainLevel = 1
        holder.coreViewMessage.text = item.coreApplianceMessage
    }
}
