package com.zr.haituan.event;

/**
 * The current company changed, so company-bound data (such as the cart) must be reloaded.
 */
public class CompanyChangeEvent {

    public CompanyChangeEvent() {
    }
}
