/*
 * Holds the server endpoints, the text charset and the action names used in request envelopes.
 */
package com.dratevex.ResumeArtifact.http;

public class BaseURL {
	/**
	 * Public and not final. BaseAPI reads it once in its static block for response decoding and
	 * again for each request body, so a later change affects only request bodies.
	 */
	public static String CHAR_SET = "GBK";
	public static String BASE_URL = "https://api.resume.example/";
	/**
	 * Computed once at class load from BASE_URL, so assigning BASE_URL later does not change it.
	 */
	public static String UPLOAD_URL = BASE_URL + "upload/index.php";
	
	/**
	 * BaseAPI writes these action names as string literals instead of using these constants, so
	 * renaming an action means changing both places.
	 */
	public static final String ACTION_USERLOGIN = "UserLogin";
	
	public static final String ACTION_USERREGISTER = "UserRegister";
	
	public static final String ACTION_FINDPASSWORD = "FindPassword";
	
	public static final String ACTION_GETENTERPRISELIST = "GetEnterpriseList";
	
	public static final String ACTION_GETNOTICELIST = "GetNoticeList";
	
	public static final String ACTION_GETCOMMENTLIST = "GetCommentList";
	
	public static final String ACTION_SENDCOMMENTMSG = "SendCommentMsg";
	
	public static final String ACTION_GETARTILELIST = "GetArticleList";
	
	public static final String ACTION_UPDATEUSER = "UpdateUser";
	
	public static final String ACTION_GETUSERDETAAIL = "GetUserDetail";
	
	public static final String ACTION_SHIELDENTERPRISEMSG = "ShieldEnterpriseMsg";
	
	public static final String ACTION_GETKEYVALUE = "GetKeyValue";
	
	public static final String ACTION_GETRESUMEDETAIL = "GetResumeDetail";
	
	public static final String ACTION_GETENTER = "GetEnterpriseDetail";
	
	public static final String ACTION_UPDATERESUME = "UpdateResume";
	
	public static final String ACTION_SENDREPORMSG = "SendReportMsg";
	
	public static final String ACTION_UPDATEENTERPRISETYPE = "UpdateEnterpriseType";
	
	public static final String ACTION_UPDATEPASSWORD = "UpdatePassword";
	
	public static final String ACTION_UPDATEAVATAR = "UpdateAvatar";
}
