/*
 * Requests one page of a class's courses with getFlag true from HOST_BASE plus
 * "/teacher/CoursekList"; the reply carries the page count and a list of CourseItem entries.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProCoursekList extends BaseProtocol{
	
	public  ProCoursekList(String classid,String curpage){
		
		this.req.getFlag =true;
		this.req.paraMap.put("classid", classid);
		this.req.paraMap.put("curpage", curpage);
		
		this.respType = ProCoursekListResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/CoursekList";
		
	}
	

	public static class ProCoursekListResp extends BaseResponse 
	{ 
	
		public int totalpages;
		public List<CourseItem> courses;
		
	}
	
	public static class CourseItem{
		
		public int id;
        public String title;
        public String detail ;
        public String username;
        /**
         * lasttime is a long here, while ProCourseDetailsResp holds the same field as a String.
         */
        public long lasttime;
		
	}
}
