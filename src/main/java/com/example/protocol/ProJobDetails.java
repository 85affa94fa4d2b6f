/*
 * Requests one homework item with getFlag true from HOST_BASE plus "/teacher/HomeworkDetail",
 * sending the key "homworkid"; the item's fields sit directly on the reply.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProJobDetails extends BaseProtocol{
	
	public  ProJobDetails(String homworkid){
		
		this.req.getFlag =true;
		this.req.paraMap.put("homworkid", homworkid);
		this.respType = ProJobDetailsResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/HomeworkDetail";
		
	}
	

	public static class ProJobDetailsResp extends BaseResponse 
	{ 
		public int id;
		public String username;
		public String title;
		public String detail ;
		public String lasttime;
		
	}
}
