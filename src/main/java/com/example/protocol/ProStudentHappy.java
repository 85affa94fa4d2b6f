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
		path = "http://203.0.113.10:8080/api/kaoqin/StudentHappy";
	}
	
	public static class ProStudentHappyResp extends BaseResponse {
		
	}

}
