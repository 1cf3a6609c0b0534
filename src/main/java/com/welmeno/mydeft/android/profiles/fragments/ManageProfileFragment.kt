/*
 * Shows the user profiles as a two-column grid, with an "Add New" tile at the end. When the view
 * is created, it clears the user details and devices in the activity-scoped view model, asks for
 * the users, and then observes userDetails. Each emission rebuilds profileList in place and then
 * notifies the adapter that was built from it. Because the view model belongs to the activity,
 * these resets and fetches happen again each time this view is recreated.
 */
package com.welmeno.mydeft.android.profiles.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmeno.mydeft.android.databinding.FragmentManageProfileBinding
import com.welmeno.mydeft.android.profiles.adapter.ProfileListAdapter
import com.welmeno.mydeft.android.profiles.model.UserProfile

class ManageProfileFragment : Fragment() {

    private val viewModel by activityViewModels<ManageProfileViewModel>()

    private var binding: FragmentManageProfileBinding? = null
    private var profileListRV: RecyclerView? = null
    /**
     * The observer mutates this list in place and then calls notifyDataSetChanged on the adapter
     * built from it.
     */
    private val profileList = arrayListOf<UserProfile>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = FragmentManageProfileBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding expressions that observe LiveData only update once a lifecycle owner is set, and
        // this one follows the view's lifecycle.
        binding?.lifecycleOwner = viewLifecycleOwner
        profileListRV = binding?.profilesRecyclerView

        val adapter = ProfileListAdapter(profileList)

        // Cleaning the user details
        viewModel.resetUserDetails()

        viewModel.resetUserDevices()

        viewModel.getUsers()

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed. A
        // recreated view registers a fresh observer, so observers do not pile up.
        viewModel.userDetails.observe(viewLifecycleOwner, Observer {
            profileList.clear()
            if (it.size != 0) profileList.addAll(it)
            // The placeholder is appended after the real profiles on every emission. For example,
            // 3 profiles give 4 cells, which fill two rows, and an empty result still shows one
            // tile.
            profileList.add(UserProfile("empty", "Add New", "", ""))
            adapter.notifyDataSetChanged()
        })

        profileListRV?.adapter = adapter
        profileListRV?.layoutManager = GridLayoutManager(context, 2)
    }
}
