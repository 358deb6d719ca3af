/*
 * Builds an in-memory list of ten identical Funny entries, all with the same two drawables and
 * caption, and returns a new list on every call.
 */
package com.dratevex.ResumeArtifact.dataservice;

import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.model.Funny;

import java.util.ArrayList;
import java.util.List;

public class FunnyServiceData {
	private List<Funny> FunnyNameList;
	
	private Funny funny;
	
	public List<Funny> GetFunnyList()
	{
		FunnyNameList = new ArrayList<Funny>();
		//虚拟数据
		
		for (int i = 0; i < 10; i++) {
			funny = new Funny();
			funny.setFunnyStartImage(R.drawable.dian);
			funny.setFunnyName("爆囧，整个人都不好了。");
			funny.setFunnyEndImage(R.drawable.xiangyou);
			FunnyNameList.add(funny);
		}
		return FunnyNameList;
		
	}

}
