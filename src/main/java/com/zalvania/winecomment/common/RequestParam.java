package com.zalvania.winecomment.common;

/**
 * The body of every BaipinApi request: the parameters under "data".
 */
public class RequestParam<T> {
    /**
     * Gson writes this under the field name, so renaming it changes the "data" key.
     */
    private final T data;

    private RequestParam(T data) {
        this.data = data;
    }

    public static <T> RequestParam<T> build(T param) {
        return new RequestParam<>(param);
    }
}
