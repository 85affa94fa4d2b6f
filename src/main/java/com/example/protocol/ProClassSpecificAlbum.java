/*
 * Requests one album's images with getFlag true, sending album id and user id to HOST_BASE plus
 * "/teacher/ImageList"; the reply pairs a list of Image entries with a list of Uploader entries.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProClassSpecificAlbum extends BaseProtocol{
	
	
	public  ProClassSpecificAlbum(String albumid,String userid){
		
		this.req.getFlag =true;
		this.req.paraMap.put("albumid", albumid);
		this.req.paraMap.put("userid", userid);
		this.respType = ProClassSpecificAlbumResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/ImageList";
		
	}
	

	public static class ProClassSpecificAlbumResp extends BaseResponse 
	{ 
		
	    public List <Image> images;
		public List <Uploader> user;
		
	}
	
	 /**
	  * Unlike ProImageList.Image, this Image has no memo field.
	  */
	 public static class Image
		{
			public int id;
			public long lasttime;
			public String path;
		}
	 
	 public static class Uploader
		{
		 public int user_ID;
		 public String time;
		 public String name;
		 public String logo;
		 public int count;
		 public int good;
		 public int look;
		 public int islook;
		}
}
