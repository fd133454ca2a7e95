// Stand-in for Tencent IM SDK's TIMMessageOfflinePushSettings: the per-message offline-push text and
// Android notify mode, kept on the message (the in-process IM has no offline push).
package com.tencent.imsdk;

public class TIMMessageOfflinePushSettings {

    public enum NotifyMode {
        Normal, Custom
    }

    public static class AndroidSettings {
        private NotifyMode mNotifyMode = NotifyMode.Normal;

        public void setNotifyMode(NotifyMode mode) {
            mNotifyMode = mode;
        }

        public NotifyMode getNotifyMode() {
            return mNotifyMode;
        }
    }

    private String mDescr;
    private AndroidSettings mAndroidSettings;

    public void setDescr(String descr) {
        mDescr = descr;
    }

    public String getDescr() {
        return mDescr;
    }

    public void setAndroidSettings(AndroidSettings settings) {
        mAndroidSettings = settings;
    }

    public AndroidSettings getAndroidSettings() {
        return mAndroidSettings;
    }
}
