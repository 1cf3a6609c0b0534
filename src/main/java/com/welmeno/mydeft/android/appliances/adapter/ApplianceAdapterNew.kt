/*
 * Declares a class with no members, parameters or supertype.
 */
package com.welmeno.mydeft.android.appliances.adapter

class ApplianceAdapterNew
