/*
 * Sends an XML image message carrying the picture URL and pulls a name out of the reply's Content
 * element. The text kept is what lies between the first and last occurrence of CONTENT_SPLIT
 * inside that content, and only that text reaches the notifier. Nothing is reported if the marker
 * is missing or appears only once.
 */
package com.brinetix.brainrobot.network;

/**
 * @des:图片消息请求，解析返回内容中的识别结果
 */
public class FaceRequest extends HttpBase {

	private ResultNotify mResultNotify;
	// 图片地址
	private String mPicUrl;
	private static final String CONTENT_SPLIT = "/:heart/:rose/:heart/:rose/:heart/:rose/:heart/:rose/:heart/:rose/:heart";// 图片Content中拼接的字段

	/**
	 * 人脸识别请求
	 * 
	 * @param url
	 *            请求地址
	 * @param picUrl
	 *            图片地址
	 * @param resultNotify
	 */
	public FaceRequest(String url, String picUrl, ResultNotify resultNotify) {
		rUrl = url;
		mPicUrl = picUrl;
		mResultNotify = resultNotify;
	}

	@Override
	void parseResponseParams(String result) {
		if (result != null) {
			String content = null;
			int contentStartIndex = result.indexOf("<Content><![CDATA[") + "<Content><![CDATA[".length();
			int contentEndIndex = result.indexOf("]]></Content>");
			if (contentStartIndex >= 0 && contentEndIndex > contentStartIndex && contentEndIndex < result.length()) {
				content = result.substring(contentStartIndex, contentEndIndex);
			}
			if (content != null) {
				String personname = null;
				// Example: content made of the marker, "Ann" and the marker gives a startIndex
				// just past the first marker and an endIndex at the second, so "Ann" is passed on.
				// With a single marker, endIndex falls before startIndex and nothing is sent.
				int startIndex = content.indexOf(CONTENT_SPLIT) + CONTENT_SPLIT.length();
				int endIndex = content.lastIndexOf(CONTENT_SPLIT);
				if (startIndex >= 0 && endIndex > startIndex && endIndex < content.length()) {
					personname = content.substring(startIndex, endIndex);
					if (mResultNotify != null) {
						mResultNotify.uiNotify(personname);
					}
				}
			}
		}
	}

	@Override
	void setRequestParams(StringBuilder builder) {
		long timestamp = System.currentTimeMillis() / 1000;
		builder.append("<xml>");
		builder.append("\n");
		builder.append("<ToUserName><![CDATA[YOUR_ACCOUNT_ID]]></ToUserName>");
		builder.append("<FromUserName><![CDATA[YOUR_OPEN_ID]]></FromUserName>");
		builder.append("<CreateTime>" + timestamp + "</CreateTime>");
		builder.append("<MsgType><![CDATA[image]]></MsgType>");
		// mPicUrl is inserted verbatim inside the CDATA section.
		builder.append("<PicUrl><![CDATA[" + mPicUrl + "]]></PicUrl>");
		builder.append("<MediaId><![CDATA[YOUR_MEDIA_ID]]></MediaId>");
		builder.append("<MsgId>6064836289959967853</MsgId>");
		builder.append("\n");
		builder.append("</xml>");
	}

}
