/*
 * Holds one File and one int in static fields shared process-wide.
 */
package com.example.util;

import java.io.File;

public class VideoFile {

	/**
	 * 文件
	 */
	public static File file; 
	
	public static int mvid; 
	
}
