/*
 * Response holder with a code and a list of student entries, read through getters only.
 */
package com.example.jinwawademo.bean;

import java.util.List;

/**
 * 班级学生列表
 */
public class StudentsInfo {

	private int code;
	private List<DataEntity> data;

	public int getCode() {
		return code;
	}

	public List<DataEntity> getData() {
		return data;
	}

	/**
	 * One student. Every field is a String, including guardianContact.
	 */
	public static class DataEntity {
		private String logo;
		private String name;
		private String address;
		private String guardian;
		private String guardianContact;

		public String getLogo() {
			return logo;
		}

		public String getName() {
			return name;
		}

		public String getAddress() {
			return address;
		}

		public String getGuardian() {
			return guardian;
		}

		public String getGuardianContact() {
			return guardianContact;
		}
	}
}
