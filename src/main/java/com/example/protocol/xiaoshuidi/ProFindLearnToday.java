/*
 * Builds a paged lookup of entries filtered by type, classid and creator, with curpage choosing
 * the page. The reply lists Data records, one per entry, along with totalPage.
 */
package com.example.protocol.xiaoshuidi;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProFindLearnToday extends BaseProtocol {

	public ProFindLearnToday(String type, String classid, String creator, String curpage) {
		req.getFlag = true;
		req.paraMap.put("type", type);
		req.paraMap.put("classid", classid);
		req.paraMap.put("creator", creator);
		req.paraMap.put("curpage", curpage);
		respType = ProFindLearnTodayResp.class;
		path = BaseProtocol.HOST_BASE + "/learntoday/FindLearnToday";
	}

	public static class Data{
		public int type;
		public int id;
		public String class_id;
		public String creator;
		public String cover;
		public String link;
		public String brief;
		public String title;
		public int learn_id;
		public long create_date;
	}

	public static class ProFindLearnTodayResp extends BaseResponse {
		public List<Data> data;
		/**
		 * Unlike the add and delete replies, resultCode here is an int rather than a String.
		 */
		public int resultCode;
		public String resultMsg;
		public int totalPage;
	}
}
