// Stand-in for the one resource of the Places SDK (com.google.android.libraries.places:places, not
// served by the registry) that the app names: the colour quantum_grey, which the app's own
// resources define.
package com.google.android.libraries.places;

public final class R {
    public static final class color {
        public static final int quantum_grey = com.welmeno.mydeft.android.R.color.quantum_grey;
    }
}
