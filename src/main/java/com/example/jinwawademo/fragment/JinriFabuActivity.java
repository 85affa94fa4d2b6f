/*
 * Shows six grade tabs, a row of book buttons for the chosen grade, and a list view bound to
 * allGuideList. onCreate requests today's book list, and parseData stores the books in allList and
 * the grade ids in allGradidList. A click on tab n marks that tab and calls displayPage(n-1),
 * which picks the grade id at that index, filters allList into curList and rebuilds the button row
 * through addBooks. addBooks then requests guides for the first book shown, and each book button
 * requests guides for its own book. displayPage does nothing until parseData has stored at least
 * one grade id.
 */
package com.example.jinwawademo.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.jinwawademo.R;
import com.example.jinwawademo.adapter.JinriFabuAdapter;
import com.example.protocol.ProtocolTest;
import com.example.protocol.xiaoshuidi.ProBookList;
import com.example.protocol.xiaoshuidi.ProGuideList;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class JinriFabuActivity  extends FragmentActivity implements View.OnClickListener{
	/**
	 * The six grade tabs; each carries its number 1 to 6 as its tag, which getBtnByTag and onClick
	 * map back to a button and a page.
	 */
	Button bt1,bt2,bt3,bt4,bt5,bt6;
	ListView listview;
	public JinriFabuAdapter adapter;
	
	
	/**
	 * Books from the last successful response; it is replaced whole only when a response brings a
	 * non-empty booklist.
	 */
	public List<ProBookList.BookInfo> allList = new LinkedList<ProBookList.BookInfo>();
	/**
	 * Books of the grade now shown; addBooks draws one button for each entry.
	 */
	public List<ProBookList.BookInfo> curList = new ArrayList<ProBookList.BookInfo>();
	/**
	 * -1 means no page shown yet, so the first displayPage, made when the books arrive, always
	 * passes the curPage check.
	 */
	int curPage=-1;
	/**
	 * Grade ids in response order; page index p maps to allGradidList.get(p).
	 */
	List<Integer> allGradidList = new ArrayList<Integer>();

	private LinearLayout  linear_books;
	int curChapter = -1;
	
	public List<ProGuideList.GuideInfo> allGuideList = new ArrayList<ProGuideList.GuideInfo>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.two_today_send);
		
		bt1 = (Button) findViewById(R.id.bt1);
		bt1.setOnClickListener(this);
		// The tag, not the view id, is what onClick turns into a page number.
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
		// The list view shows guides rather than books: the adapter is built over allGuideList.
		adapter = new JinriFabuAdapter(allGuideList,this);
		listview.setAdapter(adapter);
		linear_books = (LinearLayout)findViewById(R.id.linear_books);
		
		// The response comes back through parseData, then the first grade's books are drawn with
		// no tab marked.
		ProtocolTest.doProBookListToday(this);
		
		
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * Returns null for any tag outside 1 to 6, so callers must stay in that range.
	 */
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
		// Keeps getBtnByTag from returning null below.
		if(tag<1||tag>6)return;

		int selectTextColor=this.getResources().getColor(R.color.white_color);
		int unselectTextColor=this.getResources().getColor(R.color.black_color);
		int selectBgColor=this.getResources().getColor(R.color.app_color);
		int unselectBgColor=this.getResources().getColor(R.color.white_color);
		// The two end tabs use left and right shaped drawables, while the middle four get a flat
		// colour.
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
			// Skips the chosen tab so the reset loop does not undo its selected style.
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
			case R.id.bt1:
			case R.id.bt2:
			case R.id.bt3:
			case R.id.bt4:
			case R.id.bt5:
			case R.id.bt6:{
				// Unboxes the Integer tag; tab 1 becomes page 0.
				int tag=(Integer)view.getTag();
				selectButton(tag);
				// Example: bt3 has tag 3, so displayPage(2) shows the books of the third grade id.
				displayPage(tag-1);
				break;
			}
		}
		
	}	
	
	public void parseData(ProBookList.ProBookListResp resp)
	{
		// A null response or a non-zero code changes nothing and keeps the earlier data.
		if(resp!=null&&resp.code==0)
		{
			if(resp.booklist!=null&&resp.booklist.size()>0)
			{
				 // A null or empty booklist leaves the previous books in place.
				 allList.clear();
				 allList.addAll(resp.booklist);
			}
			if(resp.gradelist!=null&&resp.gradelist.size()>0)
			{
				for (ProBookList.GradeInfo info:resp.gradelist)
				{
					// Ids are appended in gradelist order, so tab order follows the server's grade
					// order.
					allGradidList.add(info.id);
				}
			}
		}
		
		
	}
	
	public List<ProBookList.BookInfo> getPageData(int gradeid)
	{
		// A new list is built on each call; it is empty when allList is empty or when no book has
		// this gradeid.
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
	 * Does nothing until grade ids have arrived or when the same tab is clicked again. With fewer
	 * grade ids than tabs, a high tab index has no grade, so it shows no books.
	 */
	public void displayPage(int page)
	{
		if (allGradidList.size() >= 1 && curPage!=page) {
			// Example: with 4 grade ids, tab 6 gives page 5, so gradeid becomes -1 and only books
			// whose gradeid is -1 would match.
			int gradeid = page < allGradidList.size() ? allGradidList.get(page) : -1;
			curList.clear();
			curList.addAll(getPageData(gradeid));
			addBooks();
			
			// This is set only after drawing, so a second click on the same tab is skipped by the
			// check above.
			curPage = page;
			
		}
	}
	
	
	public void addBooks()
	{
		// Old book buttons are cleared before the new grade's buttons are added.
		linear_books.removeAllViewsInLayout();
		for (int i=0;i<curList.size();i++) {

			addOneBook(curList.get(i));

		}
		
		// load the guides of the first book on this page
		if(!curList.isEmpty())
			ProtocolTest.doProGuideList(""+curList.get(0).id, 1, this);
	}
	
	public void addOneBook(final ProBookList.BookInfo info)
	{
		Button button = new Button(this);
		// Converts dp sizes to pixels. At density 2.0 the height is 60 px and each margin is 20
		// px.
		float scale = this.getResources().getDisplayMetrics().density;
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(int) (30 * scale));
		p.gravity = Gravity.CENTER_VERTICAL;	 
		p.leftMargin= (int) (10 * scale);
		p.rightMargin= (int) (10 * scale);
		
		button.setGravity(Gravity.CENTER);
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		button.setLayoutParams(p);
		
		button.setPadding((int) (6 * scale),0,(int) (6 * scale), 0);	
		button.setText(info.name);
		button.setBackgroundResource(R.drawable.book_shape);
		linear_books.addView(button);
		
		// Each listener captures its own info, so a tap requests page 1 of that book's guides.
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 ProtocolTest.doProGuideList(""+info.id, 1, JinriFabuActivity.this);
			}
		});
	}
	 
}
