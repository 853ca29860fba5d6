/*
 * Replacement for the private "agility" library's IntentUtils, written from this app's calls:
 * getDialIntent(phone), passed to startActivity to call an order's receiver.
 */
package com.agility.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * Builds intents for other apps.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Opens the dialer with the number filled in (no call permission needed).
     */
    public static Intent getDialIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
    }
}
