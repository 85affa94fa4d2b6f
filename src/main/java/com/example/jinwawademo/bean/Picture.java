/*
 * Mutable holder for one path string, set and read through its two accessors.
 */
package com.example.jinwawademo.bean;

/**
 * 手机里的一个视频文件
 */
public class Picture {

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
