/*
 * Brightness bar listener for a single-strip light that sends one command through the activity's
 * sendMessage when the user releases the bar. brightnessSb's tag works as a busy flag: while it
 * reads loading, releases are dropped, and one second after a send it becomes ignore and the
 * progress indicator is hidden.
 */
package com.welmeno.mydeft.android.appliances.activity

import android.view.View
import com.welmeno.mydeft.android.model.RoomAppliance
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

class StripOperationBrightnessListener(
    private val holder: ApplianceActivityNew.ViewHolder,
    private val aan: ApplianceActivityNew,
    private val model: RoomAppliance
) : DiscreteSeekBar.OnProgressChangeListener {

    override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
        if (holder.brightnessSb.tag == "loading"){
            return
        }

        holder.brightnessSb.postDelayed({
            holder.brightnessSb.tag = "ignore"
            aan.binding?.progressLoadingIndicator?.visibility = View.GONE
        }, 1000)

        aan.binding?.progressLoadingIndicator?.visibility = View.VISIBLE
        holder.brightnessSb.tag = "loading"

        // The progress is padded to three digits, e.g. 40 is sent as 040.
        aan.sendMessage("#l0230:00:"+aan.convertIntToString(seekBar.progress)+":255:255:0F", model.hardwareId!!)
    }
}
