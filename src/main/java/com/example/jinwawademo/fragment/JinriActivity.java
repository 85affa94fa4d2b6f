/*
 * Lists entries with pull refresh, opens an entry's link in a detail screen and lets the user
 * delete an entry by long press. Loading goes through ProtocolTest.doProFindLearnToday with the
 * class id, the teacher id and page i. The adapter wraps the public list, so updateData just
 * notifies it. Deletion runs from the long press to a confirm dialog and then ProDelLearnToday,
 * with the chosen id shared through the learnId field; on success the screen is rebuilt by calling
 * onCreate again.
 */
package com.example.jinwawademo.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.jinwawademo.R;
import com.example.jinwawademo.User;
import com.example.jinwawademo.aJinriDetailActivity;
import com.example.jinwawademo.adapter.JinriAdapter;
import com.example.jinwawademo.views.RefreshView;
import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.protocol.ProDelLearnToday;
import com.example.protocol.ProtocolTest;
import com.example.protocol.xiaoshuidi.ProFindLearnToday;

import java.util.ArrayList;
import java.util.List;

public class JinriActivity extends Activity implements RefreshView.OnHeaderRefreshListener,RefreshView.OnFooterRefreshListener{

    public List<ProFindLearnToday.Data> list = new ArrayList<ProFindLearnToday.Data>();
    public RefreshView refresh;
    ListView listview;
    JinriAdapter adapter;
    /**
     * Page number, passed to the request as a string; it starts at 1 and onHeaderRefresh resets it
     * to 1.
     */
    public int i=1;
    /**
     * Id of the long-pressed entry, kept between the long press and the dialog's confirm button.
     */
    int learnId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.today);
        refresh = (RefreshView) findViewById(R.id.refresh);
        refresh.setOnHeaderRefreshListener(this);
        refresh.setOnFooterRefreshListener(this);

        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // With no class id the send button is hidden, so publishing is offered only when a class
        // id is stored.
        if(User.getClassId(this) == null){
            findViewById(R.id.tv_send).setVisibility(View.GONE);
        }else{
            findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(JinriActivity.this,JinriFabuActivity.class);
                    startActivity(intent);
                }
            });
        }

        listview = (ListView) findViewById(R.id.today_list);
        adapter = new JinriAdapter(list, JinriActivity.this);
        listview.setAdapter(adapter);
        refresh.headerRefreshing();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Uses the row id as the list index, which holds only while the adapter's
                // getItemId returns the position.
                int index = (int) id;
                ProFindLearnToday.Data item = list.get(index);
                Intent intent = new Intent();
                intent.setClass(JinriActivity.this,aJinriDetailActivity.class);
                intent.putExtra("url",item.link);
                startActivity(intent);
            }
        });
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Here the position is used directly, unlike in the click handler.
                learnId=list.get(i).id;
                showDeleteDialog();
                // Returning true consumes the long press, so an ordinary item click is not fired
                // as well.
                return true;
            }
        });


    }

    /**
     * Confirm runs deleteLearnToday with the learnId saved by the long press; cancel only
     * dismisses the dialog.
     */
    protected void showDeleteDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确定删除");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteLearnToday();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }
    /**
     * Deletes by class id, teacher id and learnId. On code 0 it shows a toast and calls
     * onCreate(null), which sets the layout again, rebuilds the views, adapter and listeners, and
     * calls headerRefreshing again. The list field itself is not cleared, so the new adapter
     * starts from the old items. Other codes do nothing.
     */
    protected void deleteLearnToday(){
        ProDelLearnToday protocol = new ProDelLearnToday(User.getClassId(getApplication()),
                User.getTeacherId(getApplication()),learnId);
        NetworkUtil.getInstance().requestASyncDialogFg(protocol, new PostAdapter(){
            @Override
            public void onEndWhileMainThread(BaseProtocol pro) {
                super.onEndWhileMainThread(pro);
                ProDelLearnToday.ProDelLearnTodayResp resp =(ProDelLearnToday.ProDelLearnTodayResp) pro.resp;
                if(resp.code==0){
                    Toast.makeText(JinriActivity.this,"删除今日所学成功",Toast.LENGTH_SHORT).show();
                    onCreate(null);
                }
            }
        });
    }


    /**
     * Redraws rows after list has been changed in place.
     */
    public void updateData() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFooterRefresh(final RefreshView view) {
        // Sends page i as it stands; the constant first argument "1" is the same in both refresh
        // paths.
        ProtocolTest.doProFindLearnToday("1",User.getClassId(this),
                User.getTeacherId(this), i+"", this);
    }

    @Override
    public void onHeaderRefresh(final RefreshView view) {
        // A header refresh always reloads from page 1.
        i=1;
        ProtocolTest.doProFindLearnToday("1",User.getClassId(this),
                User.getTeacherId(this), i+"", this);
    }
}
