/*
 * Stand-in for the Baidu Mobile Statistics SDK's StatService, written from this app's calls:
 * start(context). There is no analytics service here, so it records nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

/**
 * Analytics entry point; a no-op.
 */
public class StatService {

    private StatService() {
    }

    public static void start(Context context) {
    }
}
