/*
 * Event object that carries a message string and, depending on the constructor, either a video or
 * a list of strings. The static strings are message values that senders and receivers can compare
 * against.
 */
package com.example.jinwawademo.bean;

import com.example.protocol.ProNewClassVideo;

import java.util.ArrayList;

public class MessageEvent {
    public final String message;
    public ProNewClassVideo.Video e_data;
    public static String VIDEO_DETAIL="video_detail";
    public static String CHANGE_CLASS="change_class";
    public static String EVERYTIME_CLICK="everytime_click";
    public ArrayList<String> arrayList;
    public static String SELECT_LOCAL_PHOTO_OK="select_local_photo_ok";

    /**
     * Leaves e_data and arrayList null, so a receiver should check the message before reading
     * either of them.
     */
    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, ProNewClassVideo.Video data) {
        this.message=message;
        e_data=data;
    }

    public MessageEvent(String message, ArrayList<String> arrayList) {
        this.message = message;
        this.arrayList=arrayList;
    }
}
