/*
 * Requests one info item by id with getFlag true; unlike every other path here, this one adds an
 * "/api" segment, giving HOST_BASE plus "/api/parent/InfoDetail".
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProInfoDetail extends BaseProtocol{
	
	
	public  ProInfoDetail(String infoid){
		
		this.req.getFlag =true;
		this.req.paraMap.put("infoid", infoid);
		this.respType = ProInfoDetailResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"api"+"/parent"+"/InfoDetail";
		
	}
	

	public static class ProInfoDetailResp extends BaseResponse 
	{ 
		public int id;
		public String detail;
		public String picturepath;
		public String title;
		public  long lasttime;
		
	}
}
