/*
 * Holds one room's part of a scene as a serializable bean. It carries the room's name and id,
 * counts of lights, curtains, remotes and sensors, the ids or names picked in each group as string
 * lists, and a list of SceneRemoteDetails. Every getter hands back the stored reference and every
 * setter keeps the caller's reference. Lists are therefore shared, not copied, so an edit made
 * through either side shows up in both.
 */
package com.welmeno.mydeft.android.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes earlier serialized copies unreadable. Writing an instance also fails if
 * any non-null list element isn't Serializable.
 */
public class SceneRoomDetails implements Serializable {
    private String roomName;
    private String roomId;
    /**
     * The four counts are plain ints set on their own and read 0 until set. Nothing here keeps
     * them equal to the sizes of the matching lists.
     */
    private int lightCount;
    private int curtainCount;
    private int remoteCount;
    private int sensorCount;
    private ArrayList<String> applianceSelected;
    private ArrayList<String> curtainSelected;
    /**
     * Stored as a single String rather than a list, so setting another remote replaces the
     * previous one.
     */
    private String remoteSelected;//one remote per room.
    private ArrayList<String> sensorSelected;
    private ArrayList<SceneRemoteDetails> sceneRemoteDetails;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getLightCount() {
        return lightCount;
    }

    public void setLightCount(int lightCount) {
        this.lightCount = lightCount;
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

    public ArrayList<String> getApplianceSelected() {
        return applianceSelected;
    }

    public void setApplianceSelected(ArrayList<String> applianceSelected) {
        this.applianceSelected = applianceSelected;
    }

    public ArrayList<String> getCurtainSelected() {
        return curtainSelected;
    }

    public void setCurtainSelected(ArrayList<String> curtainSelected) {
        this.curtainSelected = curtainSelected;
    }

    public String getRemoteSelected() {
        return remoteSelected;
    }

    public void setRemoteSelected(String remoteSelected) {
        this.remoteSelected = remoteSelected;
    }

    public ArrayList<String> getSensorSelected() {
        return sensorSelected;
    }

    public void setSensorSelected(ArrayList<String> sensorSelected) {
        this.sensorSelected = sensorSelected;
    }

    public int getSensorCount() {
        return sensorCount;
    }

    public void setSensorCount(int sensorCount) {
        this.sensorCount = sensorCount;
    }

    public ArrayList<SceneRemoteDetails> getSceneRemoteDetails() {
        return sceneRemoteDetails;
    }

    public void setSceneRemoteDetails(ArrayList<SceneRemoteDetails> sceneRemoteDetails) {
        this.sceneRemoteDetails = sceneRemoteDetails;
    }
}
