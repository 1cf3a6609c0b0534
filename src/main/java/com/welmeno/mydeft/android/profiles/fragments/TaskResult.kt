/*
 * Two-valued outcome passed to TaskNavigator.onTaskComplete to report success or failure.
 */
package com.welmeno.mydeft.android.profiles.fragments

enum class TaskResult {
    SUCCESS,
    FAILURE
}
