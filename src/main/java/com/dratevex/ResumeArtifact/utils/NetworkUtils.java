/*
 * Static helpers that ask Android's connectivity and telephony services about the current
 * connection: whether one is up, whether it is Wi-Fi, which carrier WAP access point is in use,
 * the SIM operator and the radio technology label. Methods without a Context parameter fetch
 * system services through MyApplication's shared instance, so that instance must exist before they
 * are called. The others use the Context passed in. No state is kept between calls apart from
 * constants. getHeaderField stands apart and scans the headers of a URLConnection.
 */
package com.dratevex.ResumeArtifact.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.dratevex.ResumeArtifact.ui.base.MyApplication;

import java.net.URLConnection;

public class NetworkUtils {

	private static final String TAG = NetworkUtils.class.getSimpleName();

	/**
	 * Return codes of checkNetworkType; Wi-Fi, no network and unrecognised mobile APNs all end up
	 * as TYPE_OTHER_NET.
	 */
	public static final int TYPE_CM_CU_WAP = 4;
	public static final int TYPE_CT_WAP = 5;
	public static final int TYPE_OTHER_NET = 6;

	/**
	 * Lower-case APN names that checkNetworkType compares against the lowercased extra info of a
	 * mobile connection.
	 */
	public static final String WAP_3G = "3gwap";
	public static final String UNIWAP = "uniwap";
	public static final String CMWAP = "cmwap";
	public static final String CTWAP = "ctwap";
	
	/**
	 * Content provider row for the preferred APN; checkNetworkType reads its user column.
	 */
	public static Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

	/**
	 * Labels returned by networkType, one for each TelephonyManager network type it handles.
	 */
	private static final String NETWORK_TYPE_UNKNOWN = "Unknown";
	private static final String NETWORK_TYPE_GPRS = "GPRS (2.5G)";
	private static final String NETWORK_TYPE_EDGE = "EDGE (2.75G)";
	private static final String NETWORK_TYPE_UMTS = "UMTS (3G)";
	private static final String NETWORK_TYPE_HSDPA = "HSDPA (3G - Transitional)";
	private static final String NETWORK_TYPE_HSUPA = "HSUPA (3G - Transitional)";
	private static final String NETWORK_TYPE_HSPA = "HSPA (3G - Transitional)";
	private static final String NETWORK_TYPE_CDMA = "CDMA: Either IS95A or IS95B (2G)";
	private static final String NETWORK_TYPE_EVDO_0 = "EVDO revision 0 (3G)";
	private static final String NETWORK_TYPE_EVDO_A = "EVDO revision A (3G - Transitional)";
	private static final String NETWORK_TYPE_1xRTT = "1xRTT  (2G - Transitional)";

	/**
	 * 判断网络是否是CMWAP
	 */
	public static boolean isCMWAP(){

		ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// With no active network there is nothing to inspect, so it returns false instead of
		// dereferencing null.
		if (networkInfo == null) {
			return false;
		}
		Log.d(TAG, "isCMWAP: " +networkInfo.getTypeName()+"+" + networkInfo.getExtraInfo());
		
		String extraInfo = networkInfo.getExtraInfo();
		// TextUtils.isEmpty covers both null and empty extra info, neither of which can name an
		// APN.
		if(TextUtils.isEmpty(extraInfo)){
			return false;
		}else if(networkInfo.getTypeName().equalsIgnoreCase("mobile")&&networkInfo.getExtraInfo().equalsIgnoreCase("cmwap")){
			return true;
		}else{
			return false;
		}
		
		
	}
	
	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkAvailable(){

		ConnectivityManager cm = (ConnectivityManager)MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo info = cm.getActiveNetworkInfo();
			// Requires connected, not merely present: a network that is still connecting gives
			// false.
			return info != null && info.isConnected();
		} else
			return false;
		
	}
	
	/**
	 * 检测是否是WiFi连接
	 */
	public static boolean isWiFiActive() {
		ConnectivityManager connectivity = (ConnectivityManager)MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null) {
			// Only an active network whose type name is exactly WIFI and that is connected counts;
			// anything else, including no network, falls through to false.
			if (info.getTypeName().equals("WIFI")&&info.isConnected()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 获取运营商名称
	 */
	public static String getOperator() {
		// Stays empty only when telephonyManager is null; otherwise one of the branches below
		// overwrites it.
		String provider = "";
		TelephonyManager telephonyManager = (TelephonyManager)MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telephonyManager.getSimOperator();

		if (telephonyManager != null) {
			if (operator != null) {
				//中国移动
				if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
					provider = "中国移动";
				}
				//中国联通
				else if (operator.equals("46001")) {
					provider = "中国联通";
				}
				//中国电信
				else if (operator.equals("46003")) {
					provider = "中国电信";
				}
				//未识别
				else {
					provider = telephonyManager.getSimOperatorName();
				}
			}else{
				provider = telephonyManager.getSimOperatorName();
			}
		}
		return provider;
	}
	
	/**
	 * 判断网络类型，结果为 TYPE_CM_CU_WAP（移动/联通WAP）、TYPE_CT_WAP（电信WAP）或 TYPE_OTHER_NET（其它）。
	 */
	
	public static int checkNetworkType(Context context){
		// Also the result when anything below throws, because the catch only prints the trace.
		int netType = TYPE_OTHER_NET;
		try{
			ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			final NetworkInfo mobNetInfoActivity = connectivityManager.getActiveNetworkInfo();
			// Tests isAvailable, whereas isNetworkAvailable tests isConnected.
			if (mobNetInfoActivity == null || !mobNetInfoActivity.isAvailable()) {
				netType = TYPE_OTHER_NET;
				//no network
			} else {
				int netTypeTamp = mobNetInfoActivity.getType();
				// Connection types other than Wi-Fi and mobile have no case and keep
				// TYPE_OTHER_NET.
				switch (netTypeTamp) {
				case ConnectivityManager.TYPE_WIFI:
					netType = TYPE_OTHER_NET;
					break;
				case ConnectivityManager.TYPE_MOBILE:
					//判断是电信还是联通
					ContentResolver resolver = context.getContentResolver();
					// The preferred APN's user field is checked before extra info; a value
					// starting with ctwap returns TYPE_CT_WAP at once, so the cursor is closed
					// before that early return.
					Cursor c = resolver.query(PREFERRED_APN_URI, null, null, null, null);
					if(c!=null){
						c.moveToFirst();
						String user = c.getString(c.getColumnIndex("user")); 
						if(!TextUtils.isEmpty(user)){
							if(user.startsWith("ctwap")){
								netType = TYPE_CT_WAP;
								c.close();
								return netType;
							}
						}
						c.close();
					}
					//不是电信，则判断移动联通
					String netMode = mobNetInfoActivity.getExtraInfo();
					if (netMode != null) {
						//for 手机版
						netMode = netMode.toLowerCase();
						if (netMode.equals(CMWAP)||netMode.equals(WAP_3G)||netMode.equals(UNIWAP)) {
							netType = TYPE_CM_CU_WAP;
						} else {
							netType = TYPE_OTHER_NET;
						}
					}
					break;
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return netType;
	}

	/**
	 * 判断是否为电信WAP（ctwap）接入
	 */
	public static boolean isCtwapNet(Context context) {
		boolean netFlag = false;
		ConnectivityManager mConnMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnMgr.getActiveNetworkInfo();
		if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
			// Unlike isCMWAP, both strings are compared case-sensitively, so only a type name of
			// mobile with extra info ctwap gives true.
			if (mNetworkInfo.getTypeName().equals("mobile")) {
				if ("ctwap".equals(mNetworkInfo.getExtraInfo())) {
					netFlag = true;
				}
			}
		}

		return netFlag;
	}

	/**
	 * 获取移动网络的接入点名称，非移动网络返回 null
	 */
	public static String getApnType(Context context) {
		String apn = null;
		ConnectivityManager mConnMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnMgr.getActiveNetworkInfo();
		// Returns the raw extra info of a mobile connection, which may itself be null; a missing
		// or non-mobile network gives null.
		if (mNetworkInfo != null && mNetworkInfo.getTypeName().equals("mobile")) {
			apn = mNetworkInfo.getExtraInfo();
		}

		return apn;
	}
	
	/**
	 * 返回网络类型
	 */
	public static String networkType() {
		TelephonyManager tm = (TelephonyManager) MyApplication.getInstance()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String result = NETWORK_TYPE_UNKNOWN;

		// Codes with no case below, LTE among them, fall to default and give Unknown.
		int type = tm.getNetworkType();
		switch (type) {
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			result = NETWORK_TYPE_UNKNOWN;
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			// CDMA网络,IS95A 或 IS95B.
			result = NETWORK_TYPE_CDMA;
			break;
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			result = NETWORK_TYPE_1xRTT;
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			result = NETWORK_TYPE_EDGE;
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			result = NETWORK_TYPE_EVDO_0;
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			result = NETWORK_TYPE_EVDO_A;
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			result = NETWORK_TYPE_GPRS;
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			result = NETWORK_TYPE_HSDPA;
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			result = NETWORK_TYPE_HSPA;
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			result = NETWORK_TYPE_HSUPA;
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			result = NETWORK_TYPE_UMTS;
			break;
			// 未知网络
		default:
			result = NETWORK_TYPE_UNKNOWN;
		}
		return result;
	}
	/**
	 * 判断网络是否可用
	 * @param context
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Handles a null service as well as no active network, and needs only the given Context
		// rather than MyApplication.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 遍历HTTP头，返回与 key 匹配（忽略大小写）的最后一个值
	 * @param con
	 * @param key
	 * @return
	 */
	public static String getHeaderField(URLConnection con, String key) {

		String tmp = null;
		String value = null;
		// Indices are scanned until getHeaderField returns null, and later matches overwrite
		// earlier ones: if headers at indices 3 and 5 both match, the value at 5 is returned. key
		// must be non-null; a null header key never matches.
		for (int i = 0; (tmp = con.getHeaderField(i)) != null; i++) {
			String tmpKey = con.getHeaderFieldKey(i);
			if (key.equalsIgnoreCase(tmpKey)) {
				value = tmp;
			}
		}
		return value;
	}

}
