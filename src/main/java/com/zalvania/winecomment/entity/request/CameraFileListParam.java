package com.zalvania.winecomment.entity.request;

/**
 * One file of an upload: its Base64 content and extension. Gson uses the field names as they
 * stand, so "filE_EXTENSION" is the JSON key.
 */
public class CameraFileListParam {
    /**
     * The whole file as Base64 text, which is a third larger than the file: a 3 MB photo becomes 4
     * MB of JSON.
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
