/*
 * Builds text commands for a smoke sensor: a sync command chosen by activation mode, and a
 * threshold command that joins the given fields with colons.
 */
package com.welmeno.mydeft.android.commands;

import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.model.SensorDetails;

public class SmokeSensorCommand {

    /**
     * LPG mode gives "$G1#", while SMOKE or any other mode value gives "$G2#".
     */
    public static String getSensorSyncCommand(final SensorDetails sensorDetails) {
        StringBuilder command = new StringBuilder("$G");
        if (sensorDetails.getSensorActivationMode() == Constant.SMOKE_SENSOR_ACTIVATION_MODE.LPG) {
            command.append("1");
        } else if (sensorDetails.getSensorActivationMode() == Constant.SMOKE_SENSOR_ACTIVATION_MODE.SMOKE) {
            command.append("2");
        } else {
            command.append("2");
        }
        command.append("#");
        return command.toString();
    }

    /**
     * Arguments are joined without checks, e.g. ("A", "10", "20") gives "$g:A:10:20:0100#".
     */
    public static String getSmokeSensorThresholdCommand(final String gssDivice, final String lpg, final String others) {
        return "$g:" + gssDivice + ":" + lpg + ":" + others + ":0100#";
    }
}
