/*
 * Plain mutable holder for a single h5url string, with no validation.
 */
package com.zalvania.winecomment.entity;

public class CameraXVo {

    private String h5url;

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }
}
