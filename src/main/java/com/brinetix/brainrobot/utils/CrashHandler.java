/*
 * Installs itself as the process-wide default uncaught-exception handler. For each uncaught
 * throwable it writes the thread name and stack trace to a new file in DeviceUtils' app directory,
 * then passes the throwable on to whichever handler was installed before.
 */
package com.brinetix.brainrobot.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * 未捕获异常处理：把异常堆栈写入应用目录下的文件，再交给原来的处理器。
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler instance = new CrashHandler();
	private Thread.UncaughtExceptionHandler previousHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		// A second init must not make this handler its own previous handler.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			previousHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The millisecond timestamp gives each crash its own file name.
		File file = new File(DeviceUtils.getInstance().getAppDir(), "crash_" + System.currentTimeMillis() + ".log");
		try {
			PrintStream out = new PrintStream(new FileOutputStream(file), true, "UTF-8");
			out.println("thread: " + thread.getName());
			ex.printStackTrace(out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Passing the throwable on keeps the earlier handler's behaviour, and a failed write above
		// does not prevent it.
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, ex);
		}
	}
}
