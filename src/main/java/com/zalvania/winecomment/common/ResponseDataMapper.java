package com.zalvania.winecomment.common;

import com.zalvania.winecomment.net.ApiException;

import io.reactivex.functions.Function;

/**
 * Unwraps a Response: its data on success, else an ApiException carrying the message, whose code
 * ErrorConsumer reads.
 */
public class ResponseDataMapper<T> implements Function<Response<T>, T> {
    @Override
    public T apply(Response<T> response) throws Exception {
        if (!response.isSuccess()) {
            Response.Message message = response.getMessage();
            // A missing message becomes an empty code and text, so the ApiException never carries
            // a null message.
            throw new ApiException(message != null ? message : new Response.Message("", ""));
        }
        // On success with no data this returns null, and RxJava's map turns that into a
        // NullPointerException.
        return response.getData();
    }
}
