/*
 * Sends a type, an id and a token with getFlag true to HOST_BASE plus "/public/cancelToken", the
 * same three keys that ProDeviceToken sends to "/public/DeviceToken".
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProCancellationUmeng extends BaseProtocol{
	
	
	public  ProCancellationUmeng(String type,String id,String token){
		
		this.req.getFlag =true;
		this.req.paraMap.put("type", type);
		this.req.paraMap.put("id", id);
		this.req.paraMap.put("token", token);
		this.respType = ProCancellationUmengResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"public"+"/cancelToken";
		
	}
	

	public static class ProCancellationUmengResp extends BaseResponse 
	{ 
		
	}
}
