package com.privivik.board.sthree.util;

import android.app.Application;

import com.privivik.board.sthree.entity.ApiConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

/**
 * Points RxHttp at the config server: ApiConfig.baseUrl, or the system property api.baseUrl when
 * it is set.
 */
public class RxHttpManager {

    public static void init(Application context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        // The base URL is read once, here. Tests set api.baseUrl and then call init again so the
        // new value takes effect.
        RxHttp.init(client, getBaseUrl());
    }

    public static String getBaseUrl() {
        return System.getProperty("api.baseUrl", ApiConfig.baseUrl);
    }
}
