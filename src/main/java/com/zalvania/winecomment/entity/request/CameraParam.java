/*
 * Bean that holds an int file-type code and a list of CameraFileListParam entries; the setters
 * check neither value.
 */
package com.zalvania.winecomment.entity.request;

import java.util.List;

public class CameraParam {
    private int filE_TYPE;
    private List<CameraFileListParam> filelist;

    public int getFilE_TYPE() {
        return filE_TYPE;
    }

    public void setFilE_TYPE(int filE_TYPE) {
        this.filE_TYPE = filE_TYPE;
    }

    public List<CameraFileListParam> getFilelist() {
        return filelist;
    }

    public void setFilelist(List<CameraFileListParam> filelist) {
        this.filelist = filelist;
    }
}
