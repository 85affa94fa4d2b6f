/*
 * Requests one page of an album's images with getFlag true from HOST_BASE plus
 * "/teacher/ImageList"; the reply gives the page count and a list of Image entries.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

import java.io.Serializable;
import java.util.List;

public class ProImageList extends BaseProtocol{
	
	public  ProImageList(String albumid,String curpage){
		
		this.req.getFlag =true;
		this.req.paraMap.put("albumid", albumid);
		this.req.paraMap.put("curpage", curpage);
		
		this.respType = ProImageListResp.class;
		this.path =BaseProtocol.HOST_BASE + "/"+"teacher"+"/ImageList";
		
	}
	

	public static class ProImageListResp extends BaseResponse 
	{ 
		public int totalpages;
		public List<Image> images;
		

		
	}
	
	/**
	 * Serializable works here because every field is a primitive or a String.
	 */
	public static class Image implements Serializable{
		
		public int id;
		public long lasttime;
		public String memo;
		public String path;
		
		
	}
}
