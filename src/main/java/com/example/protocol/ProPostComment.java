/*
 * Posts a comment on an album with getFlag false, sending userid, albumid and content to
 * /teacher/AlbumCommentPublish; the reply type carries only the inherited BaseResponse fields.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProPostComment extends BaseProtocol {
	
	public ProPostComment(String userid, String albumid, String content) {
		
		req.getFlag = false;
		req.paraMap.put("userid", userid);
		req.paraMap.put("albumid", albumid);
		req.paraMap.put("content", content);
		
		respType = ProPostCommentResp.class;
		path = BaseProtocol.HOST_BASE + "/teacher/AlbumCommentPublish";
	}
	
	public static class ProPostCommentResp extends BaseResponse {
		
	}

}
