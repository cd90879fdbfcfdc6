/*
 * Base for controllers that get results on an internal handler, routed to the subclass's
 * handleMessage, and pass them on to an optional UI handler; every callback helper drops the
 * message when uiHandler is null.
 */
package com.brinetix.brainrobot.network;

import android.os.Handler;
import android.os.Message;

/**
 * 控制器基类，用于接收网络回调结果，再通知UI线程
 */
public abstract class BaseController implements Handler.Callback {

	protected Handler uiHandler;
	/**
	 * 内部回调handler
	 */
	protected Handler handler;

	public BaseController() {
		handler = new Handler(this);
	}

	protected void callbackMessage(Message msg) {
		if (uiHandler != null) {
			// A copy is sent because the incoming message is recycled once its own dispatch ends.
			uiHandler.sendMessage(Message.obtain(msg));
		}
	}

	protected void callbackWhat(int what) {
		if (uiHandler != null) {
			uiHandler.sendEmptyMessage(what);
		}
	}

	protected void callbackWhat(int what, int arg1, int arg2) {
		if (uiHandler != null) {
			uiHandler.sendMessage(uiHandler.obtainMessage(what, arg1, arg2));
		}
	}

	protected void callbackWhat(int what, int arg1, int arg2, Object obj) {
		if (uiHandler != null) {
			uiHandler.sendMessage(uiHandler.obtainMessage(what, arg1, arg2, obj));
		}
	}

}
