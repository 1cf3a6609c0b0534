/*
 * Builds the command strings sent to switch controllers and strip lights. Each method picks a
 * fixed prefix and fields from the appliance's hardware-id prefix ("CL", "CT" or other), its
 * dimming type and its strip type, then concatenates them into the result. The two appliance
 * methods return null when no branch applies or any exception is thrown. The mood method returns
 * an empty string for an id it does not map. None of the methods send anything themselves.
 */
package com.welmeno.mydeft.android.commands;

import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.RoomAppliance;

public class SwitchController {

    /**
     * These command strings are public and non-final, so any code can reassign them.
     */
    public static String clearCommand = "aa";
    public static String goodByeCommand = "B2F";

    /**
     * Returns the command for the appliance's current state. The state digit is 1 when isState()
     * is true and 2 when it is false, while strip lights use "02" for true and "00" for false. Any
     * exception, such as a null hardware id or appliance type, is swallowed and yields null.
     */
    public static String getApplianceONCommand(RoomAppliance appliance) {
        String command = null;
        try {
            int state = 1;
            if (!appliance.isState()) {
                state = 2;
            }

            // Strip-light branch: only the three listed strip types produce a command, and any
            // other type on a "CL" device leaves the result null. If a needed colour property is
            // null, all three channels fall back to 255.
            if (appliance.getHardwareId().startsWith("CL")) {
                String value = "00";
                if (appliance.isState()) {
                    value = "02";
                }

                if (appliance.getApplianceType().equals("Strip Light") && appliance.getStripType().equals("RGB")) {
                    if (appliance != null && appliance.getProperty1() != null && appliance.getProperty2() != null && appliance.getProperty3() != null) {
                        // For example, an RGB strip that is on, with properties 10, 20 and 30,
                        // gives "#l0230:02:10:20:30:0F".
                        command = "#l0230:" + value + ":" + appliance.getProperty1() + ":" + appliance.getProperty2() + ":" + appliance.getProperty3() + ":0F";
                    } else {
                        command = "#l0230:" + value + ":255:255:255:0F";
                    }
                } else if (appliance.getApplianceType().equals("Strip Light") && appliance.getStripType().equals("WC")) {
                    if (appliance.getProperty1() != null && appliance.getProperty2() != null) {
                        command = "#l0230:" + value + ":" + appliance.getProperty1() + ":" + appliance.getProperty2() + ":255:0F";
                    } else {
                        command = "#l0230:" + value + ":255:255:255:0F";
                    }
                } else if (appliance.getApplianceType().equals("Strip Light") && appliance.getStripType().equals("Single Strip")) {
                    if (appliance.getProperty1() != null) {
                        command = "#l0230:" + value + ":" + appliance.getProperty1() + ":255:255:0F";
                    } else {
                        command = "#l0230:" + value + ":255:255:255:0F";
                    }
                }
            } else if (appliance.getHardwareId().startsWith("CT")) {
                if (appliance.getDimType() != null && appliance.getDimType().equalsIgnoreCase("Triac")) {
                    // Values of 10 or more are sent as they are, e.g. id 3, state true and value
                    // 45 give "C023311545F". Lower values send a fixed "99" instead.
                    if (appliance.getTriacDimableValue() >= 10 && appliance.getTriacDimableValue() != 0) {
                        command = "C023" + appliance.getId() + state + "15" + appliance.getTriacDimableValue() + "F";
                    } else {
                        command = "C023" + appliance.getId() + state + "1599F";
                    }
                } else if (appliance.getDimType() != null && appliance.getDimType().equalsIgnoreCase("Triac Soft")) {
                    // Same rule as Triac, with "35" in place of "15".
                    if (appliance.getTriacDimableValue() >= 10 && appliance.getTriacDimableValue() != 0) {
                        command = "C023" + appliance.getId() + state + "35" + appliance.getTriacDimableValue() + "F";
                    } else {
                        command = "C023" + appliance.getId() + state + "3599F";
                    }
                } else {
                    // CT devices with no dim type or any other dim type append the stored dim
                    // value followed by a fixed "99".
                    command = "C023" + appliance.getId() + state + "1" + appliance.getDimableValue() + "99F";
                }
            } else {
                // Other hardware ids put a dimmable flag digit, 1 or 0, before the dim value. For
                // example, id 2, state false, not dimmable and value 50 give "C02322050F".
                if (appliance.isDimmable()) {
                    command = "C023" + appliance.getId() + state + "1" + appliance.getDimableValue() + "F";
                } else {
                    command = "C023" + appliance.getId() + state + "0" + appliance.getDimableValue() + "F";
                }
            }
        } catch (Exception ex) {

        }
        return command;
    }

    /**
     * Builds the command for a dimming change from the given dimValue rather than the stored
     * values. The digit after the id is always 2 here, whatever the appliance state, and any
     * exception yields null.
     */
    public static String getApplianceONCommandFromDimValue(int dimValue, RoomAppliance appliance) {
        String command = null;
        try {
            if (appliance.getHardwareId().startsWith("CT")) {
                if (appliance.getDimType() != null && appliance.getDimType().equalsIgnoreCase("Triac")) {
                    if (dimValue < 10 && dimValue > 0) {
                        command = "C023" + appliance.getId() + "215" + GlobalApplication.getInstance().getPercentageDimValue(dimValue, appliance) + "F";
                    }
                    // This if/else sets command on every path, so it decides the result. A
                    // negative dimValue is converted as if it were 2, and any other value, 0
                    // included, is converted as it is.
                    if (dimValue < 0) {
                        command = "C023" + appliance.getId() + "215" + GlobalApplication.getInstance().getPercentageDimValue(2, appliance) + "F";
                    } else {
                        command = "C023" + appliance.getId() + "215" + GlobalApplication.getInstance().getPercentageDimValue(dimValue, appliance) + "F";
                    }
                } else if (appliance.getDimType() != null && appliance.getDimType().equalsIgnoreCase("Triac Soft")) {
                    // Same selection as Triac, using "235" in place of "215".
                    if (dimValue < 10 && dimValue > 0) {
                        command = "C023" + appliance.getId() + "235" + GlobalApplication.getInstance().getPercentageDimValue(dimValue, appliance) + "F";
                    }
                    if (dimValue < 0) {
                        //load dim values 02
                        command = "C023" + appliance.getId() + "235" + GlobalApplication.getInstance().getPercentageDimValue(2, appliance) + "F";
                    } else {
                        command = "C023" + appliance.getId() + "235" + GlobalApplication.getInstance().getPercentageDimValue(dimValue, appliance) + "F";
                    }
                } else {
                    // Other CT dim types send the raw dimValue followed by "99", e.g. id 4 and
                    // dimValue 60 give "C0234216099F".
                    command = "C023" + appliance.getId() + "21" + dimValue + "99F";
                }
            } else {
                // Non-CT devices send the raw dimValue, e.g. id 4 and dimValue 60 give
                // "C02342160F".
                command = "C023" + appliance.getId() + "21" + dimValue + "F";
            }
        } catch (Exception ex) {

        }
        return command;
    }

    /**
     * Maps a mood menu item id to a fixed strip-light command. Its second field is the mode
     * number, 03 to 12 or 14, and every colour channel is 255. An id not listed returns the empty
     * string.
     */
    public static String getStripLightMoodCommandById(int id) {
        String command = "";

        try {

            if (id == R.id.shock_menu) {
                command = "#l0230:03:255:255:255:0F";
            } else if (id == R.id.dim_blink_menu) {
                command = "#l0230:04:255:255:255:0F";
            } else if (id == R.id.colour_jump) {
                command = "#l0230:05:255:255:255:0F";
            } else if (id == R.id.flicker) {
                command = "#l0230:06:255:255:255:0F";
            } else if (id == R.id.colour_flash) {
                command = "#l0230:07:255:255:255:0F";
            } else if (id == R.id.strobe) {
                command = "#l0230:08:255:255:255:0F";
            } else if (id == R.id.alternet) {
                command = "#l0230:09:255:255:255:0F";
            } else if (id == R.id.single_fade) {
                command = "#l0230:10:255:255:255:0F";
            } else if (id == R.id.mountain) {
                command = "#l0230:11:255:255:255:0F";
            } else if (id == R.id.flash) {
                command = "#l0230:12:255:255:255:0F";
            } else if (id == R.id.auto) {
                command = "#l0230:14:255:255:255:0F";
            }

        } catch (Exception ex) {

        }
        return command;
    }

}
