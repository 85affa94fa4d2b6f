/*
 * Sends user id, memo, class id and an images string with getFlag false to HOST_BASE plus
 * "/teacher/ImagesAdd", the same path ProImagesAdd uses.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProClassAlbumsCreate extends BaseProtocol{
	
	
	public  ProClassAlbumsCreate(String userid,String memo,String classid,String images){
		
		this.req.getFlag =false;
		this.req.paraMap.put("userid", userid);
		this.req.paraMap.put("memo", memo);
		this.req.paraMap.put("classid", classid);
		// images is a single String here, whereas ProImagesAdd puts a List of Img objects.
		this.req.paraMap.put("images", images);
		this.respType = ProClassAlbumsCreateResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/ImagesAdd";
		
	}
	

	public static class ProClassAlbumsCreateResp extends BaseResponse 
	{ 
		
	}
}
