// Stand-in for firebase-common-ktx (not served by the registry): the object the ktx extensions hang on.
package com.google.firebase.ktx

object Firebase
