// Stand-in for Tencent IM SDK's TIMOfflinePushSettings: the account's offline-push switch and
// reminder sounds, kept by TIMManager.setOfflinePushSettings.
package com.tencent.imsdk;

import android.net.Uri;

public class TIMOfflinePushSettings {

    private boolean mEnabled;
    private Uri mC2cMsgRemindSound;
    private Uri mGroupMsgRemindSound;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setC2cMsgRemindSound(Uri sound) {
        mC2cMsgRemindSound = sound;
    }

    public void setGroupMsgRemindSound(Uri sound) {
        mGroupMsgRemindSound = sound;
    }
}
