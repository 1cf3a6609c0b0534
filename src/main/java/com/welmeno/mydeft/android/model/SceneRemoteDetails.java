/*
 * Describes one remote used in a scene: ids, type, name, a new-IR flag, its command list, a
 * recorded flag, lists of selected key tags and names, visibility, a timestamp and a static flag.
 * The class implements Serializable, so all fields, including the ArrayList<String> lists, travel
 * with Java serialization. Most fields sit behind get/set pairs; visibility and isStatic are
 * public and can also be read and written directly.
 */
package com.welmeno.mydeft.android.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SceneRemoteDetails implements Serializable {
    private String remoteId;
    private String irid;
    private String remoteType;
    private String remoteNAme;
    private boolean newIR;
    /**
     * Lists are kept by reference: the setter stores the caller's list and the getter returns that
     * same object.
     */
    private ArrayList<String> commandList;
    private boolean isRecorded;
    private ArrayList<String> selectedKeyTagList;
    private ArrayList<String> selectedKeyNameList;
    public String visibility;
    /**
     * A primitive long, so getTimeStamp returns 0 rather than null before a value is set.
     */
    private long timeStamp;
    /**
     * isStatic has no getter or setter here, so callers use the field itself.
     */
    public boolean isStatic;


    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getIrid() {
        return irid;
    }

    public void setIrid(String irid) {
        this.irid = irid;
    }

    public String getRemoteType() {
        return remoteType;
    }

    public void setRemoteType(String remoteType) {
        this.remoteType = remoteType;
    }

    public String getRemoteNAme() {
        return remoteNAme;
    }

    public void setRemoteNAme(String remoteNAme) {
        this.remoteNAme = remoteNAme;
    }

    public boolean isNewIR() {
        return newIR;
    }

    public void setNewIR(boolean newIR) {
        this.newIR = newIR;
    }

    public ArrayList<String> getCommandList() {
        return commandList;
    }

    public void setCommandList(ArrayList<String> commandList) {
        this.commandList = commandList;
    }

    public ArrayList<String> getSelectedKeyTagList() {
        return selectedKeyTagList;
    }

    public void setSelectedKeyTagList(ArrayList<String> selectedKeyTagList) {
        this.selectedKeyTagList = selectedKeyTagList;
    }

    public ArrayList<String> getSelectedKeyNameList() {
        return selectedKeyNameList;
    }

    public void setSelectedKeyNameList(ArrayList<String> selectedKeyNameList) {
        this.selectedKeyNameList = selectedKeyNameList;
    }
    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Reads the recorded flag, which is false until setisRecorded is called; these accessor names
     * keep the field's 'is' prefix.
     */
    public boolean getisRecorded() {
        return isRecorded;
    }

    public void setisRecorded(boolean isRecorded)
    {
        this.isRecorded = isRecorded;
    }
    /**
     * Returns the public visibility field, which callers may also have assigned directly.
     */
    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

}
