/*
 * Turns a pick from the people count comparison list into an operator on a RoutineList item, then
 * opens a slider dialog for the count. There is one variant for AddRoutineNew rows and one for
 * CoreOperation rows. Each writes the condition prefix into coreApplianceMessage before showing
 * the slider, because that dialog's confirm listener appends the chosen number to the existing
 * text. The slider view is fetched only after show, since the custom layout that holds it is
 * attached inside the show block.
 */
package com.welmeno.mydeft.android.activity

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.slider.Slider
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.Util.CoreUtils
import com.welmeno.mydeft.android.model.core.RoutineList

internal class OccupancyOperatorSelectListener(
    private val item: RoutineList,
    private val showingDialog: MaterialDialog,
    private val activity: AddRoutineNew,
    private val holder: AddRoutineNew.RvAdapter.ViewHolder
) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        // Indices 0, 1 and 2 map to >, < and =. Any other index keeps whatever operator the item
        // already had.
        when (index) {
            0 -> item.operator = ">"
            1 -> item.operator = "<"
            2 -> item.operator = "="
        }
        item.coreApplianceMessage = "when people count is " + CoreUtils.occupancyActionStringList[index]
        val sliderDialog = MaterialDialog(showingDialog.context)
        sliderDialog.show {
            cornerRadius(20f)
            customView(R.layout.custom_seekbar_dialog)
            positiveButton(R.string.ok, click = OccupancySliderConfirmListener(item, holder))
        }
        val seekBar: Slider = sliderDialog.getCustomView().findViewById(R.id.temp_slider)
        // Unlike the light and temperature listeners, this one has no fallback for 0. A stored 0
        // is passed as 0, matching the first number given to tempSlider, and the unit string is
        // empty.
        val initialVal: Int = item.intensity
        activity.tempSlider(seekBar, 0, 100, "", initialVal)
    }
}

internal class OccupancyActionSelected(
    private val item: RoutineList,
    private val showingDialog: MaterialDialog,
    private val operation: CoreOperation,
    private val holder: CoreOperation.DeviceListAdapter.ViewHolder
) :
    Function3<MaterialDialog, Int, CharSequence, Unit> {
    override operator fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        when (index) {
            0 -> item.operator = ">"
            1 -> {
                item.operator = "<"
            }
            2 -> {
                item.operator = "="
            }
        }
        item.coreApplianceMessage = "when people count is " + CoreUtils.occupancyActionStringList[index]
        // Asks for the threshold once the comparison operator is chosen
        val dialogTemp = MaterialDialog(showingDialog.context).show {
            cornerRadius(20.0f)
            customView(
                R.layout.custom_seekbar_dialog
            )
            positiveButton(R.string.ok, click = OccupancyDialogPositiveListener(item, holder, operation))
        }
        operation.tempSlider(dialogTemp.getCustomView().findViewById(R.id.temp_slider), 0, 100, "", item.intensity)
    }
}
