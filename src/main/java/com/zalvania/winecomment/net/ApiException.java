/*
 * Checked exception carrying a server Response.Message, whose code and text ErrorConsumer reads.
 */
package com.zalvania.winecomment.net;

import com.zalvania.winecomment.common.Response;

public class ApiException extends Exception {
    public final Response.Message responseMessage;

    public ApiException(Response.Message message) {
        responseMessage = message;
    }
}
