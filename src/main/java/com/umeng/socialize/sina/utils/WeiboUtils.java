/*
 * Static helpers for Weibo requests: a random id, a hash of an installed package's signing
 * certificate, an app key exchanged over the network, and a device user-agent string. Only
 * fetchAppKey keeps state, a static cache shared by all callers.
 */
package com.umeng.socialize.sina.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.socialize.net.AppKeyRequest;
import com.umeng.socialize.net.AppKeyResponse;
import com.umeng.socialize.net.base.RestClient;
import com.umeng.socialize.sina.helper.SignatureDigest;
import com.umeng.socialize.utils.Logger;
import com.umeng.socialize.utils.UmengText;

import java.util.UUID;

public class WeiboUtils {

	private static final String SDK_IDENTITY_ACTION = "com.sina.weibo.action.sdkidentity";

	private static final String CHARSET_UTF8 = "UTF-8";

	/**
	 * 生成随机串。
	 * */
	public static String generateRandomId() {
		// A UUID string has 36 characters including four dashes, so the result has 32 hex
		// characters.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * 获取应用的 signature
	 * */
	public static String getSignatureHash(Context context, String packagename) {

		PackageInfo packageInfo = null;
		try {
			// An unknown package name yields null.
			packageInfo = context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}

		// Returns the hash of the first signature whose bytes are non-null, or null when there is
		// none.
		for (int i = 0; i<packageInfo.signatures.length; i++) {
			byte[] signature = packageInfo.signatures[i].toByteArray();
			if (signature != null) {
				return SignatureDigest.hash(signature);
			}
		}

		return null;
	}

	/**
	 * An empty value means no key has been obtained yet.
	 */
	private static String cachedAppKey = "";
	/**
	 * 通过网络请求换取 appkey，并缓存结果。
	 */
	public static String fetchAppKey(Context context, String oldAppKey) {
		// The request runs on the calling thread. A failure leaves the cache empty and returns "",
		// so the next call tries again; once a key is cached, later calls return it and ignore
		// oldAppKey.
		if (TextUtils.isEmpty(cachedAppKey)) {
			AppKeyRequest reqArgs = new AppKeyRequest(oldAppKey);
			AppKeyResponse rsp = (AppKeyResponse) new RestClient().execute(reqArgs);
			if (rsp != null && TextUtils.isEmpty(rsp.errorMsg)) {
				cachedAppKey = rsp.appKey;
			} else {
				Logger.log(UmengText.APPKEY_REQUEST_FAILED);
			}
		}
		return cachedAppKey;
	}


	/**
	 * 获取客户端相关信息，如：厂商、版本信息。
	 * */
	public static String getUserAgent(Context context) {
		StringBuilder sb = new StringBuilder();
		// Builds "MANUFACTURER-MODEL_RELEASE_weibosdk_" followed by a fixed number and "_android".
		sb.append(Build.MANUFACTURER);
		sb.append("-");
		sb.append(Build.MODEL);
		sb.append("_");
		sb.append(Build.VERSION.RELEASE);
		sb.append("_weibosdk");
		sb.append("_").append("0031405000");
		sb.append("_android");
		return sb.toString();
	}
}
