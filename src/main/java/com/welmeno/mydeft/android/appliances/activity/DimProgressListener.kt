/*
 * Sends a dim level for one room appliance when the user releases a discrete seek bar, using the
 * seek bar's tag as a one-second busy flag. On release, a "loading" tag drops the event.
 * Otherwise, with a mobile connection, the tag is set and the activity's loading indicator shown.
 * Both are reset after 1000 ms, and the current progress goes to doDimOperations.
 */
package com.welmeno.mydeft.android.appliances.activity

import android.view.View
import com.welmeno.mydeft.android.GlobalApplication
import com.welmeno.mydeft.android.model.RoomAppliance
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

class DimProgressListener(
    private val holder: ApplianceActivityNew.ViewHolder,
    private val aan: ApplianceActivityNew,
    private val model: RoomAppliance,
) : DiscreteSeekBar.OnProgressChangeListener {
    /**
     * Dragging sends nothing; only the release in onStopTrackingTouch does.
     */
    override fun onProgressChanged(seekBar: DiscreteSeekBar?, value: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: DiscreteSeekBar?) {}

    override fun onStopTrackingTouch(seekBar: DiscreteSeekBar?) {
        if (holder.dimSeekBar.tag == "loading") return
        if(GlobalApplication.isMobileConnected){
            holder.dimSeekBar.tag = "loading"
            aan.binding?.progressLoadingIndicator?.visibility = View.VISIBLE
            holder.dimSeekBar.postDelayed(
                {
                    // Any tag other than "loading" lets the next release through, so this
                    // re-enables sending.
                    holder.dimSeekBar.tag = "ignore"
                    aan.binding?.progressLoadingIndicator?.visibility = View.GONE
                },
                1000
            )
            if (seekBar != null) {
                aan.doDimOperations(seekBar.context, seekBar.progress, model)
            }
        }
    }
}
