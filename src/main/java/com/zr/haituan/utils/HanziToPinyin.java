package com.zr.haituan.utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Splits a text into one token a character; a Chinese character's token holds the initial letter
 * of its pinyin (upper case), any other character's token the character itself.
 * <p>
 * The initial comes from the character's GB2312 code: the 3755 common characters (the first
 * level, B0A1 to D7F9) are ordered by pinyin, so each initial letter covers one range of codes,
 * starting at the first character read with it. Rarer characters have no initial here; their
 * token is the character itself.
 */
public class HanziToPinyin {

    /** Initial letters in pinyin order (no I, U or V begins a syllable). */
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /** The first first-level GB2312 character of each letter in LETTERS. */
    private static final String FIRSTS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";

    /** The last first-level GB2312 character (zuo). */
    private static final int LAST = 0xD7F9;

    private static HanziToPinyin sInstance;

    /** GB2312 code of each character in FIRSTS. */
    private final int[] mStarts = new int[FIRSTS.length()];

    /**
     * One character of the text and what it reads as.
     */
    public static class Token {
        /** The initial letter of a Chinese character, or the character itself. */
        public String target;

        public Token(String target) {
            this.target = target;
        }
    }

    private HanziToPinyin() {
        for (int i = 0; i < FIRSTS.length(); i++) {
            mStarts[i] = gbCode(FIRSTS.charAt(i));
        }
    }

    public static synchronized HanziToPinyin getInstance() {
        if (sInstance == null) {
            sInstance = new HanziToPinyin();
        }
        return sInstance;
    }

    /**
     * One token a character of the text; an empty list for null or empty text.
     */
    public ArrayList<Token> get(String text) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        if (text == null) {
            return tokens;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            tokens.add(new Token(initialOf(c)));
        }
        return tokens;
    }

    private String initialOf(char c) {
        int code = gbCode(c);
        if (code < mStarts[0] || code > LAST) {
            return String.valueOf(c);
        }
        int letter = 0;
        while (letter + 1 < mStarts.length && code >= mStarts[letter + 1]) {
            letter++;
        }
        return String.valueOf(LETTERS.charAt(letter));
    }

    /**
     * The two-byte GBK code of a character, or -1 when it has none.
     */
    private static int gbCode(char c) {
        try {
            byte[] bytes = String.valueOf(c).getBytes("GBK");
            if (bytes.length != 2) {
                return -1;
            }
            return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        } catch (UnsupportedEncodingException e) {
            return -1;
        }
    }
}
