/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package com.welmeno.mydeft.android.model.vdp;

public class VdpCommand {
}
