// Stand-in for Huawei HMS agent's GetTokenHandler: the result code of HMSAgent.Push.getToken (0 = ok).
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rst);
}
