/*
 * Requests one notice's full record by noticeid with getFlag true; the reply carries the notice's
 * detail, username, id, title, picture path and lasttime alongside the inherited BaseResponse
 * fields.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProNoticeDetail extends BaseProtocol {
	
	public ProNoticeDetail(String noticeid) {
		
		req.getFlag = true;
		req.paraMap.put("noticeid", noticeid);
		
		respType = ProNoticeDetailResp.class;
		path = BaseProtocol.HOST_BASE + "/teacher/NoticeDetail";
	}
	
	public static class ProNoticeDetailResp extends BaseResponse {
		public String detail ;
		public String username ;
		public int id ;
		public String title ; 
		public String picturepath ;
		public long lasttime ;
		
	}
	

}
