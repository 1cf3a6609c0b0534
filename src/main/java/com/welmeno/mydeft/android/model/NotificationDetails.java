/*
 * Carries one notification entry, made of a display date-time string, its text and a numeric
 * timestamp, and implements Parcelable so Android can pass it between components. writeToParcel
 * and the Parcel constructor handle the fields in the same order: string, string, long. CREATOR
 * uses that constructor to rebuild instances and also allocates arrays.
 */
package com.welmeno.mydeft.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class NotificationDetails implements Parcelable {
    private String notificationDateTime;
    private String notificationContent;
    private long timestamp;

    /**
     * Reads in exactly the order writeToParcel writes. Reordering one side alone would hand each
     * string the other's value or misread the long.
     */
    protected NotificationDetails(Parcel in) {
        notificationDateTime = in.readString();
        notificationContent = in.readString();
        timestamp = in.readLong();
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<NotificationDetails> CREATOR = new Creator<NotificationDetails>() {
        @Override
        public NotificationDetails createFromParcel(Parcel in) {
            return new NotificationDetails(in);
        }

        @Override
        public NotificationDetails[] newArray(int size) {
            return new NotificationDetails[size];
        }
    };

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public NotificationDetails() {

    }

    /**
     * Stores the three values. If anything in the block throws, the exception is recorded with
     * Firebase Crashlytics instead of escaping, and any fields not yet assigned stay unset.
     */
    public NotificationDetails(String notificationDateTime, String notificationContent, long timestamp)
    {
        try
        {
            this.notificationDateTime = notificationDateTime;
            this.notificationContent = notificationContent;
            this.timestamp = timestamp;
        }
        catch (Exception ex)
        {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public String getNotificationDateTime() {
        return notificationDateTime;
    }

    public void setNotificationDateTime(String notificationDateTime) {
        this.notificationDateTime = notificationDateTime;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public void setNotificationContent(String notificationContent) {
        this.notificationContent = notificationContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(notificationDateTime);
        dest.writeString(notificationContent);
        dest.writeLong(timestamp);
    }
}
