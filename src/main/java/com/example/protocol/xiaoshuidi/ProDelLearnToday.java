/*
 * Builds a request that deletes one entry identified by classid, creator and id. It is sent with
 * req.getFlag false to the HOST_BASE delete endpoint, and the reply holds only a result code and
 * message.
 */
package com.example.protocol.xiaoshuidi;

import com.example.network.BaseProtocol;

public class ProDelLearnToday extends BaseProtocol {

    public ProDelLearnToday(String classid, String creator, String id) {
        req.getFlag = false;
        req.paraMap.put("classid", classid);
        req.paraMap.put("creator", creator);
        req.paraMap.put("id", id); 
        respType = ProDelLearnTodayResp.class;
        path = BaseProtocol.HOST_BASE + "/learntoday/DelLearnToday";
    }

    /**
     * 删除请求的解析类，本协议没有data数据
     */
    public static class ProDelLearnTodayResp extends BaseResponse {
        public String resultCode;
        public String resultMsg;
    }
}
