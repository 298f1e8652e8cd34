/*
 * Keeps one lazily built Retrofit in static fields of this class, wired to a shared OkHttpClient,
 * a JSON converter and an RxJava call adapter. setSubscribe runs a request on the io scheduler and
 * delivers its results on the Android main thread.
 */
package com.telvanex.httprequest;

import com.telvanex.httprequest.converter.JsonConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpBase2 {

    private static Retrofit mRetrofit;  //Retrofit，处理网络请求，是对okhttp的封装
    private static OkHttpClient mOkHttpClient; //okhttp

    protected static Retrofit getRetrofit(String apiHead){
        // The base URL is fixed by the first call; later calls with another apiHead still get that
        // first instance.
        if (mRetrofit==null){
            instanceOkHttpClient(); //初始化okhttp
            mRetrofit=new Retrofit.Builder().
                    baseUrl(apiHead).
                    addConverterFactory(JsonConverterFactory.create()).
                    addCallAdapterFactory(RxJavaCallAdapterFactory.create()).
                    client(mOkHttpClient).
                    build();
        }
        return mRetrofit;
    }

    //初始化OkHttpClient
    private static void instanceOkHttpClient() {
        // Fetched once and reused for the life of the class.
        if (mOkHttpClient==null){
            mOkHttpClient = OkHttp3Utils.getOkHttpClient();
        }
    }
    /**
     * 在io线程执行请求，在主线程回调观察者
     * @param observable 被观察者
     * @param subscriber 观察者
     * @param <T>        数据部分
     */
    public <T> void setSubscribe(Observable<T> observable, Observer<T> subscriber) {
        // subscribeOn puts the request on an io thread, observeOn hands every callback to the main
        // thread so observers may touch views, and unsubscribeOn keeps unsubscription off the main
        // thread.
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
