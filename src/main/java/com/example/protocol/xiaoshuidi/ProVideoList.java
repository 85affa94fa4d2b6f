/*
 * Builds a paged request whose only parameters are pnum and page, with no book filter, against the
 * PARTNER_BASE article endpoint. The reply echoes page and pnum as ints, alongside totalCount and
 * a list of VideoInfo entries.
 */
package com.example.protocol.xiaoshuidi;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProVideoList extends BaseProtocol {

	public ProVideoList( String pnum, String page) {
		req.getFlag = true;

		req.paraMap.put("pnum", pnum);
		req.paraMap.put("page", page);    	
		respType = ProVideoListResp.class;
		path = BaseProtocol.PARTNER_BASE + "/article/partner/list";
	}

	public static class VideoInfo {
		public String title;
		public String link;
		public String brief;
		public String cover;
	}


	public static class ProVideoListResp extends BaseResponse { 
		public List<VideoInfo> dataList;
		public int page;
		public int pnum;
		public int totalCount;
	}


}
