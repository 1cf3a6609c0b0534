package com.welmeno.mydeft.android.firebaseKeyConstants

/** Keys under vdpDevices/<hardwareId>. */
class VDPKeys {
    val CALL_STATUS_KEY = "callStatus"
}
