// Small replacement for the okhttp-utils helper library: the callback of a text request.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;

public abstract class StringCallback {

    /** Called before the request goes out. */
    public void onBefore(Request request) {
    }

    /** Called when the request fails or the answer is not 2xx. */
    public abstract void onError(Call call, Exception e);

    /** Called with the body of a 2xx answer. */
    public abstract void onResponse(String response);

    /** Called last, whatever the outcome. */
    public void onAfter() {
    }
}
