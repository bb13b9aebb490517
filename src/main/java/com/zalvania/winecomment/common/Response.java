package com.zalvania.winecomment.common;

/**
 * The backend's answer: a message whose code says whether it succeeded, and the data.
 */
public class Response<T> {
    /**
     * The code of a successful answer; any other code comes with a text saying what went wrong.
     */
    public static final String SUCCESS_CODE = "200";

    /**
     * Filled by Gson; there are no setters.
     */
    private Message message;
    private T data;

    public Message getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        // A missing message or code counts as failure. SUCCESS_CODE is on the left, so a null code
        // gives false instead of throwing.
        return message != null && SUCCESS_CODE.equals(message.getMessagE_CODE());
    }

    /**
     * Gson uses the field names as they stand, so "messagE_CODE" and "messagE_TEXT" are the JSON
     * keys.
     */
    public static class Message {
        private String messagE_CODE;
        private String messagE_TEXT;

        public Message(String messagE_CODE, String messagE_TEXT) {
            this.messagE_CODE = messagE_CODE;
            this.messagE_TEXT = messagE_TEXT;
        }

        public String getMessagE_CODE() {
            return messagE_CODE;
        }

        public String getMessagE_TEXT() {
            return messagE_TEXT;
        }
    }
}
