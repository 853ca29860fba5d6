package com.zr.haituan.event;

/**
 * The number of cart lines changed; count is the new number.
 */
public class CartChangeEvent {
    public int count;

    public CartChangeEvent(int count) {
        this.count = count;
    }
}
