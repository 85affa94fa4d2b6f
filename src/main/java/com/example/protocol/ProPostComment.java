package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProPostComment extends BaseProtocol {
	
	public ProPostComment(String userid, String albumid, String content) {
		
		req.getFlag = false;
		req.paraMap.put("userid", userid);
		req.paraMap.put("albumid", albumid);
		req.paraMap.put("content", content);
		
		respType = ProPostCommentResp.class;
		path = "http://203.0.113.10:8080/api/teacher/AlbumCommentPublish";
	}
	
	public static class ProPostCommentResp extends BaseResponse {
		
	}

}
