/*
 * Holds a user-profile row binding; bind sets the layout's user variable, and the adapter attaches
 * the card's click handler.
 */
package com.welmeno.mydeft.android.profiles.adapter

import androidx.recyclerview.widget.RecyclerView
import com.welmeno.mydeft.android.databinding.UserProfileLayoutBinding
import com.welmeno.mydeft.android.profiles.model.UserProfile

class ProfileListViewHolder(val binding: UserProfileLayoutBinding): RecyclerView.ViewHolder(binding.root) {

    fun bind(userProfile: UserProfile) {
        binding.user = userProfile
    }
}
