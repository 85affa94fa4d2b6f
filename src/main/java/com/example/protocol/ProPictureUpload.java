/*
 * Sends userid and newlogo to /parent/UserLogoUpdate with getFlag false, which is the same path
 * and keys as ProUserLogoUpdate, which sets getFlag true instead.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProPictureUpload extends BaseProtocol {
	
	public ProPictureUpload(String userid, String newlogo) {
		
		req.getFlag = false;
		req.paraMap.put("userid", userid);
		req.paraMap.put("newlogo", newlogo);
		
		respType = ProPictureUploadResp.class;
		path = BaseProtocol.HOST_BASE + "/parent/UserLogoUpdate";
	}
	
	public static class ProPictureUploadResp extends BaseResponse {
		
	}

}
