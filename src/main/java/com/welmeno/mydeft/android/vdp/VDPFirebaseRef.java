/*
 * Declares an empty class with no fields or methods.
 */
package com.welmeno.mydeft.android.vdp;

public class VDPFirebaseRef {
}
