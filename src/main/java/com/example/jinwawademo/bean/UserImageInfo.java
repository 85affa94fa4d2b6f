/*
 * Response holder for one user: the code, a numeric userid, the logo and the name, exposed through
 * getters only.
 */
package com.example.jinwawademo.bean;

/**
 * 用户头像和名字（/parent/UserLogo 的返回）
 */
public class UserImageInfo {

	private int code;
	private int userid;
	private String logo;
	private String name;

	public int getCode() {
		return code;
	}

	public int getUserid() {
		return userid;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}
}
