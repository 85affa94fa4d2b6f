/*
 * Sends user id, title, detail and class id with getFlag false to HOST_BASE plus
 * "/teacher/CoursePublish"; the reply type adds nothing to BaseResponse.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProCoursePublish extends BaseProtocol{
	
	public  ProCoursePublish(String userid,String title,String detail,String classid){
		
		this.req.getFlag =false;
		this.req.paraMap.put("userid", userid);
		this.req.paraMap.put("title", title);
		this.req.paraMap.put("detail", detail);
		this.req.paraMap.put("classid", classid);
		
		this.respType = ProCoursePublishResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/CoursePublish";
		
	}
	

	public static class ProCoursePublishResp extends BaseResponse 
	{ 
	
		
	}
}
