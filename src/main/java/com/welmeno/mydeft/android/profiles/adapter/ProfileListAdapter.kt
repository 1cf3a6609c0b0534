/*
 * Lists user profiles and a placeholder row using two view types. getItemViewType marks any
 * profile whose id is "empty" as the add-new row. onCreateViewHolder inflates a plain layout for
 * that row and a data-bound profile layout for the others. onBindViewHolder gives both kinds a
 * click that navigates to the edit screen with the row's id.
 */
package com.welmeno.mydeft.android.profiles.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.databinding.UserProfileLayoutBinding
import com.welmeno.mydeft.android.profiles.fragments.ManageProfileFragmentDirections
import com.welmeno.mydeft.android.profiles.model.UserProfile

class ProfileListAdapter(private val profileList: ArrayList<UserProfile>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigned on each profile row created or bound, so it refers only to the latest one.
     */
    private lateinit var binding: UserProfileLayoutBinding
    private val ADD_NEW = 1
    private val PROFILE = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ADD_NEW) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.add_new_layout, parent, false)
            return AddNewViewHolder(view)
        }
        binding = UserProfileLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProfileListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return profileList.size
    }

    override fun getItemViewType(position: Int): Int {
        // A profile with id "empty" returns 1 (ADD_NEW); any other id returns 2 (PROFILE).
        if (profileList[position].id == "empty") {
            return ADD_NEW
        }
        return PROFILE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val userData = profileList[position]

        if (holder is ProfileListViewHolder) {
            binding = holder.binding
            binding.profileCardView.setOnClickListener {
                val action = ManageProfileFragmentDirections
                    .actionManageProfileFragmentToEditProfileFragment2(userData.id)
                it.findNavController().navigate(action)
            }

            holder.bind(userData)
        } else if (holder is AddNewViewHolder) {
            // The placeholder passes its own id, so the edit screen receives "empty" instead of an
            // existing profile's id.
            holder.cardView.setOnClickListener { view ->
                val action = ManageProfileFragmentDirections
                    .actionManageProfileFragmentToEditProfileFragment2(userData.id)
                view.findNavController().navigate(action)
            }
        }
    }
}
