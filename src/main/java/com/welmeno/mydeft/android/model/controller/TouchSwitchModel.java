/*
 * Carries the settings of one touch switch: an id and a version string, three on/off options, and
 * an LED mode held as free text. Each private field has one getter and one setter. Booleans start
 * false and strings start null until set, and no setter checks or converts its value.
 */
package com.welmeno.mydeft.android.model.controller;

public class TouchSwitchModel {
    private String id;
    private String version;
    private boolean childLock;
    private boolean cleaningMode;
    /**
     * Unlike the other options, this is a String, so any text is accepted and nothing here limits
     * it to a fixed set of modes.
     */
    private String touchLedMode;
    private boolean stateRetention;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isChildLock() {
        return childLock;
    }

    public void setChildLock(boolean childLock) {
        this.childLock = childLock;
    }

    public boolean isCleaningMode() {
        return cleaningMode;
    }

    public void setCleaningMode(boolean cleaningMode) {
        this.cleaningMode = cleaningMode;
    }

    public String getTouchLedMode() {
        return touchLedMode;
    }

    public void setTouchLedMode(String touchLedMode) {
        this.touchLedMode = touchLedMode;
    }

    public boolean isStateRetention() {
        return stateRetention;
    }

    public void setStateRetention(boolean stateRetention) {
        this.stateRetention = stateRetention;
    }
}
