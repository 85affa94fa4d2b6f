/*
 * Builds the request to add one entry. The constructor copies its eight string arguments into
 * req.paraMap under fixed keys and sets req.getFlag false. It then points path at the add endpoint
 * under HOST_BASE and names ProAddLearnTodayResp as the reply type, which carries only a result
 * code and message.
 */
package com.example.protocol.xiaoshuidi;

import com.example.network.BaseProtocol;

public class ProAddLearnToday extends BaseProtocol {

    public ProAddLearnToday(String type, String classid, String creator, 
    		String Id, String cover, String link, String brief, String title) {
        req.getFlag = false;
        req.paraMap.put("type", type);
        req.paraMap.put("class_id", classid);
        req.paraMap.put("creator", creator);
        req.paraMap.put("id", Id);
        req.paraMap.put("cover", cover); 
        req.paraMap.put("link", link); 
        req.paraMap.put("brief", brief); 
        req.paraMap.put("title", title); 
        respType = ProAddLearnTodayResp.class;
        path = BaseProtocol.HOST_BASE + "/learntoday/AddLearnToday";
    }

    /**
     * 添加请求的解析类，本协议没有data数据
     */
    public static class ProAddLearnTodayResp extends BaseResponse {
        public String resultCode;
        public String resultMsg;

    }
}
