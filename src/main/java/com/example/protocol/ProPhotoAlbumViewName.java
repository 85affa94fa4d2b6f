/*
 * Reports an album view to /teacher/AlbumLook with getFlag false, and uses a reply type with no
 * fields of its own.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProPhotoAlbumViewName extends BaseProtocol {
	
	public ProPhotoAlbumViewName(String userid, int id, String type) {
		
		req.getFlag = false;
		req.paraMap.put("userid", userid);
		// The int id argument is stored under "albumid" as an int, without conversion to a string.
		req.paraMap.put("albumid", id);
		req.paraMap.put("type", type);
		
		respType = ProPhotoAlbumViewNameResp.class;
		path = BaseProtocol.HOST_BASE + "/teacher/AlbumLook";
	}
	
	public static class ProPhotoAlbumViewNameResp extends BaseResponse {
		
	}

}
