/*
 * Sends user id and homework id with getFlag true to HOST_BASE plus "/teacher/HomeworkDelete", the
 * same path and keys as ProHomeworkDelete, which sets getFlag false.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProHomeDelete extends BaseProtocol{
	
	public  ProHomeDelete(String userid,String homeworkid){
		
		this.req.getFlag =true;
		this.req.paraMap.put("userid", userid);
		this.req.paraMap.put("homeworkid", homeworkid);
		this.respType = ProHomeDeleteResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/HomeworkDelete";
		
	}
	

	public static class ProHomeDeleteResp extends BaseResponse 
	{ 
	
		
	}
}
