/*
 * Response holder with a code and a list of type entries, each carrying only a title. The fields
 * have no setters and are read through getters.
 */
package com.example.jinwawademo.bean;

import java.util.List;

/**
 * 学校的餐饮类型（早点、早餐、午点……），/recipes/recipesTypes 的返回
 */
public class FoodTypeInfo {

	private int code;
	private List<TypeEntity> type;

	public int getCode() {
		return code;
	}

	public List<TypeEntity> getType() {
		return type;
	}

	public static class TypeEntity {
		private String title;

		public String getTitle() {
			return title;
		}
	}
}
