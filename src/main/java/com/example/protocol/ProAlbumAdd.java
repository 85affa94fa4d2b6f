/*
 * Builds the request that adds an album: the constructor copies five caller values into the
 * request parameters, marks getFlag false and targets HOST_BASE plus "/teacher/AlbumAdd".
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProAlbumAdd extends BaseProtocol{
	
	public  ProAlbumAdd(String userid,String name,String picturePath,String memo,String classid){
		
		this.req.getFlag =false;
		this.req.paraMap.put("userid", userid);
		this.req.paraMap.put("name", name);
		this.req.paraMap.put("picturePath", picturePath);
		this.req.paraMap.put("memo", memo);
		this.req.paraMap.put("classid", classid);
		
		this.respType = ProAlbumAddResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/AlbumAdd";
		
	}
	

	/**
	 * Adds no fields, so the reply is described only by what BaseResponse declares.
	 */
	public static class ProAlbumAddResp extends BaseResponse 
	{ 
	
		
	}
}
