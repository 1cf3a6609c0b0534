/*
 * Holds one public, non-final command string, "aa", shared across the app.
 */
package com.welmeno.mydeft.android.commands;

public class ControllerCommand {

    public static String clearCommand = "aa";
}
