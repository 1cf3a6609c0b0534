/*
 * Plain holder for one message's id, type and content, read and written through its accessors.
 */
package com.welmeno.mydeft.android.vdp.model;

/** A personalised message under vdpCustomMessages/<hardwareId>/<msgId>. */
public class VDPCustomMsgModel {
    private String msgId;
    private String msgType;
    private String msgContent;

    /**
     * Bean mappers such as Firebase's getValue(Class) need a public no-argument constructor to
     * create the object before filling it.
     */
    public VDPCustomMsgModel() {
    }

    public String getMsgId() { return msgId; }

    public void setMsgId(String msgId) { this.msgId = msgId; }

    public String getMsgType() { return msgType; }

    public void setMsgType(String msgType) { this.msgType = msgType; }

    public String getMsgContent() { return msgContent; }

    public void setMsgContent(String msgContent) { this.msgContent = msgContent; }
}
