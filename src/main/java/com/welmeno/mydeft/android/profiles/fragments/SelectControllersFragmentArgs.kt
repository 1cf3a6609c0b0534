/*
 * Carries the two string arguments of the controller-selection screen and converts them to and
 * from a Bundle or a SavedStateHandle. Both readers apply the same rule to each key: a missing key
 * falls back to the constructor default, and a key present with a null value throws
 * IllegalArgumentException. The writers use the same key names the readers look up.
 */
package com.welmeno.mydeft.android.profiles.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SelectControllersFragmentArgs(
    val roomId: String = "",
    val deviceType: String = "appliance"
) : NavArgs {
    /**
     * Writing with toBundle and reading back with fromBundle gives an equal instance, because the
     * keys match and both values are non-null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("roomId", this.roomId)
        result.putString("deviceType", this.deviceType)
        return result
    }

    /**
     * Mirrors toBundle for SavedStateHandle, so fromSavedStateHandle can read the result back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("roomId", this.roomId)
        result.set("deviceType", this.deviceType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectControllersFragmentArgs {
            val __roomId : String
            bundle.setClassLoader(SelectControllersFragmentArgs::class.java.classLoader)
            // Only a present null value is rejected. A bundle lacking "roomId" yields the default,
            // while one mapping "roomId" to null throws.
            if (bundle.containsKey("roomId")) {
                __roomId = bundle.getString("roomId")
                    ?: throw IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.")
            } else {
                __roomId = ""
            }
            val __deviceType: String
            // deviceType follows the same rule as roomId, and its fallback matches the constructor
            // default of "appliance".
            if (bundle.containsKey("deviceType")) {
                __deviceType = bundle.getString("deviceType")
                    ?: throw IllegalArgumentException("Argument \"deviceType\" is marked as non-null but was passed a null value.")
            } else {
                __deviceType = "appliance"
            }
            return SelectControllersFragmentArgs(__roomId, __deviceType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectControllersFragmentArgs {
            val __roomId : String
            if (savedStateHandle.contains("roomId")) {
                __roomId = savedStateHandle.get<String>("roomId")
                    ?: throw IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value")
            } else {
                __roomId = ""
            }

            val __deviceType: String
            if (savedStateHandle.contains("deviceType")) {
                __deviceType = savedStateHandle.get<String>("deviceType")
                    ?: throw IllegalArgumentException("Argument \"deviceType\" is marked as non-null but was passed a null value")
            } else {
                __deviceType = "appliance"
            }
            return SelectControllersFragmentArgs(__roomId, __deviceType)
        }
    }
}
