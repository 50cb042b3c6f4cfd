package com.norrenix.video.live.utils.http;

/**
 * The request parameters under the name the account-binding holder uses; see {@link RequestParams}.
 */
public class HttpRequestParams extends RequestParams {
}
