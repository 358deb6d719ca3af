/*
 * Builds JSON request bodies for the app's server and posts them through one shared xUtils
 * HttpUtils client. Each public method picks an envelope helper by module and adds a nested
 * "param" object holding its arguments. It then encodes the whole text as a StringEntity and hands
 * it to debugSend, which logs the URL and sends the request asynchronously. Every JSON call posts
 * to BaseURL.BASE_URL, while UploadIcon posts a multipart file to BaseURL.UPLOAD_URL. No method
 * returns a result; replies reach the caller only through its RequestCallBack.
 */
package com.dratevex.ResumeArtifact.http;

import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseAPI {

	/**
	 * These are the values of the envelope's "module" key. User is used for account, profile and
	 * resume calls, News for the list queries, and Msg for sending, shielding, reporting and
	 * enterprise-type calls.
	 */
	private static final String USER = "User";
	private static final String NEWS ="News";
	private static final String MESSAGE = "Msg";
	
	/**
	 * One client is shared by every request, so the charset set on it below applies to all
	 * replies.
	 */
	private static HttpUtils httpUtils = new HttpUtils();
	
	static
	{
		// This runs once at class load, so responses are decoded with whatever CHAR_SET held then.
		// Request bodies read CHAR_SET again on each call.
		httpUtils.configResponseTextCharset(BaseURL.CHAR_SET);
	}
	/**
	 * Returns an envelope holding module User, the action and info "{}". Callers add "param"
	 * afterwards, so user requests carry both an info key and a param key. On JSONException it
	 * returns null.
	 */
	private static JSONObject getUserParams(String action)
	{
		JSONObject params = null;
		try {
			params = new JSONObject();
			params.put("module", USER);
			params.put("action", action);
			params.put("info", "{}");
			
		} catch (JSONException e) {
			e.printStackTrace();
			params = null;
		}
		return params;
	}
	
	/**
	 * Unlike the user envelope, this puts a placeholder string under "param". The caller's
	 * put("param", p) replaces it, because JSONObject.put overwrites an existing key. Example:
	 * GetArticleList(2, cb) sends module News, action GetArticleList and param {page: 2}.
	 */
	private static JSONObject getNewsParams(String action)
	{
		JSONObject params = null;
		try {
			params = new JSONObject();
			params.put("module",NEWS);
			params.put("action", action);
			params.put("param","{}");
		} catch (JSONException e) {
			e.printStackTrace();
			params = null;
		}
		
		return params;
	}
	
	/**
	 * Same shape as getNewsParams, but with module Msg.
	 */
	private static JSONObject getMessageParams(String action)
	{
		JSONObject params = null;
		try {
			params = new JSONObject();
			params.put("module",MESSAGE);
			params.put("action", action);
			params.put("param","{}");
		} catch (JSONException e) {
			e.printStackTrace();
			params = null;
		}
		
		return params;
	}
	//登录
	public static void GetUserLogin(String UserName,String UserPassWord ,RequestCallBack<String> callBack)
	{
		// This stays null if building the body throws, and that null is what debugSend receives.
		RequestParams rp = null;
		JSONObject param,p;
		try {
			p = new JSONObject();
			param = getUserParams("UserLogin");
			p.put("account",UserName);
			p.put("password",UserPassWord);
			// Putting the JSONObject itself, not its string, makes param a nested JSON object in
			// the serialized body.
			param.put("param", p);
			rp = new RequestParams();
			// The body bytes use BaseURL.CHAR_SET. UnsupportedEncodingException arises only if
			// that charset name is not supported.
			rp.setBodyEntity(new StringEntity(param.toString(),BaseURL.CHAR_SET));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	 debugSend(HttpRequest.HttpMethod.POST, BaseURL.BASE_URL, rp, callBack);
	}
	//注册
	public static void GetUserRegister(String Phone,String Email,String PassWord ,RequestCallBack<String> callBack)
	{
		RequestParams rp = null;
		JSONObject param,p;
		try {
			p = new JSONObject();
			param = getUserParams("UserRegister");
			// A null phone or email is not sent as null: JSONObject.put with a null value removes
			// the key, so it is left out of the body.
			p.put("mobile",Phone);
			p.put("email",Email);
			p.put("password",PassWord);
			param.put("param", p);
			rp = new RequestParams();
			rp.setBodyEntity(new StringEntity(param.toString(),BaseURL.CHAR_SET));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	 debugSend(HttpRequest.HttpMethod.POST, BaseURL.BASE_URL, rp, callBack);
	}
	
	//忘记密码:
	public static void FindPassword(String Phone,String Email,RequestCallBack<String> callBack)
	{
		RequestParams rp = null;
		JSONObject param,p;
		try {
			p = new JSONObject();
			param = getUserParams("FindPassword");
			p.put("mobile",Phone);
			p.put("email",Email);
			param.put("param", p);
			rp = new RequestParams();
			// Logs the whole request body under the tag Sen; the login and register calls do not.
			Log.d("Sen", param.toString());
			rp.setBodyEntity(new StringEntity(param.toString(),BaseURL.CHAR_SET));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	 debugSend(HttpRequest.HttpMethod.POST, BaseURL.BASE_URL, rp, callBack);
	}
	
	public static void GetEnterpriseList(int userid,int catid,int page , RequestCallBack<String> callBack)
	{
		RequestParams rp = null;
		JSONObject param,p;
		try {
			p = new JSONObject();
			param = getNewsParams("GetEnterpriseList");
			p.put("userid",userid);
			// EnterpriseServiceData.SetEnterpriseOne calls this with catid 1 and page 0.
			p.put("catid", catid);
			p.put("page", page);
			param.put("param", p);
			rp = new RequestParams();
			Log.d("Sen", param.toString());
			rp.setBodyEntity(new StringEntity(param.toString(),BaseURL.CHAR_SET));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	 debugSend(HttpRequest.HttpMethod.POST, BaseURL.BASE_URL, rp, callBack);
	}
	
	//消息
	public static void GetMessageList(int userid,int page,RequestCallBack<String> callBack)
	{
		RequestParams rp = null;
		JSONObject param,p;
		try {
			p = new JSONObject();
			// This uses the News module with action GetNoticeList, not the Msg module.
			param = getNewsParams("GetNoticeList");
			p.put("userid",userid);
			p.put("page",page);
			param.put("param", p);
			rp = new RequestParams();
			Log.d("Sen", param.toString());
			rp.setBodyEntity(new StringEntity(param.toString(),BaseURL.CHAR_SET));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	 debugSend(HttpRequest.HttpMethod.POST, BaseURL.BASE_URL, rp, callBack);
	}
	
	//消息详细内容
	public static void GetCommentMsgList(int userid,int id,int page,RequestCallBack<String> callBack)
	{
		RequestParams rp = null;
		JSONObject param,p;
		try {
			p = new JSONObject();
			param = getNewsParams("GetCommentList");
			p.put("userid",userid);
			p.put("id",id);
			p.put("page", page);
			param.put("param", p);
			rp = new RequestParams();
			Log.d("Sen", param.toString());
			rp.setBodyEntity(new StringEntity(param.toString(),BaseURL.CHAR_SET));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	 debugSend(HttpRequest.HttpMethod.POST, BaseURL.BASE_URL, rp, callBack);
	}
	
	//消息发送
	public static void SendMsg(int userid,int id,String msg,RequestCallBack<String> callBack)
	{
		RequestParams rp = null;
		JSONObject param,p;
		try {
			p = new JSONObject();
			param = getMessageParams("SendCommentMsg");
			p.put("userid",userid);
			p.put("id",id);
			p.put("content", msg);
			param.put("param", p);
			rp = new RequestParams();
			Log.d("Sen", param.toString());
			// Encoded as UTF-8 whatever BaseURL.CHAR_SET holds. ShieldEnterpriseMsg and
			// UpdateResume do the same; the other JSON calls follow CHAR_SET.
			rp.setBodyEntity(new StringEntity(param.toString(),"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	 debugSend(HttpRequest.HttpMethod.POST, BaseURL.BASE_URL, rp, callBack);
	}
	
	//奇葩
	public static void GetArticleList(int page,RequestCallBack<String> callBack)
	{
		RequestParams rp = null;
		JSONObject param,p;
		try {
			p = new JSONObject();
			param = getNewsParams("GetArticleList");
			p.put("page",page);
			param.put("param", p);
			rp = new RequestParams();
			Log.d("Sen", param.toString());
			rp.setBodyEntity(new StringEntity(param.toString(),BaseURL.CHAR_SET));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	 debugSend(HttpRequest.HttpMethod.POST, BaseURL.BASE_URL, rp, callBack);
	}
	
	//user
	public static void UpdateUser(int userid,String mobile,String email,RequestCallBack<String> callBack)
	{
		RequestParams rp = null;
		JSONObject param,p;
		try {
			p = new JSONObject();
			param = getUserParams("UpdateUser");
			p.put("userid",userid);
			p.put("mobile", mobile);
			p.put("email", email);
			param.put("param", p);
			rp = new RequestParams();
			Log.d("Sen", param.toString());
			rp.setBodyEntity(new StringEntity(param.toString(),BaseURL.CHAR_SET));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	 debugSend(HttpRequest.HttpMethod.POST, BaseURL.BASE_URL, rp, callBack);
	}
	
	//user_detail
	public static void GetUserDetail(int userid,RequestCallBack<String> callBack)
	{
		RequestParams rp = null;
		JSONObject param,p;
		try {
			p = new JSONObject();
			// Only userid is sent. GetKeyValue and GetResumeDetail build the same body with a
			// different action.
			param = getUserParams("GetUserDetail");
			p.put("userid",userid);
			param.put("param", p);
			rp = new RequestParams();
			Log.d("Sen", param.toString());
			rp.setBodyEntity(new StringEntity(param.toString(),BaseURL.CHAR_SET));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	 debugSend(HttpRequest.HttpMethod.POST, BaseURL.BASE_URL, rp, callBack);
	}
	
	//屏蔽企业消息
	public static void ShieldEnterpriseMsg(int userid,String title ,RequestCallBack<String> callBack)
	{
		RequestParams rp = null;
		JSONObject param,p;
		try {
			p = new JSONObject();
			param = getMessageParams("ShieldEnterpriseMsg");
			p.put("userid",userid);
			p.put("title", title);
			param.put("param", p);
			rp = new RequestParams();
			Log.d("Sen", param.toString());
			rp.setBodyEntity(new StringEntity(param.toString(),"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	 debugSend(HttpRequest.HttpMethod.POST, BaseURL.BASE_URL, rp, callBack);
	}
	
	//接口请求
	public static void GetKeyValue(int userid,RequestCallBack<String> callBack)
	{
		RequestParams rp = null;
		JSONObject param,p;
		try {
			p = new JSONObject();
			param = getUserParams("GetKeyValue");
			p.put("userid",userid);
			param.put("param", p);
			rp = new RequestParams();
			Log.d("Sen", param.toString());
			rp.setBodyEntity(new StringEntity(param.toString(),BaseURL.CHAR_SET));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	 debugSend(HttpRequest.HttpMethod.POST, BaseURL.BASE_URL, rp, callBack);
	}
	
	//作品个人简历
	public static void GetResumeDetail(int userid,RequestCallBack<String> callBack)
	{
		RequestParams rp = null;
		JSONObject param,p;
		try {
			p = new JSONObject();
			param = getUserParams("GetResumeDetail");
			p.put("userid",userid);
			param.put("param", p);
			rp = new RequestParams();
			Log.d("Sen", param.toString());
			rp.setBodyEntity(new StringEntity(param.toString(),BaseURL.CHAR_SET));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	 debugSend(HttpRequest.HttpMethod.POST, BaseURL.BASE_URL, rp, callBack);
	}
	//个人资料
	public static void UpdateResume(JSONObject params,RequestCallBack<String> callBack)
	{
		RequestParams rp = null;
		JSONObject param;
		try {
			param = getUserParams("UpdateResume");
			// The caller's object is inserted as it is, so its keys become the param fields
			// unchecked. param.toString() runs before this method returns, so later changes to
			// that object do not alter the sent body.
			param.put("param", params);
			rp = new RequestParams();
			Log.d("Sen", param.toString());
			rp.setBodyEntity(new StringEntity(param.toString(),"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	 debugSend(HttpRequest.HttpMethod.POST, BaseURL.BASE_URL, rp, callBack);
	}
	
	//投诉
	public static void SendReportMsg(int userid,int companyid,String mobile,String content,RequestCallBack<String> callBack)
	{
		RequestParams rp = null;
		JSONObject param,p;
		try {
			p = new JSONObject();
			param = getMessageParams("SendReportMsg");
			p.put("userid",userid);
			p.put("companyid",companyid);
			p.put("mobile", mobile);
			p.put("content", content);
			param.put("param", p);
			rp = new RequestParams();
			Log.d("Sen", param.toString());
			// The nested param here carries four fields: userid, companyid, mobile and content.
			rp.setBodyEntity(new StringEntity(param.toString(),BaseURL.CHAR_SET));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	 debugSend(HttpRequest.HttpMethod.POST, BaseURL.BASE_URL, rp, callBack);
	}
	
	public static void UpdateEnterpriseType(int userid,int typeid,int companyid,RequestCallBack<String> callBack)
	{
		RequestParams rp = null;
		JSONObject param,p;
		try {
			p = new JSONObject();
			param = getMessageParams("UpdateEnterpriseType");
			p.put("userid",userid);
			p.put("typeid",typeid);
			p.put("companyid",companyid);
			param.put("param", p);
			rp = new RequestParams();
			Log.d("Sen", param.toString());
			rp.setBodyEntity(new StringEntity(param.toString(),BaseURL.CHAR_SET));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	 debugSend(HttpRequest.HttpMethod.POST, BaseURL.BASE_URL, rp, callBack);
	}
	
	//更改密碼
	public static void UpdatePassword(String username,String password,String newpassword,RequestCallBack<String> callBack)
	{
		RequestParams rp = null;
		JSONObject param,p;
		try {
			p = new JSONObject();
			param = getUserParams("UpdatePassword");
			// The login name goes under "username" here, while GetUserLogin sends it as
			// "account".
			p.put("username", username);
			p.put("password", password);
			p.put("newpassword",newpassword);
			param.put("param", p);
			rp = new RequestParams();
			rp.setBodyEntity(new StringEntity(param.toString(),BaseURL.CHAR_SET));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	 debugSend(HttpRequest.HttpMethod.POST, BaseURL.BASE_URL, rp, callBack);
	}
	
	//UploadIcon
	public static void UploadIcon(String str,RequestCallBack<String> callBack)
	{
		// When no file exists at this path, rp stays null and that null is passed to debugSend.
		File file = new File(str);  
		RequestParams rp = null;
		if(file.exists()){
			rp = new RequestParams();  
		    try {
				// The stream goes in as multipart field "file" together with the file's length, so
				// the body size is known before sending.
				rp.addBodyParameter("file", new FileInputStream(file), file.length());
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}  
			}
		// Posts to UPLOAD_URL rather than BASE_URL.
		debugSend(HttpRequest.HttpMethod.POST, BaseURL.UPLOAD_URL, rp, callBack);
	}
	
	//update avatar
	public static void UpdateAvatar(String url,int userid,RequestCallBack<String> callBack)
	{
		RequestParams rp = null;
		JSONObject param,p;
		try {
			p = new JSONObject();
			param = getUserParams("UpdateAvatar");
			p.put("userid", userid);
			// The address passed in is stored under the key avatar, beside userid.
			p.put("avatar",url);
			param.put("param", p);
			rp = new RequestParams();
			Log.d("Sen", param.toString());
			rp.setBodyEntity(new StringEntity(param.toString(),BaseURL.CHAR_SET));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	 debugSend(HttpRequest.HttpMethod.POST, BaseURL.BASE_URL, rp, callBack);
	}
	
	/**
	 * Generic in T, so callbacks of any result type share this path. The call returns at once, and
	 * the callback runs later with the reply or the failure.
	 */
	public static <T> void debugSend(HttpRequest.HttpMethod method, String url, RequestParams params,RequestCallBack<T> callBack)
	{
		// Only the URL is logged here, never the body.
		Log.d("Sen","=== Url :"+url+"===");
		httpUtils.send(method, url, params,callBack);
	}
	
}
