/*
 * Fetches a user's logo by userid with getFlag true from /parent/UserLogo; the reply gives userid
 * and logo as strings.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProUserLogo extends BaseProtocol {
	
	public ProUserLogo(String userid) {
		
		req.getFlag = true;
		req.paraMap.put("userid", userid);
		
		respType = ProUserLogoResp.class;
		path = BaseProtocol.HOST_BASE + "/parent/UserLogo";
	}
	
	public static class ProUserLogoResp extends BaseResponse {
		
		public String userid;
		public String logo;
	}
	

}
