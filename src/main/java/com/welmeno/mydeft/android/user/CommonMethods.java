/*
 * Shared helpers for the user screens: relative and clock time formatting, a loading dialog and
 * simple alert dialogs, and opening another app or its store page. They also toggle whole view
 * trees, give Firebase references, write remote-control key entries and build short device command
 * strings. Most are independent, and the one instance field, cConnectionAlertDialog, is replaced
 * on each showCloudConnectionDialog call. Both addREmoteKeys overloads write one map per key under
 * remoteKey1/<hardwareId>/<remoteId>/<keyid>. One derives the keys from fixed per-type tables and
 * the other takes them from a caller-supplied list.
 */
package com.welmeno.mydeft.android.user;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;
import com.welmeno.mydeft.android.GlobalApplication;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.ocpsoft.prettytime.PrettyTime;

public class CommonMethods {
    /**
     * Parallel lists, largest unit first: times.get(i) is the length in milliseconds of the unit
     * named by timesString.get(i), e.g. index 3 is 3,600,000 ms for "hour". Arrays.asList makes
     * both fixed-size.
     */
    public static final List<Long> times = Arrays.asList(
            TimeUnit.DAYS.toMillis(365),
            TimeUnit.DAYS.toMillis(30),
            TimeUnit.DAYS.toMillis(1),
            TimeUnit.HOURS.toMillis(1),
            TimeUnit.MINUTES.toMillis(1),
            TimeUnit.SECONDS.toMillis(1));
    public static final List<String> timesString = Arrays.asList("year", "month", "day", "hour", "minute", "second");
    private AlertDialog.Builder cConnectionAlertDialog = null;

    /**
     * Builds, but does not show, a slow spinning-arc loader with the text "Breathe ...". Neither
     * the back key nor an outside touch can dismiss it, so the caller must dismiss it itself.
     */
    public SimpleArcDialog getDialog(Context context) {
        SimpleArcDialog mDailog=null;
        mDailog= new SimpleArcDialog(context);
        ArcConfiguration configuration = new ArcConfiguration(context);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        mDailog.setConfiguration(configuration);
        mDailog.setCanceledOnTouchOutside(false);
        mDailog.setCancelable(false);
        return mDailog;
    }

    /**
     * Turns "HH:mm" into "hh:mm AM/PM". Null, "Not Select" and input without a colon give null. A
     * part that is not an integer throws NumberFormatException to the caller, and anything after
     * the second part is ignored.
     */
    public static String convert24hrTimeTo12hr(String time) {
        if (time == null || time.equals("Not Select")) {
            return null;
        }
        String timeArray[] = time.split(":");
        if (timeArray.length < 2) {
            return null;
        }

        int hourOfDay = Integer.parseInt(timeArray[0]);
        // parseInt drops leading zeros, and the padding below adds one back, e.g. "05" becomes "5"
        // and then "05" again.
        String minute = "" + Integer.parseInt(timeArray[1]);
        // Hours 0 and 12 both show as 12, e.g. "00:30" gives "12:30 AM", while "13:05" gives hour
        // 1, padded to "01:05 PM".
        int hour = hourOfDay % 12;
        String hourString = (hour == 0 ? "" + 12 : "" + hour);
        minute = minute.length() < 2 ? "0" + minute : minute;
        hourString = hourString.length() < 2 ? "0" + hourString : hourString;
        return hourString + ":" + minute + " " + (hourOfDay < 12 ? "AM" : "PM");
    }

    /**
     * Gives a coarse "N Unit Ago" label for a past epoch-millisecond time, with each unit
     * truncated toward zero. A time in the future gives a negative count, e.g. 5 s ahead gives "-5
     * Seconds Ago".
     */
    public static String covertTimeToText(long dateTime) {
        long timeDifference = System.currentTimeMillis() - dateTime;

        long seconds = TimeUnit.MILLISECONDS.toSeconds(timeDifference);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeDifference);
        long hours = TimeUnit.MILLISECONDS.toHours(timeDifference);
        long days = TimeUnit.MILLISECONDS.toDays(timeDifference);

        if (seconds < 60) return seconds + " Seconds Ago";
        else if (minutes < 60) return minutes + " Minutes Ago";
        else if (hours < 24) return hours + " Hours Ago";
        else if (days < 7) return days + " Days Ago";
        else if (days >= 7) {
            if (days > 30 * 12) return (days / (30 * 12)) + " Years Ago";
            else if (days > 30) {
                return (days / (30)) + " Months Ago";
            } else {
                return (days / 7) + " Week Ago";
            }
        }

        return null;
    }

    /**
     * Uses only days, hours and minutes, with a trailing period. A null or 0 input gives " NA",
     * leading space included.
     */
    public static String getTimeDuration(Long value) {

        if (value == null || value == 0) {
            return " NA";
        }

        long timeDifference = System.currentTimeMillis() - value;
        StringBuilder res = new StringBuilder();

        long seconds = timeDifference / 1000 % 60;
        long minutes = timeDifference / (60 * 1000) % 60;
        long hours = timeDifference / (60 * 60 * 1000);
        long days = timeDifference / (24 * 60 * 60 * 1000);

        // Each unit must exceed 1. Hours is a running total while minutes wraps at 60, so 36 hours
        // gives "36 hours ago." and 90 minutes gives hours 1, minutes 30, hence "30 minutes ago.".
        // Anything under 2 minutes gives "few seconds ago.".
        if (days > 1) {
            res.append(days);
            res.append(" days ago.");
        } else if (hours > 1) {
            res.append(hours);
            res.append(" hours ago.");
        } else if (minutes > 1) {
            res.append(minutes);
            res.append(" minutes ago.");
        } else {
            res.append("few seconds ago.");
        }

        return res.toString();
    }

    /**
     * Parses "hh:mm aa" using the default locale's AM/PM markers and reformats it as 24-hour
     * "HH:mm", e.g. "01:05 PM" gives "13:05". Input that fails to parse prints a stack trace and
     * yields null.
     */
    public static String convert12hrTimeTo24hr(String time) {
        SimpleDateFormat inSDF = new SimpleDateFormat("hh:mm aa");
        SimpleDateFormat outSDF = new SimpleDateFormat("HH:mm");

        try {
            Date date = inSDF.parse(time);
            return outSDF.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void openApplicationInPlayConsole(Context context, String packageName) {
        if (appInstalledOrNot(context, packageName)) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                context.startActivity(launchIntent);//null pointer check in case package name was not found
            }
        } else {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + packageName));
                context.startActivity(intent);
            }
        }
    }

    /**
     * Installed means getPackageInfo succeeds. A missing package is also recorded as a non-fatal
     * in Crashlytics before false is returned.
     */
    private boolean appInstalledOrNot(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Delegates to PrettyTime for a phrase relative to the current time, in the default locale.
     */
    public static String getDateTimeFromTimestamp(long timestamp) {
        PrettyTime p = new PrettyTime();
        return p.format(new Date(timestamp));
    }

    /**
     * Formats in UTC, so a timestamp near local midnight can show a different day than the device
     * clock.
     */
    public static String gateDate(long timestamp) {

        SimpleDateFormat formate = new SimpleDateFormat("dd-MM-yyyy");
        formate.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formate.format(new Date(timestamp));

    }

    /**
     * Capitalizes the first character and lowercases the rest, e.g. "hELLO" gives "Hello". The
     * length test runs before trimming, so input of up to two characters comes back unchanged
     * ("aB" stays "aB"). "  a" trims to "A", and three or more blanks give "".
     */
    public static String convertToFirstCapital(String value) {
        if (value != null && value.length() > 2) {
            value = value.trim();
            if (value.isEmpty()) {
                return value;
            }
            return value.substring(0, 1).toUpperCase() + value.substring(1).toLowerCase();
        }
        return value;
    }

    public boolean checkService(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
        }
        return false;
    }

    /**
     * Each call makes a new builder, replaces the stored one and shows it at once. Its one "Stay"
     * button shows a "Close" toast, after which the dialog dismisses, as AlertDialog buttons do by
     * default.
     */
    public void showCloudConnectionDialog(final Context context) {
        cConnectionAlertDialog = new AlertDialog.Builder(context);
        cConnectionAlertDialog.setMessage("Can't Connect to Internet Right Now!! \n Do you want to go to Offline Mode?");
         cConnectionAlertDialog.setNegativeButton("Stay", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(context, "Close", Toast.LENGTH_LONG).show();
            }
        });
         cConnectionAlertDialog.show();

    }

    /**
     * Sets the enabled state of every descendant, recursing depth-first into nested ViewGroups;
     * contentView itself keeps its state. An exception is recorded in Crashlytics and ends the
     * walk, and children already visited stay changed.
     */
    public static void disableEnableView(boolean enable, ViewGroup contentView) {
        DatabaseReference localRef = GlobalApplication.firebaseRef;
        try {
            for (int i = 0; i < contentView.getChildCount(); i++) {
                View child = contentView.getChildAt(i);
                child.setEnabled(enable);
                if (child instanceof ViewGroup) {
                    disableEnableView(enable, (ViewGroup) child);
                }

            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Seeds a fixed table of key entries for one remote. deftDevice must supply hardwareId,
     * remoteId (parsed as an int), remoteType and recordType. remoteType picks the key table and
     * so the entry count, with 30 for unlisted types. Each entry is written asynchronously with
     * setValue, and any exception ends the loop with a toast, leaving entries already written in
     * place.
     */
    public static void addREmoteKeys(Context context, Map deftDevice) {
        try {
            DatabaseReference remoteObject = GlobalApplication.firebaseRef
                    .child("remoteKey1").child("" + deftDevice.get("hardwareId"))
                    .child("" + deftDevice.get("remoteId"));


            // One map serves every key, and each pass overwrites keyid, command and
            // keyRecordCommand, and keyTag for listed types, before writing. For an unlisted
            // remoteType keyTag is never set.
            Map<String, Object> item = new HashMap<>();
            item.put("hardwareId", "" + deftDevice.get("hardwareId"));
            item.put("irid", "00");
            item.put("isAdded", false);
            item.put("isRecorded", false);
            item.put("isStatic", false);
            item.put("newKeyName", "");
            item.put("oldKeyName", "");
            item.put("remoteId", "" + deftDevice.get("remoteId"));
            item.put("uid", "" + FirebaseAuth.getInstance().getCurrentUser().getUid());

            int length = 30; // default for any other remote type

            // A missing remoteType throws NullPointerException here, which the catch below turns
            // into a toast.
            if (deftDevice.get("remoteType").equals("DVD") || deftDevice.get("remoteType").equals("Music System")) {
                length = GlobalApplication.DVD_KEYS.length;
            } else if (deftDevice.get("remoteType").equals("MOOD LIGHT")) {
                length = GlobalApplication.MOOD_KEYS.length;
            } else if (deftDevice.get("remoteType").equals("SETTOP BOX") || deftDevice.get("remoteType").equals("TV")) {
                length = GlobalApplication.SETTOP_BOX_KEYS.length;
            } else if (deftDevice.get("remoteType").equals("AC")) {
                length = GlobalApplication.AC_KEYS.length;
            } else if (deftDevice.get("remoteType").equals("PROJECTOR")) {
                length = GlobalApplication.PROJECTOR_KEYS.length;
            } else if (deftDevice.get("remoteType").equals("IR FAN")) {
                length = GlobalApplication.IR_FAN_REMOTE_KEYS.length;
            } else if (deftDevice.get("remoteType").equals("FAN")) {
                length = GlobalApplication.FAN_REMOTE_KEYS.length;
            }


            for (int i = 0; i < length; i++) {
                int count=i;

                // The test reduces to count < 13, so key ids run 0 to 12 and then skip 13: i = 13
                // gives count 14, and i = 29 gives 30.
                if (count <10 || count <13){
                    count=i;
                }else{
                        count++;
                }

                if (deftDevice.get("remoteType").equals("DVD") || deftDevice.get("remoteType").equals("Music System")) {
                    item.put("keyTag", "" + GlobalApplication.DVD_KEYS[i]);
                } else if (deftDevice.get("remoteType").equals("MOOD LIGHT")) {
                    item.put("keyTag", "" + GlobalApplication.MOOD_KEYS[i]);
                } else if (deftDevice.get("remoteType").equals("SETTOP BOX") || deftDevice.get("remoteType").equals("TV")) {
                    item.put("keyTag", "" + GlobalApplication.SETTOP_BOX_KEYS[i]);
                } else if (deftDevice.get("remoteType").equals("AC")) {
                    item.put("keyTag", "" + GlobalApplication.AC_KEYS[i]);
                } else if (deftDevice.get("remoteType").equals("PROJECTOR")) {
                    item.put("keyTag", "" + GlobalApplication.PROJECTOR_KEYS[i]);
                } else if (deftDevice.get("remoteType").equals("IR FAN")) {
                    item.put("keyTag", "" + GlobalApplication.IR_FAN_REMOTE_KEYS[i]);
                } else if (deftDevice.get("remoteType").equals("FAN")) {
                    item.put("keyTag", "" + GlobalApplication.FAN_REMOTE_KEYS[i]);
                }

                StringBuffer keyCommand = null;
                StringBuffer keyRecordCommand = new StringBuffer("");

                StringBuffer paddedKeyId = new StringBuffer();
                // Server Recorded remotes use three-digit key and remote ids and others use two,
                // e.g. key 7 becomes "007" or "07".
                if (deftDevice.get("recordType") != null && deftDevice.get("recordType").equals("Server Recorded")) {
                    paddedKeyId.append(String.format("%03d", count));
                } else {
                    paddedKeyId.append(String.format("%02d", count));
                }

                String paddedRemoteId;
                if (deftDevice.get("recordType") != null && deftDevice.get("recordType").equals("Server Recorded")) {
                    paddedRemoteId = String.format("%03d", Integer.parseInt("" + deftDevice.get("remoteId")));
                } else {
                    paddedRemoteId = String.format("%02d", Integer.parseInt("" + deftDevice.get("remoteId")));
                }
                item.put("keyid", paddedKeyId.toString());

                // With remoteId 5 and key 7, Server Recorded gives "I0005007F". Otherwise it is
                // "I012000" + "05" + "07" + "00F" = "I012000050700F".
                if (deftDevice.get("recordType") != null && deftDevice.get("recordType").equals("Server Recorded")) {
                    keyRecordCommand.append("I0" + paddedRemoteId + (paddedKeyId) + "F");
                } else {
                    keyRecordCommand.append("I012000" + paddedRemoteId + (paddedKeyId) + "00F");
                }

                // A null recordType throws here on the first pass, before any entry is written,
                // and the catch shows a toast.
                if (deftDevice.get("recordType").equals("Server Recorded")) {
                    keyCommand = new StringBuffer("aa");
                } else {
                    // Uses remoteId as given, not padded, so remoteId 5 with key 7 gives
                    // "I01200150700F".
                    keyCommand = new StringBuffer("I012001" + deftDevice.get("remoteId") + paddedKeyId + "00F");
                }
                item.put("command", "" + keyCommand.toString());
                item.put("keyRecordCommand", "" + keyRecordCommand.toString());
                // The child key is the padded key id, so running this again for the same remote
                // overwrites the same nodes instead of adding new ones.
                remoteObject.child("" + (paddedKeyId)).setValue(item);
            }
        } catch (Exception e) {
            Toast.makeText(context, "addRemoteKey() : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Writes caller-supplied keys instead of a fixed table. Each map in keyElements gives keyTag,
     * keyid, keyName and command, and is written under its keyid. The remote id is always padded
     * to three digits, so remoteId 5 with keyid "012" gives keyRecordCommand "I0005012F", and
     * command is copied as is. An empty list writes nothing, and a missing value becomes the text
     * "null" where it is joined to a string.
     */
    public static void addREmoteKeys(Context context, Map deftDevice, ArrayList<Map<String, String>> keyElements) {

        try {
            DatabaseReference remoteObject = GlobalApplication.firebaseRef
                    .child("remoteKey1").child("" + deftDevice.get("hardwareId"))
                    .child("" + deftDevice.get("remoteId"));

            Map<String, Object> item = new HashMap<>();
            item.put("hardwareId", "" + (deftDevice.get("hardwareId")));
            item.put("irid", "00");
            item.put("isAdded", false);
            item.put("isRecorded", false);
            item.put("isStatic", false);
            item.put("newKeyName", "");
            item.put("oldKeyName", "");
            item.put("remoteId", "" + deftDevice.get("remoteId"));
            item.put("uid", "" + FirebaseAuth.getInstance().getCurrentUser().getUid());

            String paddedRemoteId;
                  paddedRemoteId = String.format("%03d", Integer.parseInt("" + deftDevice.get("remoteId")));

            StringBuffer keyCommand = null;

            int length=keyElements.size();
            for(int i=0;i<length;i++) {
                item.put("keyTag", "" +keyElements.get(i).get("keyTag"));
                item.put("keyid", keyElements.get(i).get("keyid"));
                item.put("newKeyName", keyElements.get(i).get("keyName"));

                StringBuffer keyRecordCommand = new StringBuffer("");
                keyRecordCommand.append("I0" + paddedRemoteId + (keyElements.get(i).get("keyid")) + "F");
                keyCommand = new StringBuffer("" + keyElements.get(i).get("command"));

                item.put("command", "" + keyCommand.toString());
                item.put("keyRecordCommand", "" + keyRecordCommand.toString());
                remoteObject.child("" + (keyElements.get(i).get("keyid"))).setValue(item);
            }


        } catch (Exception e) {
            Toast.makeText(context, "addRemoteKey() : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds, without showing, a dialog whose one OK button only dismisses it. A null title shows
     * as the text "null" because of the string concatenation.
     */
    public Dialog getDialogWithNoAction(final Context context, String title, String message) {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("" + title);
        builder.setMessage(message);

        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // create the alert dialog
        return builder.create();
    }

    /**
     * Zero-pads value to at least len digits, e.g. (7, 3) gives "007". A wider value such as 1234
     * is not cut.
     */
    public static String convertIntToString(int value, int len) {
        return String.format("%0" + len + "d", value);
    }

    /**
     * Always returns the JSON {"config":true}, built with Gson.
     */
    public String getConfigCommand(String key) {
        Map<String, Object> command = new HashMap<>();
        command.put("config", true);
        Gson gson = new Gson();
        return gson.toJson(command);
    }

    /**
     * Points to messages/<uid>/applianceData/message, or is null for a null or empty uid, so
     * callers must check before use.
     */
    public DatabaseReference commandPathRef(String uid) {
        DatabaseReference commandRef = null;
        if (uid != null && !uid.equals("")) {
            commandRef = GlobalApplication.firebaseRef
                    .child("messages").child(uid)
                    .child("applianceData").child("message");
        }
        return commandRef;
    }

    public String wifiSignalStrengthCommand(String key) {
        return "R";
    }

    /**
     * A null or empty input gives "NA". Any other input must parse as an int, or
     * NumberFormatException is thrown.
     * Negative RSSI: -100 or lower gives 0, -99 to -50 gives (rssi+100)*2 (for example -70 gives
     * 60), and above -50 gives 100. Positive values are read as a magnitude: 0 to 50 gives 100, 51
     * to 99 gives (100-rssi)*2 (for example 70 gives 60), and 100 or more gives 0.
     */
    public String calculateWifiSignalStrength(String sighalStrength){
            String wifiStrength="0";
            if (!(sighalStrength == null || sighalStrength.isEmpty())) {
                int rssi=Integer.parseInt(sighalStrength);
                // An rssi of 0 takes this branch and, being above -50, gives "100", the same as
                // the positive branch would.
                if (rssi <=0 ) {
                    if (rssi <= -100)
                        wifiStrength = "0";
                    else if (rssi <= -50) {
                        wifiStrength = "" + ((rssi + 100) * 2);
                    } else {
                        wifiStrength = "100";
                    }

                } else if (rssi >= 0) {
                    if (rssi <= 50) {
                        wifiStrength = "100";
                    } else if (rssi < 100) {
                        wifiStrength = "" + ((100 - rssi) * 2);
                    } else {
                        wifiStrength = "0";
                    }
                }
            } else {
                wifiStrength = "NA";
            }

        return wifiStrength;
        }

    /**
     * Same null rule as commandPathRef, for devices/<uid>/wifiSignalStrength.
     */
    public DatabaseReference getWifiSignalStrengthRef(String uid) {
        DatabaseReference commandRef = null;
        if (uid != null && !uid.equals("")) {
            commandRef = GlobalApplication.firebaseRef
                    .child("devices").child(uid)
                    .child("wifiSignalStrength");
        }
        return commandRef;
    }

    /**
     * Joins the three numbers with no separators, so the command keeps its width only when each is
     * one digit. (2, 3, 1) gives "$V23100000000#", while (12, 3, 1) gives the longer
     * "$V123100000000#".
     */
    public static String createCommandForVdpConfig(int controlLinesNo, int sensorNo, int latLinelNo) {
        StringBuffer finalCommand = null;

        finalCommand = new StringBuffer("$V" + controlLinesNo +
                sensorNo + latLinelNo + "00000000#");


        return finalCommand.toString();
    }

    /**
     * When command is longer than 8 characters and both lines are exactly 3 characters, characters
     * 2 to 4 become inLine and 5 to 7 become outLine. Otherwise command comes back unchanged. For
     * example "$V23100000000#" with "123" and "456" gives "$V12345600000#".
     */
    public static String parseCommand(String command, String inLine, String outLine) {
        char []commandChar = command.toCharArray();
        if(commandChar.length > 8 && inLine.length() == 3 && outLine.length() == 3) {
            commandChar[2] = inLine.charAt(0);
            commandChar[3] = inLine.charAt(1);
            commandChar[4] = inLine.charAt(2);
            commandChar[5] = outLine.charAt(0);
            commandChar[6] = outLine.charAt(1);
            commandChar[7] = outLine.charAt(2);
            command = new String(commandChar);
        }
        return command;
    }
}
