/*
 * Sends mvid, kept as an int, and userid to /mv/MvCancel with getFlag true; the reply class
 * ProVideoMvCancelResp adds no fields.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProVideoCancel extends BaseProtocol {
	
	public ProVideoCancel(int mvid, String userid) {
		
		req.getFlag = true;
		req.paraMap.put("mvid", mvid);
		req.paraMap.put("userid", userid);
		
		respType = ProVideoMvCancelResp.class;
		path = BaseProtocol.HOST_BASE + "/mv/MvCancel";
	}
	
	public static class ProVideoMvCancelResp extends BaseResponse {
		
	}

}
