/*
 * Sends a text message as XML and passes the reply's Content text, with the /:heart and /:rose
 * markers removed, to the notifier.
 */
package com.brinetix.brainrobot.network;

/**
 * @des:发送文本消息，获取结果并通知
 */
public class MoralRequest extends HttpBase {

	private ResultNotify mResultNotify;
	private String content;

	/**
	 * 德育测评
	 * 
	 * @param url
	 *            请求地址
	 * @param content
	 *            发送的文本内容
	 * @param resultNotify
	 */
	public MoralRequest(String url, String content, ResultNotify resultNotify) {
		rUrl = url;
		this.content = content;
		mResultNotify = resultNotify;
	}

	@Override
	void parseResponseParams(String result) {
		if (result != null) {
			String notifyTxt = null;
			int contentStartIndex = result.indexOf("<Content><![CDATA[") + "<Content><![CDATA[".length();
			int contentEndIndex = result.indexOf("]]></Content>");
			// The lower bound rejects a missing start tag: indexOf returns -1, so
			// contentStartIndex becomes 17, one less than the 18-character tag length.
			if (contentStartIndex >= "<Content><![CDATA[".length() && contentEndIndex > contentStartIndex && contentEndIndex < result.length()) {
				notifyTxt = result.substring(contentStartIndex, contentEndIndex);
				// 去除心、玫瑰标签
				notifyTxt = notifyTxt.replaceAll("/:heart", "").replaceAll("/:rose", "");

				if (mResultNotify != null) {
					mResultNotify.uiNotify(notifyTxt);
				}
			}
		}
	}

	@Override
	void setRequestParams(StringBuilder builder) {
		long timestamp = System.currentTimeMillis() / 1000;
		// 拆开内容中的CDATA结束符，避免破坏XML结构
		String safeContent = content == null ? null : content.replace("]]>", "]]]]><![CDATA[>");
		builder.append("<xml>");
		builder.append("\n");
		builder.append("<ToUserName><![CDATA[YOUR_ACCOUNT_ID]]></ToUserName>");
		builder.append("<FromUserName><![CDATA[YOUR_OPEN_ID]]></FromUserName>");
		builder.append("<CreateTime>" + timestamp + "</CreateTime>");
		builder.append("<MsgType><![CDATA[text]]></MsgType>");
		// A null content is appended as the text null by string concatenation.
		builder.append("<Content><![CDATA[" + safeContent + "]]></Content>");
		builder.append("<MsgId>6064836289959967853</MsgId>");
		builder.append("\n");
		builder.append("</xml>");
	}

}
