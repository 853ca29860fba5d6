/*
 * Offers two display helpers. One is a countdown on a resend-code TextView held through a
 * WeakReference, and the other masks the middle digits of a phone number.
 */
package com.zr.haituan.utils;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class TimerViewUtils {

    /**
     * 显示验证码 timer
     */
    public static void startTimer(final WeakReference<TextView> tvVerifyCode, final String defaultString, int totalSeconds, int intervalSeconds) {
        // The reference must still hold a view at start, since these calls have no null check. The
        // tag is true while counting and false after, so callers can read it to tell whether a
        // countdown is running.
        tvVerifyCode.get().setEnabled(false);
        tvVerifyCode.get().setTag(true);
        // The tick interval is cut by 10 ms so that ticks do not slip past whole seconds.
        CountDownTimer timer = new CountDownTimer(totalSeconds * 1000, intervalSeconds * 1000 - 10) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (tvVerifyCode.get() == null) {
                    this.cancel();
                    return;
                }
                // Adds 15 ms before the integer division so a tick that arrives a few milliseconds
                // early still shows the whole second. For example, 59,990 ms left shows (59,990 +
                // 15) / 1000 = 60.
                tvVerifyCode.get().setText("(" + (millisUntilFinished + 15) / 1000 + "s)重新获取");

            }

            @Override
            public void onFinish() {
                // If the view has been collected, the timer stops without touching the UI.
                if (tvVerifyCode.get() == null) {
                    this.cancel();
                    return;
                }
                tvVerifyCode.get().setTag(false);
                tvVerifyCode.get().setEnabled(true);
                tvVerifyCode.get().setText(defaultString);

            }
        };
        timer.start();
    }

    //加密手机号码
    public static String getEncryptPhone(String phone){
        // Null, empty and any string of six or fewer characters come back unchanged.
        if (TextUtils.isEmpty(phone)||phone.length()<=6){
            return phone;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i=0;i<phone.length();i++){
            char c = phone.charAt(i);
            // Indices 3 to 6 become '*', so an 11-digit "12345678901" gives "123****8901".
            if (i>=3&&i<=6){
                stringBuilder.append('*');
            }else {
                stringBuilder.append(c);
            }
        }
        return stringBuilder.toString();
    }
}
