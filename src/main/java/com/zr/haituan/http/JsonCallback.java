/*
 * Base OkGo callback that sends the stored key as an accessToken header and turns each JSON body
 * into the subclass's declared type. convertResponse reads that type from the concrete subclass's
 * generic superclass, parses the body with Convert and closes the response. It then maps the
 * server code either to a returned envelope or to a thrown HttpException, which OkGo hands to
 * onError.
 */
package com.zr.haituan.http;

import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.zr.haituan.utils.AppDataUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * http访问回调接口，请求前在headers中添加accessToken，解析返回数据中code为510时退出登录并抛出异常。
 */

public abstract class JsonCallback<T> extends AbsCallback<T> {
    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // This runs before the request is sent, so the header carries the key current at that
        // moment.
        request.headers("accessToken", AppDataUtils.getInstance().getCurrentKey());
        Log.i("json", "onStart");
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // T comes from getClass(), so a subclass must fix T as a parameterized type, e.g. new
        // JsonCallback<HttpResponse<List<X>>>() {}. A raw subclass fails this cast, and a
        // type-variable argument fails the check below.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("没有填写泛型参数");
        }

        Type rawType = ((ParameterizedType) type).getRawType();
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];

        JsonReader jsonReader = new JsonReader(response.body().charStream());
        // An HttpResponse<Void> body is read as a SimpleResponse, whose flag becomes the code, and
        // it is returned without the code checks below.
        if (typeArgument == Void.class) {
            SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
            response.close();
            return (T) simpleResponse.toFzResponse();
        }
        if (rawType != HttpResponse.class) {
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        } else {
            HttpResponse httpResponse = Convert.fromJson(jsonReader, type);
            response.close();
            int code = httpResponse.code;
            // Codes 0, 1 and 500 return the envelope for onSuccess to inspect. Code 510 also logs
            // out and posts the exception on EventBus before throwing.
            if (code == 1 || code == 0){
                return (T) httpResponse;
            } else if (code == 400){
                throw new HttpException(code, "请求参数错误");
            }else if (code == 500){
                return (T) httpResponse;
            }else if (code == 510){
                AppDataUtils.getInstance().logout();
                Log.i("testlog", "convertResponse: 退出登录了");
                HttpException exception = new HttpException(code,"您的账号已在其他设备登录，请重新登录");
                EventBus.getDefault().post(exception);
                throw exception;
            }else if (code == 430){
                throw new HttpException(code,"用户未注册");
            }else if (code == 490){
                throw new HttpException(code,"验证失败");
            }else {
                throw new HttpException(code,"错误代码："+code+"，错误信息："+httpResponse.msg);
            }
        }
    }
}
