/*
 * Brightness bar listener for a warm/cool strip that, on release, splits the brightness between
 * two channels by the warm/cool bar and sends them through the activity's sendMessage. It shares
 * brightnessSb's loading tag with the single-strip listener, so releases within one second of a
 * send are dropped.
 */
package com.welmeno.mydeft.android.appliances.activity

import android.view.View
import com.welmeno.mydeft.android.model.RoomAppliance
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

class StripOperationWarmCoolListener(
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

        // Worked example: warm/cool 30 and brightness 80 give cwhite 56 and wwhite 24, sent as 056
        // and 024.
        val cwhite: Int = aan.getValueFromPercentage(100-holder.warmCoolSb.progress, seekBar.progress)
        val wwhite: Int = aan.getValueFromPercentage(holder.warmCoolSb.progress, seekBar.progress)

        aan.sendMessage("#l0230:00:"+aan.convertIntToString(cwhite)+":"+aan.convertIntToString(wwhite)+":255:0F", model.hardwareId!!)
    }
}
