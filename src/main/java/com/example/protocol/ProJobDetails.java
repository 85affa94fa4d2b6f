package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProJobDetails extends BaseProtocol{
	
	public  ProJobDetails(String courseid){
		
		this.req.getFlag =true;
		this.req.paraMap.put("courseid", courseid);
		this.respType = ProJobDetailsResp.class;
		this.path = "http://203.0.113.10:8080/api/"+"teacher"+"/CoursekDetial";
		
	}
	

	public static class ProJobDetailsResp extends BaseResponse 
	{
		public int id;
		public String username;
		public String title;
		public String detail ;
		public String lasttime;
		
		
	}
}
