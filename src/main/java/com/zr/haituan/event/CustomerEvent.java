package com.zr.haituan.event;

/**
 * The customer list changed; type says how (1: a customer was saved).
 */
public class CustomerEvent {
    public int type;

    public CustomerEvent(int type) {
        this.type = type;
    }
}
