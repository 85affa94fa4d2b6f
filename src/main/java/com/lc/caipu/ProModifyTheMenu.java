/*
 * Builds the request that updates an existing recipe. It sends the same five fields as publishing,
 * plus the recipe id, to the recipesUpdate path.
 */
package com.lc.caipu;

import com.example.network.BaseProtocol;

public class ProModifyTheMenu extends BaseProtocol{
	
	public  ProModifyTheMenu(String schoolid,String img,String title,String content,String date,String id){
		
		this.req.getFlag =false;
		this.req.paraMap.put("schoolid", schoolid);
		this.req.paraMap.put("img", img);
		this.req.paraMap.put("title", title);
		this.req.paraMap.put("content", content);
		this.req.paraMap.put("date", date);
		// The id selects the recipe to change, and the other parameters carry its new values.
		this.req.paraMap.put("id", id);
		
		this.respType = ProModifyTheMenuResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"recipes"+"/recipesUpdate";
		
	}
	

	/**
	 * Declares no fields of its own, so only what BaseResponse declares is read from the reply.
	 */
	public static class ProModifyTheMenuResp extends BaseResponse 
	{ 
	
		
	}
}
