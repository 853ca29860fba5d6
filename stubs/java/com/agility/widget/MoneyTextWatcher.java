/*
 * Replacement for the private "agility" library's MoneyTextWatcher, written from this app's
 * calls: new MoneyTextWatcher() is handed to EditText.addTextChangedListener for money inputs,
 * sometimes before a preset value is set.
 */
package com.agility.widget;

import android.text.Editable;

/**
 * Keeps an amount of money well formed while it is typed or set: one decimal point at most, at
 * most two decimals, a leading "." becomes "0." and the integer part has no leading zeros ("00"
 * becomes "0", "01" becomes "1"). It edits the {@link Editable} in place, so it needs no
 * reference to its EditText and the cursor follows the edits.
 */
public class MoneyTextWatcher extends SimpleTextWatcher {

    private static final int DECIMALS = 2;

    /**
     * True while this watcher edits the text, so its own edits are not filtered again.
     */
    private boolean mEditing;

    @Override
    public void afterTextChanged(Editable s) {
        if (mEditing) {
            return;
        }
        mEditing = true;
        try {
            // Only the first "." stays.
            int dot = indexOf(s, '.', 0);
            if (dot >= 0) {
                for (int i = s.length() - 1; i > dot; i--) {
                    if (s.charAt(i) == '.') {
                        s.delete(i, i + 1);
                    }
                }
            }
            if (s.length() > 0 && s.charAt(0) == '.') {
                s.insert(0, "0");
            }
            while (s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) != '.') {
                s.delete(0, 1);
            }
            dot = indexOf(s, '.', 0);
            if (dot >= 0 && s.length() - dot - 1 > DECIMALS) {
                s.delete(dot + 1 + DECIMALS, s.length());
            }
        } finally {
            mEditing = false;
        }
    }

    private static int indexOf(CharSequence s, char c, int from) {
        for (int i = from; i < s.length(); i++) {
            if (s.charAt(i) == c) {
                return i;
            }
        }
        return -1;
    }
}
