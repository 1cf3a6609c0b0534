/* Stand-in for Glide (com.bumptech.glide: not served). Hands loading on to Picasso, which is served. */
package com.bumptech.glide;

import android.net.Uri;

public class RequestManager {
    public RequestBuilder load(Uri uri) {
        return new RequestBuilder(uri);
    }
}
