/*
 * Stand-in for the share core that this app's code calls, written from its calls (ShareHelper,
 * ShareDialogFragment). The share targets are other apps, outside this one: the core takes a
 * share and reports success to the listener (a copy goes to the clipboard).
 */
package com.zr.haituan.business.third.core;

/**
 * Holder of the share callback.
 */
public class SocializeListeners {

    /**
     * Told how one share goes: onStart first, then onSuccess, onError or onCancel.
     */
    public interface ShareListener {
        void onStart(SocializeMedia type);

        void onProgress(SocializeMedia type, String progressDesc);

        void onSuccess(SocializeMedia type, int code);

        void onError(SocializeMedia type, int code, Throwable error);

        void onCancel(SocializeMedia type);
    }
}
