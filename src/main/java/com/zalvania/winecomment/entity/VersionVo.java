/*
 * A mutable bean for the update check's answer. Unset ints read as 0 and unset strings as null, so
 * an answer that leaves out isforceupdate reads as an update the user may skip.
 */
package com.zalvania.winecomment.entity;

/**
 * The newest version the backend offers (cfg/findNewInfVersionInfo); isforceupdate 0 lets the user
 * skip it.
 */
public class VersionVo {
    /**
     * A missing versioncode also reads as 0.
     */
    private int versioncode;
    private String updatecontent;
    private String downloadurl;
    private int isforceupdate;

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public String getUpdatecontent() {
        return updatecontent;
    }

    public void setUpdatecontent(String updatecontent) {
        this.updatecontent = updatecontent;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public int getIsforceupdate() {
        return isforceupdate;
    }

    public void setIsforceupdate(int isforceupdate) {
        this.isforceupdate = isforceupdate;
    }
}
