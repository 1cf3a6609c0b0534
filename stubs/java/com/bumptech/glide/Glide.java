/* Stand-in for Glide (com.bumptech.glide: not served). Hands loading on to Picasso, which is served. */
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    private Glide() { }

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
