/*
 * Requests one page of videos with getFlag true from HOST_BASE plus "/mv/MvList", filtered by
 * type, typeid and userid; each reply entry is a Video that implements Android's Parcelable so it
 * can be written to and rebuilt from a Parcel.
 */
package com.example.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.network.BaseProtocol;

import java.util.List;

public class ProNewClassVideo extends BaseProtocol {

	public ProNewClassVideo(int curpage, int type, String typeid, String userid) {

		this.req.getFlag = true;
		// curpage and type are ints, boxed to Integer in the map, while typeid and userid stay
		// Strings.
		this.req.paraMap.put("curpage", curpage);
		this.req.paraMap.put("type", type);
		this.req.paraMap.put("typeid", typeid);
		this.req.paraMap.put("userid", userid);
		this.respType = ProVideoListResp.class;
		this.path = BaseProtocol.HOST_BASE + "/" + "mv" + "/MvList";

	}

	public static class ProVideoListResp extends BaseResponse {

		public int totalpages;
		public List<Video> mvlist;
	}

	 public static class Video implements Parcelable {
		 public String  commentNum;
		 public String  count;
		 public String  detail;
		 public String  lasttime;
		 public String  logo;
		 public String  mv_url;
		 public String  mvid;
		 public String  name;
		 public String  title;
		 public String  iscount;
		 public String  img_url;

		 /**
		  * Reads the eleven strings in the exact order writeToParcel writes them; adding or
		  * reordering a field in one method without the other shifts every later value into the
		  * wrong field.
		  */
		 protected Video(Parcel in) {
			 commentNum = in.readString();
			 count = in.readString();
			 detail = in.readString();
			 lasttime = in.readString();
			 logo = in.readString();
			 mv_url = in.readString();
			 mvid = in.readString();
			 name = in.readString();
			 title = in.readString();
			 iscount = in.readString();
			 img_url = in.readString();
		 }
		 /**
		  * Android looks up this static CREATOR field to rebuild Video objects and arrays from a
		  * Parcel, so it must keep this name and stay public static final.
		  */
		 public static final Creator<Video> CREATOR = new Creator<Video>() {
			 @Override
			 public Video createFromParcel(Parcel in) {
				 return new Video(in);
			 }

			 @Override
			 public Video[] newArray(int size) {
				 return new Video[size];
			 }
		 };

		 @Override
		 public int describeContents() {
			 // Zero means the parcel holds no file descriptors, which fits since every field is a
			 // String.
			 return 0;
		 }

		 @Override
		 public void writeToParcel(Parcel dest, int flags) {
			 dest.writeString(commentNum);
			 dest.writeString(count);
			 dest.writeString(detail);
			 dest.writeString(lasttime);
			 dest.writeString(logo);
			 dest.writeString(mv_url);
			 dest.writeString(mvid);
			 dest.writeString(name);
			 dest.writeString(title);
			 dest.writeString(iscount);
			 dest.writeString(img_url);
		 }

	}

}
