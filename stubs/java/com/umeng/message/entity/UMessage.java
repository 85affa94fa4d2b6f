package com.umeng.message.entity;

import org.json.JSONObject;

/**
 * Stand-in for the Umeng push SDK's com.umeng.message.entity.UMessage (not served by any registry).
 * A push message: the fields the app reads, taken from the message JSON; a missing field is "".
 */
public class UMessage {
	public String ticker;
	public String title;
	public String text;
	public String custom;

	public UMessage(JSONObject json) {
		ticker = json.optString("ticker");
		title = json.optString("title");
		text = json.optString("text");
		custom = json.optString("custom");
	}
}
