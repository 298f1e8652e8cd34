package com.telvanex.widght;

// 运行时权限状态
enum Permissions {
    /**
     * Distinguishes a missing permission entry from a denied one.
     */
    GRANTED,//已获得授权
    DENIED,//未授权
    NOT_FOUND
}
