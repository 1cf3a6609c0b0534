/*
 * Shows the user's controllers in a vertical list, with a row of room filter chips above it and a
 * toolbar menu that opens the reset or delete screen. onCreate builds the toolbar, the "All" chip,
 * one chip per view model room and the adapter, then starts a shimmer placeholder and observes the
 * view model's controller LiveData. Each non-empty emission overwrites the shared list that the
 * inner adapter reads and refreshes every row. A five-second timer swaps a still-running shimmer
 * for the message layout. Tapping a row opens HSettingActivity with that controller's id and
 * details.
 */
package com.welmeno.mydeft.android.controller_settings

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.ResetController.ResetControllerActivity
import com.welmeno.mydeft.android.activity.HSettingActivity
import com.welmeno.mydeft.android.databinding.ActivityHardwareListBinding
import com.welmeno.mydeft.android.databinding.ControllerViewBinding
import com.welmeno.mydeft.android.model.ControllerDetails

class HardwareListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityHardwareListBinding
    private lateinit var viewModel: HardwareListActivityViewModel

    private lateinit var adapter: ControllerListAdapter
    /**
     * Backing store that the observer fills and ControllerListAdapter reads; it is created in
     * initAdapter, so touching it before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var list: ArrayList<ControllerDetails>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hardware_list)
        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(this)[HardwareListActivityViewModel::class.java]

        // Acts only if the shimmer is still running after five seconds. A non-empty emission stops
        // the shimmer first, so the timer then does nothing; with no data or only empty lists, the
        // empty message is shown instead.
        Handler(Looper.getMainLooper()).postDelayed({
            if (binding.controllerShimmerView.isShimmerStarted) {
                binding.controllerShimmerView.stopShimmer()
                binding.controllerShimmerView.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.msgLl.visibility = View.VISIBLE
            }
        }, 5000) // 5000 milliseconds = 5 seconds

        setTopAppBar()
        // Runs before the room loop, so "All" is the first chip in the group.
        initHorizontalRoomList()
        viewModel.roomList.forEach { room ->
            val chip = Chip(this)
            chip.text = room.roomName
            chip.isCheckable = true
            // A checkable chip has already toggled when this listener runs, so only a tap that
            // checks the chip changes the filter; unchecking it leaves the current list alone.
            chip.setOnClickListener {
                if (chip.isChecked)
                    viewModel.updateList(room.roomId)
            }
            binding.roomListCG.addView(chip)
        }
        // Must precede the observer below, which writes into list and calls the adapter.
        initAdapter()

        // Starts the shimmer before any emission arrives, which is why the empty branch below can
        // defer to the timer.
        showLoadingLayout() // Show loading layout

        val data = viewModel.controllerList()
        data.observe(this) {
            // While the shimmer is still running, an empty result leaves the placeholder visible
            // and the five-second timer decides; after that, it shows the message directly.
            if (it.isEmpty()) {
                if (!binding.controllerShimmerView.isShimmerStarted) {
                    binding.msgLl.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                }
            } else {
                if (binding.controllerShimmerView.isShimmerStarted){
                    binding.controllerShimmerView.stopShimmer()
                }

                binding.controllerShimmerView.visibility = View.GONE
                binding.msgLl.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                // Replaces rather than appends, so the list always mirrors the latest emission.
                // For example, a filter change from 5 to 2 controllers leaves exactly 2 rows.
                list.clear() // Clear the existing list
                it.forEach { controllerDetail ->
                    list.add(controllerDetail)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun showLoadingLayout() {
        binding.msgLl.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.controllerShimmerView.visibility = View.VISIBLE
        // Keeps a running shimmer from being restarted.
        if (!binding.controllerShimmerView.isShimmerStarted) {
            binding.controllerShimmerView.startShimmer()
        }
    }

    private fun initAdapter() {
        list = arrayListOf()
        adapter = ControllerListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    private fun initHorizontalRoomList() {
        val viewGroup = binding.roomListCG

        // Add a chip for "All"
        val chipView = Chip(this)
        // The same text is passed to updateList as its key in place of a room id.
        chipView.text = "All"
        chipView.isCheckable = true
        // Starts checked to mark the unfiltered list as the initial state.
        chipView.isChecked = true
        chipView.setOnClickListener {
            if (chipView.isChecked) {
                viewModel.updateList("All")
            }
        }
        viewGroup.addView(chipView)
    }
    private fun setTopAppBar() {
        binding.topAppBar.title = "Controller List"
        setSupportActionBar(binding.topAppBar)

        // Show the back arrow
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_controller, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish() // Navigate back to previous screen
                true
            }
            R.id.controller_reset -> {
                // Open the controller screen in reset mode
                val resetIntent = Intent(this, ResetControllerActivity::class.java)
                // Both menu items open the same activity; this "startedBy" value ("Reset" or
                // "Delete") is the only difference between them.
                resetIntent.putExtra("startedBy", "Reset")
                startActivity(resetIntent)
                true
            }
            R.id.controller_delete -> {
                // Open the controller screen in delete mode
                val deleteIntent = Intent(this, ResetControllerActivity::class.java)
                deleteIntent.putExtra("startedBy", "Delete")
                startActivity(deleteIntent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()

    }
    /**
     * Declared inner so it reads the activity's list field directly; getItemCount and
     * onBindViewHolder both depend on it.
     */
    inner class ControllerListAdapter : RecyclerView.Adapter<HardwareHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HardwareHolder {
            val binding =
                ControllerViewBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            return HardwareHolder(binding)
        }
        override fun onBindViewHolder(holder: HardwareHolder, position: Int) {
            try {
                val model = list[position]
                holder.bind(model)

                // The first character of the id selects the icon. For example, "S…" and "P…" both
                // get the sensor icon, and an unlisted letter gets the bulb. An empty id throws
                // here, and the catch below logs it, leaving that row bound to its model but
                // without its icon, colour or click handling.
                when (model.id[0]) {
                    'C' -> holder.controllerViewBinding.controllerIconIv.setImageResource(R.drawable.appliance_controller)
                    'S', 'P' -> holder.controllerViewBinding.controllerIconIv.setImageResource(R.drawable.sensor_controller)
                    'V' -> holder.controllerViewBinding.controllerIconIv.setImageResource(R.drawable.vdp_controller)
                    'I' -> holder.controllerViewBinding.controllerIconIv.setImageResource(R.drawable.ir_controller)
                    'F' -> holder.controllerViewBinding.controllerIconIv.setImageResource(R.drawable.water_controller)
                    'M' -> holder.controllerViewBinding.controllerIconIv.setImageResource(R.drawable.curtain_controller)
                    else -> holder.controllerViewBinding.controllerIconIv.setImageResource(R.drawable.light_bulb1)
                }
                if (model.isOnline) {
                    // Show the online state in green
                    val drawable = holder.controllerViewBinding.controllerState.background as GradientDrawable
                    drawable.setColor(Color.parseColor("#5EDA8D")) // Set the green color
                } else {
                    // Show the offline state in red
                    val drawable = holder.controllerViewBinding.controllerState.background as GradientDrawable
                    drawable.setColor(Color.parseColor("#FF6A53")) // Set the red color
                }
                // Set again on every bind, so a recycled holder opens the controller it currently
                // shows, not an earlier one.
                holder.controllerViewBinding.controllerCard.setOnClickListener {
                    val intent = Intent(it.context, HSettingActivity::class.java)
                    intent.putExtra("hardwareID", model.id)
                    // ControllerDetails implements Serializable, so putExtra takes it as a
                    // Serializable extra.
                    intent.putExtra("controllerDetails", model)
                    it.context.startActivity(intent)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
        /**
         * Follows list directly, so the row count only changes when the observer refreshes with
         * notifyDataSetChanged.
         */
        override fun getItemCount()= list.size
    }
    /**
     * Exposes its binding so the adapter can set the icon, status colour and click handler beyond
     * what bind fills in.
     */
    class HardwareHolder(val controllerViewBinding: ControllerViewBinding) :
        RecyclerView.ViewHolder(controllerViewBinding.root) {
        fun bind(model: ControllerDetails) {
            // Binding variable id 1 holds the controller model
            controllerViewBinding.setVariable(1, model)
            // Applies the new model at once instead of on the next frame, so a recycled row does
            // not briefly show the previous controller.
            controllerViewBinding.executePendingBindings()
        }

    }
}
