/*
 * Stand-in for the WeChat SDK (sign-in through the WeChat app), which is not rebuilt here: no
 * WeChat app is installed on this host, so authorisation never starts. Only what WXPresenter
 * calls. WeChat's web API (token, user info) is answered by the back-end stand-in (server/WxApi).
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

public interface IWXAPI {

    /** Whether the WeChat app is on this device. */
    boolean isWXAppInstalled();

    /** Hands the request to the WeChat app; false when it could not be handed on. */
    boolean sendReq(SendAuth.Req req);
}
