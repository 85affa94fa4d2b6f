/*
 * Sends a user id and a list of Img objects, each holding one image id string, with getFlag false
 * to HOST_BASE plus "/teacher/ImagesDelete".
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProImagesDelete extends BaseProtocol{
	
	public  ProImagesDelete(String userid,List<Img> images){
		
		this.req.getFlag =false;
		this.req.paraMap.put("userid", userid);
		this.req.paraMap.put("images", images);
		
		this.respType = ProImagesDeleteResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/ImagesDelete";
		
		
	}
	

	public static class ProImagesDeleteResp extends BaseResponse 
	{ 
		
		
	}
	
/**
 * Wraps one id so each list entry is an object carrying an imageid field.
 */
public static class Img{
		
	    String imageid;
		public Img(String imageid){
			this.imageid = imageid;
		}
		
	}
}
