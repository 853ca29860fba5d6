package com.zr.haituan.http;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * Gson转换工具类
 */
public class Convert {

    /**
     * LazyHolder for creating the instance.
     */
    private static class GsonHolder {
        /**
         * Created on first use through holder-class initialisation; a single Gson is shared by all
         * callers.
         */
        private static Gson gson = new Gson();
    }

    private static Gson create() {
        return GsonHolder.gson;
    }

    /**
     * 可以是JSONObject字符串，又可以是JSONArray字符串
     *
     * @param json 可以是JSONObject字符串，又可以是JSONArray字符串
     * @param clazz
     * @return T
     * @throws JsonIOException
     * @throws JsonSyntaxException
     */
    public static <T> T fromJson(String json, Class<T> clazz) throws JsonIOException, JsonSyntaxException {

        // A null or empty json yields null rather than an exception.
        return create().fromJson(json, clazz);

    }



    /**
     * 可以是JSONObject字符串，又可以是JSONArray字符串
     *
     * @param json 可以是JSONObject字符串，又可以是JSONArray字符串
     * @param type
     * @return T
     */
    public static <T> T fromJson(String json, Type type) {

        // Use Type for generics such as HttpResponse<List<String>>, which a Class cannot express.
        return create().fromJson(json, type);
    }

    /**
     * 从JsonReader中读取
     *
     * @param reader
     * @param typeOfT
     * @return T
     * @throws JsonIOException
     * @throws JsonSyntaxException
     */
    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {

        // Reads one value from reader and leaves it open; the caller closes the source.
        return create().fromJson(reader, typeOfT);

    }

    /**
     * 从Reader中读取
     *
     * @param reader
     * @param clazz
     * @return T
     * @throws JsonIOException
     * @throws JsonSyntaxException
     */
    public static <T> T fromJson(Reader reader, Class<T> clazz) throws JsonSyntaxException, JsonIOException {

        return create().fromJson(reader, clazz);

    }

    /**
     * 从Reader中读取
     *
     * @param reader
     * @param typeOfT
     * @return T
     * @throws JsonIOException
     * @throws JsonSyntaxException
     */
    public static <T> T fromJson(Reader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {

        return create().fromJson(reader, typeOfT);

    }

    /**
     * A null src serialises as the string "null".
     */
    public static String toJson(Object src) {
        return create().toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }


}
