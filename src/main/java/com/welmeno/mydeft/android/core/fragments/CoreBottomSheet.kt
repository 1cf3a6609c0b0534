/*
 * Declares an empty class with no members or body.
 */
package com.welmeno.mydeft.android.core.fragments

class CoreBottomSheet
