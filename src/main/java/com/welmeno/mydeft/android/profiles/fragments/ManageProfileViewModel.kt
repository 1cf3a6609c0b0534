/*
 * Keeps the profile-editing screen's state and syncs it with the Firebase Realtime Database nodes
 * "profileUserDetails" and "devices". Profiles and device lists are read asynchronously and
 * published through LiveData, and device lists are wrapped in OpResponse states: Loading, Success,
 * Message and Error. The edit flow shares two pieces of state: the profile in _editScreenUserData
 * and the chosen devices in _userDevices. getUserDevices fills them, addController and
 * removeController change the devices, and saveUserData writes both back. Because getUserDevices
 * loads only while _userDevices is Loading, resetUserDevices has to run before a profile is
 * opened.
 */
package com.welmeno.mydeft.android.profiles.fragments

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.welmeno.mydeft.android.GlobalApplication
import com.welmeno.mydeft.android.Util.Util
import com.welmeno.mydeft.android.model.RoomDetails
import com.welmeno.mydeft.android.profiles.model.DeviceDetails
import com.welmeno.mydeft.android.profiles.model.OpResponse
import com.welmeno.mydeft.android.profiles.model.UserProfile

class ManageProfileViewModel : ViewModel() {

    /**
     * The profile being edited. saveUserData and deleteUserProfile read it, while getUserDevices
     * and resetUserDetails set it.
     */
    val editScreenUserData :  LiveData<UserProfile>
        get() = _editScreenUserData
    private val _editScreenUserData = MutableLiveData<UserProfile>()

    val userDetails :  LiveData<ArrayList<UserProfile>>
        get() = _userProfileList
    private  var _userProfileList = MutableLiveData<ArrayList<UserProfile>>()

    val selectedControllers :  LiveData<ArrayList<String>>
        get() = _selectedControllers
    private val _selectedControllers = MutableLiveData<ArrayList<String>>()

    val selectedRooms :  LiveData<ArrayList<RoomDetails>>
        get() = _selectedRooms
    private val _selectedRooms = MutableLiveData<ArrayList<RoomDetails>>()

    /**
     * Candidate devices that getAllDevices loads for the picker.
     */
    val deviceDetailsList : LiveData<OpResponse>
        get() = _deviceDetailsList
    private val _deviceDetailsList = MutableLiveData<OpResponse>()

    /**
     * Devices chosen for the edited profile. Only a Success value counts as a selection when
     * saving.
     */
    val userDevices : LiveData<OpResponse>
        get() = _userDevices
    private val _userDevices = MutableLiveData<OpResponse>()

     var roomsList = HashMap<String, String>()

    fun getUsers(){
        val database = Firebase.database
        val profilesRef = database.reference.child("profileUserDetails")
        // Only profiles whose "uid" child equals the logged-in user's uid are returned, so the
        // list holds this account's profiles alone.
        val usersTask = profilesRef.orderByChild("uid").equalTo(GlobalApplication.uid).get()
        usersTask.addOnSuccessListener { snapshot ->
            val users = ArrayList<UserProfile>()
            if (snapshot.exists()) {
                snapshot.children.forEach { child ->
                    child.getValue(UserProfile::class.java)?.let { user ->
                        users.add(user)
                    }
                }
            }
            // An empty list is posted when nothing matches, so observers still get a result. On
            // failure nothing is posted and the previous list stays.
            _userProfileList.value = users
        }.addOnFailureListener {
            Log.d("ManageProfileViewModel","getUsers failed")
        }
    }

    /**
     * Every path, whether it fails validation, finds an existing id, is cancelled or finishes the
     * write, ends in exactly one onTaskComplete call on the given navigator.
     */
    fun saveUserData(isNew:Boolean,taskNavigator :TaskNavigator){
        val user = _editScreenUserData.value
        // New profiles get their id from the email through Util.getIdFromEmail. Edited profiles
        // keep the id they were loaded with.
        if(isNew && !(user?.email.isNullOrEmpty())){
                user?.let {
                    it.id = Util.getIdFromEmail(it.email)
                }
        }
        val devicesFromScreen = _userDevices.value
        // Devices are stored as a map keyed by device id, each entry holding only "id" and "name",
        // so a device listed twice is stored once.
        val selectedDevices = HashMap<String,Map<String,String>>()
        if(devicesFromScreen is OpResponse.Success){
            devicesFromScreen.data.forEach {
                val device = mapOf("id" to it.id ,"name" to it.name)
                selectedDevices[it.id] = device
            }
        }
        // For example, a new profile with a name and email but no devices selected fails here with
        // FAILURE and never touches the database.
        if( user != null && user.id.isNotEmpty() && user.email.isNotEmpty() && user.userName.isNotEmpty() && selectedDevices.isNotEmpty()){
            val database = Firebase.database
            if(isNew){
                // A new profile must not overwrite an existing one with the same id
                database.reference.child("profileUserDetails").child(user.id).addListenerForSingleValueEvent(object : ValueEventListener{
                    override fun onDataChange(snapshot: DataSnapshot) {
                        if(snapshot.exists()){
                            taskNavigator.onTaskComplete(TaskResult.FAILURE)
                        }else{
                            database.reference.child("profileUserDetails").child(user.id).setValue(user).addOnSuccessListener {
                                taskNavigator.onTaskComplete(TaskResult.SUCCESS)
                            }.addOnFailureListener {
                                taskNavigator.onTaskComplete(TaskResult.FAILURE)
                            }
                            // The devices child is written after setValue(user), which replaces
                            // the whole profile node, so the device map is not wiped by it. The
                            // reported result comes from the profile write alone.
                            database.getReference("profileUserDetails").child(user.id).child("devices").setValue(selectedDevices)
                        }
                    }

                    override fun onCancelled(error: DatabaseError) {
                        taskNavigator.onTaskComplete(TaskResult.FAILURE)
                    }
                })
            }else{
                database.reference.child("profileUserDetails").child(user.id).setValue(user).addOnSuccessListener {
                    taskNavigator.onTaskComplete(TaskResult.SUCCESS)
                }.addOnFailureListener {
                    taskNavigator.onTaskComplete(TaskResult.FAILURE)
                }
                // Same order as for new profiles: the profile first, then its devices child.
                database.getReference("profileUserDetails").child(user.id).child("devices").setValue(selectedDevices)
            }
        }else{
            taskNavigator.onTaskComplete(TaskResult.FAILURE)
        }
    }

    /**
     * Nothing is removed and the navigator is not called when no profile is being edited or its id
     * is empty.
     */
    fun deleteUserProfile(taskNavigator: TaskNavigator){
        val selectedUser = _editScreenUserData.value
        selectedUser?.let {
            if(it.id.isNotEmpty()) {
                val database = Firebase.database
                database.reference.child("profileUserDetails").child(it.id)
                    .removeValue().addOnCompleteListener { task ->
                        taskNavigator.onTaskComplete(if (task.isSuccessful) TaskResult.SUCCESS else TaskResult.FAILURE)
                    }
            }
        }
    }

    fun resetUserDetails(){
        _editScreenUserData.value = UserProfile()
    }

    fun resetUserDevices(){
        _userDevices.value = OpResponse.Loading
    }

    /**
     * Runs only while _userDevices is Loading. A call after a result has been posted is ignored
     * until resetUserDevices sets Loading again.
     */
    fun getUserDevices(userId:String){

        if(_userDevices.value is OpResponse.Loading) {
            // The id "empty" stands for a new profile: it starts blank, owned by the logged-in
            // uid, with no devices. GlobalApplication.uid!! throws if no uid is set.
            if(userId == "empty"){
                _editScreenUserData.value = UserProfile("","","", GlobalApplication.uid!!)
                _userDevices.value = OpResponse.Message("No devices found")
                return
            }
            _userDevices.value = OpResponse.Loading
            Firebase.database.reference.child("profileUserDetails").child(userId).get().addOnSuccessListener {
                if (it.exists()){
                    val userData = it.getValue(UserProfile::class.java)
                    userData?.let { _editScreenUserData.value = it }
                    val devices = ArrayList<DeviceDetails>()
                    val devicesRef = it.child("devices")
                    devicesRef.children.forEach { deviceChild ->
                        deviceChild.getValue(DeviceDetails::class.java)?.let { device ->
                            device.selected = true
                            devices.add(device)
                        }
                    }
                    val roomsIdList = ArrayList<String>()
                    val roomRef = it.child("rooms")
                    roomRef.children.forEach { roomChild ->
                        if(roomChild.exists() && roomChild.key != null){
                            roomChild.key?.let { id ->
                                roomsIdList.add(id)
                            }
                        }
                    }
                    // A profile without a "devices" child still yields Success with an empty list,
                    // not a Message.
                    _userDevices.value = OpResponse.Success(devices)
                }else{
                    _userDevices.value = OpResponse.Message("No devices found")
                }
            }.addOnFailureListener {
                _userDevices.value = OpResponse.Error(it)
            }
        }

    }

    fun getAllDevices(roomId:String,deviceType:String = "appliance") {
        _deviceDetailsList.value = OpResponse.Loading
        Log.d("ManageProfileViewModel","getAllDevices called")
        val allDevices = ArrayList<DeviceDetails>()
        val database = Firebase.database
        val loginUserId = GlobalApplication.uid
        // An empty roomId lists every device whose "uid" is the logged-in user. Otherwise the
        // "filter" child must match: uid "u1" and room "r2" give "u1_r2_curtain" for curtains,
        // "u1_r2_IR" for remotes and "u1_r2" for any other type.
        val devicesTask =
            if (roomId == "") database.reference.child("devices").orderByChild("uid")
                .equalTo(loginUserId).get()
            else {
                roomId.let {
                    // Devices are filtered by "<uid>_<roomId>" with a suffix per device type
                    val filter = if (deviceType == "curtain") { loginUserId + "_" + it + "_curtain"
                    }else if(deviceType == "remote"){
                        loginUserId + "_" + it + "_IR"
                    } else { loginUserId + "_" + it }
                    database.reference.child("devices").orderByChild("filter").equalTo(filter).get()
                }
            }

        devicesTask.addOnSuccessListener {
            if(!it.exists()){
                _deviceDetailsList.value = OpResponse.Message("No devices found")
                return@addOnSuccessListener
            }
                it.children.forEach { child ->
                    val device = child.getValue(DeviceDetails::class.java)
                    device?.let { found -> allDevices.add(found) }
                }
                // Children that don't map to DeviceDetails are skipped, so a node that exists can
                // still end in "No devices found".
                if(allDevices.isNotEmpty()){
                    _deviceDetailsList.value = OpResponse.Success(allDevices)
                }else{
                    _deviceDetailsList.value = OpResponse.Message("No devices found")
                }
        }.addOnFailureListener {
            _deviceDetailsList.value = OpResponse.Error(it)
        }
    }

    /**
     * When the state is Success, list is the same ArrayList it holds, changed in place and then
     * posted again so observers are notified. Otherwise a new list is started with just this
     * device.
     */
    fun addController(controller: DeviceDetails){
        val deviceList = _userDevices.value
        var list = ArrayList<DeviceDetails>()
        if(deviceList is OpResponse.Success){
            list = deviceList.data
        }
        // A device already present by DeviceDetails equality is ignored and nothing is posted.
        if(list.contains(controller))
            return
        list.add(controller)
        _userDevices.value = OpResponse.Success(list)
    }

    fun removeController(controller: DeviceDetails){
        val deviceList = _userDevices.value
        var list = ArrayList<DeviceDetails>()
        if(deviceList is OpResponse.Success){
            list = deviceList.data
        }
        // Loaded devices carry selected = true, so the argument gets the same flag before it is
        // looked up in the list.
        controller.selected = true
        // A device not in the list leaves the state untouched and nothing is posted.
        if(list.contains(controller)){
            list.remove(controller)
        }else{
            return
        }
        _userDevices.value = OpResponse.Success(list)
    }

}
