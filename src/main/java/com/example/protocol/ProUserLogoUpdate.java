package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProUserLogoUpdate extends BaseProtocol {
	
	public ProUserLogoUpdate(String userid, String newlogo) {
		
		req.getFlag = true;
		req.paraMap.put("userid", userid);
		req.paraMap.put("newlogo", newlogo);
		
		respType = ProUserLogoUpdateResp.class;
		path = "http://203.0.113.10:8080/api/parent/UserLogoUpdate";
	}
	
	public static class ProUserLogoUpdateResp extends BaseResponse {
		
		public String userid;
		public String logo;
	}
	

}
