/*
 * Receives the remote key picked in a bottom sheet and turns the row into a selected remote
 * action. It sets a message and a uniqueKey, and builds an IR command from the key's command,
 * remote id and key id. The row is then added to selectedList and the bottom sheet is dismissed.
 */
package com.welmeno.mydeft.android.activity

import android.util.Log
import android.view.View
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.model.SceneRemoteKey
import com.welmeno.mydeft.android.model.core.RoutineList
import com.welmeno.mydeft.android.user.CommonMethods

internal class KeySelectedListener(
    private val item: RoutineList,
    private val holder: CoreOperation.DeviceListAdapter.ViewHolder,
    private val operation: CoreOperation,
    private val bottomSheet: CoreOperation.ModalBottomSheet
): CoreOperation.ModalBottomSheet.DialogFragmentListener {
    override fun onKeySelectedListener(keyDetails: SceneRemoteKey?) {
        // keyDetails is asserted non-null, so a null key throws before any state changes.
        item.coreApplianceMessage = "Set to " + keyDetails!!.keyName
        holder.binding.statusMsg.text = item.coreApplianceMessage;
        item.checked = true
        // Combines row id and key name, e.g. "R1" with "Power" gives "R1:Power", so different keys
        // of one remote get distinct keys.
        item.uniqueKey = item.id + ":" + keyDetails.keyName
        item.irCommand = CommonMethods.parseCommand(keyDetails.command, keyDetails.remoteId, keyDetails.keyid)
        Log.d("CORE_OPERATION", item.irCommand)
        holder.binding.statusMsg.visibility = View.VISIBLE
        operation.selectedList.add(item)
        bottomSheet.dismiss()
        holder.binding.addDeviceCore.setIconResource(R.drawable.ic_baseline_cancel_blue_24xml)
    }

}
