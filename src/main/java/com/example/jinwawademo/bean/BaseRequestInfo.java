/*
 * Holds a single response code, exposed through a getter with no setter.
 */
package com.example.jinwawademo.bean;

/**
 * 只带返回码的应答，如学生审核
 */
public class BaseRequestInfo {

	private int code;

	public int getCode() {
		return code;
	}
}
