package com.welmeno.mydeft.android.appliances.activity

/**
 * View-type ids for the adapter; the two values must stay distinct.
 */
private const val DEFAULT_VIEW_TYPE = 0
private const val STRIP_LIGHT_VIEW_TYPE = 1
