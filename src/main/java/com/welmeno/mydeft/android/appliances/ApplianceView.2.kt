package com.welmeno.mydeft.android.appliances

/**
 * File-private keys; code in other files cannot reference these constants.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
