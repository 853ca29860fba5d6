package com.zr.haituan.event;

/**
 * The session started or ended; isLogin is false after a logout.
 */
public class LoginEvent {
    public boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
