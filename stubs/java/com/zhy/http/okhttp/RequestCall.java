// Small replacement for the okhttp-utils helper library: runs a request through okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private final Handler main = new Handler(Looper.getMainLooper());

    RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Runs the request asynchronously: onBefore, then onResponse for a 2xx answer or onError for
     * any failure, then onAfter.
     */
    public void execute(final StringCallback callback) {
        // okhttp-utils calls onBefore on the calling thread; this stub runs it on the main thread,
        // posting it there when execute is called from another thread.
        onMain(new Runnable() {
            @Override
            public void run() {
                // A null callback throws here; okhttp-utils instead substitutes a do-nothing
                // default callback.
                callback.onBefore(request);
                OkHttpUtils.getInstance().client().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        fail(callback, call, e);
                    }

                    @Override
                    public void onResponse(final Call call, Response response) {
                        final String body;
                        try {
                            if (!response.isSuccessful()) {
                                throw new IOException("HTTP " + response.code() + " for " + request.url());
                            }
                            body = response.body().string();
                        } catch (IOException e) {
                            fail(callback, call, e);
                            return;
                        } finally {
                            response.close();
                        }
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(body);
                                callback.onAfter();
                            }
                        });
                    }
                });
            }
        });
    }

    private void fail(final StringCallback callback, final Call call, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
                callback.onAfter();
            }
        });
    }

    private void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            main.post(task);
        }
    }
}
