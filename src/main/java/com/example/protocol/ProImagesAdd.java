/*
 * Sends a user id, an album id and a list of Img objects, each pairing a memo with a path, with
 * getFlag false to HOST_BASE plus "/teacher/ImagesAdd".
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProImagesAdd extends BaseProtocol{
	
	
	public  ProImagesAdd(String userid,String albumid,List<Img> images){
		
		this.req.getFlag =false;
		this.req.paraMap.put("userid", userid);
		this.req.paraMap.put("albumid", albumid);
		// The List object itself is put into the map, not a string built from it.
		this.req.paraMap.put("images", images);
		this.respType = ProImagesAddResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/ImagesAdd";
		
	}
	

	public static class ProImagesAddResp extends BaseResponse 
	{ 
		
	}
	
	public static  class Img{
		
		String memo;
		String path;
		public Img(String memo,String path){
			this.memo =memo;
			this.path =path;
		}
		
	}
}
