/*
 * Serializable data holder for one scheduled appliance action: command, controller, room and
 * appliance ids, dim value and on/off state, with plain getters and setters and no validation.
 */
package com.welmeno.mydeft.android.schedulerRoomsModels;

import java.io.Serializable;

public class SchedulerApplianceDetails implements Serializable {

    private String command;
    private String controllerId;
    private String roomId;
    private String applianceId;
    /**
     * Defaults to 0 when never set.
     */
    private int dimValue;
    /**
     * Defaults to false (off) when never set. The boolean getter is named isState.
     */
    private boolean state;


    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getControllerId() {
        return controllerId;
    }

    public void setControllerId(String controllerId) {
        this.controllerId = controllerId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getDimValue() {
        return dimValue;
    }

    public void setDimValue(int dimValue) {
        this.dimValue = dimValue;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getApplianceId() {
        return applianceId;
    }

    public void setApplianceId(String applianceId) {
        this.applianceId = applianceId;
    }
}
