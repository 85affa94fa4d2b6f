/*
 * Sends a user id and a notice id with getFlag false to HOST_BASE plus "/teacher/NoticeDelete";
 * the reply type declares nothing beyond BaseResponse.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProClassAdvertisingDelete extends BaseProtocol{
	
	
	public  ProClassAdvertisingDelete(String userid,String noticeid){
		
		this.req.getFlag =false;
		this.req.paraMap.put("userid", userid);
		this.req.paraMap.put("noticeid", noticeid);
		this.respType = ProClassAdvertisingDeleteResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/NoticeDelete";
		
	}
	

	public static class ProClassAdvertisingDeleteResp extends BaseResponse 
	{ 
		
	}
}
