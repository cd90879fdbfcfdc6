// Stand-in for the iFlytek speech SDK: result codes.
package com.iflytek.cloud;

public class ErrorCode {

	public static final int SUCCESS = 0;
	/** nothing was heard */
	public static final int MSP_ERROR_NO_DATA = 10118;
}
