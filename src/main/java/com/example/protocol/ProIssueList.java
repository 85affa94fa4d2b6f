/*
 * Requests one page of comments for an mvid with getFlag true from HOST_BASE plus
 * "/mv/MvCommentList"; curpage and mvid are ints, boxed to Integer in the map.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProIssueList extends BaseProtocol {

	public ProIssueList(int curpage, int mvid) {

		this.req.getFlag = true;
		this.req.paraMap.put("curpage", curpage);
		this.req.paraMap.put("mvid", mvid);

		this.respType = ProIssueListResp.class;
		this.path = BaseProtocol.HOST_BASE + "/" + "mv" + "/MvCommentList";

	}

	public static class ProIssueListResp extends BaseResponse {

		public int totalpages;
		public List<Comment> comments;

	}

	/**
	 * Every field, id and lasttime included, is a String.
	 */
	public static class Comment {
		public String id;
		public String content;
		public String lasttime;
		public String logo;
		public String name;

	}
}
