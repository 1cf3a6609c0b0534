/*
 * Mutable user record made of four strings.
 */
package com.welmeno.mydeft.android.profiles.model

data class UserProfile(
    var id: String,
    var userName: String,
    var email: String,
    var uid: String
) {
    /**
     * This constructor and the id-only one set the remaining fields to empty strings.
     */
    constructor() : this("", "", "", "")

    // Secondary constructor with default initialization
    constructor(id: String) : this(id, "", "", "")
}
