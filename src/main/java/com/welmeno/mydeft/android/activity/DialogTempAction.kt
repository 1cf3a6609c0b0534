/*
 * Handles confirmation of the dimming slider dialog in the same way as the curtain slider. The
 * rounded value goes into dimValue and the message is built for either a "then" action or a
 * condition. The row is then marked checked, set to state 2 and added to selectedList, and the
 * dialog is dismissed.
 */
package com.welmeno.mydeft.android.activity

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.slider.Slider
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.model.core.RoutineList
import kotlin.math.roundToInt

internal class DialogTempAction(
    private val item: RoutineList,
    private val operation: CoreOperation,
    private val holder: CoreOperation.DeviceListAdapter.ViewHolder,
    ): (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {

        val modifiedValue = dialog.findViewById<Slider>(R.id.temp_slider)
            .getValue()

        // roundToInt rounds halves up, e.g. 49.5 becomes 50.
        item.dimValue = modifiedValue.roundToInt()
        if (operation.actionType == "then") {
            item.coreApplianceMessage = "Set " + item.applianceName + " to " + item.dimValue
            holder.binding.statusMsg.text = item.coreApplianceMessage;
        } else {
            item.coreApplianceMessage =
                "when dimming is at " + item.dimValue
            holder.binding.statusMsg.text = item.coreApplianceMessage;
        }
        item.checked = true
        // State 2 separates rows set through this dialog from the state 1 that
        // ApplianceListListener gives new rows.
        item.state = 2
        holder.binding.statusMsg.visibility = View.VISIBLE

        operation.selectedList.add(item)
        holder.binding.addDeviceCore.setIconResource(R.drawable.ic_baseline_cancel_blue_24xml)
        // The dialog is dismissed here explicitly, unlike in CurtainSliderDialogAction.
        dialog.dismiss()

    }
}
