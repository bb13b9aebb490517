package com.zalvania.winecomment.entity.request;

/**
 * An order to pay: its code, the payer's token and the pay type.
 */
public class WechatPayParam {
    /**
     * Defaults to 0 and is always sent, since Gson writes primitives.
     */
    private int type;
    private String token;
    private String code;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
