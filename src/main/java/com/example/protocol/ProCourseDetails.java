/*
 * Requests one course by id with getFlag true from HOST_BASE plus "/teacher/CoursekDetial"; the
 * course fields sit directly on the reply object rather than in a nested item.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProCourseDetails extends BaseProtocol{
	
	public  ProCourseDetails(String courseid){
		
		this.req.getFlag =true;
		this.req.paraMap.put("courseid", courseid);
		this.respType = ProCourseDetailsResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/CoursekDetial";
		
	}
	

	public static class ProCourseDetailsResp extends BaseResponse 
	{
		public int id;
		public String username;
		public String title;
		public String detail ;
		public String lasttime;
		
		
	}
}
