/*
 * Requests one page of notices filtered by type and id, with getFlag true. The reply reuses
 * ProNewMessage.Notice for its items and reports totalpages for paging.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProNoticeList extends BaseProtocol {

	public ProNoticeList(String type, String typeid, String teacherflag, String curpage) {

		req.getFlag = true;
		req.paraMap.put("type", type);
		// The typeid argument is sent under the key "id", not "typeid".
		req.paraMap.put("id", typeid);
		req.paraMap.put("teacherflag", teacherflag);
		req.paraMap.put("curpage", curpage);

		respType = NoticeListResp.class;
		path = BaseProtocol.HOST_BASE + "/teacher/NoticeList";
	}

	public static class NoticeListResp extends BaseResponse {

		public List<ProNewMessage.Notice> notices;
		public int totalpages; 

	}

	public static class NoticeItem {
		public String title;
		public String picturepath;
		public long lasttime;
		public int id;
	}
}
