/*
 * Builds the NavDirections objects for the two navigation actions that leave the edit-profile
 * screen. The action to the manage screen carries no arguments, so it is a plain
 * ActionOnlyNavDirections. The action to the select-controller screen wraps roomId and deviceType
 * in a private data class, and only the companion functions can create it.
 */
package com.welmeno.mydeft.android.profiles.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welmeno.mydeft.android.R

class EditProfileDirections private constructor() {
    companion object {
        fun actionEditProfileFragmentToManageProfileFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_editProfileFragment_to_manageProfileFragment2)

        /**
         * @return a navigation action with the given destination and arguments.
         */
        fun actionEditProfileFragmentToSelectControllerFragment(roomId: String = "", deviceType: String = "appliance"): NavDirections =
            ActionEditProfileFragmentToSelectControllerFragment(roomId, deviceType)
    }

    /**
     * Being a data class, two of these directions compare equal when their roomId and deviceType
     * match.
     */
    private data class ActionEditProfileFragmentToSelectControllerFragment(
        val roomId: String = "",
        val deviceType: String = "appliance"
    ) : NavDirections {
        /**
         * A new Bundle is built on each call. Both keys are always written, using the defaults
         * when the caller passes nothing, so the destination always finds them present.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("roomId", this.roomId)
            result.putString("deviceType", this.deviceType)

            return result
        }

        override fun getActionId(): Int = R.id.action_editProfileFragment_to_selectControllerFragment
    }
}
