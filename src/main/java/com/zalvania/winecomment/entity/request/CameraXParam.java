package com.zalvania.winecomment.entity.request;

/**
 * The photo sent to the wine image search: its Base64 content and extension.
 */
public class CameraXParam {
    /**
     * The whole photo as Base64, which is a third larger than the file.
     */
    private String file;
    private String filE_EXTENSION;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getFilE_EXTENSION() {
        return filE_EXTENSION;
    }

    public void setFilE_EXTENSION(String filE_EXTENSION) {
        this.filE_EXTENSION = filE_EXTENSION;
    }
}
