// Small replacement for the com.allenliu versionchecklib UI data, which no registry serves: it
// only carries the download URL.
package com.allenliu.versionchecklib.v2.builder;

/**
 * What a download mission is about: the URL of the file.
 */
public class UIData {
    private String downloadUrl;

    private UIData() {
    }

    public static UIData create() {
        return new UIData();
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
