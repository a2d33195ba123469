/*
 * Wraps one request's URL, query parameters and optional JSON text, as built by RestClientBuilder.
 * A call to get, put, putRow, postRow or delete becomes an RxRestService call obtained from
 * RestCreator. The map-based methods send PARAMS as they are, while the raw ones send a JSON body
 * from getRawBody.
 */
package com.almetec.jy.jycreative.http;

import com.alibaba.fastjson.JSON;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * describe：网络请求客户端，由{@link RestClientBuilder}构建
 * <p>
 * 每个请求方法返回服务返回的Observable，接收者拿到的是拦截器取出的"data"字符串
 */
public final class RestClient {

    /**
     * Media type of every raw body: UTF-8 JSON.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final String URL;
    private final Map<String, Object> PARAMS;
    private final String RAW;

    RestClient(String url, Map<String, Object> params, String raw) {
        this.URL = url;
        this.PARAMS = params;
        this.RAW = raw;
    }

    public static RestClientBuilder create() {
        return new RestClientBuilder();
    }

    /**
     * Each call asks RestCreator for the service and maps the method to one of its calls; a method
     * outside the switch leaves the result null.
     */
    private Observable<String> request(HttpMethod method) {
        final RxRestService service = RestCreator.getRestService();
        Observable<String> observable = null;
        switch (method) {
            case GET:
                observable = service.get(URL, PARAMS);
                break;
            case POST_RAW:
                observable = service.post(URL, getRawBody());
                break;
            case PUT:
                observable = service.put(URL, PARAMS);
                break;
            case PUT_RAW:
                observable = service.put(URL, getRawBody());
                break;
            case DELETE:
                observable = service.delete(URL, PARAMS);
                break;
            default:
                break;
        }
        return observable;
    }

    /**
     * raw优先，没有raw时把params转成json作为请求体
     */
    private RequestBody getRawBody() {
        // For example, with no raw text and params {page=1} the body is {"page":1}; raw text, when
        // set, is sent unchanged and the params are ignored.
        String content = RAW != null ? RAW : JSON.toJSONString(PARAMS);
        return RequestBody.create(JSON_TYPE, content);
    }

    public final Observable<String> get() {
        return request(HttpMethod.GET);
    }

    /**
     * 表单提交
     */
    public final Observable<String> put() {
        return request(HttpMethod.PUT);
    }

    /**
     * json请求体
     */
    public final Observable<String> putRow() {
        return request(HttpMethod.PUT_RAW);
    }

    /**
     * json请求体
     */
    public final Observable<String> postRow() {
        return request(HttpMethod.POST_RAW);
    }

    public final Observable<String> delete() {
        return request(HttpMethod.DELETE);
    }
}
