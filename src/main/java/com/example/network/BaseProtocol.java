/*
 * Describes one HTTP call: the endpoint URL constants, a request whose parameter map becomes
 * either a query string or a JSON body, and the response class to parse into. NetworkUtil reads
 * path, req and respType, sends the request, then stores the parsed result in resp. The toString
 * of a protocol is its serialized request, which NetworkUtil also joins with path to spot
 * duplicate calls in flight.
 */
package com.example.network;

import android.net.Uri;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BaseProtocol implements Serializable {

	// 服务器地址：系统属性 jinwawa.host、jinwawa.host1、jinwawa.partner 可改指别处
	public final static String HOST = System.getProperty("jinwawa.host", "http://203.0.113.10:8080");
	public final static String HOST1 = System.getProperty("jinwawa.host1", "http://203.0.113.1:8080");
	public final static String PARTNER_BASE = System.getProperty("jinwawa.partner", "http://www.partner.example");
	/**
	 * Static finals are computed when the class first loads, so the host system properties must be
	 * set before then to affect these URLs.
	 */
	public final static String HOST_BASE = HOST + "/api";
	public final static String HOST_BASE1 = HOST1 + "/api";
	public final static String IMG_BASE1 = HOST1 + "/kindergarten/uploads/";
	/**
	 * The _TEST base and the URLs built from it are fixed literals, unaffected by the host
	 * properties.
	 */
	public final static String HOST_BASE_TEST = "http://203.0.113.20:8080/api";
	public final static String HOST_BASEC = "http://203.0.113.10/api";
	public final static String IMG_BASE = HOST + "/kindergarten/uploads/";
	public final static String LOGIN = HOST_BASE + "/public/ckLogin";
	public final static String LOGIN_TEST = HOST_BASE_TEST + "/public/ckLogin";
	public final static String VIDEO_LIST = HOST_BASE + "/mv/MvList";
	public final static String VIDEO_LIST_TEST = HOST_BASE_TEST + "/mv/MvList";
	public final static String VIDEO_ADD = HOST_BASE + "/mv/MvPublish";
	public final static String VIDEO_ADD_TEST = HOST_BASE_TEST + "/mv/MvPublish";
	public final static String STU_QUE_RES = HOST_BASE + "/teacher/Audit";
	public final static String STU_QUE_RES_TEST = "http://192.168.1.41:8080/api/teacher/Audit";
	public final static String STU_QUE_LIST = HOST_BASE + "/teacher/stuAudit";
	public final static String STU_QUE_LIST_TEST = HOST_BASE_TEST + "/teacher/stuAudit";
	public final static String STU_LIST_RES = HOST_BASE + "/teacher/stuList";
	public final static String STU_LIST_TEST = HOST_BASE_TEST + "/teacher/stuList";
	public final static String UPLOAD_VIDEO = HOST_BASE + "/mv/MvUpload";
	public final static String UPLOAD_VIDEO_TEST = HOST_BASE_TEST + "/mv/MvUpload";
	public final static String PINLUN_ADD = HOST_BASE + "/mv/MvCommentPublish";
	public final static String PINLUN_ADD_TEST = HOST_BASE_TEST + "/mv/MvCommentPublish";
	public final static String PINLUN_LIST = HOST_BASE + "/mv/MvCommentList";
	public final static String PINLUN_LIST_TEST = HOST_BASE_TEST + "/mv/MvCommentList";
	public final static String VIDEO_BASE = HOST_BASE + "/resource/mv/";
	public final static String VIDEO_BASE_TEST = HOST_BASE_TEST + "/resource/mv/";
	/**
	 * The video id is appended after the trailing "vid=".
	 */
	public final static String VIDEO_SHARE = "http://www.videoshare.example/soldiery/video.htm?vid=";
	public final static String VIDEO_IMG = HOST_BASE + "/resource/mvimg/";
	public final static String VIDEO_IMG_TEST = HOST_BASE_TEST + "/resource/mvimg/";
	public final static String ZAN = HOST_BASE + "/mv/MvLook";
	public final static String ZAN_TEST = HOST_BASE_TEST + "/mv/MvLook";
	public final static String ALUM_ZAN_DETAIL = HOST_BASE + "/teacher/AlbumLook";
	public final static String ALUM_ZAN_DETAIL_TEST = HOST_BASE_TEST + "/teacher/AlbumLook";
	public final static String CANCEL_ZAN = HOST_BASE + "/mv/MvCancel";
	public final static String CANCEL_ZAN_TEST = HOST_BASE_TEST + "/mv/MvCancel";
	public final static String TEACH_CLASS = HOST_BASE + "/teacher/TeacherMapClassList";
	public final static String TEACH_CLASS_TEST = HOST_BASE_TEST + "/teacher/TeacherMapClassList";
	public final static String FOOD_TYPE = HOST_BASE + "/recipes/recipesTypes";
	public final static String FOOD_TYPE_TEST = HOST_BASE_TEST + "/recipes/recipesTypes";
	/**
	 * path must be set before sending; respType must be BaseResponse or a subclass because
	 * NetworkUtil casts the Gson result to it.
	 */
	public BaseRequest req = new BaseRequest();
	public String path;
	public Class respType;
	public BaseResponse resp;

	public static class BaseRequest implements Serializable {
		public Map<String, Object> paraMap = new HashMap<String, Object>();
		/**
		 * true sends a GET with the parameters in the URL; false sends a POST with them as a JSON
		 * body.
		 */
		public boolean getFlag = false;

		@Override
		public String toString() {
			// The same map serializes two ways, so a protocol that switches getFlag changes both
			// the wire format and its duplicate key.
			String jsonStr = "";
			if (getFlag) {
				jsonStr = getUrlParamsByMap(paraMap);
			} else {
				Gson gson = new Gson();
				jsonStr = gson.toJson(paraMap);
			}
			return jsonStr;
		}
	}

	public static class BaseResponse implements Serializable {
		/**
		 * NetworkUtil treats 0 as success and any other value as failure; a reply lacking "code"
		 * keeps 0.
		 */
		public int code = 0;
	}

	/**
	 * Subclasses can replace respType and resp with richer response classes after this runs.
	 */
	public BaseProtocol() {
		respType = BaseResponse.class;
		resp = new BaseResponse();
	}

	/**
	 * For {a=1, b="x y"} this yields "?a=1&b=x%20y" or the same pairs in another order, since
	 * HashMap order is not insertion order. Keys are not encoded, and a map whose values are all
	 * null gives just "?".
	 */
	public static String getUrlParamsByMap(Map<String, Object> map) {
		if (map == null || map.size() < 1) {
			return "";
		}

		StringBuffer sb = new StringBuffer();
		sb.append("?");
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			if (entry.getValue() != null) {
				// 参数值按UTF-8编码，空格、&和中文不会拆乱查询串
				sb.append(entry.getKey() + "=" + Uri.encode(String.valueOf(entry.getValue())));
				sb.append("&");
			}
		}

		String s = sb.toString();
		// Removes the "&" left after the last pair.
		if (s.endsWith("&")) {
			s = s.substring(0, s.length() - 1);
		}

		return s;
	}

	@Override
	public String toString() {
		return req.toString();
	}
}
