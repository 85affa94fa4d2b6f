/*
 * Fetches a class's status by classid with getFlag true. The reply gives a total, the date and the
 * class name, plus two lists: UnSigninStudents entries hold name, id and tel, and HappyStudents
 * entries add the reason, date and time.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProStudentsAttendance extends BaseProtocol {
	
	public ProStudentsAttendance(String classid) {
		
		req.getFlag = true;
		req.paraMap.put("classid", classid);
		
		respType = ProStudentsAttendanceResp.class;
		path = BaseProtocol.HOST_BASE + "/kaoqin/ClassStatus";
	}
	
	public static class ProStudentsAttendanceResp extends BaseResponse {
		
		public int total ;
		public String date;
		public String classname;
		public List<UnSigninStudents> unsigninStudents;
		public List<HappyStudents> happyStudents;
		
	}
	
	public static class UnSigninStudents {
		
		public String studentname;
		public String studentid;
		public String tel;
		
	}
	
	public static class HappyStudents {
		
		public String studentname;
		public String reason;
		public String studentid;
		public String tel;
		public String date;
		public String time;
		
	}
	

}
