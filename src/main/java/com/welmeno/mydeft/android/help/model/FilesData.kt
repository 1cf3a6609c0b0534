/*
 * Pairs a download URL with a product name; either may be omitted.
 */
package com.welmeno.mydeft.android.help.model

data class FilesData(
    val downloadUrl: String = "",
    val productName: String = ""
)
