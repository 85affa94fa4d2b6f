/*
 * Sends a single student id with getFlag true to HOST_BASE plus "/kaoqin/CancelQinjia"; the reply
 * type declares nothing beyond BaseResponse.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

/**
 * 取消请假
 *
 */
public class ProCancelQinjia extends BaseProtocol{
	
	
	public  ProCancelQinjia(String studentid){
		
		this.req.getFlag =true;
		this.req.paraMap.put("studentid", studentid);
		
		this.respType = ProCancelQinjiaResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"kaoqin"+"/CancelQinjia";
		
	}
	

	public static class ProCancelQinjiaResp extends BaseResponse 
	{ 
		
	}
}
