/*
 * Keeps unread message counts and the cart badge count in the "message_preference" store through
 * SPUtils. After each change it posts an EventBus event, MsgChangeEvent or CartChangeEvent,
 * carrying the new value. Message counts are stored per id under "MessageCount" plus the id, and
 * the cart count under "CartCount". The increment methods read and write in separate calls without
 * locking.
 */
package com.zr.haituan.utils;

import com.agility.utils.SPUtils;
import com.zr.haituan.event.CartChangeEvent;
import com.zr.haituan.event.MsgChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class MessageManager {

    public static int MESSAGE_CART = 1;// 购物车

    private static String MessagePreference = "message_preference";

    /**
     * Only MESSAGE_CART resets CartCount and posts a cart event. Any other type zeroes the
     * "IntCartCount" key and posts nothing.
     */
    public static void removeMessage(int type) {
        if (type == MESSAGE_CART) {
            SPUtils.getInstance(MessagePreference).put("CartCount", 0);
            sendCartAction(0);
        } else {
            SPUtils.getInstance(MessagePreference).put("IntCartCount", 0);
        }
    }

    public static void removeAll() {
        SPUtils.getInstance(MessagePreference).clear();
        sendCartAction(0);
        // After the clear, posts a message event with id 0 and count 0 next to the cart event.
        sendMessageAction(0, 0);
    }

    public static void readMessage(int messageId) {
        SPUtils.getInstance(MessagePreference).put("MessageCount" + messageId, 0);
        sendMessageAction(messageId, 0);
    }

    /**
     * Sums only ids 1 to 4. Counts stored under any other id are left out.
     */
    public static int getAllMessageCount() {
        int result = SPUtils.getInstance(MessagePreference).getInt("MessageCount1", 0)
             + SPUtils.getInstance(MessagePreference).getInt("MessageCount2", 0)
             + SPUtils.getInstance(MessagePreference).getInt("MessageCount3", 0)
             + SPUtils.getInstance(MessagePreference).getInt("MessageCount4", 0);
        return result;
    }

    public static int getMessageCount(int messageId) {
        return SPUtils.getInstance(MessagePreference).getInt("MessageCount" + messageId, 0);
    }

    public static void setMessageCount(int messageId, int count) {
        SPUtils.getInstance(MessagePreference).put("MessageCount" + messageId, count);
        sendMessageAction(messageId, count);
    }

    /**
     * Reads, adds one, writes back, then posts the new value. For example, a stored 2 becomes 3
     * and the event carries 3.
     */
    public static void addMessageCount(int messageId) {
        int count = SPUtils.getInstance(MessagePreference).getInt("MessageCount" + messageId, 0);
        SPUtils.getInstance(MessagePreference).put("MessageCount" + messageId, count + 1);
        sendMessageAction(messageId, count + 1);
    }

    private static void sendMessageAction(int messageId, int count) {
        // The id is narrowed to short, so ids outside the short range wrap.
        MsgChangeEvent msgChangeEvent = new MsgChangeEvent((short) messageId, count);
        EventBus.getDefault().post(msgChangeEvent);

    }

    public static int getCartCount() {
        return SPUtils.getInstance(MessagePreference).getInt("CartCount", 0);
    }

    /**
     * The argument is a delta added to the stored count. A negative value lowers it, with no floor
     * at zero.
     */
    public static void addCartCount(int count) {
        count = SPUtils.getInstance(MessagePreference).getInt("CartCount", 0) + count;
        SPUtils.getInstance(MessagePreference).put("CartCount", count);
        sendCartAction(count);
    }

    public static void setCartCount(int cartCount) {
        SPUtils.getInstance(MessagePreference).put("CartCount", cartCount);
        sendCartAction(cartCount);
    }

    private static void sendCartAction(int count) {
        CartChangeEvent cartChangeEvent = new CartChangeEvent(count);
        EventBus.getDefault().post(cartChangeEvent);
    }

}
