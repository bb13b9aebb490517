package com.zalvania.winecomment.entity;

/**
 * The signed-in user as the backend answers it and Paper stores it.
 */
public class UserVo {
    private String token;
    /**
     * A boolean, so it reads false when the key is absent.
     */
    private boolean user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isUser() {
        return user;
    }

    public void setUser(boolean user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "UserVo{token=" + token + ", user=" + user + "}";
    }
}
