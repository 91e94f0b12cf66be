/* Stand-in for the Tencent IM SDK's conversation type, which can't be had here. */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
