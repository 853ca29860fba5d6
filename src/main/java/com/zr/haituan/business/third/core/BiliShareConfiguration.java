/*
 * Stand-in for the share core that this app's code calls, written from its calls (ShareHelper,
 * ShareDialogFragment). The share targets are other apps, outside this one: the core takes a
 * share and reports success to the listener (a copy goes to the clipboard).
 */
package com.zr.haituan.business.third.core;

import android.content.Context;

/**
 * The app ids the share targets are registered with. Built with {@link Builder}; the stand-in
 * core keeps it but needs none of the ids.
 */
public class BiliShareConfiguration {
    private final String qqAppId;
    private final String weixinAppId;
    private final String sinaAppKey;
    private final String sinaRedirectUrl;
    private final String sinaScope;

    private BiliShareConfiguration(Builder builder) {
        this.qqAppId = builder.qqAppId;
        this.weixinAppId = builder.weixinAppId;
        this.sinaAppKey = builder.sinaAppKey;
        this.sinaRedirectUrl = builder.sinaRedirectUrl;
        this.sinaScope = builder.sinaScope;
    }

    /**
     * Collects the ids one target at a time, then {@link #build()} makes the configuration.
     */
    public static class Builder {
        private String qqAppId;
        private String weixinAppId;
        private String sinaAppKey;
        private String sinaRedirectUrl;
        private String sinaScope;

        public Builder(Context context) {
        }

        public Builder qq(String appId) {
            this.qqAppId = appId;
            return this;
        }

        public Builder weixin(String appId) {
            this.weixinAppId = appId;
            return this;
        }

        public Builder sina(String appKey, String redirectUrl, String scope) {
            this.sinaAppKey = appKey;
            this.sinaRedirectUrl = redirectUrl;
            this.sinaScope = scope;
            return this;
        }

        public BiliShareConfiguration build() {
            return new BiliShareConfiguration(this);
        }
    }
}
