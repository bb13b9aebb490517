package com.zalvania.winecomment.entity;

import java.util.List;

/**
 * The URLs of the files stored by Common/UploadFiles, in the order they were sent.
 */
public class CameraVo {
    /**
     * Null when the answer has no urls.
     */
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
