package com.zr.haituan.business;

/**
 * Holder of the message that the share sheet (ShareDialogFragment) shares.
 */
public class ShareBusiness {

    /**
     * What one share sends: the card's title, image and description, the shared page (baseUrl
     * followed by the query params), and the record posted to the server after a link share
     * (bizId, bizName, shareType, shareKey). The message's image also serves as its thumbnail.
     */
    public static class ShareMessage {
        private String title;//标题
        private String imgUrl;//图片
        private String description;//描述
        private String baseUrl;//分享地址
        private String params;//分享地址参数
        private String bizId;//业务id
        private String bizName;//业务名称
        private int shareType;//分享类型
        private String shareKey;//分享标识

        public ShareMessage(String title, String imgUrl, String description, String baseUrl, String params,
                            String bizId, String bizName, int shareType, String shareKey) {
            this.title = title;
            this.imgUrl = imgUrl;
            this.description = description;
            this.baseUrl = baseUrl;
            this.params = params;
            this.bizId = bizId;
            this.bizName = bizName;
            this.shareType = shareType;
            this.shareKey = shareKey;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getDescription() {
            return description;
        }

        /**
         * The shared page: baseUrl + "?" + params, e.g. "https://host/?id=1&mainId=2".
         */
        public String getUrlAndParams() {
            return baseUrl + "?" + params;
        }

        public String getThumbImage() {
            return imgUrl;
        }

        public String getBizId() {
            return bizId;
        }

        public String getBizName() {
            return bizName;
        }

        public int getShareType() {
            return shareType;
        }

        public String getShareKey() {
            return shareKey;
        }
    }
}
