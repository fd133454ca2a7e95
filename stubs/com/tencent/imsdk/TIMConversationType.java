// Stand-in for Tencent IM SDK's TIMConversationType (only C2C is delivered by the in-process IM).
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
