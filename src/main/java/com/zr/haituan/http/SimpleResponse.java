/*
 * Envelope without a payload. toFzResponse maps flag to code and copies msg into an HttpResponse
 * whose data stays null.
 */
package com.zr.haituan.http;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    public int flag;
    public String msg;

    public HttpResponse toFzResponse() {
        HttpResponse response = new HttpResponse();
        response.code = this.flag;
        response.msg = this.msg;
        return response;
    }
}
