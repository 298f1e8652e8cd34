/*
 * Retrofit converters for the app's JSON API. A request body is whatever the argument's toString()
 * returns, sent as UTF-8 JSON. A response is parsed once into a Gson JsonObject, and code and msg
 * are read from its top level. The whole object, not a nested field, is then deserialized into the
 * first type argument of the declared response type, so that type must be parameterized, such as
 * HttpResult<Bean>.
 */
package com.telvanex.httprequest.converter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.telvanex.httprequest.HttpResult;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 请求体：RequestParamBean 按 JSON 发送；响应：HttpResult 取回复的 code、msg，
 * 整个回复读成 data 的类型（与 RequestCenter 的 bean 同形）
 */
public class JsonConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson = new Gson();

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Used for every request body type without checking it; a null argument throws on
        // toString().
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                return RequestBody.create(JSON, value.toString());
            }
        };
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                // body.string() reads the body fully and closes it, so the body can be read only
                // once. The text is kept for the error message.
                String text = body.string();
                try {
                    JsonObject reply = gson.fromJson(text, JsonObject.class);
                    HttpResult<Object> result = new HttpResult<>();
                    // A missing or non-numeric code throws, as does a reply that is not a JSON
                    // object; a missing msg becomes an empty string.
                    result.setCode(reply.get("code").getAsInt());
                    result.setMsg(reply.has("msg") ? reply.get("msg").getAsString() : "");
                    // The cast assumes the declared type is parameterized. A raw type throws
                    // ClassCastException, which is also wrapped below.
                    result.setData(gson.fromJson(reply, ((ParameterizedType) type).getActualTypeArguments()[0]));
                    return result;
                } catch (RuntimeException e) {
                    // Every runtime failure becomes a JsonParseException whose message carries the
                    // whole raw reply.
                    throw new JsonParseException("解析数据出错: " + text, e);
                }
            }
        };
    }
}
