/*
 * Publishes a notice with getFlag false, putting all seven constructor arguments into the
 * parameter map under keys of the same names; the reply type adds nothing to BaseResponse.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProNoticePublish extends BaseProtocol {

	public ProNoticePublish(String userid, String title, String picturepath, String detail, String type, String id,
			String innerflag) {

		req.getFlag = false;
		req.paraMap.put("userid", userid);
		req.paraMap.put("title", title);
		req.paraMap.put("picturepath", picturepath);
		req.paraMap.put("detail", detail);
		req.paraMap.put("type", type);
		req.paraMap.put("id", id);
		req.paraMap.put("innerflag", innerflag);

		respType = ProNoticePublishResp.class;
		path = BaseProtocol.HOST_BASE + "/teacher/NoticePublish";
	}

	public static class ProNoticePublishResp extends BaseResponse {

	}
}
