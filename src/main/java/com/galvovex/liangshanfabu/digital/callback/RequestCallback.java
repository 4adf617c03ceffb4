/*
 * Declares three hooks for one request; success and failure both carry a value of type T.
 */
package com.galvovex.liangshanfabu.digital.callback;

/**
 * The result of one server request.
 */
public interface RequestCallback<T> {
    void onStart();

    void onSuccess(T result);

    void onFail(T error);
}
