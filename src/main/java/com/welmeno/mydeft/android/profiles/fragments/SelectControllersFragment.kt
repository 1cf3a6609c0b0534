/*
 * Shows the devices for the room and device type passed as navigation arguments as a checkable
 * list, and reports each check change to a view model shared with the activity. After the view is
 * created it asks the view model for the devices, and the results come back through LiveData
 * observers. One userDevices observer stores the ids of devices the user already has, and the
 * deviceDetailsList observer uses those ids to pre-check matching rows before handing the list to
 * the adapter. Pre-checking therefore works only if a userDevices success has arrived before the
 * device list success.
 */
package com.welmeno.mydeft.android.profiles.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmeno.mydeft.android.databinding.FragmentSelectControllersBinding
import com.welmeno.mydeft.android.profiles.adapter.AdapterEventListener
import com.welmeno.mydeft.android.profiles.adapter.ControllerListAdapter
import com.welmeno.mydeft.android.profiles.model.DeviceDetails
import com.welmeno.mydeft.android.profiles.model.OpResponse

class SelectControllersFragment : Fragment() {
    /**
     * Set in onCreateView, so every access goes through a safe call.
     */
    private var binding: FragmentSelectControllersBinding? = null
    /**
     * Scoped to the activity, so controllers added or removed here stay in the view model after
     * this fragment is gone.
     */
    private val viewModel: ManageProfileViewModel by activityViewModels()
    /**
     * Keyed by device id, so a repeated id keeps only the last entry, and the adapter list follows
     * HashMap order rather than response order.
     */
    private val deviceList = HashMap<String, DeviceDetails>()
    private val args: SelectControllersFragmentArgs by navArgs()
    private var localDataList: List<Pair<String, DeviceDetails>> = listOf()
    /**
     * Ids from the latest userDevices success, used to pre-check rows.
     */
    private val selectedDevices = arrayListOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectControllersBinding.inflate(inflater, container, false)
        return binding?.root as View
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.lifecycleOwner = viewLifecycleOwner
        // Results arrive through the deviceDetailsList and userDevices observers registered below.
        viewModel.getAllDevices(args.roomId, args.deviceType)
        val adapter = ControllerListAdapter(object : AdapterEventListener {
            override fun onItemCheckboxChange(deviceDetails: DeviceDetails) {
                Log.d("SelectFragment", "onItemCheckboxChange")
                // Branches on the item's current selected flag: true adds the device as a
                // controller, false removes it.
                if (deviceDetails.selected)
                    viewModel.addController(deviceDetails)
                else
                    viewModel.removeController(deviceDetails)
            }
        })


        viewModel.userDevices.observe(viewLifecycleOwner) {
            when (it) {
                is OpResponse.Success -> {
                    // Cleared first so each success replaces the ids instead of adding to them.
                    selectedDevices.clear()
                    it.data.forEach { deviceDetails ->
                        selectedDevices.add(deviceDetails.id)
                    }
                }
                else -> {}
            }
        }

        viewModel.deviceDetailsList.observe(viewLifecycleOwner) {
            when (it) {
                is OpResponse.Loading -> {
                    // While loading, the spinner shows inside the message layout and the list is
                    // hidden.
                    binding?.controllerListRv?.visibility = View.GONE
                    binding?.loadingIndicator?.visibility = View.VISIBLE
                    binding?.messageLayout?.visibility = View.VISIBLE
                    binding?.messageTv?.visibility = View.GONE
                }
                is OpResponse.Message -> {
                    binding?.controllerListRv?.visibility = View.GONE
                    binding?.loadingIndicator?.visibility = View.GONE
                    binding?.messageLayout?.visibility = View.VISIBLE
                    binding?.messageTv?.visibility = View.VISIBLE
                    binding?.messageTv?.text = it.message
                }
                is OpResponse.Error -> {
                    val err = it.exception.message
                    // An error without a message leaves the views as they were.
                    if (err != null) {
                        binding?.controllerListRv?.visibility = View.GONE
                        binding?.loadingIndicator?.visibility = View.GONE
                        binding?.messageLayout?.visibility = View.VISIBLE
                        binding?.messageTv?.visibility = View.VISIBLE
                        binding?.messageTv?.text = err
                    }
                }
                is OpResponse.Success -> {
                    binding?.controllerListRv?.visibility = View.VISIBLE
                    binding?.loadingIndicator?.visibility = View.GONE
                    binding?.messageLayout?.visibility = View.GONE
                    binding?.messageTv?.visibility = View.GONE

                    // Cleared so devices from an earlier success do not stay in the list.
                    deviceList.clear()

                    it.data.forEach { deviceDetails ->
                        if (selectedDevices.contains(deviceDetails.id)) {
                            // This only ever sets the flag to true, so a device whose id is absent
                            // keeps whatever flag it arrived with.
                            deviceDetails.selected = true
                        }
                        deviceList[deviceDetails.id] = deviceDetails
                    }

                    // Turns each map entry into an (id, DeviceDetails) pair for the adapter.
                    localDataList = deviceList.toList()
                    adapter.submitList(localDataList)
                }
                else -> {}
            }
        }
        // Merges user devices into the map by id, but the adapter list is only rebuilt on the next
        // device list success, which clears the map first.
        viewModel.userDevices.observe(viewLifecycleOwner) {
            when (it) {
                is OpResponse.Success -> {
                    it.data.forEach { deviceDetails ->
                        deviceList[deviceDetails.id] = deviceDetails
                    }
                }
                else -> {}
            }
        }

        // Vertical, non-reversed layout.
        binding?.controllerListRv?.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        )
        binding?.controllerListRv?.adapter = adapter
    }
}
