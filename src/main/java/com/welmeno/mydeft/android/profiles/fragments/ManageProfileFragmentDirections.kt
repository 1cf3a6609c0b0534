/*
 * Builds the navigation action from the manage-profile screen to the edit-profile screen, carrying
 * one profile id. The private data class puts the id into a Bundle under "id".
 */
package com.welmeno.mydeft.android.profiles.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.welmeno.mydeft.android.R

class ManageProfileFragmentDirections private constructor() {
    companion object {
        /**
         * @return a navigation action with the given destination and arguments.
         */
        fun actionManageProfileFragmentToEditProfileFragment2(id: String = ""): NavDirections
                = ActionManageProfileFragmentToEditProfileFragment2(id)
    }

    private data class ActionManageProfileFragmentToEditProfileFragment2(
        val id: String = ""
    ) : NavDirections {
        /**
         * The id is always written, including the default, so the key exists even when no id was
         * passed.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("id", this.id)

            return result
        }

        override fun getActionId(): Int  = R.id.action_manageProfileFragment_to_editProfileFragment2

    }
}
