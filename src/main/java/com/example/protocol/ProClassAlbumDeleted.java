/*
 * Sends a user id and one ids string with getFlag true to HOST_BASE plus "/teacher/AlbumsDelete";
 * the caller builds that string, since the constructor takes it whole.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProClassAlbumDeleted extends BaseProtocol{
	
	
	public  ProClassAlbumDeleted(String userid,String ids){
		
		this.req.getFlag =true;
		this.req.paraMap.put("userid", userid);
		this.req.paraMap.put("ids", ids);
		this.respType = ProClassAlbumDeletedResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/AlbumsDelete";
		
	}
	

	public static class ProClassAlbumDeletedResp extends BaseResponse 
	{ 
		
	}
}
