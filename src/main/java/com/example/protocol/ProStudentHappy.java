/*
 * Sends date, userid, reason and studentid to /kaoqin/StudentHappy with getFlag true; the empty
 * reply type leaves only the inherited BaseResponse fields to inspect.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProStudentHappy extends BaseProtocol {
	
	public ProStudentHappy(String date, String userid, String reason, String studentid) {
		
		req.getFlag = true;
		req.paraMap.put("date", date);
		req.paraMap.put("userid", userid);
		req.paraMap.put("reason", reason);
		req.paraMap.put("studentid", studentid);
		
		respType = ProStudentHappyResp.class;
		path = BaseProtocol.HOST_BASE + "/kaoqin/StudentHappy";
	}
	
	public static class ProStudentHappyResp extends BaseResponse {
		
	}

}
