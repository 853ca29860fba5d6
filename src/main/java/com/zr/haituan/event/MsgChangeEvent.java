package com.zr.haituan.event;

/**
 * The unread count of one message kind changed; count is the new count.
 */
public class MsgChangeEvent {
    public short messageId;
    public int count;

    public MsgChangeEvent(short messageId, int count) {
        this.messageId = messageId;
        this.count = count;
    }
}
