/*
 * Declares PeerService, an empty class with no members.
 */
package com.welmeno.mydeft.android.vdp.rtc

class PeerService
