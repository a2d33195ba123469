/*
 * Declares the Retrofit endpoints. Each takes its URL at call time through @Url, resolved against
 * the base URL, and returns an RxJava Observable that sends the request on subscription.
 */
package com.almetec.jy.jycreative.http;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * describe：retrofit请求接口
 * <p>
 */
public interface RxRestService {
    /**
     * Each map entry becomes a query parameter. Retrofit rejects null keys or values.
     */
    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * Sends the map as a form-encoded body.
     */
    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Raw variant: the RequestBody is sent as given, with its own content type.
     */
    @POST
    Observable<String> post(@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @PUT
    Observable<String> put(@Url String url, @FieldMap Map<String, Object> params);

    @PUT
    Observable<String> put(@Url String url, @Body RequestBody body);

    /**
     * Sends its parameters in the query string only, with no body.
     */
    @DELETE
    Observable<String> delete(@Url String url, @QueryMap Map<String, Object> params);

    @Multipart
    @POST()
    Observable<String> upload(@Url String url, @Part MultipartBody.Part file);

    /**
     * Retrofit does not buffer the body, so the caller must read and close the ResponseBody.
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url, @QueryMap Map<String, Object> params);
}
