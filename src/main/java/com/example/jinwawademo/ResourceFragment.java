/*
 * Shows four clickable layouts in a fragment; each opens its own activity, and the notice entry
 * carries a badge. The inflated view is kept in rootView, and later onCreateView calls reuse it
 * after detaching it from any old parent. The launching activity's "type" extra is checked only on
 * the first creation in the process, because firstFlag is static. A value of "6" shows the badge,
 * and tapping the notice entry hides it again.
 */
package com.example.jinwawademo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.jinwawademo.fragment.InfoListActivity;
import com.example.jinwawademo.fragment.JinriActivity;
import com.example.jinwawademo.fragment.MingshiActivity;

public class ResourceFragment extends Fragment {
    private View rootView;
    RelativeLayout mingshiLayout;
    RelativeLayout jinriLayout;
    RelativeLayout infoLayout;
    RelativeLayout noticeLayout;
    ImageView noticeBadge;
    String noti_type;
    /**
     * Static, so it stays true for later fragment instances in the same process, and the intent
     * extra is read only once.
     */
    private static boolean firstFlag=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated once per fragment instance; the same tree is returned again whenever the
        // fragment's view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_two, null);
        }

        // Runs on every onCreateView, so the same views are looked up again and their listeners
        // replaced each time.
        initView();

        // A reused rootView may still be attached to the old container. It has to be removed,
        // because a view that has a parent can't be added again.
        ViewGroup VG = (ViewGroup) rootView.getParent();
        if (VG != null) {
            VG.removeView(rootView);
        }


        if(!firstFlag) {
            noti_type=getActivity().getIntent().getStringExtra("type");
            if ("6".equals(noti_type)) {
                noticeBadge.setVisibility(View.VISIBLE);
            }
            firstFlag=true;
        }
        return rootView;
    }
    public void initView(){
        mingshiLayout=(RelativeLayout) rootView.findViewById(R.id.rl_one);
        jinriLayout=(RelativeLayout) rootView.findViewById(R.id.rl_two);
        infoLayout=(RelativeLayout) rootView.findViewById(R.id.rl_three);
        noticeLayout=(RelativeLayout) rootView.findViewById(R.id.rl_four);
        noticeBadge=(ImageView) rootView.findViewById(R.id.imageView1);
        mingshiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent aa=new Intent();
                aa.setClass(getActivity(), MingshiActivity.class);
                startActivity(aa);
            }
        });
        
        jinriLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent aa=new Intent();
                aa.setClass(getActivity(), JinriActivity.class);
                startActivity(aa);
            }
        });
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent aa=new Intent();
                aa.setClass(getActivity(), InfoListActivity.class);
                startActivity(aa);
            }
        });
        noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge is hidden before the list opens, and it stays hidden while this view
                // tree is reused.
                noticeBadge.setVisibility(View.GONE);
                
                Intent aa=new Intent();
                aa.setClass(getActivity(), NoticeListActivity.class);
                startActivity(aa);
            }
        });
    }
}
