/*
 * Implements VDPRepository on Firebase Realtime Database. Reads go through
 * addValueEventListenerFlow, a cold Flow that attaches a listener on collection and detaches it
 * when collection ends. Commands are written to a per-device node.
 */
package com.welmeno.mydeft.android.vdp.repository

import com.welmeno.mydeft.android.URL.ServerSettings
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.welmeno.mydeft.android.DataReferences.DevicesReference
import com.welmeno.mydeft.android.DataReferences.VDPReference
import com.welmeno.mydeft.android.commands.ControllerCommand
import com.welmeno.mydeft.android.vdp.VDPUrls
import com.welmeno.mydeft.android.vdp.model.VDPDeviceModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.webrtc.PeerConnection
import javax.inject.Inject

/**
 * Firebase backed repository implementation.
 */

class VDPDatabaseRepository @Inject constructor() : VDPRepository {

    /**
     * Each collector registers its own listener, which fires with the current value and then on
     * every change.
     */
    private fun <T> addValueEventListenerFlow(reference: DatabaseReference, dataType: Class<T>): Flow<T> = callbackFlow {

        val postListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Emit every new snapshot value to the flow; an absent node (null) is not emitted.
                val value = dataSnapshot.getValue(dataType) ?: return
                // trySend never suspends; when the flow's buffer is full, the value is dropped.
                trySend(value)
            }

            override fun onCancelled(error: DatabaseError) {
                // A database error cancels the producer scope and ends the flow; the DatabaseError
                // itself is not forwarded.
                cancel()
            }
        }

        reference.addValueEventListener(postListener)
        // callbackFlow requires awaitClose; it suspends until collection stops, then detaches the
        // listener.
        awaitClose {
            // Listener removal code goes here
            reference.removeEventListener(postListener)
        }
    }

    val ref = Firebase.database.reference

    override fun fetchIceCandidates(): List<PeerConnection.IceServer> {
        TODO("Not yet implemented")
    }

    /**
     * Observes the device configuration
     *
     * @param hardwareId of the device
     */
    override fun getVdpConfiguration(hardwareId: String): Flow<VDPDeviceModel> {
        val vdpDeviceRef = VDPReference.getVDPDeviceRef(hardwareId)
        // A null reference throws NullPointerException here, when the flow is built, not when it
        // is collected.
        return addValueEventListenerFlow(vdpDeviceRef!!, VDPDeviceModel::class.java)
    }

    override fun sendCommand(hardwareId: String, command: String) {
        val commandRef = DevicesReference.deviceCommandPostRef(hardwareId)
        // Nothing is written without a reference or with an empty argument.
        commandRef?.let { dbRef ->
            if (command.isNotEmpty() && hardwareId.isNotEmpty()) {
                dbRef.setValue(command)
                // Writes apply in order, so the node ends holding clearCommand.
                dbRef.setValue(ControllerCommand.clearCommand)
            }
        }
    }

    override fun getVdpSignalingServerUrl(): String {
        return ServerSettings.url(VDPUrls.SIGNALING_SERVER_URL)
    }
}
