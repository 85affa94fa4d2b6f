/*
 * Builds the request for a school's recipes for one week and describes the reply. The reply holds
 * one Weekly per day, and each day holds the list of its dishes.
 */
package com.lc.caipu;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProWeeklyMenu extends BaseProtocol{
	
	// week: onweek(上周)、thisweek(本周)、nextweek(下周)
	public  ProWeeklyMenu(String week,String schoolid){
		
		// Unlike the delete, publish and update requests in this package, this request sets
		// getFlag to true.
		this.req.getFlag =true;
		this.req.paraMap.put("week", week);
		this.req.paraMap.put("schoolid", schoolid);
		
		this.respType = ProWeeklyMenuResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"recipes"+"/recipesWeekly";
		
	}
	

	public static class ProWeeklyMenuResp extends BaseResponse 
	{ 
	
		/**
		 * Public fields with these names are filled from the JSON keys of the same name.
		 */
		public List<Weekly> data;
		
	}
	
	// 一天
	public static class Weekly{
		
		public String date;
		public String week;
		/**
		 * A day without dishes may come back as null or as an empty list.
		 */
		public List<Gifted> gifted;
		
	}
	
	// 一道菜；字段都按字符串取，修改页面用getStringExtra读回
	public static class Gifted{
		
		public String id;
		public String title;
		public String content;
		public String date;
		public String img;
		
	}
}
