/*
 * Holds fixed word lists that name the action choices for each device kind, kept in the companion
 * object so every caller reads the same shared instances.
 */
package com.welmeno.mydeft.android.Util

class CoreUtils {
    companion object {
        /**
         * These lists are mutable, so any change made through one caller is seen by all others.
         */
        val switchActionStringList = mutableListOf<String>(
                "ON",
                "OFF"
        )

        /**
         * Light, temperature and occupancy use the same three comparison words, yet each has its
         * own list instance.
         */
        val lightActionStringList = mutableListOf<String>(
                "above",
                "below",
                "equal to"
        )

        val smokeActionStringList = mutableListOf<String>(
                "detected"
        )

        val temperatureActionStringList = mutableListOf<String>(
                "above",
                "below",
                "equal to"
        )

        val occupancyActionStringList = mutableListOf<String>(
                "above",
                "below",
                "equal to"
        )

        val motionActionStringList = mutableListOf<String>(
                "detected"
        )

        val curtainActionStringList = mutableListOf<String>(
                "open",
                "close"
        )

    }
}
