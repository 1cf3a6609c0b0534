package com.welmeno.mydeft.android.activity;

/**
 * States AddRoutineNew gives a routine item: occupancy present or absent, and a dimming level
 * (kept in property1).
 */
public class Constants {
    public static final int ABSENT = 0;
    public static final int PRESENT = 1;
    public static final int DIMV = 2;
}
