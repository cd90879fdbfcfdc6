// Replacement for the Tencent upload SDK's task type: an entry of the upload queue.
package com.tencent.upload.task;

public interface TaskItem {
}
