/*
 * Registers the device with the remote service and caches the resulting user id on external
 * storage. The constructor sets the static cache directory, writes the API key there and hands the
 * secret and key to HttpSecretUtil. init() then either finds a cached user id and reports
 * completion at once, or gathers device details, builds an encrypted JSON body and sends it with
 * this object as the HTTP listener. Responses come back through onSuccess or onError, and each
 * failure path goes through onInitError back into init(), where the static attempt counter limits
 * retries. The static getters let other classes read the cached key and user id.
 */
package com.brabevio.androidsdk;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.brabevio.net.http.TuringError;
import com.brabevio.net.http.TuringRequest;
import com.brabevio.net.http.TuringRequestFactory;
import com.brabevio.net.http.HttpListener;
import com.brabevio.net.http.TuringResponse;

import com.google.gson.Gson;
import com.brabevio.androidsdk.utils.HttpSecretUtil;
import com.brabevio.androidsdk.utils.RequestJsonBean;
import com.brabevio.androidsdk.utils.RequestKeyBean;
import com.brabevio.androidsdk.utils.SdkLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 图灵SDK初始化<br>
 *              获取apikey字段和userid字段<br>
 */
class TuringApiConfig implements HttpListener, RepeateListener {

	private InitListener initListener;
	private Context context;
	// 图灵apikey
	private String turingKey;
	
	// 用户的手机型号
	private String deviceModel;
	//用户手机网络运营商
	private String networkOperator;
	// 当前手机操作系统版本
	private String osVersion;
	private String cpuAbi = "";
	// 设备唯一标识
	private String uniqueId = "";
	// 初始化失败时的提示语
	private String initErrorMsg = "无法进行初始化了";
	// 初始化userid地址
	private static String userIdUrl = "http://robot-api.example/openapi/getuserid.do";
		
	// 初始化SDK次数
	private static int initAttempts = 0;
	private static final String logTag = TuringApiConfig.class.getSimpleName();
	private String useridKey = "userid";
	private String retKey = "ret";
	private String userId;
	private String useridErrorPrefix = "userid请求错误：";
	private String jsonErrorMsg = "JSONObject Exception";
	private String requestJsonErrorMsg = "网络请求json参数出错";
	private String deviceParamPrefix = "设备参数：";
	private String decodeErrorMsg = "编码解析出错";
	// 缓存路径
	private static String cacheDir = "";
	private static String folderName = "Turing";
	private static String apiKeyFileName = ".turingApikey";
	private static String userIdFileName = ".uid.txt";
	//文件写出异常
	private static String fileWriteExceptionMsg = "文件写出异常";
	//读取缓存文件失败时的提示语
	private static String fileWriteErrorMsg = "文件写入出错";
	
	public TuringApiConfig(SDKInitBuilder builder) {
		this.turingKey = builder.turingKey;
		this.context = builder.context;
		this.uniqueId = builder.uniqueId;

		// Must run before writeCacheFile, which builds its path from the static cacheDir set here.
		initAppPath(context);
		// 缓存turingKey
		writeCacheFile(apiKeyFileName,this.turingKey);

		HttpSecretUtil.setSecret(builder.secret);
		HttpSecretUtil.setTuringApiKey(this.turingKey);
	}

	/**
	 * 从SD卡中读取数据
	 * 
	 * @param fileName  文件名
	 * @return {String} 文件内容
	 */
	private static String readCacheFile(String fileName) {
		// Any failure, including a missing file, is caught and leaves the empty string, which
		// callers treat as nothing cached.
		String content = "";
		try {
			String filePath = cacheDir + File.separator + fileName;
			FileInputStream inputStream = new FileInputStream(filePath);
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			int length = -1;
			while ((length = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, length);
			}
			byteArrayOutputStream.close();
			inputStream.close();

			// Decodes with the platform default charset, matching the getBytes() used by
			// writeCacheFile.
			content = byteArrayOutputStream.toString();
		} catch (Exception e) {
			Log.e(logTag, cacheDir + File.separator + fileName + TuringApiConfig.fileWriteErrorMsg);
		}
		return content;
	}

	/**
	 * 将内容写入SD卡
	 * 
	 * @param fileName  文件名
	 * @param content 缓存的内容
	 */
	private static void writeCacheFile(String fileName, String content) {
		// When storage is not mounted the write is skipped, so a later read returns empty and
		// init() will request a new user id.
		if (isExternalStorageMounted()) {
			String filePath = cacheDir + File.separator + fileName;
			File file = new File(filePath);
			try {
				// Passing false truncates the file, so each call replaces its whole content.
				FileOutputStream fileOutputStream = new FileOutputStream(file,
						false);
				fileOutputStream.write(content.getBytes());
				fileOutputStream.close();
			} catch (Exception e) {
				Log.e(logTag, TuringApiConfig.fileWriteExceptionMsg);
			}
		}
	}

	/**
	 * @Description: 判断sd卡是否准备好
	 * @return true or false
	 */
	private static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取androidId
	 * 
	 * @return androidId
	 */
	private String getAndroidId() {
		String androidId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return androidId;
	}
	
	/**
	 * 初始化文件保存路径
	 */
	private void initAppPath(Context context) {	
		// 判断sd卡是否准备好
		if (isExternalStorageMounted()) {
			cacheDir = context.getExternalCacheDir() + File.separator + folderName;	
			File cacheDirFile = new File(cacheDir);	
			// Creates the folder, including missing parents, only when it does not exist yet.
			if (!cacheDirFile.exists()) {
				cacheDirFile.mkdirs();
			}
		} else {
			Log.d(logTag, "未找到SD卡");
		}
	}
	
	/**
	 * 获取缓存的apikey
	 * 
	 * @return  apikey
	 */
	public static String getTuringApikey() {
		return readCacheFile(apiKeyFileName);
	}
	
	/**
	 * 获取缓存的userid
	 * 
	 * @return  userid
	 */
	public static String getTuringUserid() {
		String userid =  readCacheFile(userIdFileName);
		return TextUtils.isEmpty(userid) ? "" : userid;
	}	
	
	/**
	 * 获取手机基本配置信息
	 */
	public void gerUserPhoneInformation() {
		deviceModel = android.os.Build.MODEL;
		networkOperator = getInfoOfNetworkOperator();
		osVersion = Build.VERSION.RELEASE;
		cpuAbi = Build.CPU_ABI;
		Log.d(logTag, "手机型号" + deviceModel + "网络运营商" + networkOperator + "版本号"
				+ osVersion);
	}

	/**
	 * 获取运营商信息
	 * 
	 * @return {ChinaMobile ChinaTelecom ChinaUnicom}
	 */
	public String getInfoOfNetworkOperator() {
		String ProvidersName = null;
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String IMSI = telephonyManager.getSubscriberId();
		// A null IMSI, or a prefix outside the three branches, leaves the name null, which becomes
		// "unknown" below.
		if (IMSI != null) {
			// 按IMSI前缀区分运营商
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
				ProvidersName = "ChinaMobile";
			} else if (IMSI.startsWith("46001")) {
				ProvidersName = "ChinaUnicom";
			} else if (IMSI.startsWith("46003")) {
				ProvidersName = "ChinaTelecom";
			}
		}
		if (ProvidersName == null) {
			ProvidersName = "unknown";
		}
		return ProvidersName;
	}

	/**
	 * 初始化图灵SDK
	 */
	public void init() {
		// Pre-increment: the first call makes the counter 1, so the fail branch is taken only once
		// three attempts have run without a reset.
		if (++initAttempts > 3) {
			if (initListener != null) {
				initListener.onFail(initErrorMsg);
			}
		}else {
			// 先读缓存中的userid
			String cacheUserId = readCacheFile(userIdFileName);
			if (TextUtils.isEmpty(cacheUserId)) {
				// 获取机器基本信息
				gerUserPhoneInformation();
				// 执行初始化
				SdkLogger.log(deviceParamPrefix + "");
				TuringRequestFactory factory = new TuringRequestFactory(context);
				TuringRequest request = factory.createRequest(0);
				request.setHttpListener(this);
				try {
					// If buildRequestBody returned its empty fallback, new JSONObject("") throws
					// JSONException and the catch below counts it as a failed attempt and retries.
					request.send(userIdUrl, "request", new JSONObject(buildRequestBody()));
				} catch (JSONException e) {
					Log.e(logTag, requestJsonErrorMsg);
					onInitError();
				}
			} else {
				// 使用缓存中的userid初始化成功
				initAttempts = 0;
				if (initListener != null) {
					initListener.onComplete();
				}
			}
		}
	}
	
	/**
	 * 构建请求数据
	 * 
	 * @return json报文
	 */
	private String buildRequestBody() {
		String reqBody = "";
		try {
			Gson gson = new Gson();
			// 组装要求加密的参数
			RequestJsonBean requestJsonBean = new RequestJsonBean();
			// Each field is URL-encoded as UTF-8 before the bean is serialized with Gson and
			// encrypted; cpuAbi is set without encoding.
			requestJsonBean.setKey(URLEncoder.encode(turingKey, "UTF-8"));
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// A null device id is replaced by the empty string so the encode below does not throw.
			String imeiStr = tm.getDeviceId() != null ? tm.getDeviceId() : "";
			requestJsonBean.setImei(URLEncoder.encode(imeiStr,
					"UTF-8"));
			requestJsonBean.setDevice_number(URLEncoder.encode(deviceModel,
					"UTF-8"));
			requestJsonBean.setNetwork_operator(URLEncoder.encode(
					networkOperator, "UTF-8"));
			requestJsonBean.setOs_version(URLEncoder.encode(osVersion,
					"UTF-8"));
			requestJsonBean.setOs(URLEncoder.encode("Android", "UTF-8"));
			requestJsonBean.setAndroid_id(URLEncoder.encode(
					getAndroidId(), "UTF-8"));
			requestJsonBean.setUniqueId(URLEncoder.encode(
					uniqueId, "UTF-8"));
			
			requestJsonBean.setCpuid(cpuAbi);
			RequestKeyBean requestKeyBean = new RequestKeyBean();
			requestKeyBean.setSource("sdk");
			// 参数加密
			reqBody = HttpSecretUtil.setHttpSecret(gson.toJson(requestJsonBean),requestKeyBean);
			
		} catch (UnsupportedEncodingException e) {
			Log.e(logTag, decodeErrorMsg);
		}
		return reqBody;
	}

	@Override
	public void onSuccess(TuringResponse response) {
		try {
			// The body must be a JSON object with an integer "ret"; a missing field or malformed
			// text lands in the JSONException handler and triggers a retry.
			JSONObject json = new JSONObject(response.getResult().toString());
			int retCode = json.getInt(retKey);
			// ret 0 caches "userid" before reporting success, so later init() calls and
			// TuringApiManager read it from the file. ret 1 treats "userid" as an error message.
			// Any other ret ends without a callback or retry.
			if (retCode == 0) {
				userId = json.getString(useridKey);
				writeCacheFile(userIdFileName,userId);
				// 初始化成功回调
				onInitSuccess();
			} else if (retCode == 1) {
				// 记录错误信息并重试初始化
				initErrorMsg = json.getString(useridKey);
				// Called before the log lines, so the next init() runs, and may call onFail with
				// this message, before the error is logged.
				onInitError();
				Log.d(logTag, useridErrorPrefix + json.getString(useridKey));
				SdkLogger.log(useridErrorPrefix + json.getString(useridKey));
			}
		} catch (JSONException e) {
			initErrorMsg = jsonErrorMsg;
			onInitError();
		}

	}

	@Override
	public void onInitSuccess() {
		initAttempts = 0;
		if (initListener != null) {
			initListener.onComplete();
		}
	}

	@Override
	public void onInitError() {
		// Retries by re-entering init(). The counter there ends the chain once it passes 3.
		init();
	}
	
	@Override
	public void onError(TuringError error) {
		// The error text is kept so that it reaches initListener.onFail if this was the last
		// allowed attempt.
		initErrorMsg = error.getErrorMessage();
		onInitError();
	}
	
	/**
	 * 设置初始化监听
	 * 
	 * @param initListener 初始化监听
	 */
	public void setInitListener(InitListener initListener) {
		this.initListener = initListener;
	}
}
