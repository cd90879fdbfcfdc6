/*
 * Keeps one chat message as an ORMLite row keyed by id. Its save either upserts the row through
 * BaseDao or, once Session has flagged the message removed, deletes it. A save that arrives after
 * removal therefore cannot write the message back.
 */
package com.brinetix.brainrobot.orm;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 一条聊天消息。status 决定显示的行（0 发出的文本，1 收到的文本，2 发出的图片，3 收到的图片，
 * 4 收到的歌曲），sender 是显示的内容，sortIndex 在上传图片时是上传进度。
 */
@DatabaseTable(tableName = "message")
public class Message2 extends BaseDao {
	/**
	 * Session filters and deletes this table's rows by this column name, so both must keep using
	 * this constant.
	 */
	static final String COLUMN_SESSION = "session_id";

	@DatabaseField(id = true)
	private String id;

	/**
	 * A foreign field: the column stores only the session's id, so a loaded message's Session
	 * carries just that id.
	 */
	@DatabaseField(foreign = true, columnName = COLUMN_SESSION)
	private Session session;

	@DatabaseField
	private long time;

	@DatabaseField
	private int status;

	@DatabaseField
	private String sender;

	@DatabaseField
	private String content;

	@DatabaseField
	private String title;

	@DatabaseField
	private String description;

	@DatabaseField
	private String localPath;

	@DatabaseField
	private int sortIndex;

	@DatabaseField
	private boolean read;

	// Set once the message is taken off its session; a save then deletes the row.
	private volatile boolean removed;

	public static Message2 create() {
		return new Message2();
	}

	@Override
	public void save() {
		// The flag is volatile and read without a lock, because it may be set on a different
		// thread from the one running save.
		if (removed) {
			try {
				getDao(Message2.class).deleteById(id);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			super.save();
		}
	}

	/**
	 * Package-private, so only code in this package, such as Session.remove and clearMessages, can
	 * mark a message for deletion.
	 */
	void setRemoved(boolean removed) {
		this.removed = removed;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSession(Session session) {
		this.session = session;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getFormattedTime() {
		// Builds a new formatter on each call, in the default time zone. Seconds are dropped, so
		// 59,999 ms past a minute still shows that minute.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public int getSortIndex() {
		return sortIndex;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public boolean isRead() {
		return read;
	}
}
