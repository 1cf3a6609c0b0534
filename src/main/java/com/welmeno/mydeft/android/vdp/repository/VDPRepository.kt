package com.welmeno.mydeft.android.vdp.repository

import com.welmeno.mydeft.android.vdp.model.VDPDeviceModel
import kotlinx.coroutines.flow.Flow
import org.webrtc.PeerConnection

/**
 * Repository used to connect to a real time database to get and send commands to a device
 *
 */

interface VDPRepository {
    /**
     * Returns a Flow rather than a single value, so callers can observe configuration changes over
     * time.
     */
    fun getVdpConfiguration(hardwareId: String): Flow<VDPDeviceModel>
    fun sendCommand(hardwareId: String, command: String)
    fun getVdpSignalingServerUrl(): String
    fun fetchIceCandidates(): List<PeerConnection.IceServer>
}
