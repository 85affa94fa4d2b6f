package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProDeviceToken extends BaseProtocol{
	
	
	public  ProDeviceToken(String type,String id,String token){
		
		this.req.getFlag =true;
		this.req.paraMap.put("type", type);
		this.req.paraMap.put("id", id);
		this.req.paraMap.put("token", token);
		this.respType = ProDeviceTokenResp.class;
		this.path = "http://203.0.113.10:8080/api/"+"public"+"/DeviceToken";
		
	}
	

	public static class ProDeviceTokenResp extends BaseResponse 
	{ 
		
	}
}
