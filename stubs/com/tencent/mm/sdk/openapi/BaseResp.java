// Stand-in for the WeChat SDK's response base class.
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {
	public int errCode;
	public String transaction;

	public static class ErrCode {
		public static final int ERR_OK = 0;
		public static final int ERR_USER_CANCEL = -2;
		public static final int ERR_SENT_FAILED = -3;
	}
}
