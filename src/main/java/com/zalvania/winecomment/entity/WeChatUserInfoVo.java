/*
 * A mutable bean holding two id strings, each null until set.
 */
package com.zalvania.winecomment.entity;

/**
 * The WeChat user behind an auth code (WeChat/WeChatAuthCode).
 */
public class WeChatUserInfoVo {
    private String openid;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /**
     * Both ids appear in the text, so logging this object writes them out.
     */
    @Override
    public String toString() {
        return "WeChatUserInfoVo{openid=" + openid + ", unionid=" + unionid + "}";
    }
}
