/*
 * Lists the classes mapped to a teacher by teacherid with getFlag true. Each ClassItem gives the
 * class id, its name and topteacherflag, and the reply also carries totalpages.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProTeacherMapClassList extends BaseProtocol {

	public ProTeacherMapClassList(String teacherid) {

		req.getFlag = true;
		req.paraMap.put("teacherid", teacherid);

		respType = ProTeacherMapClassListResp.class;
		path = BaseProtocol.HOST_BASE + "/teacher/TeacherMapClassList";
	}

	public static class ProTeacherMapClassListResp extends BaseResponse {

		public List<ClassItem> classes;
		public int totalpages;
	}

	public static class ClassItem {
		public int classid; // 班级id
		public String classname; // 班级名称
		public boolean topteacherflag; // 是否是班主任
	}
}
