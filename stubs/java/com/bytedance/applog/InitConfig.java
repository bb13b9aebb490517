// Small stand-in for the com.bytedance.applog analytics SDK's init settings, which no registry
// serves: it only holds what the app sets, so AppLog.init can log it.
package com.bytedance.applog;

/**
 * Settings handed to {@link AppLog#init}.
 */
public class InitConfig {
    final String appId;
    final String channel;
    int uriConfig;
    boolean imeiEnable;
    boolean autoTrackEnabled;
    boolean enablePlay;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setImeiEnable(boolean imeiEnable) {
        this.imeiEnable = imeiEnable;
    }

    public void setAutoTrackEnabled(boolean autoTrackEnabled) {
        this.autoTrackEnabled = autoTrackEnabled;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    @Override
    public String toString() {
        return "appId=" + appId + ", channel=" + channel + ", uriConfig=" + uriConfig
                + ", imeiEnable=" + imeiEnable + ", autoTrack=" + autoTrackEnabled + ", enablePlay=" + enablePlay;
    }
}
