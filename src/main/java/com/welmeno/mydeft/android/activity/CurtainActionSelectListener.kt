/*
 * Handles a pick from a curtain action list dialog and records it on a RoutineList item, in one
 * variant for AddRoutineNew rows and one for CoreOperation device rows. Both take the entry at the
 * picked index of CoreUtils.curtainActionStringList. When the action type is "then" they word it
 * as a command followed by the appliance name, and otherwise as a curtain condition. Both then
 * mark the item checked and set curtainLevel. The CoreOperation variant also shows the status
 * text, adds the item to selectedList and swaps the row's button icon.
 */
package com.welmeno.mydeft.android.activity

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.Util.CoreUtils
import com.welmeno.mydeft.android.model.core.RoutineList

internal class CurtainActionSelectListener(
    private val adapter: AddRoutineNew.RvAdapter,
    private val item: RoutineList,
    private val holder: AddRoutineNew.RvAdapter.ViewHolder
) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        if (adapter.actionType == "then") {
            item.coreApplianceMessage = "" + CoreUtils.curtainActionStringList[index] + " " + item.applianceName
        } else {
            item.coreApplianceMessage = "when curtain is " + CoreUtils.curtainActionStringList[index]
        }
        item.checked = true
        // Index 0 maps to curtainLevel 2 and every other index maps to 1, so a pick at index 3
        // also stores 1.
        if(index == 0) item.curtainLevel = 2
        else item.curtainLevel = 1
        holder.coreViewMessage.text = item.coreApplianceMessage
    }
}

internal class CurtainActionSelected(
    private val operation: CoreOperation,
    private val item: RoutineList,
    private val holder: CoreOperation.DeviceListAdapter.ViewHolder
) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    override operator fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        if (operation.actionType == "then") {
            item.coreApplianceMessage =
                CoreUtils.curtainActionStringList[index].toString() + " " + item.applianceName
            holder.binding.statusMsg.text = item.coreApplianceMessage
        } else {
            item.coreApplianceMessage = "when curtain is " + CoreUtils.curtainActionStringList[index]
            holder.binding.statusMsg.text = item.coreApplianceMessage
        }
        item.checked = true
        holder.binding.statusMsg.visibility = View.VISIBLE
        if (index == 0) {
            item.curtainLevel = 2
        } else {
            item.curtainLevel = 1
        }
        operation.selectedList.add(item)
        holder.binding.addDeviceCore.setIconResource(R.drawable.ic_baseline_cancel_blue_24xml)
    }
}
