/*
 * Sends user id and course id with getFlag false to HOST_BASE plus "/teacher/CourseDelete"; the
 * reply type adds no fields to BaseResponse.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProCourseDelete extends BaseProtocol{
	
	public  ProCourseDelete(String userid,String courseid){
		
		this.req.getFlag =false;
		this.req.paraMap.put("userid", userid);
		this.req.paraMap.put("courseid", courseid);
		
		this.respType = ProCourseDeleteResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/CourseDelete";
		
	}
	

	public static class ProCourseDeleteResp extends BaseResponse 
	{ 
	
		
	}
}
