/*
 * Collects a request's URL, parameters and raw JSON text and hands them to a new RestClient on
 * build; every setter returns the builder, so calls chain.
 */
package com.almetec.jy.jycreative.http;

import java.util.HashMap;
import java.util.Map;

/**
 * describe：RestClient的构建者，url/params/raw可多次设置，build时生成请求
 * <p>
 */
public final class RestClientBuilder {

    private String mUrl = null;
    private final Map<String, Object> PARAMS = new HashMap<>();
    private String mRaw = null;

    RestClientBuilder() {
    }

    public final RestClientBuilder url(String url) {
        this.mUrl = url;
        return this;
    }

    /**
     * 值为null的参数不发送
     */
    public final RestClientBuilder params(Map<String, ?> params) {
        // Repeated calls merge into one map, and a later value for the same key replaces the
        // earlier one.
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                PARAMS.put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    /**
     * json请求体原文
     */
    public final RestClientBuilder raw(String raw) {
        this.mRaw = raw;
        return this;
    }

    public final RestClient build() {
        // The builder's map itself is passed on, not a copy.
        return new RestClient(mUrl, PARAMS, mRaw);
    }
}
