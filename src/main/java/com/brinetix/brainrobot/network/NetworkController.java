/*
 * Singleton that builds ad-switch and chat requests, runs them through Requester and passes each
 * finished request to the handler of whoever asked. Both request methods give Requester this
 * controller's internal handler. The worker's message, whose what is the response type and whose
 * obj is the RequestBase, therefore arrives in handleMessage, which calls getShowHints when the
 * status is not "0" and forwards a copy to the caller's handler. The internal handler uses the
 * looper of the thread that first loads this class, because the singleton is built during class
 * initialisation.
 */
package com.brinetix.brainrobot.network;

import android.os.Handler;
import android.os.Message;

import com.brinetix.brainrobot.RobotApp;
import com.brinetix.brainrobot.network.beans.AdSwitchRequest;
import com.brinetix.brainrobot.network.beans.AdSwitchResponse;
import com.brinetix.brainrobot.network.beans.ChatRequest;
import com.brinetix.brainrobot.network.beans.ChatResponse;
import com.brinetix.brainrobot.network.beans.RequestBase;
import com.brinetix.brainrobot.network.beans.ResponseBase;
import com.brinetix.brainrobot.utils.ChatManager;

public class NetworkController extends BaseController {
	public static final int FAILURE = 1;

	public static final int SUCCESS = 0;

	public static final int REQUEST_TIMEOUT_TIME = 30 * 1000;

	public static final String RESPONSE_CODE_OK = "0";

	/**
	 * With Requester's loop this means a single attempt: after the first post the counter reaches
	 * 1 and the loop stops.
	 */
	private static final int NETWORK_RETRY_TIMES = 1;

	private final static NetworkController controller = new NetworkController();

	public static final int NETWORK_DONE_ON_CHAT = 1 << 4;

	public static final int NETWORK_DONE_ON_AD_SWITCH = 1 << 5;

	/**
	 * 与服务器连接异常
	 */
	public static final int CONNECT_SERVER_ERROR = 999999;

	/* 广告开关请求地址 */
	private static final String AD_SWITCH_URL = "http://robot.example:8080/mobile/GetMengAdFlag.do";

	/* 聊天根地址 */
	private static final String ROOT_URL = ChatManager.URL_INDEX;

	private RequestBase getRequest(Message msg) {
		return (RequestBase) msg.obj;
	}

	private boolean isNetworkOK(ResponseBase response) {
		return response != null;
	}

	private boolean isResponseCode(ResponseBase response, String code) {
		// A null response or a null status counts as not matching.
		return isNetworkOK(response) && response.getStatus() != null && response.getStatus().equalsIgnoreCase(code);
	}

	private void showHints(ResponseBase response) {
	}

	public ResponseBase getResponse(Message msg) {
		RequestBase request = getRequest(msg);
		return (request != null) ? (ResponseBase) request.getResponse() : null;
	}

	@Override
	public boolean handleMessage(Message msg) {
		ResponseBase response = null;
		RequestBase request = getRequest(msg);
		response = getResponse(msg);
		switch (msg.what) {
			case CONNECT_SERVER_ERROR:
				break;
			default:
				// A failed request, including one whose response is null because every attempt
				// failed, is still forwarded below.
				if (!isResponseOK(response)) {
					request.getShowHints();
				}
				// 回调请求发起者
				Handler handler = request.getHandler();
				if (handler != null) {
					// A copy is needed because msg is recycled after this dispatch returns.
					handler.sendMessage(Message.obtain(msg));
				}
				break;
		}

		// Returning false lets the Handler's own handleMessage run too, which does nothing for the
		// plain Handler built in BaseController.
		return false;
	}

	public boolean isResponseOK(ResponseBase response) {
		return isResponseCode(response, RESPONSE_CODE_OK);
	}

	private NetworkController() {
	}

	public static NetworkController getInstance() {
		return controller;
	}

	public void requestAdSwitch(Handler h) {
		RequestBase request = new AdSwitchRequest();
		request.setHandler(h);
		request.setRetryTimes(NETWORK_RETRY_TIMES);
		request.setContext(RobotApp.getInstance());
		request.setClazz(AdSwitchResponse.class);
		request.setResponseType(NETWORK_DONE_ON_AD_SWITCH);
		request.setUrl(AD_SWITCH_URL);
		Requester.request(handler, request);
	}

	public void requestChat(Handler h, String openid, String msg, String ts, String token) {
		RequestBase request = new ChatRequest();
		request.setHandler(h);
		request.setRetryTimes(NETWORK_RETRY_TIMES);
		request.setContext(RobotApp.getInstance());
		request.setClazz(ChatResponse.class);
		request.setResponseType(NETWORK_DONE_ON_CHAT);
		request.setUrl(ROOT_URL);
		((ChatRequest) request).setMod("outlet");
		((ChatRequest) request).setAct("chat");
		((ChatRequest) request).setChannelid("2101");
		((ChatRequest) request).setVersion("1");
		((ChatRequest) request).setOpenid(openid);
		((ChatRequest) request).setTs(ts);
		((ChatRequest) request).setMsg(msg);
		((ChatRequest) request).setServices("all");
		((ChatRequest) request).setToken(token);
		Requester.request(handler, request);
	}
}
