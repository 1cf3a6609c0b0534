/*
 * Builds one "remote" RoutineList row per remote in the snapshot and appends it to
 * operation.applianceList, notifying the adapter for each insert. Every row shares the id passed
 * at construction and differs by remoteId. Once the first row is added, the loading dialog closes
 * and the message text is hidden.
 */
package com.welmeno.mydeft.android.activity

import android.view.View
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.GlobalApplication
import com.welmeno.mydeft.android.model.RemoteDetails
import com.welmeno.mydeft.android.model.core.RoutineList

internal class RemoteListListener(
    private val id: String,
    private val operation: CoreOperation,
    ): ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        if (snapshot.exists()) {
            for (sceneRemoteSnapshot in snapshot.children) {
                // Children that deserialize to null are skipped and the rest still load.
                val sceneRemote = sceneRemoteSnapshot.getValue(RemoteDetails::class.java) ?: continue
                val list = RoutineList()
                list.routineType = "remote"
                list.id = id
                list.remoteId = sceneRemote.remoteId
                list.checked = false
                list.applianceName = sceneRemote.remoteName
                list.appName = sceneRemote.remoteName
                list.roomId = sceneRemote.roomId
                // The room name is resolved from the operation's roomId, while roomId itself comes
                // from the remote.
                list.roomName = GlobalApplication.getRoomNameFromId(operation.roomId)
                operation.applianceList.add(list)
                operation.adapter?.notifyItemInserted(operation.applianceList.size - 1)
                if (operation.dialog != null && operation.dialog!!.isShowing) {
                    operation.binding.msgTv.visibility = View.GONE
                    operation.dialog!!.dismiss()
                }
            }
        }
    }

    /**
     * Cancellation does nothing; the list keeps whatever rows were already added.
     */
    override fun onCancelled(error: DatabaseError) {
    }
}
