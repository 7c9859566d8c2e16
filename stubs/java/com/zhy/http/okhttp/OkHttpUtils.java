// Small replacement for the okhttp-utils helper library: holds the shared okhttp3 client and
// hands requests on to it.
package com.zhy.http.okhttp;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpUtils INSTANCE = new OkHttpUtils();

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

    /** The instance that holds the shared client. */
    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    /** Starts a GET request. */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** Logs every request under this tag. */
    public OkHttpUtils debug(String tag) {
        this.tag = tag;
        return this;
    }

    /** Sets the connect timeout. */
    public OkHttpUtils setConnectTimeout(long timeout, TimeUnit unit) {
        client = client.newBuilder().connectTimeout(timeout, unit).build();
        return this;
    }

    OkHttpClient client() {
        return client;
    }
}
