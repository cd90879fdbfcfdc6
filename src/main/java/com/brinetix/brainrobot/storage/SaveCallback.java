/*
 * Runs on the save thread: a message with what 1 has its BaseDao saved; other codes are ignored.
 */
package com.brinetix.brainrobot.storage;

import android.os.Handler;
import android.os.Message;

import com.brinetix.brainrobot.orm.BaseDao;

final class SaveCallback implements Handler.Callback {

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			BaseDao object = (BaseDao) msg.obj;
			object.save();
			return false;

		default:
			return false;
		}
	}

}
