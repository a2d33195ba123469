/*
 * Lists the request kinds a caller can choose, including raw-body and file-transfer variants.
 */
package com.almetec.jy.jycreative.http;

/**
 * describe：Http请求方法枚举类
 * <p>
 */
public enum HttpMethod {
	GET,
    POST,
    POST_RAW,
    PUT,
    PUT_RAW,
    DELETE,
    UPLOAD,
    DOWNLOAD
}
