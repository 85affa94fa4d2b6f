/*
 * Requests one page of a class's homework with getFlag true from HOST_BASE plus
 * "/teacher/HomeworkList"; the reply carries the page count and a list of HomeworkItem entries.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProHomeworkList extends BaseProtocol{
	
	public  ProHomeworkList(String classid,String curpage){
		
		this.req.getFlag =true;
		this.req.paraMap.put("classid", classid);
		this.req.paraMap.put("curpage", curpage);
		
		this.respType = ProHomeworkListResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"teacher"+"/HomeworkList";
		
	}
	

	public static class ProHomeworkListResp extends BaseResponse 
	{ 
	
		public int totalpages;
		public List<HomeworkItem> homeworks;
		
	}
	
	public static class HomeworkItem{
		
		public int id;
        public String title;
        public String detail ;
        public String username;
        /**
         * lasttime is a long here, while ProJobDetailsResp holds it as a String.
         */
        public long lasttime;
		
	}
}
