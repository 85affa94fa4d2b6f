package com.example.app3_listview;

public final class R {
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f070000;
		public static final int activity_vertical_margin=0x7f070001;
	}
	public static final class drawable {
		public static final int ic_launcher=0x7f020043;
	}
	public static final class id {
		public static final int action_settings=0x7f0a01a7;
		public static final int iv_item_icon=0x7f0a00ba;
		public static final int tv_item_name=0x7f0a00bb;
	}
	public static final class layout {
		public static final int activity_main=0x7f040004;
		public static final int item_app=0x7f040030;
	}
	public static final class menu {
		public static final int main=0x7f0b0000;
	}
	public static final class string {
		public static final int action_settings=0x7f06000a;
		public static final int app_name=0x7f06000b;
		public static final int hello_world=0x7f06000d;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f080000;
		public static final int AppTheme=0x7f080003;
	}
}
