package com.brinetix.brainrobot.orm;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 会话：保存在数据库中，并持有它的消息列表（聊天界面显示的就是这个列表）。
 */
@DatabaseTable(tableName = "session")
public class Session extends BaseDao {

	@DatabaseField(id = true)
	private String id;

	// Loaded from the database on first use, oldest first.
	private ArrayList<Message2> messages;

	public static <T> T queryFirst(Class<T> clazz) {
		try {
			return getDao(clazz).queryBuilder().queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Session create() {
		Session session = new Session();
		session.id = UUID.randomUUID().toString();
		session.messages = new ArrayList<Message2>();
		return session;
	}

	private ArrayList<Message2> messages() {
		if (messages == null) {
			messages = new ArrayList<Message2>();
			try {
				messages.addAll(getDao(Message2.class).queryBuilder().orderByRaw("time, rowid")
						.where().eq(Message2.COLUMN_SESSION, id).query());
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return messages;
	}

	/**
	 * Adds the message to the list; it is written when it is saved.
	 */
	public void persist(Message2 message) {
		if (!messages().contains(message)) {
			messages().add(message);
		}
	}

	/**
	 * Takes the message off the list; its next save deletes its row.
	 */
	public void remove(Message2 message) {
		messages().remove(message);
		message.setRemoved(true);
	}

	public List<Message2> getAll() {
		return messages();
	}

	/**
	 * Deletes every stored message of this session and empties the list.
	 */
	public void clearMessages() {
		for (Message2 message : messages()) {
			// A save still waiting on the save thread deletes instead of writing the row back.
			message.setRemoved(true);
		}
		try {
			DeleteBuilder<Message2, String> builder = getDao(Message2.class).deleteBuilder();
			builder.where().eq(Message2.COLUMN_SESSION, id);
			builder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		messages().clear();
	}
}
