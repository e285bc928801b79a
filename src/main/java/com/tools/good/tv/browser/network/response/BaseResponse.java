/*
 * Abstract envelope: each subclass decides how the numeric code, the message, the payload of type
 * T and the success flag are read. Nothing here ties isSuccess to the code.
 */
package com.tools.good.tv.browser.network.response;

/**
 * Envelope of every API answer. Java, so Kotlin callers can read isSuccess and responseData as
 * properties as well as call isSuccess() and getResponseData().
 */
public abstract class BaseResponse<T> {

    public abstract int getResponseCode();

    public abstract String getResponseMsg();

    public abstract T getResponseData();

    public abstract boolean isSuccess();
}
