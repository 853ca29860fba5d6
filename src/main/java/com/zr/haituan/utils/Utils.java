/*
 * Static formatting, masking and lookup helpers. getWebTemplate reads an asset through
 * getStringFromAssets and inputStream2String, and encryptionAndFormatBankCard passes the bank-card
 * masker's output to the grouper; the other methods stand alone.
 */
package com.zr.haituan.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.agility.utils.MD5;
import com.agility.utils.SizeUtils;
import com.zr.haituan.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class Utils {
    /**
     * Distances up to and including 1000 stay in metres; larger ones are divided by 1000, so 1500
     * gives "1.50" with the kilometre suffix.
     */
    public static String formatDistanceWithChinese(double distance) {
        if (distance <= 1000) {
            return String.format("%.2f", distance) + "米";
        } else {
            return String.format("%.2f", distance / 1000) + "公里";
        }
    }

    public static String formatDistance(double distance) {
        if (distance <= 1000) {
            return String.format("%.1f", distance) + "m";
        } else {
            return String.format("%.1f", distance / 1000) + "km";
        }
    }


    /**
     * Sunday sits at index 0, matching Calendar.DAY_OF_WEEK minus one.
     */
    static final String[] weeks = {"星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Resolves the internal status_bar_height resource id by reflection and converts it to pixels;
     * any failure returns -1.
     */
    public static int getStatusHeight(Context context) {

        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    public static String getCurrentFilterDate(Calendar date) {
        // MONTH is zero-based, hence the +1; DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the -1
        // into weeks.
        return String.format("%04d.%02d.%02d %s", date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH), weeks[date.get(Calendar.DAY_OF_WEEK) - 1]);
    }

    public static String getPeriodDate(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 EEEE");
        // The timestamp is in seconds and is scaled here to milliseconds.
        return sdf.format(new Date(timeStamp * 1000L));
    }

    /**
     * Empty input returns ""; if basic.html can't be read, the fragment comes back unwrapped.
     */
    public static String getWebTemplate(Context context, String html) {
        if (TextUtils.isEmpty(html)) return "";
        try {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // {MAX_CONTENT} gets the screen width minus 50 px, converted to dp. It is replaced
            // before the article goes in, so the same text inside the article survives.
            // Self-closing handler tags are stripped from the article.
            html = getStringFromAssets(context, "basic.html").replace("{MAX_CONTENT}", SizeUtils.px2dp(screenWidth - 50) + "").replace("{ARTICLE_CONTENT}",
                    html.replaceAll("<handler[^>]*?/>", ""));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return html;
    }

    /**
     * The finally block closes the stream even when reading throws.
     */
    public static String getStringFromAssets(Context context, String fileName) throws IOException {
        InputStream is = context.getAssets().open(fileName);
        try {
            return inputStream2String(is);
        } finally {
            is.close();
        }
    }

    public static String inputStream2String(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] bytes = new byte[4 * 1024];
        int index = 0;
        // Reads until end of stream in chunks of up to 4 KB, then decodes the whole with the
        // default charset, so no character is split between chunks.
        while ((index = is.read(bytes)) != -1) {
            out.write(bytes, 0, index);
        }
        return out.toString();
    }

    public static String encrypt16(String str) {
        str = MD5.ToMD5(str);
        // Keeps the 16 characters at positions 8 to 23 of the digest.
        str = str.substring(8, 24);
        return str;
    }

    /**
     * Returns an uppercase A–Z index letter taken from the pinyin of the first character. It
     * returns "#" for empty input, a leading digit, no token, or any non-letter result.
     */
    public static String getLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        if (Character.isDigit(name.toLowerCase().charAt(0))) {
            return "#";
        }
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(name.substring(0, 1));
        if (tokens != null && tokens.size() > 0 && tokens.get(0).target.length() > 0) {
            HanziToPinyin.Token token = tokens.get(0);
            String letter = token.target.substring(0, 1);
            letter = letter.toUpperCase();
            char letter0 = letter.charAt(0);
            if (letter0 < 'A' || letter0 > 'Z') {
                return "#";
            }
            return letter;
        }
        return "#";
    }

    public static int getColor(String color) {
        int ret;
        try {
            //将字符串中的颜色信息转换成RGB值并返回。
            ret = Color.parseColor(color);
        } catch (Exception e) {
            // Any parse failure, null included, yields #333333.
            ret = Color.parseColor("#333333");
        }
        return ret;
    }

    public static String getSmallImg(String imgUrl) {
        return imgUrl + "?imageView2/1/w/200/h/200";
    }

    public static String encryptionPhone(String phone) {
        // "13812345678" becomes "138****5678"; text without a 3+4+4 digit run is unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * Masking goes first because its lookarounds need unbroken digits, so "6222021234567890"
     * becomes "6222 **** **** *890".
     */
    public static String encryptionAndFormatBankCard(String bankCard) {
        bankCard = encryptionBankCard(bankCard);
        bankCard = formatBankCard(bankCard);
        return bankCard;
    }

    public static String encryptionBankCard(String bankCard) {
        // Masks every digit that has four digits before it and three after it in the original
        // string, so the first four and last three stay visible.
        return bankCard.replaceAll("(?<=[\\d]{4})\\d(?=[\\d]{3})", "*");
    }

    public static String getAreaProvice(String area) {
        if (area.contains("/"))
            return area.split("/")[0];
        return area;
    }

    public static String formatBankCard(String code) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            builder.append(code.charAt(i));
            // Spaces follow the 4th, 8th, 12th and 16th characters but never end the string;
            // anything past the 16th stays in one group.
            if ((i == 3 || i == 7 || i == 11 || i == 15) &&
                    (i != (code.length() - 1))) {
                builder.append(" ");
            }
        }
        return builder.toString();
    }

    public static void setLevelImg(ImageView img, int level) {
        // Any other level leaves the current image unchanged.
        switch (level) {
            case 1:
                img.setImageResource(R.drawable.ic_vip03);
                break;
            case 2:
                img.setImageResource(R.drawable.ic_vip02);
                break;
            case 3:
                img.setImageResource(R.drawable.ic_vip01);
                break;
        }
    }

    public static String getRescueType(int type) {
        if (type == 1) {
            return "爆胎救援";
        } else if (type == 2) {
            return "拖车救援";
        } else if (type == 3) {
            return "事故救援";
        } else {
            // Every code other than 1 to 3, including 0 and negatives, gets this label.
            return "其他救援";
        }
    }

    public static int getTextSize(int textSize) {
        // Zero means unset and becomes 16.
        if (textSize == 0) {
            return 16;
        } else {
            return textSize;
        }
    }
}
