/*
 * Sends user id and homework id with getFlag false to HOST_BASE plus "/teacher/HomeworkDelete";
 * ProHomeDelete targets the same path and keys with getFlag true.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProHomeworkDelete extends BaseProtocol{
	
	public  ProHomeworkDelete(String userid,String homeworkid){
		
		this.req.getFlag =false;
		this.req.paraMap.put("userid", userid);
		this.req.paraMap.put("homeworkid", homeworkid);
		
		this.respType = ProHomeworkDeleteResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/HomeworkDelete";
		
	}
	

	public static class ProHomeworkDeleteResp extends BaseResponse 
	{ 
	
		
	}
}
