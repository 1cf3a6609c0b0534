/*
 * Holds one sprinkler's id, name, on/off state and pending-switch marker for the sprinkler
 * screens. All access is through its getters and setters.
 */
package com.welmeno.mydeft.android.model;

/**
 * A water sprinkler, at waterSprinkler/<uid>/waterSprinklerDetails/<waterSprinklerId>. toggle is
 * an int (1 while a switch is pending), read through isToggle().
 */
public class WaterSprinklerDetails {

    private String waterSprinklerId;
    private String waterSprinklerName;
    private boolean state;
    private int toggle;

    public String getWaterSprinklerId() {
        return waterSprinklerId;
    }

    public void setWaterSprinklerId(String waterSprinklerId) {
        this.waterSprinklerId = waterSprinklerId;
    }

    public String getWaterSprinklerName() {
        return waterSprinklerName;
    }

    public void setWaterSprinklerName(String waterSprinklerName) {
        this.waterSprinklerName = waterSprinklerName;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * Returns the raw int, not a boolean, so a caller compares it, for example isToggle() == 1.
     */
    public int isToggle() {
        return toggle;
    }

    public void setToggle(int toggle) {
        this.toggle = toggle;
    }
}
