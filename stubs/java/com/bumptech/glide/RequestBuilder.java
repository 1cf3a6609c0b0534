/* Stand-in for Glide (com.bumptech.glide: not served). Hands loading on to Picasso, which is served. */
package com.bumptech.glide;

import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class RequestBuilder {
    private final Uri uri;

    RequestBuilder(Uri uri) {
        this.uri = uri;
    }

    public void into(ImageView view) {
        Picasso.get().load(uri).into(view);
    }
}
