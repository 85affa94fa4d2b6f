/*
 * Carries the details of a video: user id, title, detail, the video and image URLs, a numeric type
 * and a type id, sent with getFlag true to HOST_BASE plus "/mv/MvPublish".
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

/**
 * 视频上传接口
 *
 */

public class ProBabyDiaryVideoUpLoad_1 extends BaseProtocol{
	public ProBabyDiaryVideoUpLoad_1(String userid, String title, String detail,
									 String mv_url, String img_url, int type, String typeid){
		this.req.getFlag = true;
		this.req.paraMap.put("userid", userid);
		this.req.paraMap.put("title", title);
		this.req.paraMap.put("detail", detail);
		this.req.paraMap.put("mv_url", mv_url);
		this.req.paraMap.put("img_url", img_url);
		// type is an int, so it goes into the map boxed as an Integer while the rest are Strings.
		this.req.paraMap.put("type", type);
		this.req.paraMap.put("typeid", typeid);
		
		this.respType = ProBabyDiaryVideoUpLoad_1Resp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"mv"+"/MvPublish";
		
	}
		public static class ProBabyDiaryVideoUpLoad_1Resp extends BaseProtocol.BaseResponse { 
		}
}
