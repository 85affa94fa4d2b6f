/*
 * Requests the record list for an album by type and albumid with getFlag true from
 * /teacher/recordList. The reply's data list holds Viewer entries, each with user_ID and name.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProViewThePhotoAlbumInformation extends BaseProtocol {
	
	public ProViewThePhotoAlbumInformation(String type, String albumid) {
		
		req.getFlag = true;
		req.paraMap.put("type", type);
		req.paraMap.put("albumid", albumid);
		
		respType = ProViewThePhotoAlbumInformationResp.class;
		path = BaseProtocol.HOST_BASE + "/teacher/recordList";
	}
	
	public static class ProViewThePhotoAlbumInformationResp extends BaseResponse {

		public List<Viewer> data;
		
	}
	
	public static class Viewer {
		
		public String user_ID;
		public String name;
		
	}

}
