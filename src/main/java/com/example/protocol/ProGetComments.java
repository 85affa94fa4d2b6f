/*
 * Requests one page of comments on an album with getFlag true from HOST_BASE plus
 * "/teacher/AlbumCommentList"; the reply gives the page count and a list of Comment entries.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProGetComments extends BaseProtocol{
	
	public  ProGetComments(String albumid,String curpage){
		
		this.req.getFlag =true;
		this.req.paraMap.put("albumid", albumid);
		this.req.paraMap.put("curpage", curpage);
		
		this.respType = ProGetCommentsResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/AlbumCommentList";
		
	}
	

	public static class ProGetCommentsResp extends BaseResponse 
	{ 
	
		public int totalpages;
		public List<Comment> comments;
		
	}
	
	public static class Comment {
		
		/**
		 * Here id is an int and lasttime a long; ProIssueList.Comment holds both as Strings.
		 */
		public int id;
        public String name;
        public String content;
        public long lasttime;
		
	}
}
