/*
 * A mutable request bean. The two id strings are null until set, and the two ints are 0 until set.
 */
package com.zalvania.winecomment.entity.request;

/**
 * A WeChat user's ids for Member/FastRegisterLogin; "login_Type" is the JSON key as the field
 * stands.
 */
public class WechatLoginParam {
    private String openid;
    private String unionid;
    /**
     * Because login_Type is a primitive int, Gson always writes it, as 0 if it was never set,
     * rather than leaving it out. The same holds for channel.
     */
    private int login_Type;
    private int channel;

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

    public int getLogin_Type() {
        return login_Type;
    }

    public void setLogin_Type(int login_Type) {
        this.login_Type = login_Type;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
