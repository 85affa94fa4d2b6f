/*
 * Sends class id, creator and an item id with getFlag false to HOST_BASE plus
 * "/learntoday/DelLearnToday"; the reply type adds no fields.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProDelLearnToday extends BaseProtocol{
	
	public  ProDelLearnToday( String class_id,String creator,int Id){
		
		this.req.getFlag =false;
		this.req.paraMap.put("class_id", class_id);
		this.req.paraMap.put("creator", creator);
		// The int parameter Id is stored under the lowercase key "id", boxed to Integer.
		this.req.paraMap.put("id", Id);
		
		this.respType = ProDelLearnTodayResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"learntoday"+"/DelLearnToday";
		
	}
	

	public static class ProDelLearnTodayResp extends BaseResponse 
	{ 
		
	}
}
