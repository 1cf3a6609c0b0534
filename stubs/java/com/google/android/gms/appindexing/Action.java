// Stand-in for Play services App Indexing (not served): see AppIndex.java.
package com.google.android.gms.appindexing;

import android.net.Uri;

/** What the user does in the app (type, e.g. TYPE_VIEW), on a titled page with its web and app addresses. */
public final class Action {
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";

    final String type;
    final String title;
    final Uri webUrl;
    final Uri appUri;

    private Action(String type, String title, Uri webUrl, Uri appUri) {
        this.type = type;
        this.title = title;
        this.webUrl = webUrl;
        this.appUri = appUri;
    }

    public static Action newAction(String type, String title, Uri webUrl, Uri appUri) {
        return new Action(type, title, webUrl, appUri);
    }
}
