/*
 * Keeps the signed-in user's controllers from two database nodes, "devices" and "vdpDevices", in
 * sync and publishes them filtered by room. The init block copies the global room list and
 * attaches one live listener to each node, filtered on the child "uid" matching the current uid.
 * Each snapshot rebuilds that node's list and calls updateList with the last selected room.
 * updateList merges both lists and posts the result to the LiveData returned by controllerList().
 * The devices and vdpDevices flags record whether each listener has answered, and onCleared
 * detaches both listeners.
 */
package com.welmeno.mydeft.android.controller_settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.GlobalApplication
import com.welmeno.mydeft.android.model.ControllerDetails
import com.welmeno.mydeft.android.model.RoomDetails

class HardwareListActivityViewModel: ViewModel() {
    /**
     * Held so that clearListener can pass the same listener object to removeEventListener.
     */
    lateinit var devicesListener: ValueEventListener
    lateinit var vdpDevicesListener: ValueEventListener
    /**
     * Becomes true once the devices listener has delivered data or been cancelled; updateList
     * checks it together with vdpDevices before publishing the "All" list.
     */
    var devices = false
    var vdpDevices = false
    val roomList =ArrayList<RoomDetails>()
    private val controllerList = ArrayList<ControllerDetails>()
    private val devicesList = ArrayList<ControllerDetails>()
    private val vdpDevicesList = ArrayList<ControllerDetails>()

    private val controllerListByRoom = MutableLiveData<ArrayList<ControllerDetails>>()
    /**
     * Remembered so that each listener's refresh reapplies the room the caller last chose; "All"
     * means no room filter.
     */
    private var selectedRoomId = "All"

    var devicesRef: DatabaseReference = GlobalApplication.firebaseRef.child("devices")
    var vdpDevicesRef: DatabaseReference = GlobalApplication.firebaseRef.child("vdpDevices")

    init {
        fetchRoomList()
        fetchControllerList()
    }

    private fun fetchControllerList() {
        devicesListener = devicesRef.orderByChild("uid").equalTo(GlobalApplication.uid)
            .addValueEventListener(object : ValueEventListener{
            override fun onDataChange(snapshot: DataSnapshot) {
                devices = true
                // Cleared on every snapshot, so an empty one (the last controller deleted) empties
                // the list too.
                devicesList.clear()
                if(snapshot.exists()){
                    for(controller in snapshot.children){

                        val currentController = controller.getValue(ControllerDetails::class.java)

                        if(currentController != null){
                            devicesList.add(currentController)
                        }
                    }

                }
                updateList(selectedRoomId)
            }

            override fun onCancelled(error: DatabaseError) {
                devices = true
            }

        })

        vdpDevicesListener = vdpDevicesRef.orderByChild("uid").equalTo(GlobalApplication.uid)
            .addValueEventListener(object : ValueEventListener{
            override fun onDataChange(snapshot: DataSnapshot) {
                vdpDevices = true
                vdpDevicesList.clear()
                if(snapshot.exists()){

                    for(controller in snapshot.children){

                        val currentController = controller.getValue(ControllerDetails::class.java)

                        if (currentController != null) {
                            vdpDevicesList.add(currentController)
                        }

                    }

                }
                updateList(selectedRoomId)
            }

            override fun onCancelled(error: DatabaseError) {
                vdpDevices = true
            }

        })

    }
    private fun fetchRoomList() {
        roomList.addAll(GlobalApplication.roomList)

    }

    fun controllerList() : LiveData<ArrayList<ControllerDetails>>{
        return controllerListByRoom
    }

    /**
     * Rebuilds controllerList from both sources on every call, devices first and then vdpDevices.
     * For a specific room, such as "r1" with two of five controllers matching, only those two are
     * posted. For "All", an empty list is posted until both flags are true.
     */
    fun updateList(roomId: String){
        selectedRoomId = roomId

        controllerList.clear()
        controllerList.addAll(devicesList)
        controllerList.addAll(vdpDevicesList)

        var list = ArrayList<ControllerDetails>()

        if(roomId == "All"){
            // The full list is shown only once both device sources have answered
            if(vdpDevices && devices){
                list = controllerList
            }
        }else {
            for(ctrl in controllerList){
                if(ctrl.roomId == roomId){
                    list.add(ctrl)
                }
            }
        }

        controllerListByRoom.value = list
    }

    private fun clearListener(){
        devicesRef.removeEventListener(devicesListener)
        vdpDevicesRef.removeEventListener(vdpDevicesListener)
    }

    /**
     * Detaches both database listeners when the ViewModel is destroyed, so that later snapshots no
     * longer call updateList.
     */
    override fun onCleared() {
        super.onCleared()
        clearListener()
    }
}
