/*
 * Declares an empty public class with no fields, methods or supertype beyond Object.
 */
package com.welmeno.mydeft.android.adapters;

public class RoutineDevicesAdapter {}
