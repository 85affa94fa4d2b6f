/*
 * Lists the classes held in MainActivity.instance.classes. A tap stores the chosen position in
 * MainActivity, tells it to update, posts a CHANGE_CLASS event and closes. On create, requests go
 * out through ProtocolTest; the list is filled only when updateData runs.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.jinwawademo.adapter.SelectClassAdapter;
import com.example.jinwawademo.bean.MessageEvent;
import com.example.protocol.ProtocolTest;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择班级
 */
public class SelectClassActivity extends Activity{
    ListView listview;
    SelectClassAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_group);
        listview = (ListView)findViewById(R.id.economy_list);
    
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored first, so that updateChangClass and the EventBus
                // subscribers both see the new choice.
                MainActivity.position = position;
                
                MainActivity.instance.updateChangClass();
                EventBus.getDefault().post(new MessageEvent(MessageEvent.CHANGE_CLASS));
                finish();
            }
        });
        
        // The class list is requested only when MainActivity has no classes yet.
        if(MainActivity.instance.classes == null || MainActivity.instance.classes.size() < 1){
            ProtocolTest.doProTeacherMapClassList(User.getTeacherId(this));
        }
        ProtocolTest.doProNewStuQueList(User.getTeacherId(getApplication()), this);
    }
    
    /**
     * Builds a new adapter on each call from whatever MainActivity.instance.classes holds at that
     * moment.
     */
    public void updateData(){
        adapter = new SelectClassAdapter(MainActivity.instance.classes, this);
        listview.setAdapter(adapter);
    }
    
}
