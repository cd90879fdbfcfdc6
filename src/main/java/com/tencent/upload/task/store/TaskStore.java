/*
 * Persists pending upload tasks in a private SharedPreferences file, as one string under
 * "upload_tasks". saveTasks writes unfinished UploadTask items into a Parcel, marshals it and
 * stores the Base64 text. loadTasks reverses those steps and drops any task that has finished
 * since. Without a name no preferences are opened, and both methods do nothing.
 */
package com.tencent.upload.task.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.text.TextUtils;

import com.tencent.upload.codec.Base64Codec;
import com.tencent.upload.task.UploadTask;
import com.tencent.upload.task.TaskItem;

import java.util.ArrayList;
import java.util.List;

public final class TaskStore {
    private String prefsName;
    private SharedPreferences prefs;

    public TaskStore(Context context, String name) {
        prefsName = name;
        // An empty or null name leaves prefs null, which both methods check.
        if (!TextUtils.isEmpty(prefsName)) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
    }

    public final List<TaskItem> loadTasks() {
        List<TaskItem> list = new ArrayList();
        if (prefs != null) {
            // the task list is kept as an encoded, marshalled parcel
            String tasksStr = prefs.getString("upload_tasks", null);
            if (tasksStr != null) {
                Parcel in = null;
                try {
                    // A decode or unmarshal failure is only printed, and the method goes on with
                    // whatever list it has.
                    byte[] bytes = Base64Codec.decode(tasksStr, 0);
                    in = Parcel.obtain();
                    in.unmarshall(bytes, 0, bytes.length);
                    // The position must be reset to 0 after unmarshall before reading.
                    in.setDataPosition(0);
                    in.readList(list, UploadTask.class.getClassLoader());
                } catch (Throwable e) {
                    e.printStackTrace();
                }finally {
                    if (in != null) {
                        in.recycle();
                    }
                }
            }
            // Finished tasks are collected first and removed afterwards, because removing while
            // iterating would throw ConcurrentModificationException. The cast expects each stored
            // item to be an UploadTask, which is what saveTasks writes.
            List<TaskItem> finishes = new ArrayList();
            for (TaskItem taskItem : list) {
                UploadTask task = (UploadTask) taskItem;
                if (task.isFinished()) {
                    finishes.add(taskItem);
                }
            }
            for (TaskItem task : finishes) {
                list.remove(task);
            }
        }
        return list;
    }


    public final void saveTasks(List<TaskItem> taskItems) {
        if (prefs != null && taskItems != null) {
            List<UploadTask> list = new ArrayList();
            for (TaskItem item : taskItems) {
                if (item == null) {
                    continue;
                }
                // Nulls, other TaskItem types and finished tasks are skipped, so a list with none
                // left still overwrites the stored value with an empty list.
                if ((item instanceof UploadTask) && !((UploadTask) item).isFinished()) {
                    list.add((UploadTask) item);
                }
            }
            Parcel out = null;
            try {
                out = Parcel.obtain();
                out.writeList(list);
                byte[] data = out.marshall();
                // commit() writes synchronously and replaces any previous value; the Parcel is
                // recycled in finally whether or not this succeeds.
                prefs.edit().putString("upload_tasks", new String(Base64Codec.encode(data, 0))).commit();
            } catch (Throwable e) {
                e.printStackTrace();
            }finally {
                if(out != null){
                    out.recycle();
                }
            }
        }
    }
}
