package com.zalvania.winecomment.entity.request;

/**
 * The code a WeChat auth answered, for WeChat/WeChatAuthCode.
 */
public class WechatUserLoginParam {
    /**
     * A null code is left out of the JSON, since Gson skips null fields by default.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
