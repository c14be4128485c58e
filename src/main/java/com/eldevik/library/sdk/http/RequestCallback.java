/*
 * Receives either the decoded result, or an error code with its message.
 */
package com.eldevik.library.sdk.http;

public interface RequestCallback<T> {

    void onSuccess(T result);

    void onError(int errno, String error);
}
