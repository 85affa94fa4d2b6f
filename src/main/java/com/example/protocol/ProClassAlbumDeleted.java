package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProClassAlbumDeleted extends BaseProtocol{
	
	
	public  ProClassAlbumDeleted(String userid,String ids){
		
		this.req.getFlag =true;
		this.req.paraMap.put("userid", userid);
		this.req.paraMap.put("ids", ids);
		this.respType = ProProClassAlbumDeletedResp.class;
		this.path = "http://203.0.113.10:8080/api/"+"teacher"+"/AlbumsDelete";
		
	}
	

	public static class ProProClassAlbumDeletedResp extends BaseResponse 
	{ 
		
	}
}
