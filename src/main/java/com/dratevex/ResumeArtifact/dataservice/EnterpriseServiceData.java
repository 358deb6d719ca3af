/*
 * Loads enterprise entries for the signed-in user through BaseAPI.GetEnterpriseList and hands them
 * out as a list of EnterpriseResult. SetEnterpriseOne creates the list and starts the request. The
 * HTTP callback later parses the response with fastjson and appends the entries to that same
 * field. The other three getters return whatever list the field holds at the time.
 */
package com.dratevex.ResumeArtifact.dataservice;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dratevex.ResumeArtifact.http.BaseAPI;
import com.dratevex.ResumeArtifact.model.EnterpriseList;
import com.dratevex.ResumeArtifact.model.EnterpriseResult;
import com.dratevex.ResumeArtifact.model.UserPass;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseServiceData {

	private List<EnterpriseResult> EnterpriseLists;
	
	EnterpriseResult enterprise = null;
	
	/**
	 * Starts a request for catid 1, page 0 using the stored user id, then returns the list;
	 * onSuccess fills that list when the response arrives.
	 */
	public List<EnterpriseResult> SetEnterpriseOne()
	{
		
		// The callback reads this field only when the response arrives. If this method is called
		// again before then, the first response goes into the newer list.
		EnterpriseLists = new ArrayList<EnterpriseResult>();
		
		
		
		BaseAPI.GetEnterpriseList(UserPass.getInstance().getUserid(), 1, 0,new RequestCallBack<String>() {

			// Nothing is added on failure, so the list returned earlier stays empty.
			@Override
			public void onFailure(HttpException e, String s) {
				
			}
			@Override
			public void onSuccess(ResponseInfo<String> resp) {

				try {
					String Result = resp.result.toString();
					
					// This object is not used after it is built. Its constructor throws
					// JSONException on malformed text, and that is what reaches the catch below
					// and leaves the list empty.
					JSONObject jsonObject = new JSONObject(Result);
					
					EnterpriseList objerr = JSON.parseObject(Result, EnterpriseList.class);//获取错误码和状态码
					// The result field is itself JSON text and is parsed a second time as an
					// array. The null check skips appending when no array comes back.
					List<EnterpriseResult> results = JSON.parseArray(objerr.getResult(), EnterpriseResult.class);
					if (results != null) {
						EnterpriseLists.addAll(results);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		return EnterpriseLists;
	}
	
	/**
	 * This is null until SetEnterpriseOne has run on this instance.
	 */
	public List<EnterpriseResult> SetEnterpriseTwo()
	{
		
		return EnterpriseLists;
	}
	
	public List<EnterpriseResult> SetEnterpriseThree()
	{
		
		return EnterpriseLists;
	}
	
	public List<EnterpriseResult> SetEnterpriseFour()
	{
		return EnterpriseLists;
		
	}

}
