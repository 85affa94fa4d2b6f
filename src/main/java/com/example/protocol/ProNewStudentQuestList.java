/*
 * Gson maps the JSON reply of the pending-student list straight onto these fields. code holds the
 * reply's status, and data holds one DataEntity per student.
 */
package com.example.protocol;

import java.util.List;

/**
 * 待审核学生列表(/teacher/stuAudit)的应答，用Gson直接解析
 */
public class ProNewStudentQuestList {

	private int code;
	/**
	 * Stays null when the reply has no "data" array, so callers should check it before iterating.
	 */
	private List<DataEntity> data;

	public int getCode() {
		return code;
	}

	public List<DataEntity> getData() {
		return data;
	}

	/**
	 * Gson fills these private fields by reflection, so the field names must match the JSON keys
	 * exactly.
	 */
	public static class DataEntity {
		private int id;
		private String logo;
		private String name;
		private String guardian;
		private String guardianContact;

		public int getId() {
			return id;
		}

		public String getLogo() {
			return logo;
		}

		public String getName() {
			return name;
		}

		public String getGuardian() {
			return guardian;
		}

		public String getGuardianContact() {
			return guardianContact;
		}
	}
}
