/*
 * Rebuilds the merged appliance list from the per-group adapters in the activity's mAdapter map.
 * It then shows the list, the no-appliance panel or the add-appliance panel. It returns at once
 * while the activity is loading. When mAdapter is null it only clears the merge adapter.
 */
package com.welmeno.mydeft.android.appliances.activity

import android.view.View
import android.widget.Toast
import com.google.android.material.chip.Chip
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal suspend fun ApplianceActivityNew.updateApplianceList( chip: Chip) {
    if (this@updateApplianceList.isLoading) return
    // Clearing first stops repeated calls from adding the same group adapters again.
    mergeAdapter?.clearAdapters()
        if (mAdapter != null) {
            try {
                // An exception here is toasted and reported to Crashlytics, and the visibility
                // choice below still runs.
                mAdapter?.let { for (entry in it.entries) mergeAdapter?.addAdapter(entry.value) }
                mergeAdapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                Toast.makeText(chip.context, "Error : ${e.message}", Toast.LENGTH_SHORT).show()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // Empty merged list: either no adapters at all, or adapters without any items
            if (mergeAdapter?.itemCount == 0) {
                if (mAdapter == null || mAdapter?.size == 0) {
                    binding?.noApplianceFoundLL?.visibility = View.VISIBLE
                    binding?.applianceListRV?.visibility = View.GONE
                } else {
                    // Groups exist but none has items, so the add prompt is shown. Without a list
                    // view in the binding the function stops here.
                    binding?.addApplianceLL?.visibility = View.VISIBLE
                    binding?.applianceListRV ?: return
                    binding?.applianceListRV?.visibility = View.GONE
                }
            } else {
                binding?.noApplianceFoundLL?.visibility = View.GONE
                binding?.applianceListRV?.visibility = View.VISIBLE
                binding?.addApplianceLL?.visibility = View.GONE
            }
        }
}
