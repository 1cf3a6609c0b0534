package com.welmeno.mydeft.android.Util;

/** Declared as a field of MyFirebaseMessagingService, which builds its notifications itself. */
public class NotificationUtils {
}
