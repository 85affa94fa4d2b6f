/*
 * Logs a teacher in with getFlag false, sending phone and a hashed password; the reply returns
 * name, userid, teacherid, schoolid and forceflag.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;
import com.example.util.MD5;

public class ProTeacherLogin extends BaseProtocol {

	public ProTeacherLogin(String phone, String password) {

		req.getFlag = false;
		req.paraMap.put("phone", phone);
		// The password goes into the map only as its MD5.getMD5 result, never as the plain
		// argument.
		req.paraMap.put("password", MD5.getMD5(password));

		respType = ProTeacherLoginResp.class;
		path = BaseProtocol.HOST_BASE + "/teacher/TeacherLogin";
	}

	public static class ProTeacherLoginResp extends BaseResponse {

		public String name;// 姓名
		public int userid;// 用户id
		public int teacherid;// 老师id
		public int schoolid;// 学校id
		public boolean forceflag;
		
	}

}
