/*
 * Builds the request that publishes a new recipe for a school. The image, title, content and date
 * are sent exactly as given, to the recipesPublish path.
 */
package com.lc.caipu;

import com.example.network.BaseProtocol;

public class ProMenuToAdd extends BaseProtocol{
	
	/**
	 * Every argument becomes a request parameter with the same name. A null value is put into the
	 * parameter map as null.
	 */
	public  ProMenuToAdd(String schoolid,String img,String title,String content,String date){
		
		this.req.getFlag =false;
		this.req.paraMap.put("schoolid", schoolid);
		this.req.paraMap.put("img", img);
		this.req.paraMap.put("title", title);
		this.req.paraMap.put("content", content);
		this.req.paraMap.put("date", date);
		
		this.respType = ProMenuToAddResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"recipes"+"/recipesPublish";
		
	}
	

	/**
	 * Declares no fields of its own, so only what BaseResponse declares is read from the reply.
	 */
	public static class ProMenuToAddResp extends BaseResponse 
	{ 
	
		
	}
}
