/*
 * Formats a Date as text in the device's default time zone, either as a date or as date and
 * minutes.
 */
package com.example.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化工具
 */
public class CalendarUtil {

	/**
	 * 日期，如 2017-03-15
	 */
	public static String convertDateToString4(Date date) {
		// A new SimpleDateFormat is made on each call because the class is not thread-safe, so one
		// shared instance could not be used from several threads.
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * 显示用的时间，如 2017-03-15 10:30
	 */
	public static String convertDateToString5(Date date) {
		// HH is the 24-hour clock, so 3:30 in the afternoon prints as 15:30.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}
}
