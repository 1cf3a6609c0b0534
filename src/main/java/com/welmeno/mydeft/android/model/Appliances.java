/*
 * A bean of four strings from the legacy device tree. It uses the implicit no-argument constructor
 * and getter/setter pairs, so every field is null until a setter fills it. The accessor names are
 * the property names a bean mapper reads.
 */
package com.welmeno.mydeft.android.model;

/**
 * A device of the legacy database, at <uid>/Devices/<group>/<key>.
 */
public class Appliances {

    private String name;
    private String devicecode;
    private String customname;
    private String deviceid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDevicecode() {
        return devicecode;
    }

    public void setDevicecode(String devicecode) {
        this.devicecode = devicecode;
    }

    public String getCustomname() {
        return customname;
    }

    public void setCustomname(String customname) {
        this.customname = customname;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}
