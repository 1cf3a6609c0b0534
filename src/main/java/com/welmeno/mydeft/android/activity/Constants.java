package com.welmeno.mydeft.android.activity;

/**
 * States AddRoutineNew gives a routine item, in the app's on/off convention (2 on, 1 off):
 * occupancy present or absent, and a dimming action, which switches the light on at the level
 * kept in property1.
 */
public class Constants {
    public static final int ABSENT = 1;
    public static final int PRESENT = 2;
    public static final int DIMV = 2;
}
