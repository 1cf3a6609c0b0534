/*
 * Plain record of a chosen device, holding its controller id, name and room name in public fields
 * that can be read directly as well as through the lowercase-named accessors.
 */
package com.welmeno.mydeft.android.model;

public class SelectedDevices {

    public String controlerId;
    public String name;
    public String roomName;

    public void setcontrolerId(String controlerId) {
        this.controlerId = controlerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setroomName(String roomName) {
        this.roomName = roomName;
    }

    public String getcontrolerId() {
        return controlerId;
    }

    public String getName() {
        return name;
    }


    public String getroomName() {
        return roomName;
    }


}
