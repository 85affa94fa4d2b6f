/*
 * Response holder with a code and a list of classes. Each class has a numeric classid, a classname
 * and an int count, all readable only through getters.
 */
package com.example.jinwawademo.bean;

import java.util.List;

/**
 * 老师所带班级列表，每班带有待审核学生数count
 */
public class TeachersClassList {

	private int code;
	private List<ClassesEntity> classes;

	public int getCode() {
		return code;
	}

	public List<ClassesEntity> getClasses() {
		return classes;
	}

	public static class ClassesEntity {
		private int classid;
		private String classname;
		private int count;

		public int getClassid() {
			return classid;
		}

		public String getClassname() {
			return classname;
		}

		public int getCount() {
			return count;
		}
	}
}
