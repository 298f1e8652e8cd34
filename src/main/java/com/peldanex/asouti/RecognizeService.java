/*
 * Reads an image file fully into memory, Base64-encodes it and posts it as the image form field to
 * the recognition endpoint. The reply body is handed to the listener on the main thread.
 */
package com.peldanex.asouti;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.telvanex.httprequest.OkHttp3Utils;

import java.io.File;
import java.io.IOException;
import java.io.DataInputStream;
import java.io.FileInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通用文字识别（高精度版）：把照片以 Base64 发给识别服务，在主线程交回回复的 JSON 文本
 */
public class RecognizeService {
    private static final String ACCURATE_BASIC = "https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic";

    public interface ServiceListener {
        void onResult(String result);
    }

    public static void recAccurateBasic(Context context, String filePath, final ServiceListener listener) {
        String image;
        File file = new File(filePath);
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // The buffer is sized from file.length(). readFully throws EOFException if fewer bytes
            // arrive, and the catch below turns that into a logged early return.
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            // NO_WRAP keeps the encoding on a single line, with no line breaks in the form value.
            image = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException e) {
            Log.e("RecognizeService", "read photo failed", e);
            // After a read failure no request is sent and the listener is never called.
            return;
        }
        Request request = new Request.Builder().url(ACCURATE_BASIC)
                .post(new FormBody.Builder().add("image", image).build()).build();
        OkHttp3Utils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, and the listener is not told about it.
                Log.e("RecognizeService", "recognize failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread and passed on as raw text,
                // whatever the HTTP status.
                final String result = response.body().string();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(result);
                    }
                });
            }
        });
    }
}
