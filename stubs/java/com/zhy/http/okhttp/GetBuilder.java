// Small replacement for the okhttp-utils helper library: builds a GET request for okhttp3.
package com.zhy.http.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder {
    private final Request.Builder builder = new Request.Builder();
    private final Map<String, String> params = new LinkedHashMap<>();
    private String url;

    /** Adds a header. */
    public GetBuilder addHeader(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    /** Sets the address. */
    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    /** Adds query parameters. */
    public GetBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    /** Builds the request with the parameters added to the address's query. */
    public RequestCall build() {
        HttpUrl.Builder address = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            address.addQueryParameter(param.getKey(), param.getValue());
        }
        return new RequestCall(builder.url(address.build()).build());
    }
}
