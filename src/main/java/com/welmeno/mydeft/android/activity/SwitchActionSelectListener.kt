/*
 * Records a pick from the switch action list on a RoutineList item, in one variant for
 * AddRoutineNew rows and one for CoreOperation rows. When the action type is "then", both word the
 * message as "Turn <entry> <name>", and otherwise as a switch condition. Both mark the item
 * checked and set state according to the appliance type. The CoreOperation variant also shows the
 * status text, adds the item to selectedList and changes the row's button icon.
 */
package com.welmeno.mydeft.android.activity

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.Util.CoreUtils
import com.welmeno.mydeft.android.model.core.RoutineList

internal class SwitchActionSelectListener(
    private val adapter: AddRoutineNew.RvAdapter,
    private val item: RoutineList,
    private val holder: AddRoutineNew.RvAdapter.ViewHolder
) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        if (adapter.actionType == "then") {
            item.coreApplianceMessage = "Turn " + CoreUtils.switchActionStringList[index] + " " + item.applianceName
        } else {
            item.coreApplianceMessage = "when switch is " + CoreUtils.switchActionStringList[index]
        }
        item.checked = true
        // The mapping from index to state depends on the appliance type. For "Strip Light", index
        // 0 gives 0 and any other index gives 2. For every other type, index 0 gives 2 and any
        // other index gives 1, so the same pick stores different states for the two kinds.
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

internal class SwitchActionSelected(
    private val operation: CoreOperation,
    private val item: RoutineList,
    private val holder: CoreOperation.DeviceListAdapter.ViewHolder
) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    override operator fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        if (operation.actionType == "then") {
            item.coreApplianceMessage =
                "Turn " + CoreUtils.switchActionStringList[index] + " " + item.applianceName
            holder.binding.statusMsg.text = item.coreApplianceMessage
        } else {
            item.coreApplianceMessage = "when switch is " + CoreUtils.switchActionStringList[index]
            holder.binding.statusMsg.text = item.coreApplianceMessage
        }
        item.checked = true
        if (item.applianceType == "Strip Light") {
            if (index == 0) {
                item.state = 0
            } else {
                item.state = 2
            }
        } else {
            if (index == 0) {
                item.state = 2
            } else {
                item.state = 1
            }
        }
        holder.binding.statusMsg.visibility = View.VISIBLE
        operation.selectedList.add(item)
        holder.binding.addDeviceCore.setIconResource(R.drawable.ic_baseline_cancel_blue_24xml)
    }
}
