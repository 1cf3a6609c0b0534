/*
 * Exposes one navigation action, from controller selection to profile editing, as NavDirections
 * with no arguments. The private constructor prevents instances.
 */
package com.welmeno.mydeft.android.profiles.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welmeno.mydeft.android.R

class SelectControllersFragmentDirections private constructor() {
    companion object {
        fun actionSelectControllerFragmentToEditProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_selectControllerFragment_to_editProfileFragment)
    }
}
