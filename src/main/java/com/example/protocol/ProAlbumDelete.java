/*
 * Builds an album-delete request from a user id and an album id, with getFlag false and path
 * HOST_BASE plus "/teacher/AlbumDelete"; its reply type adds no fields.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProAlbumDelete extends BaseProtocol{
	
	public  ProAlbumDelete(String userid,String albumid){
		
		this.req.getFlag =false;
		this.req.paraMap.put("userid", userid);
		this.req.paraMap.put("albumid", albumid);
		
		this.respType = ProAlbumDeleteResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/AlbumDelete";
		
	}
	

	public static class ProAlbumDeleteResp extends BaseResponse 
	{ 
	
		
	}
}
