/*
 * Serializable data holder for a scheduled sensor setup: the controller and room ids, a list of
 * command strings and a set of independent boolean flags for the sensor, light, siren and two
 * relays. It has only plain getters and setters, so nothing ties a flag to its matching Selected
 * flag or to the command list, and callers must keep them consistent.
 */
package com.welmeno.mydeft.android.schedulerRoomsModels;

import java.io.Serializable;
import java.util.ArrayList;

public class SchedulerSensorDetails implements Serializable {

    private String controllerId;
    private String roomId;
    /**
     * The setter stores the given list and the getter returns that same list object, so changes
     * made through either reference show up in this object. The field is null until set.
     */
    private ArrayList<String> command;
    /**
     * All boolean flags default to false, so a freshly built instance reports everything inactive
     * and unselected.
     */
    private boolean sensorProperty;
    private boolean lightActivated;
    private boolean sirenActivated;
    /**
     * The two relay flags are set and read separately from each other and from
     * sensorRelayProperty.
     */
    private boolean relay1Activated;
    private boolean relay2Activated;
    private boolean sensorRelayProperty;
    private boolean sensorActivated;
    /**
     * The three Selected flags are separate fields from sensorActivated, sirenActivated and
     * lightActivated. Setting one side does not change the other.
     */
    private boolean sensorActivatedSelected;
    private boolean sirenActivatedSelected;
    private boolean lightActivatedSelected;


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

    public ArrayList<String> getCommand() {
        return command;
    }

    public void setCommand(ArrayList<String> command) {
        this.command = command;
    }

    public boolean isSensorProperty() {
        return sensorProperty;
    }

    public void setSensorProperty(boolean sensorProperty) {
        this.sensorProperty = sensorProperty;
    }

    public boolean isLightActivated() {
        return lightActivated;
    }

    public void setLightActivated(boolean lightActivated) {
        this.lightActivated = lightActivated;
    }

    public boolean isSirenActivated() {
        return sirenActivated;
    }

    public void setSirenActivated(boolean sirenActivated) {
        this.sirenActivated = sirenActivated;
    }

    public boolean isRelay1Activated() {
        return relay1Activated;
    }

    public void setRelay1Activated(boolean relay1Activated) {
        this.relay1Activated = relay1Activated;
    }

    public boolean isRelay2Activated() {
        return relay2Activated;
    }

    public void setRelay2Activated(boolean relay2Activated) {
        this.relay2Activated = relay2Activated;
    }

    public boolean isSensorRelayProperty() {
        return sensorRelayProperty;
    }

    public void setSensorRelayProperty(boolean sensorRelayProperty) {
        this.sensorRelayProperty = sensorRelayProperty;
    }

    public boolean isSensorActivated() {
        return sensorActivated;
    }

    public void setSensorActivated(boolean sensorActivated) {
        this.sensorActivated = sensorActivated;
    }

    public boolean isSensorActivatedSelected() {
        return sensorActivatedSelected;
    }

    public void setSensorActivatedSelected(boolean sensorActivatedSelected) {
        this.sensorActivatedSelected = sensorActivatedSelected;
    }

    public boolean isSirenActivatedSelected() {
        return sirenActivatedSelected;
    }

    public void setSirenActivatedSelected(boolean sirenActivatedSelected) {
        this.sirenActivatedSelected = sirenActivatedSelected;
    }

    public boolean isLightActivatedSelected() {
        return lightActivatedSelected;
    }

    public void setLightActivatedSelected(boolean lightActivatedSelected) {
        this.lightActivatedSelected = lightActivatedSelected;
    }
}
