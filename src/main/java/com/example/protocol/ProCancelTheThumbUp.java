/*
 * Sends a user id and an album id with getFlag false to HOST_BASE plus "/teacher/AlbumCancel"; the
 * reply type adds no fields.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProCancelTheThumbUp extends BaseProtocol{
	
	public  ProCancelTheThumbUp(String userid,int albumid){
		
		this.req.getFlag =false;
		this.req.paraMap.put("userid", userid);
		// albumid is an int here, boxed to Integer, whereas ProAlbumThumbUp passes it as a String.
		this.req.paraMap.put("albumid", albumid);
		this.respType = ProCancelTheThumbUpResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/AlbumCancel";
		
	}
	
	public static class ProCancelTheThumbUpResp extends BaseResponse 
	{ 
		
		
	}
}
