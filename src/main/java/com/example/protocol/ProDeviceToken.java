/*
 * Sends a type, an id and a token with getFlag true to HOST_BASE plus "/public/DeviceToken";
 * ProCancellationUmeng sends the same keys to "/public/cancelToken".
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProDeviceToken extends BaseProtocol{
	
	
	public  ProDeviceToken(String type,String id,String token){
		
		this.req.getFlag =true;
		this.req.paraMap.put("type", type);
		this.req.paraMap.put("id", id);
		this.req.paraMap.put("token", token);
		this.respType = ProDeviceTokenResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"public"+"/DeviceToken";
		
	}
	

	public static class ProDeviceTokenResp extends BaseResponse 
	{ 
		
	}
}
