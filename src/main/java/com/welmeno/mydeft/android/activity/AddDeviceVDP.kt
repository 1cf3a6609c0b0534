/*
 * Pushes a Wi-Fi SSID and password to a hardware controller through the Firebase Realtime
 * Database, waits for the controller to acknowledge, then registers the controller under the
 * signed-in user. Control runs from the configure button through sendCommandToVDP, checkResponse,
 * saveVDPToDB, registerController, registerControllerCheckDetails, checkKeepAlive and saveDetails,
 * and each step after sendCommandToVDP is started from the previous step's database callback.
 * hardwareId and cName come from the launching intent and must be set before the button is used.
 * wifiSSid and wifiPassword are filled in just before the save chain reads them. The paths that
 * end in cancelAllOperation return to AddDevicesWifiScaning and close this screen.
 */
package com.welmeno.mydeft.android.activity

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.DataReferences.REProductRegistration
import com.welmeno.mydeft.android.DataReferences.VDPReference
import com.welmeno.mydeft.android.GlobalApplication
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.databinding.ActivityAddDeviceVdpBinding
import com.welmeno.mydeft.android.firebaseKeyConstants.DeviceKeys
import com.welmeno.mydeft.android.model.ProductRegistrationDetails
import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class AddDeviceVDP : AppCompatActivity() {
    lateinit var binding : ActivityAddDeviceVdpBinding
    /**
     * Created in onCreate; showDialog and dismissDialog check it for null and for isShowing before
     * acting.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Kept as fields so the acknowledgement listener can be detached both from inside its own
     * callback and in onDestroy.
     */
    var routerDataRef: DatabaseReference? = null
    var routerDataListener: ValueEventListener? = null
    /**
     * Assigned only by getDataFromIntent; as a lateinit property, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hardwareId: String
    lateinit var cName: String
    /**
     * Null until the controller acknowledges; saveDetails casts both credential fields with as
     * String, so they must be set before that runs.
     */
    var wifiSSid: String? = null
    var wifiPassword: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_device_vdp)
        try {
            GlobalApplication.getInstance().setToolbar(this, "", "")

            // Not cancelable, so the user cannot dismiss it by tapping outside or pressing back
            // while it shows.
            progressDialog = ProgressDialog(this)
            progressDialog!!.setCancelable(false)
            progressDialog!!.setMessage("Breathe ...")
            // If either extra is missing, the exception lands in the catch below and the click
            // listener is never attached, because it is set after this call.
            getDataFromIntent()

            binding.configureBtn.setOnClickListener {

                val ssid = binding.ssidEt.text.toString().trim()
                val password = binding.passEt.text.toString().trim()
                // Checks run in order and only the first failure is shown; an empty SSID with a
                // 5-character password reports only the SSID error.
                if (ssid.isEmpty()) {
                    binding.ssidEt.error = "Please enter SSID"
                    return@setOnClickListener
                }else if(password.isEmpty()){
                    binding.passEt.error = "Please enter password"
                    return@setOnClickListener
                }else if(password.length<8){
                    binding.passEt.error = "Password must be at least 8 characters"
                    return@setOnClickListener
                }else{
                    // Swaps the input form for the progress bar and status text while the command
                    // sequence runs.
                    binding.configurationLl.visibility = View.GONE
                    binding.configurationPb.visibility = View.VISIBLE
                    binding.configurationStatusTv.visibility = View.VISIBLE

                    if(hardwareId.isNotEmpty() || hardwareId!=""){
                        val controllerHW_FB = GlobalApplication.firebaseRef.child("routerDetails").child("" + hardwareId)
                        // Resetting all three acknowledgement flags to false means checkResponse
                        // proceeds only when the controller sets them again, not on true values
                        // left from an earlier attempt.
                        controllerHW_FB.child("wCommand").setValue(false)
                        controllerHW_FB.child("xCommand").setValue(false)
                        controllerHW_FB.child("yCommand").setValue(false)

                        sendCommandToVDP(ssid, password)
                    }
                }
            }
        }catch (e: Exception) {
            // Exceptions during setup or a click are recorded to Crashlytics and swallowed; the
            // activity stays open.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Both extras are required: the !! operator throws NullPointerException if either is absent.
     */
    private fun getDataFromIntent() {
        val intent: Intent? = intent
        if (intent != null) {
            hardwareId = intent.getStringExtra("hardwareId")!!
            cName = intent.getStringExtra("controllerName")!!
        }
    }

    /**
     * Schedules three writes on one background thread at 1, 2 and 3 seconds. Each write overwrites
     * the same messages/<hardwareId>/applianceData/message value, so the delays keep them apart
     * and in order. The third task also starts checkResponse, on the scheduler thread.
     */
    private fun sendCommandToVDP(ssid: String, password: String){
        try {
            val sendCommand = GlobalApplication.firebaseRef.child("messages").child("" + hardwareId).child("applianceData")
                .child("message")
            val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
            scheduler.schedule(Runnable {
                // Fixed command string, sent first and unchanged.
                sendCommand.setValue("Y0120F")

            }, 1, TimeUnit.SECONDS)

            scheduler.schedule(Runnable {
                // The SSID is wrapped in a fixed prefix and suffix; for ssid "Home" the stored
                // value is "WHome0F1".
                sendCommand.setValue("W${ssid}0F1")

            }, 2, TimeUnit.SECONDS)

            scheduler.schedule(Runnable {
                // Same shape with an X prefix: password "secret12" becomes "Xsecret120F1". The
                // acknowledgement listener is registered only after this last write.
                sendCommand.setValue("X${password}0F1")
                checkResponse(ssid, password)

            }, 3, TimeUnit.SECONDS)
        }catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Registers a persistent listener on routerDetails/<hardwareId>, which fires with the current
     * data and again on every change. A flag that is absent counts as false. When all three flags
     * are true, it stores the credentials under temp, removes itself and starts saveVDPToDB.
     * Otherwise it logs and keeps waiting.
     */
    private fun checkResponse(ssid: String, password: String){
        try {
            //addValueEventListener
             routerDataRef =
                GlobalApplication.firebaseRef.child("routerDetails").child("" + hardwareId)
             routerDataListener = routerDataRef!!.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    if (dataSnapshot.exists()) {

                        var wCommand = false
                        var xCommand = false
                        var yCommand = false
                        if (dataSnapshot.hasChild("wCommand")) {
                            wCommand = dataSnapshot.child("wCommand").value as Boolean
                        }
                        if (dataSnapshot.hasChild("xCommand")) {
                            xCommand = dataSnapshot.child("xCommand").value as Boolean
                        }
                        if (dataSnapshot.hasChild("yCommand")) {
                            yCommand = dataSnapshot.child("yCommand").value as Boolean
                        }

                        // Needs all three; with wCommand and xCommand true but yCommand false, the
                        // else branch logs and nothing else happens until the next change.
                        if (wCommand && xCommand && yCommand) {

                            val tempRouterDetails: MutableMap<String, Any> = HashMap()
                            tempRouterDetails["password"] = password
                            tempRouterDetails["ssid"] = ssid
                             routerDataRef!!.child("temp").setValue(tempRouterDetails)

                             // Removing the listener here stops later changes to the node from
                             // starting the save chain a second time.
                             routerDataListener?.let {
                                 routerDataRef!!.removeEventListener(it)
                             }
                            val intent = Intent(this@AddDeviceVDP, AddDevicesSelectOtherDetails::class.java)
                            intent.putExtra("cName", "" + cName)
                            intent.putExtra("cType", "" + "VDP") //type of controller
                            intent.putExtra("cDeviceType", "" + "VDP")
                            intent.putExtra("cHardwareId", "" + hardwareId)
                            intent.putExtra("wifiSsid", "" + ssid)
                            intent.putExtra("wifiPassword", "" + password)

                            // The credentials are copied to fields because saveDetails reads them
                            // from there, not from parameters.
                            wifiSSid = "" + ssid
                            wifiPassword = "" + password
                            /* Save controller details in Firebase database at
                              "vdpDevices"
                             */
                            saveVDPToDB()
                        }
                        else {
                            Log.d("TAG", "onDataChange: not yet")
                        }
                    }
                }

                // On cancellation only a toast is shown; the listener is not registered again.
                override fun onCancelled(databaseError: DatabaseError) {
                    Toast.makeText(this@AddDeviceVDP, "Error: " + databaseError.message, Toast.LENGTH_SHORT
                    ).show()
                }
            })
        }catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Reads vdpDevices/<hardwareId> once. A non-empty uid there shows an alert whose Ok button
     * leaves through cancelAllOperation. An empty uid, a missing uid child or a missing node all
     * continue to registerController.
     */
    fun saveVDPToDB(){
        val controllerHW_FB = GlobalApplication.firebaseRef.child("vdpDevices").child(hardwareId)
        controllerHW_FB.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists() && dataSnapshot.hasChild("uid")) {

                    val uid = dataSnapshot.child("uid").value as String

                    if (uid != "") {
                        val dialog: Dialog? =
                            getAlertDialog("$hardwareId already exists", "Alert Message")
                        dialog?.show()
                    }
                    else {
                        registerController(hardwareId)
                    }
                } else {
                    registerController(hardwareId)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                Toast.makeText(this@AddDeviceVDP, "Exception :" + databaseError.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * A null reference from REProductRegistration ends the chain with a toast. Otherwise the node
     * is read once, and both the uid and the whole snapshot mapped to ProductRegistrationDetails
     * are passed on; both are null when the node does not exist.
     */
    private fun registerController(cHardwareId: String) {
        val rePRRef = REProductRegistration.getProductRegistationRef(cHardwareId)
        if (rePRRef == null) {
            Toast.makeText(this, "Something wrong", Toast.LENGTH_SHORT).show()
        }
        else {
            rePRRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val uid =
                        if (snapshot.exists()) snapshot.child("uid").getValue(String::class.java) else null
                    val productRegistration =
                        if (snapshot.exists()) snapshot.getValue(ProductRegistrationDetails::class.java) else null
                    registerControllerCheckDetails(uid, cHardwareId, productRegistration)
                }

                override fun onCancelled(error: DatabaseError) {
                    Toast.makeText(this@AddDeviceVDP, "something wrong !!", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    /**
     * Stops only when a uid exists, is not in testingAccountID and differs from the current user's
     * uid. Stored "abc" with current user "abc" continues, and stored "abc" with current user
     * "xyz" leaves. A null uid, meaning no registration, always continues.
     */
    private fun registerControllerCheckDetails(
        uid: String?,
        cHardwareId: String,
        productRegistration: ProductRegistrationDetails?
    ) {
        if (uid != null && !GlobalApplication.getInstance().testingAccountID.contains(uid) && uid != FirebaseAuth.getInstance().currentUser!!.uid) {
            Toast.makeText(
                this,
                "$cHardwareId this controller already registered by Other user !!",
                Toast.LENGTH_SHORT
            ).show()
            cancelAllOperation()
            return
        }
        checkKeepAlive(productRegistration)
    }

    /**
     * Reads vdpDevices/<hardwareId>/online once; its value becomes the device's state, and a
     * missing node gives false.
     */
    private fun checkKeepAlive(productRegistrationDetails: ProductRegistrationDetails?) {

        val vdpDevice_FB = GlobalApplication.firebaseRef.child("vdpDevices").child(hardwareId).child("online")
        vdpDevice_FB.addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    val keepAlive = dataSnapshot.value as Boolean
                    saveDetails(keepAlive, productRegistrationDetails)

                } else {
                    saveDetails(false, productRegistrationDetails)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {

            }

        })
    }

    /**
     * Builds the device map and writes it with setValue, which replaces the whole
     * vdpDevices/<hardwareId> node. On success it adds the default messages, saves the product
     * registration and shows a toast.
     */
    private fun saveDetails(keepAlive: Boolean, productRegistration: ProductRegistrationDetails?) {
        val controllerDetails: MutableMap<String, Any> = HashMap()
        controllerDetails["id"] = hardwareId
        controllerDetails["hardwareId"] = hardwareId
        controllerDetails["name"] = "" + cName
        controllerDetails["uid"] = "" + FirebaseAuth.getInstance().currentUser!!.uid
        controllerDetails["state"] = keepAlive
        controllerDetails[DeviceKeys.wifiSsidKey] = wifiSSid as String
        controllerDetails[DeviceKeys.wifiPasswordKey] = wifiPassword as String
        controllerDetails["id"] = hardwareId
        // Combines the user and the type; uid "u1" gives "u1_VDP".
        controllerDetails["filter"] = "" + FirebaseAuth.getInstance().currentUser!!
            .uid + "_" + "VDP"
        controllerDetails["controllerType"] = "" + "VDP"

        val vdpDevices = GlobalApplication.firebaseRef.child("vdpDevices").child(hardwareId).setValue(controllerDetails)
        vdpDevices.addOnCompleteListener {task->
            if (task.isSuccessful) {
                addCustomMessage(hardwareId)
                registerControllerSave(hardwareId, productRegistration)
                controllerDetails.clear()
                Toast.makeText(this,"Device Added successfully",Toast.LENGTH_SHORT).show()

            }else {
                Toast.makeText(this,"Device Not Added successfully",Toast.LENGTH_SHORT).show()
            }
            // Runs after both success and failure, so the screen always returns to scanning once
            // the write completes.
            cancelAllOperation()

        }
    }

    /**
     * Returns early when VDPReference gives no path. push().key makes unique keys without a server
     * round-trip. The two entries are written only if both keys are non-null.
     */
    private fun addCustomMessage(hardwareId: String) {
        val customMessagePath =
            VDPReference.getCustomMessagePath(hardwareId) ?: return
        val welcomeMsgId = customMessagePath.push().key
        val timeOutMsgId = customMessagePath.push().key
        val welcomeDataMap: MutableMap<String, String?> = HashMap()
        val timeOutDataMap: MutableMap<String, String?> = HashMap()
        welcomeDataMap["msgId"] = welcomeMsgId
        welcomeDataMap["msgType"] = "welcomeMessage"
        welcomeDataMap["msgContent"] = "please wait"
        timeOutDataMap["msgId"] = timeOutMsgId
        timeOutDataMap["msgType"] = "timeoutMessage"
        timeOutDataMap["msgContent"] = "please come after sometime"

        if (welcomeMsgId != null && timeOutMsgId != null) {
            customMessagePath.child(welcomeMsgId).setValue(welcomeDataMap)
            customMessagePath.child(timeOutMsgId).setValue(timeOutDataMap)
        }
    }

    /**
     * i stays true when there is no registration or the existing one belongs to a testing account.
     * The write also needs isTestingCredential to be false. For example, a registration held by a
     * testing uid is replaced with the current user's.
     */
    private fun registerControllerSave(cHardwareId: String, productRegistration: ProductRegistrationDetails?) {
        var i = true
        if (productRegistration != null && !GlobalApplication.getInstance().testingAccountID.contains(productRegistration.uid)) {
            i = false
        }
        if (!GlobalApplication.isTestingCredential && i) {
            val productRegistrationData: MutableMap<String, Any?> = HashMap()
            productRegistrationData["uid"] = FirebaseAuth.getInstance().currentUser!!.uid
            productRegistrationData["hardwareId"] = cHardwareId
            // Milliseconds since the epoch at the moment of saving.
            productRegistrationData["timestamp"] = System.currentTimeMillis()
            productRegistrationData["mobileNumber"] = "" + GlobalApplication.mobileNumber
            val reference = REProductRegistration.getProductRegistationRef(cHardwareId)
            if (reference != null) {
                // setValue replaces the whole registration node with these four fields.
                reference.setValue(productRegistrationData)
            }
        }
    }

    /**
     * Opens the scanning screen and finishes this one, so back navigation does not return here.
     */
    private fun cancelAllOperation() {
        startActivity(Intent(this, AddDevicesWifiScaning::class.java))
        finish()
    }

    /**
     * The only button is the negative one labeled Ok, and pressing it leaves through
     * cancelAllOperation.
     */
    fun getAlertDialog(msg: String?, title: String?): Dialog? {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(msg)
        builder.setNegativeButton("Ok") { dialog, which -> cancelAllOperation() }
        return builder.create()
    }

    /**
     * Shows the progress dialog only when it exists and is not already visible.
     */
    private fun showDialog(){
        if(progressDialog!=null){
            if(!progressDialog!!.isShowing){
                progressDialog!!.show()
            }
        }
    }

    /**
     * Dismisses only a dialog that exists and is currently showing.
     */
    private fun dismissDialog(){
        if(progressDialog!=null){
            if(progressDialog!!.isShowing){
                progressDialog!!.dismiss()
            }
        }
    }

    /**
     * Detaches the acknowledgement listener if one was registered, so a pending wait does not keep
     * firing after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(routerDataRef!=null){
            if(routerDataListener!=null){
                routerDataRef!!.removeEventListener(routerDataListener!!)
            }
        }
    }
}
