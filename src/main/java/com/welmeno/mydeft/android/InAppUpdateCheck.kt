/*
 * Asks Google Play's in-app update service for this app's update state and reacts only when the
 * asynchronous result arrives. Each call builds a fresh update manager and attaches one success
 * listener that compares the reported availability; only the UNKNOWN case shows a toast.
 */
package com.welmeno.mydeft.android

import android.content.Context
import android.widget.Toast
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.welmeno.mydeft.android.activity.HomeActivity

class InAppUpdateCheck {
    fun isUpdateAvailable(context: Context) {
        val appUpdateManager = AppUpdateManagerFactory.create(context)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        val toast1 = Toast.makeText(context,"came to isUpdateAvailable() ", Toast.LENGTH_SHORT)
        // The listener runs later on success only; with no failure listener attached, an error
        // produces no reaction here.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Update available
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                // No update available
            } else if(appUpdateInfo.updateAvailability() == UpdateAvailability.UNKNOWN) {
                Toast.makeText(context,"update Unknown", Toast.LENGTH_SHORT).show()
                // Update unknown
            }
                // The cast requires context to be a HomeActivity; any other Context throws
                // ClassCastException inside the listener.
                var homeActivity = context as HomeActivity
        }
    }
}
