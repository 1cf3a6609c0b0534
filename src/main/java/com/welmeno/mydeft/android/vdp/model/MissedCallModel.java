/*
 * Serializable data holder for one missed call, filled and read only through its accessors; being
 * Serializable, it can be put in an Intent or Bundle as an extra.
 */
package com.welmeno.mydeft.android.vdp.model;

import java.io.Serializable;

/** One recorded missed call from the files address (VDPAPI): file name, video URL, thumbnail, time. */
public class MissedCallModel implements Serializable {
    private String fileName;
    private String missedPlayUrl;
    private String thumbnail;
    /**
     * A primitive long, so it reads 0 until it is set.
     */
    private long missedcallTime;

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public String getMissedPlayUrl() { return missedPlayUrl; }

    public void setMissedPlayUrl(String missedPlayUrl) { this.missedPlayUrl = missedPlayUrl; }

    public String getThumbnail() { return thumbnail; }

    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }

    public long getMissedcallTime() { return missedcallTime; }

    public void setMissedcallTime(long missedcallTime) { this.missedcallTime = missedcallTime; }
}
