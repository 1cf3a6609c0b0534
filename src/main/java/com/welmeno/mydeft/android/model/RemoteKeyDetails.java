/*
 * Describes one key of a remote with plain fields: ids that tie it to its remote, IR and hardware,
 * old and new key names, a tag, command strings, visibility, flags for added, recorded and static,
 * and an optional timestamp. There is no logic or serialization of its own; each setter stores its
 * argument and each getter returns it.
 */
package com.welmeno.mydeft.android.model;

public class RemoteKeyDetails {
    private String remoteId;
    private String irId;
    /**
     * newKeyName and oldKeyName are separate fields, and nothing here copies one into the other.
     */
    private String newKeyName;
    private String oldKeyName;
    private String keyTag;
    private String command;
    private String hardwareId;
    /**
     * The boolean accessors use the isX/setX pattern on fields that already start with 'is', so
     * the field isAdded is read by isAdded() and written by setAdded(). All three flags start
     * false.
     */
    private boolean isAdded;
    private boolean isRecorded;
    private boolean isStatic;
    private String keyid;
    /**
     * Boxed Long, so getTimestamp returns null until a value is set; unboxing it to long before
     * then throws a NullPointerException.
     */
    private Long timestamp;

    private String keyRecordCommand;
    private String visibility;

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getIrId() {
        return irId;
    }

    public void setIrId(String irId) {
        this.irId = irId;
    }

    public String getNewKeyName() {
        return newKeyName;
    }

    public void setNewKeyName(String newKeyName) {
        this.newKeyName = newKeyName;
    }
    public String getOldKeyName() {
        return oldKeyName;
    }

    public void setOldKeyName(String oldKeyName) {
        this.oldKeyName = oldKeyName;
    }

    public String getKeyTag() {
        return keyTag;
    }

    public void setKeyTag(String keyTag) {
        this.keyTag = keyTag;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }


    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public boolean isRecorded() {
        return isRecorded;
    }

    public void setRecorded(boolean recorded) {
        isRecorded = recorded;
    }
    public boolean isStatic() {
        return isStatic;
    }

    public void setStatic(boolean aStatic) {
        isStatic = aStatic;
    }

    public String getKeyid() {
        return keyid;
    }

    public void setKeyid(String keyid) {
        this.keyid = keyid;
    }

    public String getKeyRecordCommand() {
        return keyRecordCommand;
    }

    public void setKeyRecordCommand(String keyRecordCommand) {
        this.keyRecordCommand = keyRecordCommand;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }
    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
