/*
 * Sends mvid as an int and userid to /mv/MvLook with getFlag true; the reply type carries only the
 * BaseResponse fields.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProVideoLook extends BaseProtocol {
	
	public ProVideoLook(int mvid, String userid) {
		
		req.getFlag = true;
		req.paraMap.put("mvid", mvid);
		req.paraMap.put("userid", userid);
		
		respType = ProVideoLookResp.class;
		path = BaseProtocol.HOST_BASE + "/mv/MvLook";
	}
	
	public static class ProVideoLookResp extends BaseResponse {
		
	}

}
