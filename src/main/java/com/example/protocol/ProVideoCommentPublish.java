/*
 * Publishes a comment on an mv entry with getFlag false, sending userid, content and mvid, the
 * last as an int; the reply type adds nothing to BaseResponse.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProVideoCommentPublish extends BaseProtocol {
	
	public ProVideoCommentPublish(String userid, int mvid, String content) {
		
		req.getFlag = false;
		req.paraMap.put("userid", userid);
		req.paraMap.put("mvid", mvid);
		req.paraMap.put("content", content);
		
		respType = ProVideoCommentPublishResp.class;
		path = BaseProtocol.HOST_BASE + "/mv/MvCommentPublish";
	}
	
	public static class ProVideoCommentPublishResp extends BaseResponse {
		
	}

}
