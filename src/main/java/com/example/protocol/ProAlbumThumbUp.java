/*
 * Builds a thumb-up request keyed only by album id, sent with getFlag true to HOST_BASE plus
 * "/teacher/AlbumUp"; the reply type adds no fields.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProAlbumThumbUp extends BaseProtocol{
	
	public  ProAlbumThumbUp(String albumid){
		
		this.req.getFlag =true;
		this.req.paraMap.put("albumid", albumid);
		this.respType = ProAlbumThumbUpResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/AlbumUp";
		
	}
	
	public static class ProAlbumThumbUpResp extends BaseResponse 
	{ 
		

		
	}
}
