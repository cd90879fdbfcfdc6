/*
 * Checks that TaskStore keeps only unfinished upload tasks. saveTasks leaves finished and null
 * entries out of the stored list, and loadTasks drops finished tasks it finds in what is stored.
 * Each new TaskStore with the same name reads the same SharedPreferences file.
 */
package com.tencent.upload.task.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;
import android.util.Base64;

import com.tencent.upload.task.TaskItem;
import com.tencent.upload.task.UploadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskStoreTest {

	private static UploadTask task(String path, boolean finished) {
		UploadTask task = new UploadTask(path);
		task.setFinished(finished);
		return task;
	}

	@Test
	public void keepsUnfinishedTasksUnderItsName() {
		Context context = RuntimeEnvironment.getApplication();
		// The finished /b.jpg and the null entry are both left out, so one task comes back.
		new TaskStore(context, "uploads").saveTasks(Arrays.<TaskItem> asList(task("/a.jpg", false), task("/b.jpg", true), null));
		List<TaskItem> loaded = new TaskStore(context, "uploads").loadTasks();
		assertEquals(1, loaded.size());
		assertEquals("/a.jpg", ((UploadTask) loaded.get(0)).getFilePath());

		// A finished task found in the stored list is not given back.
		Parcel parcel = Parcel.obtain();
		parcel.writeList(Arrays.asList(task("/c.jpg", false), task("/d.jpg", true)));
		// Writes the list straight into the preferences file named after the store, as Base64 text
		// of a marshalled Parcel under upload_tasks. This skips saveTasks's filter, so only
		// loadTasks can keep the finished /d.jpg out.
		context.getSharedPreferences("uploads", 0).edit()
				.putString("upload_tasks", Base64.encodeToString(parcel.marshall(), 0)).commit();
		parcel.recycle();
		loaded = new TaskStore(context, "uploads").loadTasks();
		assertEquals(1, loaded.size());
		assertEquals("/c.jpg", ((UploadTask) loaded.get(0)).getFilePath());

		new TaskStore(context, "").saveTasks(Arrays.<TaskItem> asList(task("/e.jpg", false)));
		assertTrue(new TaskStore(context, "").loadTasks().isEmpty());
	}
}
