package com.welmeno.mydeft.android.schedulerRoomsModels;

import java.io.Serializable;

/**
 * A curtain in a mood or scheduler: its controller, room, level and the command that sets it.
 * Written in the device lists of moods and schedulers and read back from them.
 */
public class SchedulerCurtainDetails implements Serializable {

    private String controllerId;
    private String roomId;
    private int level;
    private String command;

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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
