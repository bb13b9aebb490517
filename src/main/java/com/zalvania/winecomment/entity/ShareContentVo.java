/*
 * A mutable bean with a getter and setter for each of four strings. Each field is null until set,
 * and nothing here checks or changes the values.
 */
package com.zalvania.winecomment.entity;

/**
 * What a page asks to share to WeChat.
 */
public class ShareContentVo {
    private String title;
    private String desc;
    /**
     * path and image are plain strings stored exactly as given.
     */
    private String path;
    private String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
