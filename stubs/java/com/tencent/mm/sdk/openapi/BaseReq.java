// Plain stand-in for the outside WeChat SDK (only the members the app calls).
package com.tencent.mm.sdk.openapi;

public class BaseReq {
	public String transaction;
}
