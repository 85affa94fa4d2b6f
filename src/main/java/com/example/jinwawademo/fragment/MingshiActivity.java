/*
 * Shows six grade tabs over a list of books; tapping a book opens MingshiDetailActivity with that
 * book's id and name. onCreate requests the book list, and parseData stores the books in allList
 * and the grade ids in allGradidList. Tab n calls displayPage(n-1), which filters allList by that
 * grade into curList, the list the adapter was built on, and then notifies the adapter. show_video
 * opens MingshiShipinListActivity, and tv_back closes this screen.
 */
package com.example.jinwawademo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jinwawademo.HomeApplication;
import com.example.jinwawademo.MingshiDetailActivity;
import com.example.jinwawademo.R;
import com.example.jinwawademo.adapter.MingshiAdapter;
import com.example.protocol.ProtocolTest;
import com.example.protocol.xiaoshuidi.ProBookList;

import java.util.ArrayList;
import java.util.List;

public class MingshiActivity  extends FragmentActivity implements View.OnClickListener{
	Button bt1,bt2,bt3,bt4,bt5,bt6;
	TextView show_video,tv_back;
	HomeApplication homeApp;//access common data
	ListView listview;
	MingshiAdapter adapter;
	/**
	 * Shared with the adapter, so it must be changed in place, never reassigned.
	 */
	public List<ProBookList.BookInfo> curList = new ArrayList<ProBookList.BookInfo>();
	public List<ProBookList.BookInfo> allList = new ArrayList<ProBookList.BookInfo>();
	Fragment fragment = null;
	/**
	 * -1 so the first displayPage, made when the books arrive, is never skipped as a repeat.
	 */
	int curPage=-1;
	/**
	 * Grade ids in response order; page index p maps to allGradidList.get(p).
	 */
	List<Integer> allGradidList = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.two_mingshi);
		
		homeApp = HomeApplication.getInstance();//access common data
		
		bt1 = (Button) findViewById(R.id.bt1);
		bt1.setOnClickListener(this);
		// The tag number 1 to 6 is what onClick turns into a page index.
		bt1.setTag(1);
		
		bt2 = (Button) findViewById(R.id.bt2);
		bt2.setOnClickListener(this);
		bt2.setTag(2);
		
		bt3 = (Button) findViewById(R.id.bt3);
		bt3.setOnClickListener(this);
		bt3.setTag(3);
		
		bt4 = (Button) findViewById(R.id.bt4);
		bt4.setOnClickListener(this);
		bt4.setTag(4);
		
		bt5 = (Button) findViewById(R.id.bt5);
		bt5.setOnClickListener(this);
		bt5.setTag(5);
		
		bt6 = (Button) findViewById(R.id.bt6);
		bt6.setOnClickListener(this);
		bt6.setTag(6);
		
		
		listview = (ListView)findViewById(R.id.today_list);
		adapter = new MingshiAdapter(curList,this);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                Intent aa = new Intent();
                aa.setClass(MingshiActivity.this, MingshiDetailActivity.class);
                // position indexes curList, which matches the rows because the adapter reads that
                // same list.
                aa.putExtra("id", curList.get(position).id);
                aa.putExtra("name", curList.get(position).name);
                startActivity(aa);

            }
            
            
        });
		
		show_video = (TextView) findViewById(R.id.show_video);
		show_video.setOnClickListener(this);
		
		tv_back =  (TextView)findViewById(R.id.tv_back);
		tv_back.setOnClickListener(this);
		
		// Data arrives later through parseData, then the first grade's books show with no tab marked.
		ProtocolTest.doProBookList(this);
	}
	private Button getBtnByTag(int tag)
	{
		Button btn=null;
		if(tag==1)btn=bt1;
		else if(tag==2)btn=bt2;
		else if(tag==3)btn=bt3;
		else if(tag==4)btn=bt4;
		else if(tag==5)btn=bt5;
		else if(tag==6)btn=bt6;
		
		return btn;
	}
	private void selectButton(int tag){
		// Keeps getBtnByTag from returning null for tags outside 1 to 6.
		if(tag<1||tag>6)return;

		int selectTextColor=this.getResources().getColor(R.color.white_color);
		int unselectTextColor=this.getResources().getColor(R.color.black_color);
		int selectBgColor=this.getResources().getColor(R.color.app_color);
		int unselectBgColor=this.getResources().getColor(R.color.white_color);
		// The end tabs use shaped left and right drawables, while the middle ones use flat
		// colours.
		int select1BgRec=R.drawable.class_left_selected;
		int unselect1BgRec=R.drawable.class_left_un;
		int select6BgRec=R.drawable.class_right_selected;
		int unselect6BgRec=R.drawable.class_right_un;

		Button btn=getBtnByTag(tag);
		//选中当前的button
		if(tag==1)btn.setBackgroundResource(select1BgRec);
		else if(tag==6)btn.setBackgroundResource(select6BgRec);
		else btn.setBackgroundColor(selectBgColor);
		btn.setTextColor(selectTextColor);
		//未选中的button
		for(int i=1;i<7;i++){
			// Skips the chosen tab so the reset loop leaves its selected style alone.
			if(i==tag)continue;
			Button tmpBt=getBtnByTag(i);
			if(i==1)tmpBt.setBackgroundResource(unselect1BgRec);
			else if(i==6)tmpBt.setBackgroundResource(unselect6BgRec);
			else tmpBt.setBackgroundColor(unselectBgColor);
			tmpBt.setTextColor(unselectTextColor);
		}
		
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		 
		case R.id.tv_back:
		finish();
		break;
		case R.id.show_video:
			
			Intent aa = new Intent();
			// The intent is built on the application context rather than this activity.
			aa.setClass(HomeApplication.getInstance(), MingshiShipinListActivity.class);
                
			// Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
			aa.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			HomeApplication.getInstance().startActivity(aa);
			break;
		case R.id.bt1:
		case R.id.bt2:
		case R.id.bt3:
		case R.id.bt4:
		case R.id.bt5:
		case R.id.bt6:{
			// Example: bt4 has tag 4, which gives page 3, the fourth grade id.
			int tag=(Integer)view.getTag();
			selectButton(tag);
			displayPage(tag-1);
			break;
		}
		}
		
	}	
	
	public void parseData(ProBookList.ProBookListResp resp)
	{
		// A null response or a non-zero code is ignored, and earlier books and grades stay.
		if(resp!=null&&resp.code==0)
		{
			// An empty booklist keeps the previous books rather than clearing them.
			if(resp.booklist!=null&&resp.booklist.size()>0)
			{
				 allList.clear();
				 allList.addAll(resp.booklist);
			}
			if(resp.gradelist!=null&&resp.gradelist.size()>0)
			{
				for (ProBookList.GradeInfo info:resp.gradelist)
				{
					// Ids are appended in gradelist order, so tab order follows the response's
					// grade order.
					allGradidList.add(info.id);
				}
			}
		}
	}
	
	public List<ProBookList.BookInfo> getPageData(int gradeid)
	{
		// A new list is returned each time, empty when nothing matches the gradeid.
		List<ProBookList.BookInfo> tmpLst = new ArrayList<ProBookList.BookInfo>();
		if(allList .size() >= 1){
			for (ProBookList.BookInfo info : allList) {
				if(info.gradeid == gradeid){
					tmpLst.add(info);
				}
			}
		}
		return tmpLst;
	}

	/**
	 * Skips the same page and the time before grade ids arrive; a page index past the grade count
	 * has no grade, so it shows no books.
	 */
	public void displayPage(int page)
	{
		if (allGradidList.size() >= 1 && curPage!=page) {
			// Example: with 3 grade ids, tab 5 gives page 4, so gradeid becomes -1 and only books
			// with gradeid -1 would match.
			int gradeid = page < allGradidList.size() ? allGradidList.get(page) : -1;
			// clear and addAll keep the same list object the adapter holds.
			curList.clear();
			curList.addAll(getPageData(gradeid));
			// The ListView redraws only after this notification.
			adapter.notifyDataSetChanged();
			// Recorded after the update, so clicking the same tab again does nothing.
			curPage = page;
			
		}
	}
	
	 
}
