/*
 * Stand-in for the WeChat SDK's sign-in request (see IWXAPI): the scope and state asked for.
 */
package com.tencent.mm.opensdk.modelmsg;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req {
        public String scope;
        public String state;
    }
}
