/*
 * Requests one page of news items for a teacher with getFlag true from HOST_BASE plus
 * "/teacher/InfosList"; the reply gives the page count and a list of News entries.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProInfoList extends BaseProtocol{
	
	public  ProInfoList(String curpage,String teacherid){
		
		this.req.getFlag =true;
		// type is always "1"; the constructor takes no argument for it.
		this.req.paraMap.put("type","1");
		this.req.paraMap.put("curpage", curpage);
		this.req.paraMap.put("teacherid", teacherid);
		this.respType = ProInfoListResp.class;
		this.path =BaseProtocol.HOST_BASE + "/"+"teacher"+"/InfosList";
		
	}
	

	public static class ProInfoListResp extends BaseResponse 
	{ 
		
		public int totalpages;
		public List<News> news;

		
		
	}
	public static class News{
		
		public int id;
        public String title;
        public long lasttime;
        public String picturePath;
        
		/**
		 * With id 3, title "A", no picturePath and lasttime 0 this returns "C [id=3, title=A,
		 * picturePath=null, lasttime=0]".
		 */
		@Override
		public String toString() {
			return "C [id=" + id + ", title=" + title + ", picturePath="
					+ picturePath + ", lasttime=" + lasttime + "]";
		}
        
		
	}
}
