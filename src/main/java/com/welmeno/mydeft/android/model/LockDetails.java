/*
 * Plain data holder for a single lock: ids, display name, owner uid, online and state flags, an
 * int toggle, controller type, two filter strings, a hardware id and a lock password. With no
 * constructor declared, instances come from the implicit no-arg constructor with null strings,
 * false flags and a zero toggle, and are filled through the setters.
 */
package com.welmeno.mydeft.android.model;

public class LockDetails {
    private String id;
    private String name;
    private String uid;
    private boolean online;
    private boolean state;
    private int toggle;
    private String controllerType;
    private String filter;
    private String voice_filter;
    private String hardwareId;

    public String getLockPassword() {
        return lockPassword;
    }

    public void setLockPassword(String lockPassword) {
        this.lockPassword = lockPassword;
    }

    /**
     * Declared after its accessors but an ordinary private field like the rest; it starts null.
     */
    private String lockPassword;

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getToggle() {
        return toggle;
    }

    public void setToggle(int toggle) {
        this.toggle = toggle;
    }

    public String getControllerType() {
        return controllerType;
    }

    public void setControllerType(String controllerType) {
        this.controllerType = controllerType;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * Accessors keep the field's underscore, getVoice_filter and setVoice_filter, unlike the
     * camel-case names of the other properties; renaming them changes the names any bean-style
     * lookup sees.
     */
    public String getVoice_filter() {
        return voice_filter;
    }

    public void setVoice_filter(String voice_filter) {
        this.voice_filter = voice_filter;
    }
}
