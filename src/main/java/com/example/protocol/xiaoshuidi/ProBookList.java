/*
 * Builds a book-list request that takes no parameters, with req.getFlag true, against a
 * PARTNER_BASE endpoint. The reply type ProBookListResp holds a list of BookInfo entries, a list
 * of GradeInfo entries and a tag string.
 */
package com.example.protocol.xiaoshuidi;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProBookList extends BaseProtocol {

    public ProBookList() {
    	req.getFlag = true;
        respType = ProBookListResp.class;
        path = BaseProtocol.PARTNER_BASE + "/case/books";
    }

    public static class BookInfo {
        public String cover;
        public String desc;
        public int gradeid;
        public String gradename;
        public int id;
        public String name;
        public int ordernum;
    }
    
	public static class GradeInfo{
		public int id;
		public String name;
	}
    
    public static class ProBookListResp extends BaseResponse {
       public List<BookInfo> booklist;
       public List<GradeInfo> gradelist;
       public String tag;
    }
    

}
