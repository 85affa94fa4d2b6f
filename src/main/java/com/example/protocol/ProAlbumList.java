/*
 * Requests one page of a class's albums with getFlag true from HOST_BASE plus
 * "/teacher/AlbumList"; the reply gives the page count and a list of Album entries.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProAlbumList extends BaseProtocol{
	
	public  ProAlbumList(String classid,String curpage){
		
		this.req.getFlag =true;
		this.req.paraMap.put("classid", classid);
		this.req.paraMap.put("curpage", curpage);
		
		this.respType = ProAlbumListResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/AlbumList";
		
	}
	

	public static class ProAlbumListResp extends BaseResponse 
	{ 
	
		public int totalpages;
		public List<Album> albums;
		
	}
	
	public static class Album {
		
		public int id;
		public String name;
		public String memo;
		public String picturePath;
		/**
		 * lasttime is a long here, while DatedAlbum in ProNewClassAlbum holds it as a String.
		 */
		public long lasttime;
		
	}
}
