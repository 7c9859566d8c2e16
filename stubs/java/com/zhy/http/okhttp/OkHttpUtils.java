// Small replacement for the okhttp-utils helper library: requests are handed on to okhttp3.
package com.zhy.http.okhttp;

public class OkHttpUtils {

    /** Starts a GET request. */
    public static GetBuilder f() {
        return new GetBuilder();
    }
}
