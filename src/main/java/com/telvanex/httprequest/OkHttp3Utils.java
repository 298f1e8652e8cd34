/*
 * Lazily builds one shared OkHttpClient with a 15-second connect timeout and a 30-second read
 * timeout. Its interceptor reads the asouti.server system property on every request, so a change
 * to the property applies from the next request on. When the property is missing or does not parse
 * as a URL, requests go out unchanged.
 */
package com.telvanex.httprequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 应用唯一的 OkHttpClient。设置了系统属性 asouti.server（如 http://127.0.0.1:8080）时，
 * 所有请求改发到该地址的协议、主机和端口，路径不变。
 */
public class OkHttp3Utils {
    public static final String SERVER_SETTING = "asouti.server";
    private static OkHttpClient mOkHttpClient;

    public static synchronized OkHttpClient getOkHttpClient() {
        // Because the method is synchronized, concurrent first calls still build only one client.
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            String server = System.getProperty(SERVER_SETTING);
                            // HttpUrl.parse returns null for text that is not a valid http or
                            // https URL, and such text falls through to the untouched request.
                            HttpUrl base = server == null ? null : HttpUrl.parse(server);
                            if (base == null) {
                                return chain.proceed(chain.request());
                            }
                            HttpUrl url = chain.request().url().newBuilder()
                                    .scheme(base.scheme()).host(base.host()).port(base.port()).build();
                            return chain.proceed(chain.request().newBuilder().url(url).build());
                        }
                    })
                    .build();
        }
        return mOkHttpClient;
    }
}
