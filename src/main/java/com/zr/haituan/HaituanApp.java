package com.zr.haituan;

import android.app.Application;
import android.text.TextUtils;

import com.agility.utils.Utils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.okgo.OkGo;
import com.zr.haituan.utils.GlideImageLoader;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The application: readies what the screens expect before the first one starts, agility's Utils
 * (the context behind SPUtils, ToastUtils and the rest), OkGo and ImagePicker's image loader.
 * When the system property shop.server is set (e.g. http://127.0.0.1:8080), every OkGo request is
 * sent to that server, keeping its path and query; unset, requests go out as written.
 */
public class HaituanApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        String server = System.getProperty("shop.server");
        if (!TextUtils.isEmpty(server)) {
            final HttpUrl target = HttpUrl.parse(server);
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                }
            });
        }
        OkGo.getInstance().init(this).setOkHttpClient(builder.build());
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
    }
}
