/*
 * Sends one file name with getFlag true to HOST_BASE plus "/parent/ImageUpload"; the reply type
 * declares a single url field.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProImageUploadPath extends BaseProtocol{
	
	public  ProImageUploadPath(String filename){
		
		this.req.getFlag =true;
		this.req.paraMap.put("filename", filename);
		this.respType = ProImageUploadPathResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"parent"+"/ImageUpload";
		
	}
	

	public static class ProImageUploadPathResp extends BaseResponse 
	{ 
		String url;
	}
}
