// Kept out of the build (see README): the older versions of parts of AddRoutineNew that
// AddRoutineNew.kt replaces. The bottom sheet below reads a legacy database of "Appliances"
// and opens screens that do not exist (ViewActivityWithSidebar, ConfigurationDialogBottomSheet,
// ActionDialogBottomSheet); its RvAdapter reads RoutineList members that do not exist. AddRoutineNew
// uses the ModalBottomSheet and RvAdapter of AddRoutineNew.kt. TimeChangeListener is the older
// twin of TimeRangeChangeListener and lacks the picker's onDurationChange.
package com.welmeno.mydeft.android.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.Constant
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.databinding.ActivityAddRoutineNewBinding
import com.welmeno.mydeft.android.model.Appliances
import com.welmeno.mydeft.android.model.core.RoutineList
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import android.app.Activity
import nl.joery.timerangepicker.TimeRangePicker

/**
 * The two nested classes hold no reference to an activity instance. RvAdapter is an inner class,
 * so each adapter is bound to the AddRoutineNew that created it, and its remove button reaches
 * whenApplianceNames and thenApplianceNames through that instance.
 */
class AddRoutineNew : AppCompatActivity(), ColorPickerDialogListener, View.OnClickListener {

        // bottom sheet listing the devices to pick as triggers (when) or actions (then)
        class ModalBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {
            /**
             * The dialog takes its window style from this theme, which gives the sheet its rounded
             * style.
             */
            override fun getTheme(): Int {
                return R.style.RoundedBottomSheetDialog
            }
            /**
             * The uid is read when the fragment is constructed. The !! throws if no user is signed
             * in at that moment, so the sheet can only be created after sign-in.
             */
            var uid = FirebaseAuth.getInstance().currentUser!!.uid
            private lateinit var databaseRefLegacy: DatabaseReference
            private lateinit var addActionToolbar: Toolbar
            private lateinit var rvApplianceList: RecyclerView

            /**
             * This list is filled by the database listener in onCreateView and handed to
             * ModalBottomSheetAdapter as is.
             */
            private lateinit var applianceListLegacy: ArrayList<Appliances>

            private lateinit var adapter: ModalBottomSheetAdapter

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
                val view: View = inflater.inflate(
                        R.layout.fragment_add_action, container,
                        false
                )
                addActionToolbar = view.findViewById(R.id.add_action_toolbar) as Toolbar
                rvApplianceList = view.findViewById(R.id.action_appliance_list) as RecyclerView
                val tvTitle: TextView = addActionToolbar.findViewById(R.id.add_action_title)
                // actionType is the companion's shared value, so setActionType must run before the
                // sheet is shown. Only "when" gets the trigger title; any other value gets "Select
                // action".
                if(actionType == "when") {
                    tvTitle.text = "Select trigger"
                }else{
                    tvTitle.text = "Select action"
                }
                applianceListLegacy = ArrayList<Appliances>()
                // The reference points to the database instance named by Constant.legacydb. Under
                // <uid>/Devices each child is a device, and each of its children is read as one
                // Appliances.
                databaseRefLegacy = FirebaseDatabase.getInstance(Constant.legacydb).getReference("$uid/Devices/")
                // The listener stays registered after the first read. Every later change runs
                // onDataChange again and adds to the same applianceListLegacy, then builds a new
                // adapter.
                databaseRefLegacy.addValueEventListener(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        if (snapshot.exists()) {
                            // The walk is two levels deep, in snapshot order. For example,
                            // Devices/d1/{a,b} and Devices/d2/{c} give the list a, b, c.
                            for (i in snapshot.children) {
                                for(k in i.children){

                                    val appliance = k.getValue(Appliances::class.java)
                                    // A child that maps to null makes the !! throw, and the
                                    // callback ends there.
                                    applianceListLegacy!!.add(appliance!!)
                                }
                            }
                            // The adapter is set only when the Devices node exists; otherwise the
                            // RecyclerView gets no adapter. requireContext() throws if the
                            // fragment is no longer attached when the data arrives.
                            adapter = ModalBottomSheetAdapter(requireContext(), applianceListLegacy, actionType, selectedDevices)
                            // A span count of 1 lays the devices out in a single column.
                            rvApplianceList.layoutManager = GridLayoutManager(requireContext(), 1)
                            rvApplianceList.adapter = adapter
                        }
                    }

                    // A cancelled read is ignored, so the sheet stays without a list.
                    override fun onCancelled(error: DatabaseError) {
                    }
                })
                return view
            }

            override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                // This passes the root view to onClick. Its when has no branches, so nothing
                // happens.
                onClick(view)
            }

            companion object {
                const val TAG = "ModalBottomSheet"
                /**
                 * These values live in the companion, so every sheet shares them. A value stays in
                 * place for later sheets until it is set again.
                 */
                private var actionType = ""
                private var selectedDevices = ArrayList<String>()
                fun setActionType(actionType: String) {
                    this.actionType = actionType
                }
                fun setSelectedDevices(selectedDevices: ArrayList<String>) {
                    // The caller's list is kept by reference, not copied, so later changes to it
                    // show up on the next bind.
                    this.selectedDevices = selectedDevices
                }
            }

            override fun onClick(v: View) {
                when (v.id) {
                }
            }
        }
        // adapter listing the devices that can be selected in the bottom sheet
        class ModalBottomSheetAdapter(private var context: Context, private var applianceList: ArrayList<Appliances>?, private var actionType: String, private val selectedApplianceNames: ArrayList<String>) :
                RecyclerView.Adapter<ModalBottomSheetAdapter.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val itemView: View
                // The row layout depends on actionType: "when" uses when_bottomsheet_list, and any
                // other value uses bottomsheet_appliance_list.
                if (actionType == "when") {
                    itemView = LayoutInflater.from(parent.context).inflate(R.layout.when_bottomsheet_list, parent, false)
                } else {
                    itemView = LayoutInflater.from(parent.context).inflate(R.layout.bottomsheet_appliance_list, parent, false)
                }
                return ViewHolder(itemView)
            }

            @SuppressLint("SetTextI18n")
            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                // Both applianceList and the item at this position must be non-null, or the !!
                // throws.
                val appliance = applianceList!![position]!!
                // A "Motion Sensor" row always opens the configuration screen with from="when",
                // whatever the actionType. Other rows open it only for "when"; otherwise they open
                // the action screen with from="then". If context is not a ViewActivityWithSidebar,
                // the cast throws.
                holder.device_container.setOnClickListener {
                    if (appliance.name == "Motion Sensor") {
                        val i = Intent(context.applicationContext, ConfigurationDialogBottomSheet::class.java).putExtra("from", "when")
                        (context as ViewActivityWithSidebar).startActivity(i)
                    } else {
                        if (actionType == "when") {
                            val i = Intent(context.applicationContext, ConfigurationDialogBottomSheet::class.java).putExtra("from", "when")
                            (context as ViewActivityWithSidebar).startActivity(i)
                        } else {
                            val i = Intent(context.applicationContext, ActionDialogBottomSheet::class.java).putExtra("from", "then")
                            (context as ViewActivityWithSidebar).startActivity(i)
                        }
                    }
                }
                // A "when" row shows name and code joined by a space, and a "then" row shows
                // customname. For any other actionType the title is not set, so a recycled view
                // keeps its old text.
                if (actionType == "when") {
                    holder.relay_title.text = appliance.name + " " + appliance.devicecode
                } else if (actionType == "then") {
                    holder.relay_title.text = appliance.customname
                }
                // A row is checked when "deviceid/devicecode" is in the selected list. For
                // example, deviceid "D1" and devicecode "2" match the entry "D1/2". A null
                // deviceid throws. The array copy does not change the result of contains.
                if (listOf(*selectedApplianceNames.toTypedArray()).contains(appliance.deviceid!! + "/" + appliance.devicecode)) {
                    holder.checkMark.visibility = View.VISIBLE
                } else {
                    holder.checkMark.visibility = View.GONE
                }
            }

            override fun getItemCount(): Int {
                return applianceList!!.size
            }

            class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
                lateinit var device_container: CardView
                var relay_title: TextView
                var thumbnail: ImageView
                var checkMark: ImageView

                init {
                    device_container = itemView.findViewById(R.id.device_container)
                    relay_title = itemView.findViewById(R.id.relay_title)
                    thumbnail = itemView.findViewById(R.id.thumbnail)
                    // The check mark is the view with id functionality.
                    checkMark = itemView.findViewById(R.id.functionality)
                }
            }

        }

        /**
         * This adapter lists the triggers (actionType "when") or actions picked so far, one
         * trigger_list row for each RoutineList.
         */
        inner class RvAdapter(private val thenList: ArrayList<RoutineList>, private val actionType: String?) : RecyclerView.Adapter<RvAdapter.ViewHolder>() {
            private var applianceNames = ArrayList<String>()
            @SuppressLint("NotifyDataSetChanged")
            fun updateApplianceNames(applianceNames: ArrayList<String>) {
                // The names are added to the list and never replace it, so calling this twice
                // keeps duplicates.
                this.applianceNames.addAll(applianceNames)
                this.notifyDataSetChanged()
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.trigger_list, parent, false))
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                try {
                    // Trigger rows build their text from customName and state. For example, "Hall
                    // Light" and "ON" give "when Hall Light is ON". Action rows show the stored
                    // message instead.
                    if (actionType == "when") {
                        holder.relayTv.text = thenList[position].deviceType
                        val IfThenMessage = StringBuilder("when ")
                        IfThenMessage.append(thenList[position].customName).append(" is " + thenList[position].state)
                        holder.thenMessage.setText(IfThenMessage.toString(), TextView.BufferType.SPANNABLE)
                    } else {
                            holder.relayTv.text = thenList[position].deviceType
                        holder.thenMessage.setText(thenList[position].message, TextView.BufferType.SPANNABLE)

                            }
                    // A click removes the row at the position captured at bind time. It then drops
                    // that row's uniqueKey from whenApplianceNames for triggers, or from
                    // thenApplianceNames for actions.
                    holder.removeBtn.setOnClickListener {

                        val uniqueKey = thenList[position].uniqueKey
                        if (actionType == "when") {
                            thenList.removeAt(position)
                            this.notifyItemRemoved(position)

                            whenApplianceNames.remove(uniqueKey)

                        } else {
                            thenList.removeAt(position)
                            this.notifyItemRemoved(position)

                            thenApplianceNames.remove(uniqueKey)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while binding, including an index out of range, is sent to
                    // Crashlytics, and the row is left as it was.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            override fun getItemCount(): Int {
                return thenList.size
            }

            inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
                var relayTv: TextView
                var thenMessage: TextView
                var removeBtn: ImageView

                init {
                    relayTv = view.findViewById(R.id.then_relay_title)
                    thenMessage = view.findViewById(R.id.then_message)
                    removeBtn = view.findViewById(R.id.remove_then)
                }
            }


        }
}





/**
 * The listener keeps the start and end labels and the whole-hour duration text in step with the
 * TimeRangePicker.
 */
class TimeChangeListener(
    private val endHourMinute: TextView,
    private val picker: TimeRangePicker,
    private val startHourMinute: TextView,
    private val coreDurationTV: TextView,
    private val activity: Activity
) :
    TimeRangePicker.OnTimeChangeListener {

    override fun onStartTimeChange(startTime: TimeRangePicker.Time) {
        // Both labels are read back from the picker, not from the argument, so each change
        // refreshes the start and the end together.
        endHourMinute.text = picker.endTime.toString()
        startHourMinute.text = picker.startTime.toString()
    }

    override fun onEndTimeChange(endTime: TimeRangePicker.Time) {
        endHourMinute.text = picker.endTime.toString()
        startHourMinute.text = picker.startTime.toString()
    }

    /**
     * The duration is in whole hours: the hour of the end minus the hour of the start, taken
     * modulo 24. Equal hours give 0.
     */
    override fun onDurationChange(duration: TimeRangePicker.TimeDuration) {
        val sd = minutesToHour(picker.startTime.getTotalSeconds())
        val ed = minutesToHour(picker.endTime.getTotalSeconds())
        coreDurationTV.text = activity.getString(R.string.set_core_duration, "${(ed - sd + 24) % 24}")
    }

    /**
     * The duration is set when the listener is built and again on each duration change. A range
     * across midnight counts on into the next day, so 22 to 2 gives 4.
     */
    init {
        val sd = minutesToHour(picker.startTime.getTotalSeconds())
        val ed = minutesToHour(picker.endTime.getTotalSeconds())
        coreDurationTV.text = activity.getString(R.string.set_core_duration, "${(ed - sd + 24) % 24}")
    }


    /**
     * The argument is a count of seconds (getTotalSeconds), and integer division by 3600 gives the
     * hour. The +59 rounds up only in the last 59 seconds of an hour: 79200 s (22:00) gives 22,
     * 9000 s (2:30) gives 2, and 3541 s gives 1.
     */
    private fun minutesToHour(start: Int): Int {
        return (start + 59) / 3600
    }


}
