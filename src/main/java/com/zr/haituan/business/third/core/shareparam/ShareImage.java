/*
 * Stand-in for the share core that this app's code calls, written from its calls (ShareHelper,
 * ShareDialogFragment). The share targets are other apps, outside this one: the core takes a
 * share and reports success to the listener (a copy goes to the clipboard).
 */
package com.zr.haituan.business.third.core.shareparam;

import java.io.File;

/**
 * An image of a share: a network address or a local file.
 */
public class ShareImage {
    private String netImageUrl;
    private File localFile;

    public ShareImage(String netImageUrl) {
        this.netImageUrl = netImageUrl;
    }

    public ShareImage(File localFile) {
        this.localFile = localFile;
    }
}
