/*
 * Requests a class's albums for a date with getFlag true, using the same "/teacher/AlbumList" path
 * as ProAlbumList but sending date instead of curpage; the reply groups albums by day.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProNewClassAlbum extends BaseProtocol{
	
	public  ProNewClassAlbum(String date,String classid){
		
		this.req.getFlag =true;
		this.req.paraMap.put("classid", classid);
		this.req.paraMap.put("date", date);
		
		this.respType = ProNewClassAlbumResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/AlbumList";
		
	}
	

	public static class ProNewClassAlbumResp extends BaseResponse 
	{ 
	
		public List<AlbumDay> data ;
		String nextdate;
		
	}
	/**
	 * Groups DatedAlbum entries under a date string and a week string.
	 */
	public static class AlbumDay{
		
		public String date;
		public String week;
		public List<DatedAlbum> albums;
		
	}
    public static class DatedAlbum{
		
		public int id;
		public String picturePath;
		public String memo;
		public String lasttime;
		/**
		 * count is a String here, while good and look are ints.
		 */
		public String count;
		public int good;
		public int look;
		
	}
}
