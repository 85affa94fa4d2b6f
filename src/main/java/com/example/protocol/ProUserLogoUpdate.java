/*
 * Updates a user's logo by sending userid and newlogo with getFlag true. The reply returns userid
 * and logo, unlike ProPictureUpload, which uses the same path with an empty reply.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProUserLogoUpdate extends BaseProtocol {
	
	public ProUserLogoUpdate(String userid, String newlogo) {
		
		req.getFlag = true;
		req.paraMap.put("userid", userid);
		req.paraMap.put("newlogo", newlogo);
		
		respType = ProUserLogoUpdateResp.class;
		path = BaseProtocol.HOST_BASE + "/parent/UserLogoUpdate";
	}
	
	public static class ProUserLogoUpdateResp extends BaseResponse {
		
		public String userid;
		public String logo;
	}
	

}
