/*
 * Builds the request for a school's new messages by putting schoolid into the inherited parameter
 * map with getFlag true. It names ProNewMessageResp, which holds a news list and a notice list, as
 * the reply type.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProNewMessage  extends BaseProtocol {
	
	public ProNewMessage(String schoolid) {
		
		req.getFlag = true;
		req.paraMap.put("schoolid", schoolid);
		
		respType = ProNewMessageResp.class;
		path = BaseProtocol.HOST_BASE + "/teacher/NewMessage";
	}
	
	public static class ProNewMessageResp extends BaseResponse {
		public List<Info> news ;
		public List<Notice> notice ;
		
	}
	
	public static class Info {
		public String picturePath;
		public String title;
		public long lasttime;
		public int id;
	}
	
	public static class Notice {
		public long lasttime;
		/**
		 * Notice spells this field picturepath in lower case, unlike Info.picturePath, so the two
		 * item types do not share field names.
		 */
		public String picturepath;
		public String title;
		public int id;
	}
	

}
