// Small replacement for the okhttp-utils helper library: holds the shared okhttp3 client.
package com.zhy.http.okhttp;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class a_2 {
    private static final a_2 HOLDER = new a_2();

    private volatile String tag;
    private volatile OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    if (tag != null) {
                        Log.d(tag, chain.request().method() + " " + chain.request().url());
                    }
                    return chain.proceed(chain.request());
                }
            })
            .build();

    /** The shared client holder. */
    public static a_2 c() {
        return HOLDER;
    }

    /** Logs every request under this tag. */
    public a_2 a(String tag) {
        this.tag = tag;
        return this;
    }

    /** Sets the connect timeout. */
    public a_2 a(long timeout, TimeUnit unit) {
        client = client.newBuilder().connectTimeout(timeout, unit).build();
        return this;
    }

    OkHttpClient client() {
        return client;
    }
}
