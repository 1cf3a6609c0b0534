/*
 * Callback through which a finished task reports its TaskResult outcome.
 */
package com.welmeno.mydeft.android.profiles.fragments

interface TaskNavigator {
    fun onTaskComplete(result: TaskResult)
}
