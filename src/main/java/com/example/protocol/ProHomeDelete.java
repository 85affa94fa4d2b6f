package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProHomeDelete extends BaseProtocol{
	
	public  ProHomeDelete(String userid,String homeworkid){
		
		this.req.getFlag =true;
		this.req.paraMap.put("userid", userid);
		this.req.paraMap.put("homeworkid", homeworkid);
		this.respType = ProHomeDeleteResp.class;
		this.path = "http://203.0.113.10:8080/api/"+"teacher"+"/HomeworkDelete";
		
	}
	

	public static class ProHomeDeleteResp extends BaseResponse 
	{ 
	
		
	}
}
