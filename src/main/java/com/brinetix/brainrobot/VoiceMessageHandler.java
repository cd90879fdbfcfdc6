/*
 * Handler for the voice session screen, dispatching on message.what. It shows received and sent
 * text (reading received text aloud), shows and uploads local images, updates per-message upload
 * progress, resumes restored image or camera input, and handles chat responses from
 * NetworkController. A type-2 chat response is reposted as message 3 in the form "path##ref", so
 * this handler both produces and consumes that format.
 */
package com.brinetix.brainrobot;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.brinetix.brainrobot.orm.Message2;
import com.brinetix.brainrobot.network.NetworkController;
import com.brinetix.brainrobot.network.beans.ChatResponse;
import com.brinetix.brainrobot.upload.FileUploader;

/**
 * 语音会话界面的消息处理器：显示收发的消息、朗读回复、更新上传进度
 */
final class VoiceMessageHandler extends Handler {
	VoiceMessageHandler(VoiceSessionActvity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {

		switch (message.what) {
		case 0: // 收到的文本消息，不是链接时朗读
			String text = (String) message.obj;
			// Speaks only when the text input bar is hidden and the text does not start with
			// "http"; the message is shown either way, even if the text is null.
			if (activity.inputBar.getVisibility() == View.GONE && text != null) {
				if (!text.startsWith("http")) {
					activity.setSynthParams();
					activity.speechSynthesizer.startSpeaking(text, activity.synthListener);
				}
			}
			Message2 msg = VoiceSessionActvity.createMessage(1, text);
			activity.showMessage(msg);
			break;
		case 1:
			String msgContent = (String) message.obj;
			Message2 sendMessage = VoiceSessionActvity.createMessage(3, msgContent);
			activity.showMessage(sendMessage);
			break;
		// 显示并上传图片
		case 2:
			final String imagePath = (String) message.obj;
			final Message2 msg2 = VoiceSessionActvity.createMessage(2, imagePath);
			activity.showMessage(msg2);
			if (imagePath != null) {
				FileUploader uploader = new FileUploader(activity, imagePath, activity, msg2);
				uploader.startUpload();
			}
			break;
		case 3: { // 收到图片消息，内容为"本地路径##引用"
			final String msgObj = (String) message.obj;
			// Example: "a.jpg##x1" splits into two parts, so the path becomes the local path and
			// "x1" is shown and played. "a.jpg##" splits into one part, because trailing empty
			// strings are dropped, so nothing happens.
			final String[] array = msgObj.split("##");
			int length = array.length;
			if (length == 2) {
				String ref = array[1];
				final Message2 msg3 = VoiceSessionActvity.createMessage(4, ref);
				msg3.setLocalPath(array[0]);
				activity.showMessage(msg3);
				activity.playAudio(ref);
			}
			break;
		}
		case 5:
			activity.requestFace((String) message.obj);
			break;
		case 6: {
			final Message2 msgToUpdate = (Message2) message.obj;
			// sortIndex also serves as upload progress: case 6 sets -1, case 7 the percentage in
			// arg1, case 8 sets 100; notifyDataSetChanged redraws the list.
			msgToUpdate.setSortIndex(-1);
			activity.adapter.notifyDataSetChanged();
			break;
		}

		case 7: {// 更新上传进度
			final Message2 updateProgress = (Message2) message.obj;
			updateProgress.setSortIndex(message.arg1);
			activity.adapter.notifyDataSetChanged();
			break;
		}
		case 8: { // 上传完成
			final Message2 uploadFinished = (Message2) message.obj;
			uploadFinished.setSortIndex(100);
			activity.adapter.notifyDataSetChanged();
			break;
		}
		case 9: // 上传本地图片
			// The static field is cleared after use so a repeated message has nothing left to
			// process; case 10 does the same for the camera file.
			if (VoiceSessionActvity.imageUri != null) {
				activity.handleImageUri(VoiceSessionActvity.imageUri);
				VoiceSessionActvity.imageUri = null;
			}
			break;
		case 10: // 上传拍照图片
			if (VoiceSessionActvity.cameraFile != null && VoiceSessionActvity.cameraFile.exists()) {
				activity.handleImagePath(VoiceSessionActvity.cameraFile.getAbsolutePath());
				VoiceSessionActvity.cameraFile = null;
			}
			break;

		case NetworkController.NETWORK_DONE_ON_CHAT:// 聊天请求的响应结果处理
		{
			// A failed response shows the server's message as a toast, and a null response is
			// ignored. Type 1 text goes to uiNotify, and type 2 is reposted as message 3 with its
			// reference.
			final ChatResponse response = (ChatResponse) NetworkController.getInstance().getResponse(message);
			boolean ok = NetworkController.getInstance().isResponseOK(response);
			if (!ok && response != null) {
				Toast.makeText(activity.getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
				break;
			} else if (ok) {
				int type = response.getType();
				if (type == 1) {
					activity.uiNotify(response.getRetMessage());
				} else if (type == 2) {
					activity.handler.sendMessage(activity.handler.obtainMessage(3, response.getRetMessage() + "##"
							+ response.getRef()));
				}
			}
			break;
		}
		default:
			break;
		}
		super.handleMessage(message);
	}

	final VoiceSessionActvity activity;

}
