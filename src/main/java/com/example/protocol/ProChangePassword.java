/*
 * Sends user id, old password and new password with getFlag false; the path built is HOST_BASE
 * plus "/parent/PhoneValidate", and the reply type adds no fields to BaseResponse.
 */
package com.example.protocol;

import com.example.network.BaseProtocol;

public class ProChangePassword extends BaseProtocol{
	
	
	public  ProChangePassword(String userid,String oldpassword,String newpassword){
		
		this.req.getFlag =false;
		this.req.paraMap.put("userid", userid);
		this.req.paraMap.put("oldpassword", oldpassword);
		this.req.paraMap.put("newpassword", newpassword);
		this.respType = ProChangePasswordResp.class;
		this.path = BaseProtocol.HOST_BASE + "/"+"parent"+"/PhoneValidate";
		
	}
	

	public static class ProChangePasswordResp extends BaseResponse 
	{ 
		
	}
}
