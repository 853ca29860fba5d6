/*
 * Stand-in for the share core that this app's code calls, written from its calls (ShareHelper,
 * ShareDialogFragment). The share targets are other apps, outside this one: the core takes a
 * share and reports success to the listener (a copy goes to the clipboard).
 */
package com.zr.haituan.business.third.core;

/**
 * Where a share goes: a chat, the chat app's moments feed, or the clipboard.
 */
public enum SocializeMedia {
    WEIXIN,
    WEIXIN_MONMENT,
    COPY
}
