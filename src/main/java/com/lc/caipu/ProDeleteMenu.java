/*
 * Builds the request that deletes one recipe by its id. It sends to the recipesDelete path and
 * reads a reply that holds only what BaseResponse declares.
 */
package com.lc.caipu;

import com.example.network.BaseProtocol;

public class ProDeleteMenu extends BaseProtocol{
	
	/**
	 * The id is sent exactly as given, under the parameter name "id".
	 */
	public  ProDeleteMenu(String id){
		
		this.req.getFlag =false;
		this.req.paraMap.put("id", id);
		
		this.respType = ProDeleteMenuResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"recipes"+"/recipesDelete";
		
	}
	

	public static class ProDeleteMenuResp extends BaseResponse 
	{ 
	
		
	}
}
