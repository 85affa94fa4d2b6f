/*
 * Asks /public/VertionUpdate about the app version for an apptype with getFlag true; the reply
 * gives content, path and an int vertion.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProVertionUpdate extends BaseProtocol {
	
	public ProVertionUpdate(String apptype) {
		
		req.getFlag = true;
		req.paraMap.put("apptype", apptype);
		
		respType = ProVertionUpdateResp.class;
		path = BaseProtocol.HOST_BASE + "/public/VertionUpdate";
	}
	
	public static class ProVertionUpdateResp extends BaseResponse {
		
		public String content;
		/**
		 * This path is a reply field and is separate from the request path set in the constructor.
		 */
		public String path;
		public int vertion;
		
	}

}
