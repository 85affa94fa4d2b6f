/*
 * Builds a guide-list request for a single bookId, with req.getFlag true, against a PARTNER_BASE
 * endpoint. The reply holds one list of GuideInfo entries under the field guidList.
 */
package com.example.protocol.xiaoshuidi;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProGuideList extends BaseProtocol {

    public ProGuideList(String bookId) {
    	req.getFlag = true;
    	req.paraMap.put("bookId", bookId);
        respType = ProGuideListResp.class;
        path = BaseProtocol.PARTNER_BASE + "/guide/partner/list";
    }

    public static class GuideInfo {
    	public String brief;
    	public String cover;
    	public int id;
    	public String link;
		public String title;
    }
    

    public static class ProGuideListResp extends BaseResponse {
    	public List<GuideInfo> guidList;
    }
    

}
