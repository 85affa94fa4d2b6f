/*
 * Sends user id, title, detail and class id with getFlag false to HOST_BASE plus
 * "/teacher/HomeworkPublish", the same keys ProCoursePublish sends; the reply adds no fields.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProHomeworkPublish extends BaseProtocol{
	
	public  ProHomeworkPublish(String userid,String title,String detail,String classid){
		
		this.req.getFlag =false;
		this.req.paraMap.put("userid", userid);
		this.req.paraMap.put("title", title);
		this.req.paraMap.put("detail", detail);
		this.req.paraMap.put("classid", classid);
		
		this.respType = ProHomeworkPublishResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/HomeworkPublish";
		
	}
	

	public static class ProHomeworkPublishResp extends BaseResponse 
	{ 
	
		
	}
}
