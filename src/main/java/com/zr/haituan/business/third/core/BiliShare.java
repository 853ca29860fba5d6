/*
 * Stand-in for the share core that this app's code calls, written from its calls (ShareHelper,
 * ShareDialogFragment). The share targets are other apps, outside this one: the core takes a
 * share and reports success to the listener (a copy goes to the clipboard).
 */
package com.zr.haituan.business.third.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.zr.haituan.business.third.core.shareparam.BaseShareParam;

/**
 * The process-wide share client: configured once through {@link #config}, then each
 * {@link #share} reports onStart and onSuccess to its listener. A COPY share puts the param's
 * content on the clipboard.
 */
public class BiliShare {
    private static final int CODE_SUCCESS = 200;

    private static BiliShare sGlobal;

    private BiliShareConfiguration mConfiguration;

    private BiliShare() {
    }

    public static synchronized BiliShare global() {
        if (sGlobal == null) {
            sGlobal = new BiliShare();
        }
        return sGlobal;
    }

    public void config(BiliShareConfiguration configuration) {
        mConfiguration = configuration;
    }

    public void share(Activity activity, SocializeMedia media, BaseShareParam param,
                      SocializeListeners.ShareListener listener) {
        listener.onStart(media);
        if (media == SocializeMedia.COPY) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(param.getTitle(), param.getContent()));
        }
        listener.onSuccess(media, CODE_SUCCESS);
    }
}
