/*
 * Builds a paged chapter-list request: bookId, pnum and page are passed as strings into
 * req.paraMap and sent to a PARTNER_BASE endpoint. ProChapterListResp returns the case list
 * together with its bookId, its page number and totalCount.
 */
package com.example.protocol.xiaoshuidi;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProChapterList extends BaseProtocol {

    public ProChapterList(String bookId, String pnum, String page) {
    	req.getFlag = true;
    	req.paraMap.put("bookId", bookId);
    	req.paraMap.put("pnum", pnum); 
    	req.paraMap.put("page", page);    	
        respType = ProChapterListResp.class;
        path = BaseProtocol.PARTNER_BASE + "/case/partner/list";
    }

    public static class ChapterInfo {
    	public String aim;
    	public String cover;
    	public String id;
    	public String keyField;
    	public String link;
    	public String title;
    }
    

    public static class ProChapterListResp extends BaseResponse {
		public String bookId;
		public List<ChapterInfo> caselist;
		public int page;
		public int totalCount;
    }
    

}
