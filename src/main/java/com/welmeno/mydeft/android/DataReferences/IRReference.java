/*
 * Declares an empty class that has no members.
 */
package com.welmeno.mydeft.android.DataReferences;

public class IRReference {
}
