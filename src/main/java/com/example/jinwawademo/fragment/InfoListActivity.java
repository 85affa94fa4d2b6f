/*
 * Shows a refreshable list of news items and opens the detail screen for a tapped item. Header and
 * footer refresh both hand the page number i, the teacher id and this activity to
 * ProtocolTest.doProInfoListToday. The adapter is built over the public list field, so updateData
 * only has to notify it once that list has changed. The first load is started from onCreate
 * through the RefreshView header refresh.
 */
package com.example.jinwawademo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.jinwawademo.InfoDetailActivity;
import com.example.jinwawademo.R;
import com.example.jinwawademo.User;
import com.example.jinwawademo.adapter.NewsAdapter;
import com.example.jinwawademo.views.RefreshView;
import com.example.protocol.ProInfoList;
import com.example.protocol.ProtocolTest;

import java.util.ArrayList;
import java.util.List;

public class InfoListActivity extends Activity implements RefreshView.OnHeaderRefreshListener,RefreshView.OnFooterRefreshListener{


    public List<ProInfoList.News> list = new ArrayList<ProInfoList.News>();
    public RefreshView refresh;
    /**
     * Page number, sent as a string; onHeaderRefresh resets it to 1.
     */
    public int i;
    NewsAdapter economy_adapter;
    ListView economy_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_two_news);
        refresh = (RefreshView) findViewById(R.id.refresh);
        refresh.setOnFooterRefreshListener(this);
        refresh.setOnHeaderRefreshListener(this);
        economy_list = (ListView) findViewById(R.id.economy_list);
        // 实例化Adapter
        economy_adapter = new NewsAdapter(list, this);

        // 加载Adapter
        economy_list.setAdapter(economy_adapter);

        economy_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent aa = new Intent();
                aa.setClass(InfoListActivity.this, InfoDetailActivity.class);
                // Concatenating with "" turns each field into a string, so a null title or
                // picturePath arrives as the text "null".
                aa.putExtra("noticeId", ""+list.get(position).id);
                aa.putExtra("noticeTitle", ""+list.get(position).title);
                aa.putExtra("picturePath", ""+list.get(position).picturePath);
                // Every item opened from this screen is sent with type 2.
                aa.putExtra("type", 2);
                startActivity(aa);

            }
        });
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refresh.headerRefreshing();
    }

    public void updateData() {
        economy_adapter.notifyDataSetChanged();
    }

    @Override
    public void onFooterRefresh(final RefreshView view) {
        // Requests whatever page i currently holds; this class only ever sets i, to 1, in
        // onHeaderRefresh.
        ProtocolTest.doProInfoListToday(""+i, User.getTeacherId(getApplication()), this);
    }

    @Override
    public void onHeaderRefresh(final RefreshView view) {
        // A header refresh always goes back to page 1.
        i = 1;
        ProtocolTest.doProInfoListToday(""+i, User.getTeacherId(getApplication()), this);
    }

}
