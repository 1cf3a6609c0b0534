package com.welmeno.mydeft.android.model;

/**
 * A controller shown as a group of ExpandableListAdapter.
 */
public class HardwareDetails {

    private String id;
    private String name;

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
}
