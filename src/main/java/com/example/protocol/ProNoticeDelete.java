/*
 * Configures a notice deletion with getFlag false, sending userid and noticeid to
 * /teacher/NoticeDelete; the reply type adds no fields beyond BaseResponse.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProNoticeDelete extends BaseProtocol {

	public ProNoticeDelete(String userid, String noticeid) {

		req.getFlag = false;
		req.paraMap.put("userid", userid);
		req.paraMap.put("noticeid", noticeid);

		respType = ProNoticeDeleteResp.class;
		path = BaseProtocol.HOST_BASE + "/teacher/NoticeDelete";
	}

	public static class ProNoticeDeleteResp extends BaseResponse {

		
	}
}
