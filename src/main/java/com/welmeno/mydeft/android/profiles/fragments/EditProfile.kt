/*
 * Shows a form for creating or editing a profile and its attached controllers, backed by a
 * ManageProfileViewModel that the host activity shares. When the view is created, it observes the
 * view model's device list and switches the chip group, empty view, progress indicator and save
 * button to match each response state. It then asks the view model to load devices for the "id"
 * argument. Adding a controller opens a room dialog, then a device-type dialog, and then navigates
 * to a selection screen. Save and delete go through the view model, and a callback shows a toast
 * and pops the back stack on success.
 */
package com.welmeno.mydeft.android.profiles.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welmeno.mydeft.android.GlobalApplication
import com.welmeno.mydeft.android.databinding.FragmentEditProfileBinding
import com.welmeno.mydeft.android.profiles.model.DeviceDetails
import com.welmeno.mydeft.android.profiles.model.OpResponse

class EditProfile : Fragment() {



    /**
     * Scoped to the activity, so this fragment and any other fragment in the same activity use the
     * same view model instance.
     */
    private val viewModel : ManageProfileViewModel by activityViewModels()
    /**
     * Set in onCreateView; every later access goes through ?. so that work is skipped while it is
     * null.
     */
    private var binding : FragmentEditProfileBinding?=null
    /**
     * Replaced wholesale by each Success response and read by updateChipGroup.
     */
    private var controllerList : ArrayList<DeviceDetails> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEditProfileBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.lifecycleOwner = viewLifecycleOwner
        val observable = viewModel.userDevices
        // Bound to viewLifecycleOwner, so updates are delivered only while this fragment's view
        // exists.
        observable.observe(viewLifecycleOwner, Observer { response->
            if (response is OpResponse.Success){
                binding?.controllersChipGroup?.visibility = View.VISIBLE
                binding?.noDataView?.visibility = View.GONE
                binding?.progressLoadingIndicator?.visibility = View.GONE

                controllerList = response.data
                // An empty list hides the chips and the save button and shows the no-data view;
                // updateChipGroup still runs so any old chips are cleared.
                if (controllerList.isEmpty()){
                    binding?.controllersChipGroup?.visibility = View.GONE
                    binding?.noDataView?.visibility = View.VISIBLE
                    binding?.profileSaveButton?.visibility = View.GONE
                }else
                    binding?.profileSaveButton?.visibility = View.VISIBLE
                updateChipGroup()
            }else if (response is OpResponse.Loading){
                binding?.progressLoadingIndicator?.visibility = View.VISIBLE
                binding?.controllersChipGroup?.visibility = View.GONE
                binding?.noDataView?.visibility = View.GONE
                binding?.profileSaveButton?.visibility = View.GONE
            }else if (response is OpResponse.Message || response is OpResponse.Error){
                binding?.controllersChipGroup?.visibility = View.GONE
                binding?.progressLoadingIndicator?.visibility = View.GONE
                binding?.noDataView?.visibility = View.VISIBLE
                binding?.profileSaveButton?.visibility = View.GONE
            }
        })

        binding?.viewModel = viewModel
        val profileArgument = arguments?.getString("id")
        // "empty" marks a new profile, so the email becomes editable and delete is hidden; a null
        // argument compares false and takes the edit branch.
        if (profileArgument.equals("empty")) {
            binding?.emailEditText?.isEnabled = true
            binding?.profileDeleteButton?.visibility = View.GONE
        }else {
            binding?.emailEditText?.isEnabled = false
        }

        // A null argument skips loading; "empty" is still passed on to getUserDevices.
        profileArgument?.let { viewModel.getUserDevices(it) }

        // Names are taken once, in roomList order; the dialog index is mapped back to roomList by
        // position, so the two stay aligned only while roomList keeps its order.
        val rooms = GlobalApplication.roomList.map { it.roomName }.toTypedArray()


        binding?.addControllerButton?.setOnClickListener {
            showRoomDialog(rooms)
        }
        binding?.addControllerButton2?.setOnClickListener {
            showRoomDialog(rooms)
        }
        binding?.profileSaveButton?.setOnClickListener {
            // Only emptiness is checked, so whitespace-only input passes.
            if (binding?.emailEditText?.text.toString().isEmpty()) {
                Toast.makeText(requireContext(), "Email cannot be empty", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (binding?.usernameEditText?.text.toString().isEmpty()) {
                Toast.makeText(requireContext(), "Username cannot be empty", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The first argument tells the view model whether this is new-profile mode; results
            // other than SUCCESS and FAILURE are ignored.
            viewModel.saveUserData(profileArgument=="empty", object : TaskNavigator{
                override fun onTaskComplete(result: TaskResult) {
                    when(result){
                        TaskResult.SUCCESS ->{
                            Toast.makeText(requireContext(), "Saved Successfully", Toast.LENGTH_SHORT).show()
                            findNavController().popBackStack()
                        }
                        TaskResult.FAILURE ->{
                            Toast.makeText(requireContext(), "Failed to save", Toast.LENGTH_SHORT).show()
                        }
                        else ->{}
                    }
                }
            })



        }

        binding?.profileDeleteButton?.setOnClickListener{
            viewModel.deleteUserProfile(object : TaskNavigator{
                override fun onTaskComplete(result: TaskResult) {
                    when(result){
                        TaskResult.SUCCESS ->{
                            Toast.makeText(requireContext(), "Deleted Successfully", Toast.LENGTH_SHORT).show()
                            findNavController().popBackStack()
                        }
                        TaskResult.FAILURE ->{
                            Toast.makeText(requireContext(), "Failed to delete", Toast.LENGTH_SHORT).show()
                        }
                        else ->{}
                    }
                }

            })
        }
    }

    private fun showRoomDialog(array: Array<String>) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Select Room")
            .setItems(array) { _, which ->
                val roomId = GlobalApplication.roomList[which].roomId!!
                showDeviceTypeDialog(roomId)
            }
            .show()
    }

    private fun showDeviceTypeDialog(room: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Device Type")
            .setItems(arrayOf("Appliance", "Curtains", "Remotes")) { _, which ->
                val deviceType = when (which) {
                    0 -> "appliance"
                    1 -> "curtain"
                    else -> "remote"
                }
                // Passes the chosen room id and type as navigation arguments to the
                // controller-selection screen.
                val action = EditProfileDirections.actionEditProfileFragmentToSelectControllerFragment(room, deviceType)
                findNavController().navigate(action)
            }
            .show()
    }

    override fun onPause() {

        super.onPause()
    }


    private fun updateChipGroup() {
        // Clearing first stops repeated Success emissions from stacking duplicate chips.
        binding?.controllersChipGroup?.removeAllViews()
        for (controller in controllerList) {
            // A chip is built only when the chip group exists; otherwise chip is null and the
            // setters below do nothing.
            val chip = binding?.controllersChipGroup?.let { Chip(context) }
            chip?.text = controller.name
            chip?.isCheckable = true
            chip?.setOnClickListener {
                // Tapping a chip asks the view model to remove that controller; this method does
                // not remove the chip itself.
                viewModel.removeController(controller)
            }
            binding?.controllersChipGroup?.addView(chip)
        }
    }



}
