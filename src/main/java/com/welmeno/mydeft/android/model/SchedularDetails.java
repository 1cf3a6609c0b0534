/*
 * Carries one scheduler's name, run time, weekdays, flags and per-kind device counts between the
 * list and the editors. Implementing Serializable lets the whole object, with its days list,
 * travel as an Intent extra. Every field is read and written only through its plain getter and
 * setter.
 */
package com.welmeno.mydeft.android.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A scheduler, stored at schedulerDetails/<uid>/<id> (and at schedular/<uid>/<id> by the old
 * editor). time is "HH:mm"; days holds the day names the scheduler runs on. Passed to the editors
 * as the Serializable extra GlobalApplication.SCHEDULAR_DETAILS.
 */
public class SchedularDetails implements Serializable {

    private String id;
    private String name;
    /**
     * A 24-hour string such as "07:30". It is stored as given: nothing here parses or checks the
     * format.
     */
    private String time;
    /**
     * An ArrayList, which is itself Serializable, so the object can still go through an Intent. It
     * may be null if setDays was never called.
     */
    private ArrayList<String> days;
    private boolean activated;
    /**
     * repeatOnce and repeating are separate flags. Nothing in this class stops both from being
     * true, or both false, at once.
     */
    private boolean repeatOnce;
    private boolean repeating;
    /**
     * The four counts are ints that stay at 0 until they are set. They are stored next to the
     * device lists rather than worked out here, so a caller must update them when it adds or
     * removes devices.
     */
    private int applianceCount;
    private int curtainCount;
    private int remoteCount;
    private int sensorCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ArrayList<String> getDays() {
        return days;
    }

    public void setDays(ArrayList<String> days) {
        this.days = days;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public boolean isRepeatOnce() {
        return repeatOnce;
    }

    public void setRepeatOnce(boolean repeatOnce) {
        this.repeatOnce = repeatOnce;
    }

    public boolean isRepeating() {
        return repeating;
    }

    public void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }

    public int getApplianceCount() {
        return applianceCount;
    }

    public void setApplianceCount(int applianceCount) {
        this.applianceCount = applianceCount;
    }

    public int getCurtainCount() {
        return curtainCount;
    }

    public void setCurtainCount(int curtainCount) {
        this.curtainCount = curtainCount;
    }

    public int getRemoteCount() {
        return remoteCount;
    }

    public void setRemoteCount(int remoteCount) {
        this.remoteCount = remoteCount;
    }

    public int getSensorCount() {
        return sensorCount;
    }

    public void setSensorCount(int sensorCount) {
        this.sensorCount = sensorCount;
    }
}
