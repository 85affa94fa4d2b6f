package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProVideoLook extends BaseProtocol {
	
	public ProVideoLook(int mvid, String userid) {
		
		req.getFlag = true;
		req.paraMap.put("mvid", mvid);
		req.paraMap.put("userid", userid);
		
		respType = ProVideoLookResp.class;
		path = "http://203.0.113.10:8080/api/mv/MvLook";
	}
	
	public static class ProVideoLookResp extends BaseResponse {
		
	}

}
