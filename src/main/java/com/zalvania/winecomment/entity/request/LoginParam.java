package com.zalvania.winecomment.entity.request;

/**
 * The token a one-click sign-in answered, for Member/AliYunOneClickLogin.
 */
public class LoginParam {
    /**
     * Sent under the key accessToken.
     */
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
