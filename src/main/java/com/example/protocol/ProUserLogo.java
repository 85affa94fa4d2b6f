package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProUserLogo extends BaseProtocol {
	
	public ProUserLogo(String userid) {
		
		req.getFlag = true;
		req.paraMap.put("userid", userid);
		
		respType = ProUserLogoResp.class;
		path = "http://203.0.113.10:8080/api/parent/UserLogo";
	}
	
	public static class ProUserLogoResp extends BaseResponse {
		
		public String userid;
		public String logo;
	}
	

}
