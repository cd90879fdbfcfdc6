/*
 * Holds one process-wide Session and a background thread that writes records: enqueue posts a
 * BaseDao to that thread, where SaveCallback saves it. init must run before any other method,
 * since the handler and session stay null until then; it loads the first stored Session or creates
 * one and queues it for saving.
 */
package com.brinetix.brainrobot.storage;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.brinetix.brainrobot.orm.BaseDao;
import com.brinetix.brainrobot.orm.Message2;
import com.brinetix.brainrobot.orm.Session;

import java.util.UUID;

public final class MessageManager {
	private static Session store;
	private static HandlerThread saveThread;
	private static Handler saveHandler;

	public static Session getStore() {
		return store;
	}

	public static void init(Context context) {
		saveThread = new HandlerThread("save_thread");
		saveThread.start();
		saveHandler = new Handler(saveThread.getLooper(), new SaveCallback());
		store = Session.queryFirst(Session.class);
		if (store == null) {
			store = Session.create();
			enqueue(store);
		}
	}

	public static void enqueue(BaseDao dao) {
		saveHandler.sendMessage(saveHandler.obtainMessage(1, dao));
	}

	public static void save(Message2 msg) {
		// Only hands the message to the session; nothing is queued here.
		store.persist(msg);
	}

	/**
	 * Takes the message off the session's list; enqueue it afterwards to delete its row.
	 */
	public static void remove(Message2 msg) {
		store.remove(msg);
	}

	/**
	 * The new message joins the session's list at once; enqueue writes it.
	 */
	public static Message2 newMessage() {
		Message2 message = Message2.create();
		message.setSession(store);
		// Ids are random UUIDs in upper case.
		message.setId(UUID.randomUUID().toString().toUpperCase());
		message.setTime(System.currentTimeMillis());
		store.persist(message);
		return message;
	}
}
