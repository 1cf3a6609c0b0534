/*
 * Shows the signed-in user's appliances in a two-column grid and turns taps, seek bars, menus and
 * dialogs into command strings written to the Firebase messages node. onCreate reads the optional
 * room id, starts a five-second shimmer and calls getHardwareIDs, whose child listener adds one
 * filter chip per matching controller and, where allowed, one FirebaseRecyclerAdapter.
 * setUpApplianceUI registers each adapter both in mAdapter by hardware id and in the shared
 * mergeAdapter behind the RecyclerView. Every outgoing command goes through sendMessage, which on
 * success marks the activity operated and stamps lastActive; onDestroy later writes that stamp to
 * the room. The strip-light listener classes and the color-picker callback call back into
 * sendMessage, convertIntToString and getValueFromPercentage here.
 */
package com.welmeno.mydeft.android.appliances.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.google.android.gms.tasks.Task
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.AddApplianceToControlller
import com.welmeno.mydeft.android.Constant
import com.welmeno.mydeft.android.DataReferences.DevicesReference
import com.welmeno.mydeft.android.GlobalApplication
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.Util.FrequentlyOperatedApplianceDelete
import com.welmeno.mydeft.android.activity.ApplianceActivity
import com.welmeno.mydeft.android.activity.ApplianceSetting
import com.welmeno.mydeft.android.appliances.ApplianceView
import com.welmeno.mydeft.android.commands.SwitchController
import com.welmeno.mydeft.android.databinding.ActivityApplianceNewBinding
import com.welmeno.mydeft.android.ecommerce.BuyProductes
import com.welmeno.mydeft.android.listener.CheckInternetConnections
import com.welmeno.mydeft.android.model.ControllerDetails
import com.welmeno.mydeft.android.model.RoomAppliance
import com.welmeno.mydeft.android.user.CommonMethods
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.reactiveandroid.ReActiveAndroid

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone

import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

import me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

private const val DEFAULT_VIEW_TYPE = 0
private const val STRIP_LIGHT_VIEW_TYPE = 1

/**
 * Implements the connectivity listener, registered only between onResume and onPause, and the
 * color picker listener, whose onColorSelected sends the chosen color to
 * ApplianceActivity.rgbObject's controller.
 */
class ApplianceActivityNew : AppCompatActivity(),
    CheckInternetConnections.InternetConnectionListener, ColorPickerDialogListener {

    /**
     * Assigned to this at the start of onCreate; chips, toasts, dialogs and intents use it as
     * their Context, so nothing may read it before onCreate runs.
     */
    lateinit var context: ApplianceActivityNew
    /**
     * Nullable, so views are reached through safe calls; StripOperationBrightnessListener and
     * StripOperationWarmCoolListener also read it to toggle progressLoadingIndicator.
     */
    var binding: ActivityApplianceNewBinding? = null
    /**
     * Null means the all-devices view; a value switches the device and appliance queries to room
     * filters and enables the room menu, add-appliance, delete-room and lastActive paths.
     */
    var selectedRoomId: String? = null
    var clickPos = -1
    /**
     * Set from GlobalApplication.firebaseRef in onCreate after the sign-in check;
     * setUpApplianceUI, deleteRoom and finalDeleteRoom read it, so they must not run before that
     * assignment.
     */
    lateinit var localRef : DatabaseReference

    /**
     * Both kept so onDestroy can detach the child listener from the same query it was attached to.
     */
    private var query: Query? = null
    private var listener: ChildEventListener? = null
    /**
     * Every key seen by onChildAdded is added here, whether or not setUpApplianceUI built an
     * adapter for it; onChildRemoved drops keys and onDestroy walks the list.
     */
    private var hardwareIdList: ArrayList<String>? = null
    /**
     * Hardware id to that controller's adapter; a controller chip looks its adapter up here to
     * show only that controller's rows, and onChildRemoved prunes entries.
     */
    var mAdapter: HashMap<String, FirebaseRecyclerAdapter<RoomAppliance, ViewHolder>>? = null
    /**
     * Concatenates the per-controller adapters into the single RecyclerView; a controller chip
     * clears it and adds back just one adapter.
     */
    var mergeAdapter: RecyclerViewMergeAdapter? = null
    /**
     * True only during the five-second shimmer window that showLoadingView opens.
     */
    var isLoading = false
    var handler: Handler? = null
    private var applianceAdapter: FirebaseRecyclerAdapter<RoomAppliance, ViewHolder>? = null
    /**
     * Both set only by a successful sendMessage write; onDestroy updates the room's lastActive
     * field only when isOperated is true and lastActive is non-zero.
     */
    private var isOperated = false
    private var lastActive: Long = 0
    /**
     * The appliance the context-menu, edit and delete actions work on; nothing in this class
     * assigns it, so it must be set before those actions run, since they dereference it with !!.
     */
    var applianceDetails: RoomAppliance? = null

    /**
     * Order matters: binding, sign-in check, room extras, handler, loading view, grid setup and
     * only then getHardwareIDs, because onChildAdded writes into controllerCG and mergeAdapter and
     * reads selectedRoomId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_appliance_new)
        context = this
        // Without a user the method returns right after the toast, so localRef, handler and
        // mergeAdapter stay unset and no controllers are loaded.
        if(FirebaseAuth.getInstance().currentUser == null){
            Toast.makeText(context,"session expired , logout",Toast.LENGTH_SHORT).show()
            return
        }

        setSupportActionBar(binding?.topAppBar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        localRef =  GlobalApplication.firebaseRef
        // The room name only feeds the subtitle, shown with a capital first letter; selectedRoomId
        // is what moves every later query and menu into room mode.
        if (intent.hasExtra(GlobalApplication.SELECTED_ROOM_ID)) {
            val roomName = intent.getStringExtra("roomName")
            if(roomName != null){
                binding?.topAppBar?.subtitle = CommonMethods.convertToFirstCapital(roomName)
            }
            selectedRoomId = intent.getStringExtra(GlobalApplication.SELECTED_ROOM_ID)
        }

        // Must exist before showLoadingView, whose delayed visibility check is posted on it.
        handler = Handler(Looper.getMainLooper())
        showLoadingView()

        mergeAdapter = RecyclerViewMergeAdapter()
        val gridLayoutManager = GridLayoutManager(context, 2) // 2 is the span count
        binding?.applianceListRV?.layoutManager = gridLayoutManager
        binding?.applianceListRV?.adapter = mergeAdapter

        // Set click listener for adding appliance button
        binding?.addApplianceBtn?.setOnClickListener { addAppliance() }

        // Set click listener for buying products button
        binding?.buyProductsBtn?.setOnClickListener {
            val buyIntent = Intent(this, BuyProductes::class.java)
            buyIntent.putExtra("startedBy", "Switch_Controller")
            startActivity(buyIntent)
            // finish closes this screen after starting the store screen, so going back from there
            // does not land here.
            finish()
        }

        // Set click listener for adding appliance button again
        binding?.addApplianceBtn?.setOnClickListener { addAppliance() }

        // Initially hide the controllerCG
        binding?.controllerCG?.visibility = View.GONE
        getHardwareIDs()
    }

    // shimmer effect loading
    private fun showLoadingView() {
        // The shimmer runs for a fixed five seconds rather than until data arrives; the delayed
        // block then chooses the empty view or the list from mergeAdapter's item count at that
        // moment, e.g. one adapter holding three rows gives a count of 3 and reveals the list.
        isLoading = true
        binding?.applianceListRV?.visibility = View.GONE
        binding?.applianceShimmerView?.visibility = View.VISIBLE
        binding?.noApplianceFoundLL?.visibility = View.GONE

        if (!binding?.applianceShimmerView?.isShimmerStarted!!) {
            binding?.applianceShimmerView?.startShimmer()
        }

        handler?.postDelayed({
            isLoading = false
            if (binding?.applianceShimmerView?.isShimmerStarted!!) {
                binding?.applianceShimmerView?.stopShimmer()
            }
            // Both branches hide addApplianceLL; only a controller chip whose adapter is empty
            // shows it again.
            if (mergeAdapter?.itemCount == 0) {
                binding?.noApplianceFoundLL?.visibility = View.VISIBLE
                binding?.applianceShimmerView?.visibility = View.GONE
                binding?.addApplianceLL?.visibility = View.GONE
            } else {
                binding?.applianceShimmerView?.visibility = View.GONE
                binding?.applianceListRV?.visibility = View.VISIBLE
                binding?.noApplianceFoundLL?.visibility = View.GONE
                binding?.addApplianceLL?.visibility = View.GONE
            }
        }, 5000)
    }

      /**
       * Chooses the devices query, creates fresh id and adapter collections, adds the All chip,
       * then attaches the child listener; each matching controller becomes a chip and, if
       * permitted, an adapter via setUpApplianceUI.
       */
      private  fun getHardwareIDs() {
        // Without a room, devices are matched on uid; with a room they are matched on filter equal
        // to uid + "_" + room id, e.g. user u1 in room r9 gives u1_r9.
        query = if (selectedRoomId == null) {
            // non room controller
            GlobalApplication.firebaseRef.child("devices").orderByChild("uid")
                .equalTo("" + FirebaseAuth.getInstance().currentUser?.uid)
        } else {
            val filterStr = FirebaseAuth.getInstance().currentUser!!
                .getUid() + "_" + selectedRoomId
            GlobalApplication.firebaseRef.child("devices").orderByChild("filter")
                .equalTo("" + filterStr)
        }

        // Created before the listener is attached, because onChildAdded writes into both.
        hardwareIdList = ArrayList<String>()
        mAdapter = HashMap<String, FirebaseRecyclerAdapter<RoomAppliance, ViewHolder>>()

        //Show all appliances
        binding?.controllerCG?.let {
            // Added before any controller chip, since controller chips are only added from
            // listener callbacks, so All is always the first chip and starts checked.
            val chip = Chip(context)
            chip.text = "All"
            chip.isCheckable = true
            chip.isChecked = true
            // The All chip puts every controller's adapter back into the merged list.
            chip.setOnClickListener { lifecycleScope.launch {  updateApplianceList(chip) } }
            it.addView(chip)
        }

        // onChildAdded fires once for each controller already matching and again for each one
        // added later while the activity lives.
        listener = query?.addChildEventListener(object : ChildEventListener {
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                if (snapshot.exists()) {
                    val controllerDetails = snapshot.getValue(ControllerDetails::class.java)
                    val keyId = snapshot.key
                    if (keyId != null) {
                        val chip = Chip(context)
                        chip.text = controllerDetails?.name
                        chip.isCheckable = true
                        // Only a click that leaves the chip checked changes the list; unchecking
                        // it leaves the merged list as it was.
                        chip.setOnClickListener {
                            if (chip.isChecked) {
                                mergeAdapter?.clearAdapters()
                                // The lookup happens at click time, so a controller removed by
                                // onChildRemoved, or one a profile user may not see, has no
                                // adapter and gets the toast instead.
                                val adapter = mAdapter?.get(snapshot.key)
                                if (adapter != null) {
                                    // An empty adapter shows the add-appliance prompt in place of
                                    // the list, but is still added to the merge adapter below.
                                    if(adapter.itemCount == 0){
                                        binding?.addApplianceLL?.visibility = View.VISIBLE
                                        binding?.applianceListRV?.visibility = View.GONE
                                        binding?.noApplianceFoundLL?.visibility = View.GONE
                                    }
                                    else{
                                        binding?.noApplianceFoundLL?.visibility = View.GONE
                                        binding?.addApplianceLL?.visibility = View.GONE
                                        binding?.applianceListRV?.visibility = View.VISIBLE
                                    }
                                    mergeAdapter?.addAdapter(adapter)
                                    mergeAdapter?.notifyDataSetChanged()
                                } else {
                                    Toast.makeText(chip.context, "No Appliances Found", Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        }
                        binding?.controllerCG?.addView(chip)
                        // Profile users get an adapter only for devices listed in
                        // profileUserDevices; the chip is added for every controller either way.
                        if (GlobalApplication.loginType == Constant.PROFILE_USER) {
                            if (GlobalApplication.profileUserDevices
                                    .contains(keyId)
                            ) {
                                setUpApplianceUI(keyId)
                            }
                        } else {
                            setUpApplianceUI(keyId)
                        }
                        hardwareIdList!!.add(keyId)
                    }
                } else {
                    Toast.makeText(context, "No Device Added", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {}
            // Stops the removed controller's adapter so it no longer observes its query, then
            // drops it from both the map and the id list.
            override fun onChildRemoved(snapshot: DataSnapshot) {
                if (mAdapter != null && hardwareIdList != null) {
                    val adapter = mAdapter!![snapshot.key]
                    adapter?.stopListening()
                    mAdapter?.remove(snapshot.key)
                    hardwareIdList?.remove(snapshot.key)
                }
            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onCancelled(error: DatabaseError) {}
        })
    }

    /**
     * Builds one live adapter over a controller's applianceDetails children and registers it in
     * mergeAdapter and, under hardwareID, in mAdapter.
     */
    private fun setUpApplianceUI(hardwareID: String) {
        try {
            // The all-devices view lists only appliances whose state is true; a room lists
            // appliances whose processing flag is false.
            val roomQuery: Query? = if (selectedRoomId == null) {
                localRef.child("applianceDetails").child(hardwareID).orderByChild("state")
                    .equalTo(true)
            } else {
                localRef.child("applianceDetails")
                    .child(hardwareID)
                    .orderByChild("processing")
                    .equalTo(false)
            }

            val options = FirebaseRecyclerOptions.Builder<RoomAppliance>()
                .setQuery(roomQuery!!, RoomAppliance::class.java)
                .build()

            // applianceAdapter always refers to the most recently built adapter. The per-controller
            // adapters are kept in mAdapter under their hardware id.
            applianceAdapter = ApplianceAdapter(options, this@ApplianceActivityNew)
            // A FirebaseRecyclerAdapter only observes its query after startListening;
            // onChildRemoved and onDestroy pair this with stopListening.
            applianceAdapter!!.startListening()

            mergeAdapter?.addAdapter(applianceAdapter)

            mAdapter?.put(hardwareID, applianceAdapter!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Starts AddApplianceToControlller with the room id as roomId only when a non-empty room is
     * known; in the all-devices view the add buttons do nothing.
     */
    private fun addAppliance() {
        if (selectedRoomId != "" && selectedRoomId != null) {
            val addApplianceIntent = Intent (context, AddApplianceToControlller::class.java)
            addApplianceIntent.putExtra("roomId",selectedRoomId)
            startActivity(addApplianceIntent)
        }
    }


    /**
     * Sends the goodbye command and then the clear command to each controller whose filter matches
     * GlobalApplication.roomID, not selectedRoomId, skipping controllers a profile user may not
     * use.
     */
    private fun goodBye() {
        val filterStr = FirebaseAuth.getInstance().currentUser!!
            .uid + "_" + GlobalApplication.roomID
        val query = GlobalApplication.firebaseRef.child("devices")
            .orderByChild("filter")
            .equalTo(filterStr)

        binding?.progressLoadingIndicator?.visibility = View.VISIBLE

        query.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (controllerS in dataSnapshot.children) {
                        val hardwareID = controllerS.key

                        if (GlobalApplication.loginType == Constant.PROFILE_USER) {
                            if (!GlobalApplication.profileUserDevices.contains(hardwareID)) {
                                continue
                            }
                        }
                        // A controller without a command reference is skipped instead of stopping
                        // the loop.
                        val commandRef = DevicesReference.deviceCommandPostRef(hardwareID) ?: continue
                        // The two writes target the same node back to back, with no wait for the
                        // first to complete.
                        commandRef.setValue(
                            SwitchController.goodByeCommand
                        )
                        commandRef.setValue(
                            SwitchController.clearCommand
                        )
                    }
                }
                // The indicator is hidden once the writes have been issued, not when they finish.
                binding?.progressLoadingIndicator?.visibility = View.GONE
            }

            override fun onCancelled(databaseError: DatabaseError) {
                binding?.progressLoadingIndicator?.visibility = View.GONE
                Toast.makeText(
                    ReActiveAndroid.getContext(),
                    "error : " + databaseError.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Room actions exist only in room mode; the all-devices view inflates no menu.
        if (selectedRoomId != null) {
            val inflater = menuInflater
            inflater.inflate(R.menu.controller_menu, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is checked before the profile-user block so profile users can still navigate back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        // Profile users are refused every other item; returning true marks the click as handled.
        if (GlobalApplication.loginType.equals(Constant.PROFILE_USER)) {
            Toast.makeText(
                this,
                "You are not allowed to perform this operation",
                Toast.LENGTH_SHORT
            ).show()
            return true
        }
        when (item.itemId) {

            android.R.id.home -> onBackPressed()
            R.id.add_appliance -> addAppliance()
            R.id.goodbye -> goodBye()
            R.id.delete_room -> deleteRoom()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    // long click menu
    override fun onContextItemSelected(item: MenuItem): Boolean {
        try {
            // Items are matched by their visible title text, so renaming a context-menu title
            // stops its action from running.
            if (item.title == "Edit setting") {
                val dialogEditSetting = getDialog("Edit appliance", "Edit setting")
                dialogEditSetting?.show()
            } else if (item.title == "Delete") {
                val dialogDelete = getDialog("Delete appliance", "Delete")
                dialogDelete?.show()
            } else if (item.title == "Unlock Appliance") {
                val dialogUnlockAppliance = getDialog("Unlock appliance", "Unlock Appliance")
                dialogUnlockAppliance?.show()
            } else if (item.title == "Lock Appliance") {
                val dialogLockAppliance = getDialog("Lock appliance", "Lock Appliance")
                dialogLockAppliance?.show()
            } else if (item.title == "Color Picker") {
                // A null applianceDetails throws here; the catch records the exception in
                // Crashlytics and shows it in a toast.
                GlobalApplication.getInstance().showColorPickerDialog(context,  applianceDetails!!)
                // getColorFromString sends to rgbObject, so it must point at this appliance before
                // the user picks a color.
                ApplianceActivity.rgbObject = applianceDetails!!
            }


        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(
                context,
                "context item click Exception : " + e.message,
                Toast.LENGTH_SHORT
            ).show()
        }
        // Returns the superclass result even when an item was handled above.
        return super.onContextItemSelected(item)
    }

    /**
     * Builds a confirmation dialog whose Ok button dispatches on operation; the strings passed in
     * must match the when labels exactly, e.g. Delete runs deleteAppliance.
     */
    fun getDialog(titleString: String, operation: String): Dialog {
        val messageString = "Would you like to $titleString ?"
        val builder = AlertDialog.Builder(context)
        builder.setTitle(titleString)
        builder.setMessage(messageString)
        builder.setPositiveButton("Ok") { di, i ->
            try {
                when (operation) {
                    "Edit setting" -> {
                        editApplianceDetails()
                    }

                    "Delete" -> {
                        deleteAppliance()
                    }

                    "Unlock Appliance", "Lock Appliance" -> {
                    }
                }
            } catch (e: Exception) {
                Log.i("", "Exception : " + e.message)
            }
        }

        builder.setNegativeButton("Cancel") { di, i -> di.dismiss() }
        return builder.create()
    }


    /**
     * Shows the confirmation dialog first, then starts four single reads of devices by filter key
     * for appliances, curtains, smart sensors and IR in this room. Ok deletes the room through
     * finalDeleteRoom only when all four flags are true; otherwise it just closes the dialog.
     */
    private fun deleteRoom() {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle("Delete Room?")
        val view = layoutInflater.inflate(R.layout.delete_room_layout, null)
        builder.setView(view)

        val msgTv = view.findViewById<TextView>(R.id.msg_tv)
        val applianceMsgTv = view.findViewById<TextView>(R.id.appliance_check_tv)
        val curtainMsgTv = view.findViewById<TextView>(R.id.curtain_check_tv)
        val sensorMsgTv = view.findViewById<TextView>(R.id.sensor_check_tv)
        val applianceIv = view.findViewById<ImageView>(R.id.appliance_check_iv)
        val curtainIv = view.findViewById<ImageView>(R.id.curtain_check_iv)
        val sensorIv = view.findViewById<ImageView>(R.id.sensor_check_iv)
        val applianceLL = view.findViewById<LinearLayout>(R.id.appliance_view)
        val curtainLL = view.findViewById<LinearLayout>(R.id.curtains_view)
        val sensorLL = view.findViewById<LinearLayout>(R.id.sensor_view)

        // BooleanRef elements start false, so pressing Ok before the flags change only closes the
        // dialog.
        val noApplianceFound = Ref.BooleanRef()
        val noCurtainFound = Ref.BooleanRef()
        val noSensorFound = Ref.BooleanRef()
        val noIrFound = Ref.BooleanRef()

        builder.setPositiveButton("Ok") { di, i ->
            if (noApplianceFound.element && noCurtainFound.element && noSensorFound.element && noIrFound.element) {
                binding?.progressLoadingIndicator?.visibility = View.VISIBLE
                // The indicator stays visible for a fixed two seconds, independent of how long the
                // room delete takes.
                binding?.progressLoadingIndicator?.postDelayed({
                    binding?.progressLoadingIndicator?.visibility = View.GONE
                }, 2000)
                finalDeleteRoom()
                di.dismiss()
            } else {
                di.dismiss()
            }
        }

        builder.setNegativeButton("Cancel") { di, i -> di.dismiss() }
        // The dialog is shown before the checks start; each check updates msgTv as it answers.
        builder.show()
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        if (uid != null) {
            // Outside a room no check runs, so every flag stays false and Ok can never delete.
            if (selectedRoomId != "" && selectedRoomId != null) {
                // Keys follow the uid_room pattern plus a suffix, e.g. u1_r9, u1_r9_curtain,
                // u1_r9_smartsensor and u1_r9_IR.
                val key = FirebaseAuth.getInstance().currentUser!!
                    .getUid() + "_" + selectedRoomId

                val curtainKey = FirebaseAuth.getInstance().currentUser!!
                    .getUid() + "_" + selectedRoomId + "_curtain"

                val sensorkey = FirebaseAuth.getInstance().currentUser!!
                    .getUid() + "_" + selectedRoomId + "_smartsensor"

                val irKey = FirebaseAuth.getInstance().currentUser!!
                    .getUid() + "_" + selectedRoomId + "_IR"

                val q = localRef.child("devices")
                    .orderByChild("filter")
                    .equalTo(key)
                // Each check listener gets its own flag first and the other three after it, in an
                // order that differs per listener, so a change to any listener's parameter order
                // must be mirrored in its call here.
                q.addListenerForSingleValueEvent(RoomAppliancesCheckListener(noApplianceFound, noSensorFound, noCurtainFound, noIrFound, msgTv))

                // curtains
                val qCurtain = localRef.child("devices")
                    .orderByChild("filter")
                    .equalTo(curtainKey)
                qCurtain.addListenerForSingleValueEvent(RoomCurtainsCheckListener(noCurtainFound, noSensorFound, noApplianceFound, noIrFound, msgTv))

                // sensor
                val qSensor = localRef.child("devices")
                    .orderByChild("filter")
                    .equalTo(sensorkey)
                qSensor.addListenerForSingleValueEvent(RoomSensorsCheckListener(noSensorFound, noCurtainFound, noApplianceFound, noIrFound, msgTv))

                // ir
                val qIR = localRef.child("devices")
                    .orderByChild("filter")
                    .equalTo(irKey)
                qIR.addListenerForSingleValueEvent(RoomIrCheckListener(noIrFound, noSensorFound, noCurtainFound, noApplianceFound, msgTv))
            }
        }
    }


    /**
     * Reads rooms/uid/roomId once and hands the reference and this activity to
     * FinalDeleteRoomListener; a signed-in user and a room id are required, otherwise the !!
     * throws.
     */
    private fun finalDeleteRoom() {
        val roomRef = localRef.child("rooms")
            .child(FirebaseAuth.getInstance().currentUser?.uid!!)
            .child(selectedRoomId!!)

        roomRef.addListenerForSingleValueEvent(FinalDeleteRoomListener(roomRef,this))
    }

    /**
     * Deletes the selected appliance's applianceDetails node; null or empty hardware or appliance
     * ids skip everything.
     */
    private fun deleteAppliance() {
        if (applianceDetails!!.hardwareId != null
            && applianceDetails!!.id != null
            && applianceDetails!!.hardwareId != ""
            && applianceDetails!!.id != ""
        ) {
            GlobalApplication.firebaseRef.child("applianceDetails")
                .child("" + applianceDetails!!.hardwareId)
                .child("" + applianceDetails!!.id)
                .removeValue()
                .addOnCompleteListener { task: Task<Void> ->
                    if (task.isSuccessful) {

                        // Runs only after the applianceDetails delete succeeded, so a failed
                        // delete leaves the frequently operated entry and the switchName and
                        // switchType entries untouched.
                        val frequentlyOperatedApplianceDelete = FrequentlyOperatedApplianceDelete(
                            GlobalApplication.uid
                        )
                        frequentlyOperatedApplianceDelete.deleteFromFrequentlyOperatedAppliance(
                            applianceDetails!!.hardwareId,
                            applianceDetails!!.id
                        )
                        // delete switch name from hardware nodes
                        GlobalApplication.firebaseRef.child("devices")
                            .child("" + applianceDetails!!.hardwareId)
                            .child("switchName")
                            .child("" + applianceDetails!!.id).removeValue()

                        // delete switch type from hardware nodes
                        GlobalApplication.firebaseRef.child("devices")
                            .child("" + applianceDetails!!.hardwareId)
                            .child("switchType")
                            .child("" + applianceDetails!!.id).removeValue()
                    }
                }
        }
    }

    /**
     * Copies the selected appliance's fields into extras for ApplianceSetting; applianceDetails
     * must be set.
     */
    private fun editApplianceDetails() {
        val intent = Intent(context, ApplianceSetting::class.java)
        intent.putExtra("appName", "" + applianceDetails!!.applianceName)
        intent.putExtra("appTypeID", "" + applianceDetails!!.applianceTypeId)
        intent.putExtra("brand", applianceDetails!!.brand)
        intent.putExtra("dimmable", applianceDetails!!.isDimmable)
        intent.putExtra("id", applianceDetails!!.id)
        intent.putExtra("appSubType", applianceDetails!!.stripType)
        intent.putExtra("hardwareID", applianceDetails!!.hardwareId)
        intent.putExtra("minDimValue", applianceDetails!!.minDimming)
        intent.putExtra("maxDimValue", applianceDetails!!.maxDimming)
        intent.putExtra("dimType", applianceDetails!!.dimType)
        startActivity(intent)
    }

    /**
     * Configures a strip-light row from its stripType, WC, Single Strip or RGB, and hides every
     * strip control for any other appliance type; in all three strip branches the strip controls
     * are visible only while the appliance is on.
     */
    internal fun stripOperation(holder: ViewHolder, model: RoomAppliance) {
        try {
            // A null type or strip type returns before any view is touched.
            if (model.applianceType == null) return
            if (model.stripType == null) return

            if (model.applianceType == "Strip Light" && // WC strip
                model.stripType == "WC"
            ) {
                if (model.isState) {
                    holder.stripLl.visibility = View.VISIBLE
                } else {
                    holder.stripLl.visibility = View.GONE
                }
                holder.dimSeekBar.visibility = View.GONE
                holder.rgbIv.visibility = View.GONE
                holder.moreIv.visibility = View.VISIBLE
                holder.brightnessLl.visibility = View.VISIBLE
                holder.warmCoolLl.visibility = View.VISIBLE

                if (model.property1 != null && model.property2 != null) {
                    // Worked example: property1 "60" and property2 "40" put the brightness bar at
                    // 100 and the warm/cool bar at getPercentageFromValue(40, 100).
                    holder.brightnessSb.setProgress((model.property1!!.toInt() + model.property2!!.toInt()))
                    val warmCoolPercentageValue = GlobalApplication.getInstance()
                        .getPercentageFromValue(
                            model.property2!!.toInt(),
                            model.property2!!.toInt() + model.property1!!.toInt()
                        )
                    holder.warmCoolSb.setProgress(warmCoolPercentageValue)
                }
                // Both listeners capture this holder and model and share brightnessSb's tag as a
                // busy flag.
                holder.warmCoolSb.setOnProgressChangeListener(WarmCoolProgressListener(holder,this@ApplianceActivityNew,model))
                // brightness sb change listener
                holder.brightnessSb.setOnProgressChangeListener(StripOperationWarmCoolListener(holder,this@ApplianceActivityNew,model))

                holder.moreIv.setOnClickListener { view -> showPopup(view, model) }
            } else if (model.applianceType == "Strip Light" && model.stripType == "Single Strip") { // single strip
                if (model.isState) {
                    holder.stripLl.visibility = View.VISIBLE
                } else {
                    holder.stripLl.visibility = View.GONE
                }
                holder.dimSeekBar.visibility = View.GONE
                holder.rgbIv.visibility = View.GONE
                holder.moreIv.visibility = View.VISIBLE
                holder.brightnessLl.visibility = View.VISIBLE
                holder.warmCoolLl.visibility = View.GONE

                if (model.property1 != null) {
                    holder.brightnessSb.setProgress((model.property1!!.toInt()))
                }

                // brightness sb change listener
                holder.brightnessSb.setOnProgressChangeListener(StripOperationBrightnessListener(holder,this@ApplianceActivityNew,model))

                holder.moreIv.setOnClickListener { view -> showPopup(view, model) }
            } else if (model.applianceType == "Strip Light" && model.stripType == "RGB") { // RGB
                if (model.isState) {
                    holder.stripLl.visibility = View.VISIBLE
                } else {
                    holder.stripLl.visibility = View.GONE
                }

                holder.dimSeekBar.visibility = View.GONE
                holder.rgbIv.visibility = View.VISIBLE
                holder.brightnessLl.visibility = View.GONE
                holder.warmCoolLl.visibility = View.GONE
                holder.moreIv.visibility = View.VISIBLE

                // The 1..100 range is the percentage that the stop handler below turns back into
                // 0..255 channel values.
                holder.brightnessSb.max = 100
                holder.brightnessSb.min = 1
                // Averages the three channels, e.g. 255, 0 and 0 give 85, which is then scaled
                // against 255; a null property throws, and the empty catch at the end skips the
                // rest of this row's setup.
                val meanBrightness = ((model.property1!!.toInt() + model.property2!!.toInt() + model.property3!!.toInt()) / 3.0).toInt()
                val percentage =
                    GlobalApplication.getInstance().getPercentageFromValue(meanBrightness, 255)
                holder.brightnessSb.setProgress(percentage)
                holder.brightnessSb.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener { // rgb brightness change listener
                    override fun onProgressChanged(
                        seekBar: DiscreteSeekBar,
                        i: Int,
                        b: Boolean
                    ) {
                    }

                    override fun onStartTrackingTouch(b: DiscreteSeekBar) {}
                    override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
                        // Each channel is progress times 2.55, truncated and zero-padded: 50 gives
                        // 127, 4 gives 010, 100 gives 255; all three channels get the same value.
                        val rValue = (seekBar.getProgress() * 2.55).toInt()
                        val bValue = (seekBar.getProgress() * 2.55).toInt()
                        val gValue = (seekBar.getProgress() * 2.55).toInt()
                        val brightness = "#l0230:00:" + convertIntToString(rValue) + ":" + convertIntToString(
                            bValue
                        ) + ":" + convertIntToString(gValue) + ":0F"
                        sendMessage(brightness, model.hardwareId!!)
                    }
                })
                // Overrides the GONE set above: the RGB brightness controls appear whenever the
                // strip is on.
                if (model.isState) {
                    holder.brightnessLl.visibility = View.VISIBLE
                } else {
                    holder.brightnessLl.visibility = View.GONE
                }
                holder.rgbIv.setOnClickListener {
                    // Storing the model in rgbObject routes the color later picked in
                    // onColorSelected to this row's controller.
                    GlobalApplication.getInstance().showColorPickerDialog(context, model)
                    ApplianceActivity.rgbObject = model
                }
                                holder.moreIv.setOnClickListener { view -> showPopup(view, model) }
            } else {
                holder.rgbIv.visibility = View.GONE
                holder.stripLl.visibility = View.GONE
                holder.brightnessLl.visibility = View.GONE
                holder.warmCoolLl.visibility = View.GONE
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Maps each effect item of wc_functionality_menu to a fixed command string and sends it to the
     * row's controller; an unrecognised item returns false so the click is not consumed.
     */
    private fun showPopup(v: View, model: RoomAppliance) {
        try {
            val popup = PopupMenu(this, v)
            popup.setOnMenuItemClickListener { item ->
                var functionality = ""
                if (item.itemId == R.id.shock_menu) {
                    functionality = "#l0230:03:255:255:255:0F"
                } else if (item.itemId == R.id.dim_blink_menu) {
                    functionality = "#l0230:04:255:255:255:0F"
                } else if (item.itemId == R.id.colour_jump) {
                    functionality = "#l0230:05:255:255:255:0F"
                } else if (item.itemId == R.id.flicker) {
                    functionality = "#l0230:06:255:255:255:0F"
                } else if (item.itemId == R.id.colour_flash) {
                    functionality = "#l0230:07:255:255:255:0F"
                } else if (item.itemId == R.id.strobe) {
                    functionality = "#l0230:08:255:255:255:0F"
                } else if (item.itemId == R.id.alternet) {
                    functionality = "#l0230:09:255:255:255:0F"
                } else if (item.itemId == R.id.single_fade) {
                    functionality = "#l0230:10:255:255:255:0F"
                } else if (item.itemId == R.id.mountain) {
                    functionality = "#l0230:11:255:255:255:0F"
                } else if (item.itemId == R.id.flash) {
                    functionality = "#l0230:12:255:255:255:0F"
                } else if (item.itemId == R.id.auto) {
                    functionality = "#l0230:14:255:255:255:0F"
                } else return@setOnMenuItemClickListener false
                if (functionality != "") {
                    sendMessage(functionality, model.hardwareId!!)
                }
                true
            }
            val inflater = popup.menuInflater
            inflater.inflate(R.menu.wc_functionality_menu, popup.menu)
            popup.show()
        } catch (e: Exception) {
            Log.d("", "" + e.message)
        }
    }

    /**
     * Overlays an ApplianceView fragment on the whole content area with the appliance's hardware
     * id, name and id as arguments; adding it to the back stack lets back remove it.
     */
    internal fun handleEditApplianceDialog(model: RoomAppliance) {
        val manager = supportFragmentManager
        val applianceView = ApplianceView()
        val bundle = Bundle()
        bundle.putString("hardwareId", model.hardwareId)
        bundle.putString("applianceName", model.applianceName)
        bundle.putString("applianceId", model.id)
        applianceView.arguments = bundle
        val transaction = manager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.add(android.R.id.content, applianceView).addToBackStack(null).commit()
    }

    /**
     * Sends a dim command only when the appliance is dimmable and on; otherwise a toast asks the
     * user to switch it on first.
     */
    internal fun doDimOperations(context: Context, dimvalue: Int, model: RoomAppliance) {
        if (model.isDimmable && model.isState) {
            // Hardware ids starting with CT pick their format from dimType; other controllers send
            // C023 + id + 21 + dimvalue + F, e.g. id 4 and dimvalue 7 give C0234217F.
            if (model.hardwareId!!.startsWith("CT")) {
                var message = ""
                if (model.dimType != null
                    && model.dimType.equals("Triac", ignoreCase = true)
                ) {
                    if (dimvalue < 10 || dimvalue > 0) {
                        val dimPercentage =
                            GlobalApplication.getInstance().getPercentageDimValue(dimvalue, model)
                    }
                    // A negative dimvalue is replaced by 2 before conversion, so
                    // getPercentageDimValue never receives a negative in either triac branch.
                    message = if (dimvalue < 0) {
                        "C023" + model.id + "215" + GlobalApplication.getInstance()
                            .getPercentageDimValue(2, model) + "F"
                    } else {
                        "C023" + model.id + "215" + GlobalApplication.getInstance()
                            .getPercentageDimValue(dimvalue, model) + "F"
                    }
                } else if (model.dimType != null && model.dimType.equals(
                        "Triac Soft",
                        ignoreCase = true
                    )
                ) {
                    if (dimvalue < 10 || dimvalue > 0) {
                        val dimPercentage =
                            GlobalApplication.getInstance().getPercentageDimValue(dimvalue, model)
                    }
                    if (dimvalue < 0) {
                        message = "C023" + model.id + "235" + GlobalApplication.getInstance()
                            .getPercentageDimValue(2, model) + "F"
                    } else {
                        message = "C023" + model.id + "235" + GlobalApplication.getInstance()
                            .getPercentageDimValue(dimvalue, model) + "F"
                    }
                } else {
                    // CT controllers with any other dimType send the raw dimvalue followed by 99F.
                    message = "C023" + model.id + "21" + dimvalue + "99F"
                }
                sendMessage(message, model.hardwareId!!)
            } else {
                val message = "C023" + model.id + "21" + dimvalue + "F"
                sendMessage(message, model.hardwareId!!)
            }
        } else {
            Toast.makeText(context, model.applianceName + " ON first !!", Toast.LENGTH_SHORT)
                .show()
        }
    }

    // update appliance operated/clicks
    internal fun updateApplianceClickCount(model: RoomAppliance) {
        // The increment goes through a database transaction, so taps from several devices at once
        // are each counted; UpdateApplianceClickCountHandler supplies the increment.
        try {
            val mDatabase = GlobalApplication.firebaseRef
            val mClickDatabase = mDatabase.child("applianceDetails")
                .child("" + model.hardwareId)
                .child("" + model.id)
                .child("applianceOperatedCount")
            mClickDatabase.runTransaction(UpdateApplianceClickCountHandler())
        } catch (e: Exception) {
            Toast.makeText(
                context,
                "updateApplianceClickCount() : " + e.message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Builds one toggle command from the row's current state and controller family and sends it
     * through sendMessage; when no branch assigns msg, as for a CL controller that is not one of
     * the three strip types, nothing is sent.
     */
    internal fun doOperationOnIconClick(context: Context, model: RoomAppliance) {
        try {
            if (model.hardwareId == null) return
            if (model.applianceType == null) return
            // The state digit is 1 while the appliance is on and 2 while it is off; the new device
            // type always uses 2.
            var state = if (model.isState) 1 else 2
            if (model.applianceType == Constant.newDeviceType) {
                state = 2
            }
            var msg: String? = null
            if (model.hardwareId!!.startsWith("CL")) {
                // CL controllers use colon-separated strip messages whose state field is 02 when
                // on and 00 when off; missing property values fall back to 255.
                val stateStr = if (model.isState) "02" else "00"
                if (model.applianceType == "Strip Light" && model.stripType == "RGB") { // rgb
                    if (model.property1 != null && model.property2 != null && model.property3 != null) {
                        msg = "#l0230:" + stateStr + ":" + model.property1 + ":" + model.property2 + ":" + model.property3 + ":0F"
                    } else {
                        msg = "#l0230:$stateStr:255:255:255:0F"
                    }
                } else if (model.applianceType == "Strip Light" && model.stripType == "WC") { // WC
                    if (model.property1 != null && model.property2 != null) {
                        msg = "#l0230:" + stateStr + ":" + model.property1 + ":" + model.property2 + ":" + 255 + ":0F"
                    } else {
                        msg = "#l0230:$stateStr:255:255:255:0F"
                    }
                } else if (model.applianceType == "Strip Light" && model.stripType == "Single Strip") { // Single Strip on off
                    if (model.property1 != null) {
                        msg = "#l0230:" + stateStr + ":" + model.property1 + ":" + 255 + ":" + 255 + ":0F"
                    } else {
                        msg = "#l0230:$stateStr:255:255:255:0F"
                    }
                }
            } else
            // for triac
                if (model.hardwareId!!.startsWith("CT")) {
                    // Triac values below 10 are replaced by 99: id 2, off, value 45 gives
                    // C023221545F, while value 5 gives C023221599F.
                    if (model.dimType != null && model.dimType.equals(
                            "Triac",
                            ignoreCase = true
                        )
                    ) {
                        msg = if (model.triacDimableValue >= 10 && model.triacDimableValue != 0) {
                            "C023" + model.id + state + "15" + model.triacDimableValue + "F"
                        } else {
                            "C023" + model.id + state + "1599F"
                        }
                    } else if (model.dimType != null && model.dimType.equals(
                            "Triac Soft",
                            ignoreCase = true
                        )
                    ) {
                        msg = if (model.triacDimableValue >= 10 && model.triacDimableValue != 0) {
                            "C023" + model.id + state + "35" + model.triacDimableValue + "F"
                        } else {
                            "C023" + model.id + state + "3599F"
                        }
                    } else {
                        msg = "C023" + model.id + state + "1" + model.dimableValue + "99F"
                    }
                } else if (model.isDimmable) {
                    // CT is tested before isDimmable, so a dimmable CT appliance never reaches
                    // this branch; the digit after state is 1 for dimmable, 2 for the new device
                    // type and 0 for plain switches.
                    msg = "C023" + model.id + state + "1" + model.dimableValue + "F"
                } else if (model.applianceType == Constant.newDeviceType) {
                    msg = "C023" + model.id + state + "2" + model.dimableValue + "F"
                } else { // for switch
                    msg = "C023" + model.id + state + "0" + model.dimableValue + "F"
                }


            // send message
            if (msg != null) {
                sendMessage(msg, model.hardwareId!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes msg to messages/hardwareId/applianceData/message. On success it logs hardwareId:msg
     * and records isOperated and lastActive for onDestroy; on failure it reports the exception to
     * Crashlytics and leaves both unchanged.
     */
    internal fun sendMessage(msg: String, hardwareId: String) {
        GlobalApplication.firebaseRef.child("messages")
            .child(hardwareId)
            .child("applianceData")
            .child("message")
            .setValue(msg)
            .addOnCompleteListener { task: Task<Void> ->
                if (task.isSuccessful) {
                    val operation = "$hardwareId:$msg"
                    GlobalApplication.logData(
                        context,
                        operation,
                        "appliance Operated"
                    )
                } else {
                    val exception = task.exception
                    if (exception != null) {
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                    return@addOnCompleteListener
                }
                isOperated = true
                val calendar = Calendar.getInstance()
                calendar.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
                lastActive = calendar.timeInMillis
            }
        // Overwrite the message with a placeholder value
        GlobalApplication.firebaseRef.child("messages")
            .child(hardwareId)
            .child("applianceData")
            .child("message")
            .setValue("aa")
    }


    private fun showLog(message: String) {
        Log.i("NewApplianceView", message)
    }

    /**
     * Integer arithmetic truncates: 30 percent of 80 is 24, 33 percent of 10 is 3.
     */
    internal fun getValueFromPercentage(value: Int, brightnessValue: Int): Int {
        return value * brightnessValue / 100
    }


    /**
     * Pads to at least three digits, e.g. 7 becomes 007 and 127 stays 127; values above 999 keep
     * all their digits.
     */
    internal fun convertIntToString(value: Int): String {
        return String.format("%03d", value)
    }

    /**
     * Splits a packed ARGB color into red, green and blue, e.g. 0xFF102030 gives 016, 032 and 048,
     * and sends them to ApplianceActivity.rgbObject's controller, which must be assigned before a
     * color is picked.
     */
    private fun getColorFromString(colorStr: String?, value: Int) {
        val greens = Color.green(value)
        val reds = Color.red(value)
        val blues = Color.blue(value)
        val rgbMsg =
            "#l0230:00:" + convertIntToString(reds) + ":" + convertIntToString(greens) + ":" + convertIntToString(
                blues
            ) + ":0F"

        sendMessage(rgbMsg, ApplianceActivity.rgbObject.hardwareId!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Detaches the child listener, then stops the adapter of each id in hardwareIdList;
            // any exception is printed and sent to Crashlytics.
            if (listener != null) query?.removeEventListener(listener!!)
            if (hardwareIdList != null) {
                for (i in 0 until hardwareIdList!!.size) {
                    mAdapter!![hardwareIdList!![i]]!!.stopListening()
                }
            }
            // lastActive reaches rooms/uid/roomId only in room mode and only if a command write
            // succeeded during this visit.
            if (isOperated && lastActive != 0L && selectedRoomId != null) { // last active update
                val databaseReference = GlobalApplication.firebaseRef
                    .child("rooms")
                    .child(
                        GlobalApplication.getInstance()
                            .mAuth.currentUser!!
                            .uid
                    )
                    .child(selectedRoomId!!)
                databaseReference.child("lastActive").setValue(lastActive)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun internetConnectionStatus(isMobileConnected: Boolean) {
        // The mobile and cloud flags are both set to the same reported value.
        GlobalApplication.isMobileConnected = isMobileConnected
        GlobalApplication.isCloudConnected = isMobileConnected
    }

    override fun onDialogDismissed(dialogId: Int) {}


    override fun onPause() {
        super.onPause()
        // Paired with addListener in onResume, so connectivity updates reach this screen only
        // while it is in the foreground.
        GlobalApplication.checkInternetConnections.removeListener(this)
    }


    override fun onResume() {
        super.onResume()
        GlobalApplication.checkInternetConnections.addListener(this)
    }

    override fun onColorSelected(dialogId: Int, color: Int) {
        // The picked color is forwarded both as a hex string and as the int that
        // getColorFromString splits into channels.
        getColorFromString(
            "" + Integer.toHexString(
                color
            ), color
        )
    }

    // Holder for recyclerview items
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * findViewById results go into non-null properties, so any row layout given to this holder
         * must contain every id below.
         */
        var cardCl: ConstraintLayout = v.findViewById(R.id.card_cl)
        var applianceCardView: MaterialCardView = v.findViewById(R.id.appliance_card_view)
        var applianceStateTV: TextView = v.findViewById(R.id.appliance_state_tv)
        var applianceNameTV: TextView = v.findViewById(R.id.appliance_name_tv)
        var applianceIMG: ImageView =v.findViewById(R.id.appliance_img)
        var dimPercentageTV: TextView = v.findViewById(R.id.dim_percentage_tv)
        var dimSeekBar: DiscreteSeekBar = v.findViewById(R.id.dim_sb)
        var applianceStatus: TextView= v.findViewById(R.id.appliance_status_tv)
        var stripLl: LinearLayout= v.findViewById(R.id.strip_light_ll)
        var warmCoolLl: LinearLayout= v.findViewById(R.id.warm_cool_ll)
        var brightnessLl: LinearLayout = v.findViewById(R.id.brightness_ll)
        var warmCoolSb: DiscreteSeekBar = v.findViewById(R.id.warm_cool_sb)
        var brightnessSb: DiscreteSeekBar = v.findViewById(R.id.brightness_sb)
        var moreIv: ImageView = v.findViewById(R.id.moreIV)
        var rgbIv: ImageView = v.findViewById(R.id.color_picker_iv)
        var applianceRoomTV: TextView = v.findViewById(R.id.appliance_room_tv)
    }
}
