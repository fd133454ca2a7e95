// Stand-in for Tencent IM SDK's TIMFriendshipManager: keeps each account's profile fields in process.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager sInstance = new TIMFriendshipManager();
    private final Map<String, Map<String, Object>> mProfiles = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return sInstance;
    }

    /** Merges the given fields into the logged-in account's profile. */
    public void modifySelfProfile(Map<String, Object> profile, TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            TIMManager.post(() -> callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        Map<String, Object> own = mProfiles.get(user);
        if (own == null) {
            own = new HashMap<>();
            mProfiles.put(user, own);
        }
        own.putAll(profile);
        TIMManager.post(callBack::onSuccess);
    }

    /** The profile fields of an account (empty if none were set). */
    public Map<String, Object> getProfile(String identifier) {
        Map<String, Object> own = mProfiles.get(identifier);
        return own == null ? new HashMap<String, Object>() : new HashMap<>(own);
    }
}
