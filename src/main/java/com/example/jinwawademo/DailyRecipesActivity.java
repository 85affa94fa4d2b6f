/*
 * Shows a week's menu in an expandable list and lets the user switch between three weeks. onCreate
 * requests the "thisweek" key for the user's school. Each of the three week buttons paints itself
 * in the app color, paints the other two black, and requests its own key ("onweek", "thisweek" or
 * "nextweek") for the same school id. updateData wraps whatever list holds in a new adapter, and
 * the expand listener keeps at most one group open.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.example.jinwawademo.adapter.FoodExpandableListAdapter;
import com.example.protocol.ProtocolTest;
import com.lc.caipu.ProWeeklyMenu;

import java.util.ArrayList;
import java.util.List;

public class DailyRecipesActivity extends Activity {
	ExpandableListView recipeListview;
	/**
	 * Public and only read in this class; whatever it holds when updateData runs is what the list
	 * view shows.
	 */
	public List<ProWeeklyMenu.Weekly> list = new ArrayList<ProWeeklyMenu.Weekly>();
	private FoodExpandableListAdapter foodExpAdapter;

	Button wrap_shangzhou;

	Button wrap_benzhou;

	Button wrap_xiazhou;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.recipes_activity);
		// Loads the current week as soon as the screen opens, using the same key as the middle
		// button.
		ProtocolTest.doProWeeklyMenu("thisweek",
				User.getSchoolId(getApplication()), this);

		recipeListview = (ExpandableListView) findViewById(R.id.listview);
		wrap_shangzhou = (Button) findViewById(R.id.wrap_shangzhou);
		wrap_benzhou = (Button) findViewById(R.id.wrap_benzhou);
		wrap_xiazhou = (Button) findViewById(R.id.wrap_xiazhou);

		wrap_shangzhou.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				wrap_shangzhou.setTextColor(getResources().getColor(
						R.color.app_color));
				wrap_benzhou.setTextColor(getResources().getColor(
						R.color.black_color));
				wrap_xiazhou.setTextColor(getResources().getColor(
						R.color.black_color));
				ProtocolTest.doProWeeklyMenu("onweek",
						User.getSchoolId(getApplication()),
						DailyRecipesActivity.this);
			}
		});

		wrap_benzhou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wrap_shangzhou.setTextColor(getResources().getColor(
						R.color.black_color));
				wrap_benzhou.setTextColor(getResources().getColor(
						R.color.app_color));
				wrap_xiazhou.setTextColor(getResources().getColor(
						R.color.black_color));
				ProtocolTest.doProWeeklyMenu("thisweek",
						User.getSchoolId(getApplication()),
						DailyRecipesActivity.this);
			}
		});

		wrap_xiazhou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wrap_shangzhou.setTextColor(getResources().getColor(
						R.color.black_color));
				wrap_benzhou.setTextColor(getResources().getColor(
						R.color.black_color));
				wrap_xiazhou.setTextColor(getResources().getColor(
						R.color.app_color));
				ProtocolTest.doProWeeklyMenu("nextweek",
						User.getSchoolId(getApplication()),
						DailyRecipesActivity.this);
			}
		});
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Opens MenuToAddActivity with no extras.
		findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(DailyRecipesActivity.this,
						MenuToAddActivity.class);
				startActivity(intent);
			}
		});

		// Collapses every other group when one expands, so only one stays open; for example,
		// expanding group 2 of 5 collapses groups 0, 1, 3 and 4. The loop runs over list.size()
		// positions, the same list handed to the adapter.
		recipeListview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				for (int i = 0; i < list.size(); i++) {
					if (groupPosition != i) {
						recipeListview.collapseGroup(i);
					}
				}
			}
		});
	}

	/**
	 * Builds a new adapter on each call instead of notifying the existing one.
	 */
	public void updateData() {
		foodExpAdapter = new FoodExpandableListAdapter(list,
				DailyRecipesActivity.this);
		recipeListview.setAdapter(foodExpAdapter);
	}
}
