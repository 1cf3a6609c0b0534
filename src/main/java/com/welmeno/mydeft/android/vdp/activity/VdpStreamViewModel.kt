package com.welmeno.mydeft.android.vdp.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.welmeno.mydeft.android.user.CommonMethods
import com.welmeno.mydeft.android.vdp.model.VDPDeviceModel
import com.welmeno.mydeft.android.vdp.repository.VDPRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * State of the door phone stream screen: the device configuration as it changes, and the
 * commands sent to the device through the repository.
 */
@HiltViewModel
class VdpStreamViewModel @Inject constructor(private val repository: VDPRepository) : ViewModel() {

    fun getVdpConfiguration(hardwareId: String): LiveData<VDPDeviceModel?> =
        repository.getVdpConfiguration(hardwareId).asLiveData()

    fun getSignalingServerUrl(): String = repository.getVdpSignalingServerUrl()

    /** Turns night vision on when it is off and off when it is on (codes 2 and 1, as HSettingActivity sends). */
    fun toggleNightVision(hardwareId: String, device: VDPDeviceModel?) {
        if (device == null) return
        val command = CommonMethods.createCommandForVdpConfig(if (device.isNightVision) 1 else 2, 0, 0)
        repository.sendCommand(hardwareId, command)
    }
}
