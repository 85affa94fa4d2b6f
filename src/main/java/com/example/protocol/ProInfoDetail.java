package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProInfoDetail extends BaseProtocol{
	
	
	public  ProInfoDetail(String infoid){
		
		this.req.getFlag =true;
		this.req.paraMap.put("infoid", infoid);
		this.respType = ProNoticeDetailResp.class;
		this.path = "http://203.0.113.10:8080/api/"+"api"+"/parent"+"/InfoDetail";
		
	}
	

	public static class ProNoticeDetailResp extends BaseResponse 
	{ 
		public int id;
		public String detail;
		public String picturepath;
		public String title;
		public  long lasttime;
		
	}
}
