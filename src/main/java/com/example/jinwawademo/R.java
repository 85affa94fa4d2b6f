package com.example.jinwawademo;

public final class R {
	public static final class anim {
		public static final int actionsheet_dialog_in = 0x7f050000;
		public static final int actionsheet_dialog_out = 0x7f050001;
		public static final int activity_translate_in = 0x7f050002;
		public static final int head_in = 0x7f050003;
		public static final int head_out = 0x7f050004;
		public static final int overturn = 0x7f050005;
		public static final int pophidden_anim = 0x7f050006;
		public static final int popshow_anim = 0x7f050007;
		public static final int slide_in_from_bottom = 0x7f050008;
		public static final int slide_in_from_top = 0x7f050009;
		public static final int slide_left_in = 0x7f05000a;
		public static final int slide_left_out = 0x7f05000b;
		public static final int slide_out_to_bottom = 0x7f05000c;
		public static final int slide_out_to_top = 0x7f05000d;
		public static final int slide_right_in = 0x7f05000e;
		public static final int slide_right_out = 0x7f05000f;
		public static final int umeng_socialize_fade_in = 0x7f050010;
		public static final int umeng_socialize_fade_out = 0x7f050011;
		public static final int umeng_socialize_shareboard_animation_in = 0x7f050012;
		public static final int umeng_socialize_shareboard_animation_out = 0x7f050013;
		public static final int umeng_socialize_slide_in_from_bottom = 0x7f050014;
		public static final int umeng_socialize_slide_out_from_bottom = 0x7f050015;
	}

	public static final class attr {
		/**
		 * 边框圆形imageview
		 */
		public static final int border_color = 0x7f010001;
		public static final int border_width = 0x7f010000;
		public static final int is_normal = 0x7f010002;
		/**
		 * Reference to an attribute for specifying the background of an
		 * adapterview
		 */
		public static final int ptrAdapterViewBackground = 0x7f010013;
		/**
		 * Reference to an animation resource used to show/hide the refreshing
		 * views.
		 */
		public static final int ptrAnimationStyle = 0x7f01000f;
		/**
		 * Reference to a drawable to be used as the indicator
		 */
		public static final int ptrDrawable = 0x7f010009;
		/**
		 * Reference to a drawable to be used as the indicator for the bottom of
		 * the View
		 */
		public static final int ptrDrawableBottom = 0x7f010015;
		public static final int ptrDrawableEnd = 0x7f01000b;
		public static final int ptrDrawableStart = 0x7f01000a;
		/**
		 * Reference to a drawable to be used as the indicator for the top of the
		 * View
		 */
		public static final int ptrDrawableTop = 0x7f010014;
		/**
		 * Reference to an drawable resource for the Background of any
		 * HeaderView.
		 */
		public static final int ptrHeaderBackground = 0x7f010004;
		/**
		 * Reference to a colour resource to use on the Loading Views Sub Header
		 * Text
		 */
		public static final int ptrHeaderSubTextColor = 0x7f010006;
		/**
		 * Reference to a TextAppearance theme resource. Will be used on the
		 * Loading Views Text (Header + Footer). Used to set typeface etc.
		 */
		public static final int ptrHeaderTextAppearance = 0x7f01000d;
		/**
		 * Reference to a colour resource to use on the Loading Views Text.
		 */
		public static final int ptrHeaderTextColor = 0x7f010005;
		/**
		 * A boolean value to control whether PullToRefreshListView's actual view
		 * should be wrapped in another view which also provides Header/Footer
		 * Views, or just return the actual ListView.
		 */
		public static final int ptrListViewExtrasEnabled = 0x7f010011;
		public static final int ptrMode = 0x7f010007;
		/**
		 * Whether an Over Scroll Indicator should be shown when
		 * over-scrolling.
		 */
		public static final int ptrOverScroll = 0x7f01000c;
		/**
		 * Reference to an drawable resource for the Background of the
		 * PullToRefreshListView's View.
		 */
		public static final int ptrRefreshableViewBackground = 0x7f010003;
		/**
		 * Whether the View implementation should rotate the 'rotate drawable'
		 * whilst the user is pulling
		 */
		public static final int ptrRotateDrawableWhilePulling = 0x7f010012;
		/**
		 * Whether the user can scroll around the view whilst it's refreshing
		 */
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010010;
		public static final int ptrShowIndicator = 0x7f010008;
		/**
		 * Reference to a TextAppearance theme resource. Will be used on the
		 * Loading Views Sub Header Text. Used to set typeface etc.
		 */
		public static final int ptrSubHeaderTextAppearance = 0x7f01000e;
	}

	public static final class color {
		public static final int actionsheet_blue = 0x7f090000;
		public static final int all_list_item_bg = 0x7f090001;
		public static final int app_color = 0x7f090002;
		public static final int black = 0x7f090003;
		public static final int black_color = 0x7f090004;
		public static final int blue = 0x7f090005;
		public static final int bule_overlay = 0x7f090006;
		public static final int main_divider = 0x7f090007;
		public static final int text_deep = 0x7f090008;
		public static final int text_shallow = 0x7f090009;
		public static final int transparent = 0x7f09000a;
		public static final int umeng_socialize_color_group = 0x7f09000b;
		public static final int umeng_socialize_comments_bg = 0x7f09000c;
		public static final int umeng_socialize_divider = 0x7f09000d;
		public static final int umeng_socialize_edit_bg = 0x7f09000e;
		public static final int umeng_socialize_grid_divider_line = 0x7f09000f;
		public static final int umeng_socialize_list_item_bgcolor = 0x7f090010;
		public static final int umeng_socialize_list_item_textcolor = 0x7f090011;
		public static final int umeng_socialize_text_friends_list = 0x7f090012;
		public static final int umeng_socialize_text_share_content = 0x7f090013;
		public static final int umeng_socialize_text_time = 0x7f090014;
		public static final int umeng_socialize_text_title = 0x7f090015;
		public static final int umeng_socialize_text_ucenter = 0x7f090016;
		public static final int umeng_socialize_ucenter_bg = 0x7f090017;
		public static final int white = 0x7f090018;
		public static final int white_color = 0x7f090019;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f070000;
		public static final int activity_vertical_margin = 0x7f070001;
		public static final int alphabet_size = 0x7f070002;
		public static final int edit_padding_top = 0x7f070003;
		public static final int header_footer_left_right_padding = 0x7f070004;
		public static final int header_footer_top_bottom_padding = 0x7f070005;
		public static final int indicator_corner_radius = 0x7f070006;
		public static final int indicator_internal_padding = 0x7f070007;
		public static final int indicator_right_padding = 0x7f070008;
		public static final int jc_progress_dialog_margin_top = 0x7f070009;
		public static final int jc_volume_dialog_margin_left = 0x7f07000a;
		public static final int umeng_socialize_pad_window_height = 0x7f07000b;
		public static final int umeng_socialize_pad_window_width = 0x7f07000c;
		public static final int zero = 0x7f07000d;
	}

	public static final class drawable {
		public static final int a001 = 0x7f020000;
		public static final int actionsheet_bottom_selector = 0x7f020001;
		public static final int actionsheet_dialog_in = 0x7f020002;
		public static final int actionsheet_dialog_out = 0x7f020003;
		public static final int actionsheet_middle_selector = 0x7f020004;
		public static final int actionsheet_single_selector = 0x7f020005;
		public static final int actionsheet_top_selector = 0x7f020006;
		public static final int add_img = 0x7f020007;
		public static final int baitiaot = 0x7f020008;
		public static final int barcolor = 0x7f020009;
		public static final int bg_d_rect_border = 0x7f02000a;
		public static final int bg_dialog_left_pressed = 0x7f02000b;
		public static final int bg_dialog_right_pressed = 0x7f02000c;
		public static final int bg_dialog_top_normal = 0x7f02000d;
		public static final int blue_selected = 0x7f02000e;
		public static final int blue_unselected = 0x7f02000f;
		public static final int book_shape = 0x7f020010;
		public static final int calendar_bg_tag = 0x7f020011;
		public static final int camera = 0x7f020012;
		public static final int camera01 = 0x7f020013;
		public static final int camera_bg = 0x7f020014;
		public static final int camera_cancel = 0x7f020015;
		public static final int camera_cancel01 = 0x7f020016;
		public static final int camera_cancelbg = 0x7f020017;
		public static final int camera_confirm = 0x7f020018;
		public static final int camera_confirm01 = 0x7f020019;
		public static final int camera_confirmbg = 0x7f02001a;
		public static final int camera_cutbg = 0x7f02001b;
		public static final int camera_self = 0x7f02001c;
		public static final int camera_self1 = 0x7f02001d;
		public static final int camera_textview_bg = 0x7f02001e;
		public static final int cameraself_bg = 0x7f02001f;
		public static final int ccccc = 0x7f020020;
		public static final int ccccc1 = 0x7f020021;
		public static final int changecamera = 0x7f020022;
		public static final int changhong = 0x7f020023;
		public static final int chat_shape = 0x7f020024;
		public static final int circle_1 = 0x7f020025;
		public static final int circle_1_45 = 0x7f020026;
		public static final int circle_1_61 = 0x7f020027;
		public static final int circle_1_hong = 0x7f020028;
		public static final int circle_4_7 = 0x7f020029;
		public static final int class_left_selected = 0x7f02002a;
		public static final int class_left_un = 0x7f02002b;
		public static final int class_right_selected = 0x7f02002c;
		public static final int class_right_un = 0x7f02002d;
		public static final int close = 0x7f02002e;
		public static final int corn_2 = 0x7f02002f;
		public static final int cursor_shape = 0x7f020030;
		public static final int dabai = 0x7f020031;
		public static final int damuzhi = 0x7f020032;
		public static final int dark_dot = 0x7f020033;
		public static final int default_ptr_flip = 0x7f020034;
		public static final int default_ptr_rotate = 0x7f020035;
		public static final int denglukuang = 0x7f020036;
		public static final int dianyingyuanshengdai = 0x7f020037;
		public static final int dot = 0x7f020038;
		public static final int edit_bg_selecter = 0x7f020039;
		public static final int edittext_back = 0x7f02003a;
		public static final int expandable_layout_selector = 0x7f02003b;
		public static final int flashoff = 0x7f02003c;
		public static final int flashon = 0x7f02003d;
		public static final int food = 0x7f02003e;
		public static final int footer_arrow = 0x7f02003f;
		public static final int friendactivity_comment_frame_bg = 0x7f020040;
		public static final int group_2 = 0x7f020041;
		public static final int header_arrow = 0x7f020042;
		public static final int ic_launcher = 0x7f020043;
		public static final int ic_logo = 0x7f020044;
		public static final int ic_more_action_normal = 0x7f020045;
		public static final int ic_more_action_pressed = 0x7f020046;
		public static final int icon_addpic_unfocused = 0x7f020047;
		public static final int icon_down = 0x7f020048;
		public static final int icon_more = 0x7f020049;
		public static final int iconfont_001 = 0x7f02004a;
		public static final int iconfont_banbengengxin = 0x7f02004b;
		public static final int iconfont_bangzhu = 0x7f02004c;
		public static final int iconfont_banji = 0x7f02004d;
		public static final int iconfont_chengchangtianchong_77 = 0x7f02004e;
		public static final int iconfont_chongfuzhaopian = 0x7f02004f;
		public static final int iconfont_chongfuzhaopianxiao = 0x7f020050;
		public static final int iconfont_cmstubiaozitihua05 = 0x7f020051;
		public static final int iconfont_dailyrecipes = 0x7f020052;
		public static final int iconfont_denglumima = 0x7f020053;
		public static final int iconfont_dongtai = 0x7f020054;
		public static final int iconfont_dongtaixiao = 0x7f020055;
		public static final int iconfont_fanhui = 0x7f020056;
		public static final int iconfont_fillgongzuoxinxi01 = 0x7f020057;
		public static final int iconfont_fillgongzuoxinxi01_8 = 0x7f020058;
		public static final int iconfont_guanyuwomen = 0x7f020059;
		public static final int iconfont_icon9 = 0x7f02005a;
		public static final int iconfont_icon9xiao = 0x7f02005b;
		public static final int iconfont_icondenglu = 0x7f02005c;
		public static final int iconfont_jilu = 0x7f02005d;
		public static final int iconfont_me = 0x7f02005e;
		public static final int iconfont_me_42 = 0x7f02005f;
		public static final int iconfont_my_rili = 0x7f020060;
		public static final int iconfont_remenxinyou = 0x7f020061;
		public static final int iconfont_shangchuan = 0x7f020062;
		public static final int iconfont_tongzhi = 0x7f020063;
		public static final int iconfont_tongzhixiao = 0x7f020064;
		public static final int iconfont_wodekecheng = 0x7f020065;
		public static final int iconfont_wodekechengxiao = 0x7f020066;
		public static final int iconfont_xiugaimima = 0x7f020067;
		public static final int iconfont_yingsaitong = 0x7f020068;
		public static final int iconfont_yingsaitong_44 = 0x7f020069;
		public static final int iconfont_ziyuan = 0x7f02006a;
		public static final int iconfont_ziyuan_74 = 0x7f02006b;
		public static final int iconfont_zuoye = 0x7f02006c;
		public static final int iconfont_zuoyexiaoxiao = 0x7f02006d;
		public static final int image1 = 0x7f02006e;
		public static final int image2 = 0x7f02006f;
		public static final int image3 = 0x7f020070;
		public static final int imgbg = 0x7f020071;
		public static final int indicator_arrow = 0x7f020072;
		public static final int indicator_bg_bottom = 0x7f020073;
		public static final int indicator_bg_top = 0x7f020074;
		public static final int iszan = 0x7f020075;
		public static final int jc_back = 0x7f020076;
		public static final int jc_backward_icon = 0x7f020077;
		public static final int jc_click_error_selector = 0x7f020078;
		public static final int jc_click_pause_selector = 0x7f020079;
		public static final int jc_click_play_selector = 0x7f02007a;
		public static final int jc_dialog_progress = 0x7f02007b;
		public static final int jc_dialog_progress_bg = 0x7f02007c;
		public static final int jc_enlarge = 0x7f02007d;
		public static final int jc_error_normal = 0x7f02007e;
		public static final int jc_error_pressed = 0x7f02007f;
		public static final int jc_forward_icon = 0x7f020080;
		public static final int jc_loading = 0x7f020081;
		public static final int jc_loading_bg = 0x7f020082;
		public static final int jc_pause_normal = 0x7f020083;
		public static final int jc_pause_pressed = 0x7f020084;
		public static final int jc_play_normal = 0x7f020085;
		public static final int jc_play_pressed = 0x7f020086;
		public static final int jc_progress = 0x7f020087;
		public static final int jc_seek_progress = 0x7f020088;
		public static final int jc_seek_thumb = 0x7f020089;
		public static final int jc_seek_thumb_normal = 0x7f02008a;
		public static final int jc_seek_thumb_pressed = 0x7f02008b;
		public static final int jc_shrink = 0x7f02008c;
		public static final int jc_title_bg = 0x7f02008d;
		public static final int jc_volume_icon = 0x7f02008e;
		public static final int jc_volume_progress_bg = 0x7f02008f;
		public static final int layout_1 = 0x7f020090;
		public static final int layout_11 = 0x7f020091;
		public static final int layout_12 = 0x7f020092;
		public static final int layout_2 = 0x7f020093;
		public static final int layout_2_bg = 0x7f020094;
		public static final int layout_3 = 0x7f020095;
		public static final int layout_3_7 = 0x7f020096;
		public static final int layout_4_bg = 0x7f020097;
		public static final int layout_4_copy_1 = 0x7f020098;
		public static final int layout_4_copy_2 = 0x7f020099;
		public static final int layout_4_copy_3 = 0x7f02009a;
		public static final int layout_4_copy_4 = 0x7f02009b;
		public static final int layout_6 = 0x7f02009c;
		public static final int loc_background = 0x7f02009d;
		public static final int logo = 0x7f02009e;
		public static final int logo150 = 0x7f02009f;
		public static final int main_loading = 0x7f0200a0;
		public static final int main_loading1 = 0x7f0200a1;
		public static final int main_loading2 = 0x7f0200a2;
		public static final int main_loading3 = 0x7f0200a3;
		public static final int main_loading4 = 0x7f0200a4;
		public static final int main_loading5 = 0x7f0200a5;
		public static final int main_loading6 = 0x7f0200a6;
		public static final int main_pyq_pl_left_bg = 0x7f0200a7;
		public static final int main_pyq_pl_right_bg = 0x7f0200a8;
		public static final int more = 0x7f0200a9;
		public static final int outline_3 = 0x7f0200aa;
		public static final int outline_3_copy = 0x7f0200ab;
		public static final int outline_3_copy_96 = 0x7f0200ac;
		public static final int pausebutton = 0x7f0200ad;
		public static final int pinglun = 0x7f0200ae;
		public static final int pyq_pl_left = 0x7f0200af;
		public static final int pyq_pl_right = 0x7f0200b0;
		public static final int pyq_pl_show = 0x7f0200b1;
		public static final int pyq_zan_show = 0x7f0200b2;
		public static final int qidongtu = 0x7f0200b3;
		public static final int recordbutton = 0x7f0200b4;
		public static final int recording_shutter = 0x7f0200b5;
		public static final int recording_shutter_hl = 0x7f0200b6;
		public static final int red_point = 0x7f0200b7;
		public static final int request_agree = 0x7f0200b8;
		public static final int request_refuse = 0x7f0200b9;
		public static final int returnbutton = 0x7f0200ba;
		public static final int rili = 0x7f0200bb;
		public static final int select_un = 0x7f0200bc;
		public static final int selected = 0x7f0200bd;
		public static final int shape_1 = 0x7f0200be;
		public static final int shape_1_3 = 0x7f0200bf;
		public static final int shape_publish = 0x7f0200c0;
		public static final int shape_sward_video = 0x7f0200c1;
		public static final int toast_actionsheet_bottom_normal = 0x7f0200c2;
		public static final int toast_actionsheet_bottom_pressed = 0x7f0200c3;
		public static final int toast_actionsheet_middle_normal = 0x7f0200c4;
		public static final int toast_actionsheet_middle_pressed = 0x7f0200c5;
		public static final int toast_actionsheet_single_normal = 0x7f0200c6;
		public static final int toast_actionsheet_single_pressed = 0x7f0200c7;
		public static final int toast_actionsheet_top_normal = 0x7f0200c8;
		public static final int toast_actionsheet_top_pressed = 0x7f0200c9;
		public static final int toux = 0x7f0200ca;
		public static final int touxiang = 0x7f0200cb;
		public static final int tuoyuan_3_2_14 = 0x7f0200cc;
		public static final int umeng_socialize_action_back = 0x7f0200cd;
		public static final int umeng_socialize_action_back_normal = 0x7f0200ce;
		public static final int umeng_socialize_action_back_selected = 0x7f0200cf;
		public static final int umeng_socialize_at_button = 0x7f0200d0;
		public static final int umeng_socialize_at_normal = 0x7f0200d1;
		public static final int umeng_socialize_at_selected = 0x7f0200d2;
		public static final int umeng_socialize_bind_bg = 0x7f0200d3;
		public static final int umeng_socialize_button_blue = 0x7f0200d4;
		public static final int umeng_socialize_button_grey = 0x7f0200d5;
		public static final int umeng_socialize_button_grey_blue = 0x7f0200d6;
		public static final int umeng_socialize_button_login = 0x7f0200d7;
		public static final int umeng_socialize_button_login_normal = 0x7f0200d8;
		public static final int umeng_socialize_button_login_pressed = 0x7f0200d9;
		public static final int umeng_socialize_button_red = 0x7f0200da;
		public static final int umeng_socialize_button_red_blue = 0x7f0200db;
		public static final int umeng_socialize_button_white = 0x7f0200dc;
		public static final int umeng_socialize_button_white_blue = 0x7f0200dd;
		public static final int umeng_socialize_default_avatar = 0x7f0200de;
		public static final int umeng_socialize_douban_off = 0x7f0200df;
		public static final int umeng_socialize_douban_on = 0x7f0200e0;
		public static final int umeng_socialize_facebook = 0x7f0200e1;
		public static final int umeng_socialize_fetch_image = 0x7f0200e2;
		public static final int umeng_socialize_follow_check = 0x7f0200e3;
		public static final int umeng_socialize_follow_off = 0x7f0200e4;
		public static final int umeng_socialize_follow_on = 0x7f0200e5;
		public static final int umeng_socialize_google = 0x7f0200e6;
		public static final int umeng_socialize_light_bar_bg = 0x7f0200e7;
		public static final int umeng_socialize_location_ic = 0x7f0200e8;
		public static final int umeng_socialize_location_off = 0x7f0200e9;
		public static final int umeng_socialize_location_on = 0x7f0200ea;
		public static final int umeng_socialize_nav_bar_bg = 0x7f0200eb;
		public static final int umeng_socialize_oauth_check = 0x7f0200ec;
		public static final int umeng_socialize_oauth_check_off = 0x7f0200ed;
		public static final int umeng_socialize_oauth_check_on = 0x7f0200ee;
		public static final int umeng_socialize_qq_off = 0x7f0200ef;
		public static final int umeng_socialize_qq_on = 0x7f0200f0;
		public static final int umeng_socialize_qzone_off = 0x7f0200f1;
		public static final int umeng_socialize_qzone_on = 0x7f0200f2;
		public static final int umeng_socialize_refersh = 0x7f0200f3;
		public static final int umeng_socialize_renren_off = 0x7f0200f4;
		public static final int umeng_socialize_renren_on = 0x7f0200f5;
		public static final int umeng_socialize_search_icon = 0x7f0200f6;
		public static final int umeng_socialize_shape_solid_black = 0x7f0200f7;
		public static final int umeng_socialize_shape_solid_grey = 0x7f0200f8;
		public static final int umeng_socialize_share_to_button = 0x7f0200f9;
		public static final int umeng_socialize_share_transparent_corner = 0x7f0200fa;
		public static final int umeng_socialize_shareboard_item_background = 0x7f0200fb;
		public static final int umeng_socialize_sidebar_normal = 0x7f0200fc;
		public static final int umeng_socialize_sidebar_selected = 0x7f0200fd;
		public static final int umeng_socialize_sidebar_selector = 0x7f0200fe;
		public static final int umeng_socialize_sina_off = 0x7f0200ff;
		public static final int umeng_socialize_sina_on = 0x7f020100;
		public static final int umeng_socialize_title_back_bt = 0x7f020101;
		public static final int umeng_socialize_title_back_bt_normal = 0x7f020102;
		public static final int umeng_socialize_title_back_bt_selected = 0x7f020103;
		public static final int umeng_socialize_title_right_bt = 0x7f020104;
		public static final int umeng_socialize_title_right_bt_normal = 0x7f020105;
		public static final int umeng_socialize_title_right_bt_selected = 0x7f020106;
		public static final int umeng_socialize_title_tab_button_left = 0x7f020107;
		public static final int umeng_socialize_title_tab_button_right = 0x7f020108;
		public static final int umeng_socialize_title_tab_left_normal = 0x7f020109;
		public static final int umeng_socialize_title_tab_left_pressed = 0x7f02010a;
		public static final int umeng_socialize_title_tab_right_normal = 0x7f02010b;
		public static final int umeng_socialize_title_tab_right_pressed = 0x7f02010c;
		public static final int umeng_socialize_twitter = 0x7f02010d;
		public static final int umeng_socialize_tx_off = 0x7f02010e;
		public static final int umeng_socialize_tx_on = 0x7f02010f;
		public static final int umeng_socialize_wechat = 0x7f020110;
		public static final int umeng_socialize_wechat_gray = 0x7f020111;
		public static final int umeng_socialize_window_shadow_pad = 0x7f020112;
		public static final int umeng_socialize_wxcircle = 0x7f020113;
		public static final int umeng_socialize_wxcircle_gray = 0x7f020114;
		public static final int umeng_socialize_x_button = 0x7f020115;
		public static final int video_send_cancle_down = 0x7f020116;
		public static final int video_send_cancle_selector = 0x7f020117;
		public static final int video_send_cancle_up = 0x7f020118;
		public static final int video_send_down = 0x7f020119;
		public static final int video_send_selector = 0x7f02011a;
		public static final int video_send_up = 0x7f02011b;
		public static final int videobtn = 0x7f02011c;
		public static final int white_dot = 0x7f02011d;
		public static final int xxx = 0x7f02011e;
		public static final int xxxxx = 0x7f02011f;
		public static final int zan = 0x7f020120;
	}

	public static final class id {
		public static final int FrameLayout1 = 0x7f0a005b;
		public static final int RelativeLayout001 = 0x7f0a0083;
		public static final int action_settings = 0x7f0a01a7;
		public static final int add = 0x7f0a01a0;
		public static final int add111 = 0x7f0a014b;
		public static final int addImage = 0x7f0a01a2;
		public static final int albumNameTv = 0x7f0a00f8;
		public static final int back = 0x7f0a00ee;
		public static final int backbutton = 0x7f0a0038;
		public static final int biaoti = 0x7f0a0086;
		public static final int biaoti001 = 0x7f0a01a4;
		public static final int both = 0x7f0a0003;
		public static final int bottom_progressbar = 0x7f0a00ed;
		public static final int bt1 = 0x7f0a0155;
		public static final int bt2 = 0x7f0a0156;
		public static final int bt3 = 0x7f0a0157;
		public static final int bt4 = 0x7f0a0158;
		public static final int bt5 = 0x7f0a0159;
		public static final int bt6 = 0x7f0a015a;
		public static final int bt_agree = 0x7f0a00cf;
		public static final int bt_chCamera = 0x7f0a003a;
		public static final int bt_fabu = 0x7f0a0079;
		public static final int bt_fabua = 0x7f0a004d;
		public static final int bt_four = 0x7f0a002b;
		public static final int bt_one = 0x7f0a0027;
		public static final int bt_one0 = 0x7f0a004c;
		public static final int bt_refuse = 0x7f0a00d0;
		public static final int bt_share = 0x7f0a00ae;
		public static final int bt_three = 0x7f0a0029;
		public static final int bt_two = 0x7f0a0028;
		public static final int btn_video = 0x7f0a00b1;
		public static final int button1 = 0x7f0a01a6;
		public static final int button2 = 0x7f0a011e;
		public static final int button2000 = 0x7f0a00fc;
		public static final int button3 = 0x7f0a0101;
		public static final int buttonLayout = 0x7f0a005e;
		public static final int button_cacel = 0x7f0a0076;
		public static final int button_issue = 0x7f0a00b9;
		public static final int button_lun = 0x7f0a0024;
		public static final int button_ok = 0x7f0a0075;
		public static final int camera_cutPic = 0x7f0a0061;
		public static final int camera_layout = 0x7f0a0060;
		public static final int camera_preview = 0x7f0a019e;
		public static final int cancelbtn = 0x7f0a0062;
		public static final int changebtn = 0x7f0a0064;
		public static final int checkBox = 0x7f0a00ac;
		public static final int checkBox1 = 0x7f0a00ff;
		public static final int civ_head = 0x7f0a00cb;
		public static final int civ_item_video = 0x7f0a00d2;
		public static final int class_LinearLayout = 0x7f0a0091;
		public static final int class_name = 0x7f0a008d;
		public static final int class_name01 = 0x7f0a008e;
		public static final int class_name02 = 0x7f0a008f;
		public static final int class_name03 = 0x7f0a0090;
		public static final int comment_count = 0x7f0a00d9;
		public static final int confirmbtn = 0x7f0a0063;
		public static final int cover = 0x7f0a00eb;
		public static final int current = 0x7f0a00e4;
		public static final int dailog_title = 0x7f0a006e;
		public static final int delImage = 0x7f0a01a1;
		public static final int delete = 0x7f0a00ca;
		public static final int describe = 0x7f0a00bf;
		public static final int detail = 0x7f0a00df;
		public static final int detail01 = 0x7f0a00de;
		public static final int dialog_cancle_but = 0x7f0a0071;
		public static final int dialog_hint_message_tv = 0x7f0a0070;
		public static final int dialog_progressbar = 0x7f0a006f;
		public static final int dialog_sure_but = 0x7f0a0072;
		public static final int disabled = 0x7f0a0004;
		public static final int duration_image_tip = 0x7f0a00ef;
		public static final int duration_progressbar = 0x7f0a00f2;
		public static final int economy_LinearLayout = 0x7f0a010f;
		public static final int economy_list = 0x7f0a007b;
		public static final int economy_list000 = 0x7f0a010d;
		public static final int editText1 = 0x7f0a0125;
		public static final int editText_issue = 0x7f0a00b8;
		public static final int editText_lun = 0x7f0a0022;
		public static final int editText_lun001 = 0x7f0a014e;
		public static final int editText_lun1 = 0x7f0a0121;
		public static final int editText_lun2 = 0x7f0a0122;
		public static final int editText_lun3 = 0x7f0a0123;
		public static final int editText_lunchun = 0x7f0a014d;
		public static final int editText_lunluo = 0x7f0a0120;
		public static final int edit_imageView = 0x7f0a007c;
		public static final int edit_tv = 0x7f0a0098;
		public static final int edt_babydiary_video_issue_content = 0x7f0a0012;
		public static final int et_mima = 0x7f0a0104;
		public static final int et_shoujihao = 0x7f0a0103;
		public static final int fabubiaoti = 0x7f0a01a3;
		public static final int filecount_textview = 0x7f0a00f6;
		public static final int filename_textview = 0x7f0a00f5;
		public static final int filephoto_imgview = 0x7f0a00f4;
		public static final int fill_add = 0x7f0a014f;
		public static final int five = 0x7f0a009d;
		public static final int fivez = 0x7f0a00a0;
		public static final int fl_content = 0x7f0a0025;
		public static final int fl_file = 0x7f0a0053;
		public static final int fl_inner = 0x7f0a0136;
		public static final int flashbutton = 0x7f0a0039;
		public static final int flip = 0x7f0a000a;
		public static final int footer_arrow = 0x7f0a0140;
		public static final int footer_progressbar = 0x7f0a0141;
		public static final int footer_text = 0x7f0a0142;
		public static final int four = 0x7f0a009c;
		public static final int frameLayout1 = 0x7f0a0068;
		public static final int fullscreen = 0x7f0a00e7;
		public static final int gridView = 0x7f0a00e1;
		public static final int gridView1 = 0x7f0a00fe;
		public static final int gridView123 = 0x7f0a014c;
		public static final int gridView_imglists = 0x7f0a006d;
		public static final int gridView_phone = 0x7f0a001f;
		public static final int gridview = 0x7f0a0000;
		public static final int group = 0x7f0a008c;
		public static final int gv_photo_pager = 0x7f0a0056;
		public static final int header = 0x7f0a017a;
		public static final int home_dot_layout = 0x7f0a008b;
		public static final int home_viewpage = 0x7f0a008a;
		public static final int image = 0x7f0a0045;
		public static final int imageView = 0x7f0a00a8;
		public static final int imageView1 = 0x7f0a0069;
		public static final int imageView123 = 0x7f0a0066;
		public static final int imageView_listitem = 0x7f0a007f;
		public static final int image_close = 0x7f0a007d;
		public static final int image_logo = 0x7f0a0107;
		public static final int imageview = 0x7f0a00ab;
		public static final int isinner = 0x7f0a0148;
		public static final int item_grida_image = 0x7f0a00c9;
		public static final int item_popupwindows_Photo = 0x7f0a00c3;
		public static final int item_popupwindows_camera = 0x7f0a00c2;
		public static final int item_popupwindows_cancel = 0x7f0a00c4;
		public static final int iv_item_icon = 0x7f0a00ba;
		public static final int iv_item_photo_load = 0x7f0a00c6;
		public static final int iv_item_photo_load_check = 0x7f0a00c8;
		public static final int iv_lookpeople_pic = 0x7f0a0105;
		public static final int iv_meal = 0x7f0a0084;
		public static final int iv_parent_head = 0x7f0a00b0;
		public static final int iv_person = 0x7f0a002d;
		public static final int iv_person001 = 0x7f0a002c;
		public static final int iv_pic_zan = 0x7f0a001c;
		public static final int iv_red_point = 0x7f0a002a;
		public static final int iv_red_point_class = 0x7f0a0097;
		public static final int iv_video_pinglun = 0x7f0a00b5;
		public static final int iv_video_share = 0x7f0a00b7;
		public static final int iv_video_zan = 0x7f0a00b3;
		public static final int jcplay = 0x7f0a0011;
		public static final int lLayout_content = 0x7f0a0152;
		public static final int layout = 0x7f0a0089;
		public static final int layout_bottom = 0x7f0a00e3;
		public static final int layout_top = 0x7f0a00e8;
		public static final int linearLayout11 = 0x7f0a0023;
		public static final int linearLayout2 = 0x7f0a0067;
		public static final int linearLayout_parent = 0x7f0a0018;
		public static final int linear_books = 0x7f0a0149;
		public static final int listView = 0x7f0a016c;
		public static final int listView1 = 0x7f0a00f9;
		public static final int listView_people = 0x7f0a0133;
		public static final int listview = 0x7f0a013b;
		public static final int ll_comment = 0x7f0a00d8;
		public static final int ll_expandable_view_header = 0x7f0a0082;
		public static final int ll_iv = 0x7f0a007e;
		public static final int ll_name_time = 0x7f0a0109;
		public static final int ll_order_item = 0x7f0a0026;
		public static final int ll_pb = 0x7f0a0054;
		public static final int ll_popup = 0x7f0a00c1;
		public static final int ll_share = 0x7f0a00da;
		public static final int ll_thumbs_up = 0x7f0a00d6;
		public static final int loading = 0x7f0a00e9;
		public static final int loading_text = 0x7f0a0135;
		public static final int login = 0x7f0a0077;
		public static final int login0 = 0x7f0a0078;
		public static final int lun_user = 0x7f0a001b;
		public static final int lv = 0x7f0a0040;
		public static final int lv_look_people = 0x7f0a0041;
		public static final int manualOnly = 0x7f0a0005;
		public static final int maskView = 0x7f0a005d;
		public static final int movieRecorderView = 0x7f0a0036;
		public static final int movieRecorderViewLayout = 0x7f0a0035;
		public static final int movieVideoView = 0x7f0a0037;
		public static final int neirong = 0x7f0a0087;
		public static final int new_xiangce = 0x7f0a0047;
		public static final int new_xiangce_et = 0x7f0a0046;
		public static final int noScrollgridview = 0x7f0a0088;
		public static final int notice_list = 0x7f0a0094;
		public static final int notification_large_icon = 0x7f0a0126;
		public static final int notification_small_icon = 0x7f0a0128;
		public static final int notification_text = 0x7f0a0129;
		public static final int notification_title = 0x7f0a0127;
		public static final int num = 0x7f0a00bc;
		public static final int oahprogressbar = 0x7f0a0134;
		public static final int one = 0x7f0a0099;
		public static final int parent = 0x7f0a0044;
		public static final int pb = 0x7f0a0055;
		public static final int pop_layout = 0x7f0a0057;
		public static final int progress = 0x7f0a00e5;
		public static final int progressBar = 0x7f0a019f;
		public static final int progressBar1 = 0x7f0a0016;
		public static final int progress_bar_parent = 0x7f0a0185;
		public static final int pullDownFromTop = 0x7f0a0006;
		public static final int pullFromEnd = 0x7f0a0007;
		public static final int pullFromStart = 0x7f0a0008;
		public static final int pullUpFromBottom = 0x7f0a0009;
		public static final int pull_refresh_list = 0x7f0a0020;
		public static final int pull_to_refresh_arrow = 0x7f0a0144;
		public static final int pull_to_refresh_head = 0x7f0a0143;
		public static final int pull_to_refresh_image = 0x7f0a0137;
		public static final int pull_to_refresh_progress = 0x7f0a0138;
		public static final int pull_to_refresh_progressbar = 0x7f0a0145;
		public static final int pull_to_refresh_sub_text = 0x7f0a013a;
		public static final int pull_to_refresh_text = 0x7f0a0139;
		public static final int qidongtu = 0x7f0a0043;
		public static final int qingjia_gv = 0x7f0a0130;
		public static final int refresh = 0x7f0a007a;
		public static final int refresh_footer = 0x7f0a013f;
		public static final int rel_title = 0x7f0a0010;
		public static final int relativeLayout = 0x7f0a00fd;
		public static final int relativeLayout1 = 0x7f0a00fa;
		public static final int relativeLayout2 = 0x7f0a0100;
		public static final int relative_zan = 0x7f0a00b2;
		public static final int relaylayout1 = 0x7f0a0021;
		public static final int richEditor = 0x7f0a01a5;
		public static final int rl_bangzhu = 0x7f0a000d;
		public static final int rl_bangzhu0 = 0x7f0a000f;
		public static final int rl_fankui = 0x7f0a000e;
		public static final int rl_four = 0x7f0a00a5;
		public static final int rl_gengxin = 0x7f0a0031;
		public static final int rl_item_photo_load = 0x7f0a00c5;
		public static final int rl_mima = 0x7f0a002f;
		public static final int rl_one = 0x7f0a00a2;
		public static final int rl_three = 0x7f0a00a4;
		public static final int rl_top = 0x7f0a0096;
		public static final int rl_tuichu = 0x7f0a0033;
		public static final int rl_tuichu001 = 0x7f0a0032;
		public static final int rl_two = 0x7f0a00a3;
		public static final int rl_women = 0x7f0a0030;
		public static final int rotate = 0x7f0a000b;
		public static final int sLayout_content = 0x7f0a0151;
		public static final int scalePic = 0x7f0a005f;
		public static final int scrollview = 0x7f0a0001;
		public static final int search_text = 0x7f0a016b;
		public static final int section = 0x7f0a0169;
		public static final int select = 0x7f0a0147;
		public static final int selected_image_layout = 0x7f0a0102;
		public static final int send = 0x7f0a00a7;
		public static final int sendButton = 0x7f0a003c;
		public static final int sendCancleButton = 0x7f0a003d;
		public static final int seven = 0x7f0a009f;
		public static final int share_count = 0x7f0a00db;
		public static final int shoot_button = 0x7f0a003e;
		public static final int show_detail = 0x7f0a00c0;
		public static final int show_tv = 0x7f0a0042;
		public static final int show_video = 0x7f0a00ad;
		public static final int show_wv = 0x7f0a004b;
		public static final int show_wv0 = 0x7f0a004a;
		public static final int six = 0x7f0a009e;
		public static final int sixz = 0x7f0a00a1;
		public static final int slideBar = 0x7f0a016d;
		public static final int start = 0x7f0a00ea;
		public static final int surfaceView = 0x7f0a005c;
		public static final int surface_container = 0x7f0a00e2;
		public static final int takepicture = 0x7f0a0065;
		public static final int text = 0x7f0a0015;
		public static final int textView00 = 0x7f0a0074;
		public static final int textView1 = 0x7f0a0017;
		public static final int textView111 = 0x7f0a00a6;
		public static final int textView1990 = 0x7f0a0073;
		public static final int textView1_content = 0x7f0a001a;
		public static final int textView2 = 0x7f0a0019;
		public static final int textView3 = 0x7f0a0154;
		public static final int textView_grid_item = 0x7f0a0081;
		public static final int textView_grid_item00 = 0x7f0a0080;
		public static final int textView_imglists_date = 0x7f0a006c;
		public static final int textView_lun_list = 0x7f0a001e;
		public static final int textView_upcount = 0x7f0a001d;
		public static final int text_name = 0x7f0a010a;
		public static final int text_name222 = 0x7f0a0108;
		public static final int text_rqi = 0x7f0a006a;
		public static final int text_time = 0x7f0a010b;
		public static final int text_xingqi = 0x7f0a006b;
		public static final int three = 0x7f0a009b;
		public static final int thumb = 0x7f0a00ec;
		public static final int thumbs_up_count = 0x7f0a00d7;
		public static final int time = 0x7f0a00be;
		public static final int time01 = 0x7f0a00dd;
		public static final int title = 0x7f0a00bd;
		public static final int title01 = 0x7f0a00dc;
		public static final int today_list = 0x7f0a0146;
		public static final int total = 0x7f0a00e6;
		public static final int tv_LinearLayout = 0x7f0a014a;
		public static final int tv_address = 0x7f0a00d1;
		public static final int tv_babydiary_video_issue = 0x7f0a0014;
		public static final int tv_babydiary_video_issue_number = 0x7f0a0013;
		public static final int tv_back = 0x7f0a000c;
		public static final int tv_backc = 0x7f0a0124;
		public static final int tv_backo = 0x7f0a00f7;
		public static final int tv_backx = 0x7f0a00fb;
		public static final int tv_class = 0x7f0a012a;
		public static final int tv_content = 0x7f0a010c;
		public static final int tv_current = 0x7f0a00f0;
		public static final int tv_duration = 0x7f0a00f1;
		public static final int tv_economy_more = 0x7f0a0095;
		public static final int tv_finish = 0x7f0a003f;
		public static final int tv_item_name = 0x7f0a00bb;
		public static final int tv_item_pre_file_photo = 0x7f0a00c7;
		public static final int tv_lookpeople_name = 0x7f0a0106;
		public static final int tv_name = 0x7f0a00cc;
		public static final int tv_name_item_video = 0x7f0a00d3;
		public static final int tv_notice_more = 0x7f0a0093;
		public static final int tv_notice_more001 = 0x7f0a0092;
		public static final int tv_number = 0x7f0a00ce;
		public static final int tv_parent = 0x7f0a00cd;
		public static final int tv_parent_name = 0x7f0a004e;
		public static final int tv_people_name = 0x7f0a0132;
		public static final int tv_person_name = 0x7f0a002e;
		public static final int tv_qing = 0x7f0a012e;
		public static final int tv_rqi = 0x7f0a012f;
		public static final int tv_send = 0x7f0a0085;
		public static final int tv_time_item_video = 0x7f0a00d4;
		public static final int tv_title = 0x7f0a0049;
		public static final int tv_title00 = 0x7f0a0048;
		public static final int tv_title_item_video = 0x7f0a00d5;
		public static final int tv_video_babydiary_cancle = 0x7f0a005a;
		public static final int tv_video_babydiary_delete = 0x7f0a0059;
		public static final int tv_video_babydiary_share = 0x7f0a0058;
		public static final int tv_video_content = 0x7f0a004f;
		public static final int tv_video_pinglun_number = 0x7f0a00b6;
		public static final int tv_video_time = 0x7f0a0050;
		public static final int tv_video_zan_number = 0x7f0a00b4;
		public static final int tv_wei = 0x7f0a012d;
		public static final int tv_yes = 0x7f0a010e;
		public static final int tv_yi = 0x7f0a012c;
		public static final int tv_zong = 0x7f0a012b;
		public static final int two = 0x7f0a009a;
		public static final int txt_cancel = 0x7f0a0153;
		public static final int txt_title = 0x7f0a0150;
		public static final int umeng_socialize_alert_body = 0x7f0a0170;
		public static final int umeng_socialize_alert_button = 0x7f0a0172;
		public static final int umeng_socialize_alert_footer = 0x7f0a0171;
		public static final int umeng_socialize_avatar_imv = 0x7f0a0160;
		public static final int umeng_socialize_bind_cancel = 0x7f0a0179;
		public static final int umeng_socialize_bind_douban = 0x7f0a0177;
		public static final int umeng_socialize_bind_no_tip = 0x7f0a0178;
		public static final int umeng_socialize_bind_qzone = 0x7f0a0173;
		public static final int umeng_socialize_bind_renren = 0x7f0a0176;
		public static final int umeng_socialize_bind_sina = 0x7f0a0175;
		public static final int umeng_socialize_bind_tel = 0x7f0a0174;
		public static final int umeng_socialize_first_area = 0x7f0a017d;
		public static final int umeng_socialize_first_area_title = 0x7f0a017c;
		public static final int umeng_socialize_follow = 0x7f0a0182;
		public static final int umeng_socialize_follow_check = 0x7f0a0183;
		public static final int umeng_socialize_follow_layout = 0x7f0a0189;
		public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0a0180;
		public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0a0162;
		public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0a0164;
		public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0a0163;
		public static final int umeng_socialize_line_serach = 0x7f0a016a;
		public static final int umeng_socialize_list_fds = 0x7f0a015d;
		public static final int umeng_socialize_list_fds_root = 0x7f0a015f;
		public static final int umeng_socialize_list_progress = 0x7f0a015e;
		public static final int umeng_socialize_list_recently_fds_root = 0x7f0a015c;
		public static final int umeng_socialize_location_ic = 0x7f0a018b;
		public static final int umeng_socialize_location_progressbar = 0x7f0a018c;
		public static final int umeng_socialize_platforms_lv = 0x7f0a0167;
		public static final int umeng_socialize_platforms_lv_second = 0x7f0a0168;
		public static final int umeng_socialize_progress = 0x7f0a016e;
		public static final int umeng_socialize_second_area = 0x7f0a017f;
		public static final int umeng_socialize_second_area_title = 0x7f0a017e;
		public static final int umeng_socialize_share_at = 0x7f0a018d;
		public static final int umeng_socialize_share_bottom_area = 0x7f0a0188;
		public static final int umeng_socialize_share_edittext = 0x7f0a0191;
		public static final int umeng_socialize_share_info = 0x7f0a0166;
		public static final int umeng_socialize_share_location = 0x7f0a018a;
		public static final int umeng_socialize_share_previewImg = 0x7f0a018e;
		public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0a0190;
		public static final int umeng_socialize_share_previewImg_remove = 0x7f0a018f;
		public static final int umeng_socialize_share_root = 0x7f0a0186;
		public static final int umeng_socialize_share_titlebar = 0x7f0a0187;
		public static final int umeng_socialize_share_word_num = 0x7f0a0192;
		public static final int umeng_socialize_shareboard_image = 0x7f0a0193;
		public static final int umeng_socialize_shareboard_pltform_name = 0x7f0a0194;
		public static final int umeng_socialize_spinner_img = 0x7f0a0195;
		public static final int umeng_socialize_spinner_txt = 0x7f0a0196;
		public static final int umeng_socialize_switcher = 0x7f0a015b;
		public static final int umeng_socialize_text_view = 0x7f0a0161;
		public static final int umeng_socialize_tipinfo = 0x7f0a016f;
		public static final int umeng_socialize_title = 0x7f0a0165;
		public static final int umeng_socialize_title_bar_leftBt = 0x7f0a0197;
		public static final int umeng_socialize_title_bar_middleTv = 0x7f0a0198;
		public static final int umeng_socialize_title_bar_middle_tab = 0x7f0a0199;
		public static final int umeng_socialize_title_bar_rightBt = 0x7f0a019c;
		public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0a019d;
		public static final int umeng_socialize_title_middle_left = 0x7f0a019a;
		public static final int umeng_socialize_title_middle_right = 0x7f0a019b;
		public static final int umeng_socialize_titlebar = 0x7f0a0181;
		public static final int umeng_xp_ScrollView = 0x7f0a017b;
		public static final int v_wandian = 0x7f0a0119;
		public static final int v_zaocan = 0x7f0a0113;
		public static final int v_zaodian = 0x7f0a0111;
		public static final int v_zhongcan = 0x7f0a0117;
		public static final int v_zhongdian = 0x7f0a0115;
		public static final int vertion = 0x7f0a00a9;
		public static final int vertionTv = 0x7f0a00aa;
		public static final int videoSendLayout = 0x7f0a003b;
		public static final int view = 0x7f0a00af;
		public static final int viewpager = 0x7f0a0034;
		public static final int volume_progressbar = 0x7f0a00f3;
		public static final int webView = 0x7f0a0184;
		public static final int webView1 = 0x7f0a0052;
		public static final int webview = 0x7f0a0002;
		public static final int weidao_gv = 0x7f0a0131;
		public static final int wrap_benzhou = 0x7f0a013d;
		public static final int wrap_conccc = 0x7f0a0051;
		public static final int wrap_shangzhou = 0x7f0a013c;
		public static final int wrap_shijian = 0x7f0a011b;
		public static final int wrap_shurukuang = 0x7f0a011f;
		public static final int wrap_tupian = 0x7f0a011d;
		public static final int wrap_wancan = 0x7f0a011a;
		public static final int wrap_wandian = 0x7f0a0118;
		public static final int wrap_xiazhou = 0x7f0a013e;
		public static final int wrap_xingqi = 0x7f0a011c;
		public static final int wrap_zaocan = 0x7f0a0112;
		public static final int wrap_zaodian = 0x7f0a0110;
		public static final int wrap_zhongcan = 0x7f0a0116;
		public static final int wrap_zhongdian = 0x7f0a0114;
		public static final int year = 0x7f0a00e0;
	}

	public static final class layout {
		public static final int about_us = 0x7f040000;
		public static final int activity_babydiary_video_upload = 0x7f040001;
		public static final int activity_camera = 0x7f040002;
		public static final int activity_image_list = 0x7f040003;
		public static final int activity_main = 0x7f040004;
		public static final int activity_my = 0x7f040005;
		public static final int activity_my_class_video = 0x7f040006;
		public static final int activity_photo_view_zoom = 0x7f040007;
		public static final int activity_recoder_view = 0x7f040008;
		public static final int activity_request_student_list = 0x7f040009;
		public static final int activity_show_look_people = 0x7f04000a;
		public static final int activity_students_list = 0x7f04000b;
		public static final int activity_tablelayout_item = 0x7f04000c;
		public static final int activity_welcome = 0x7f04000d;
		public static final int add_xiangce = 0x7f04000e;
		public static final int aeconomy_detai = 0x7f04000f;
		public static final int album_issue_list_item = 0x7f040010;
		public static final int announcements_information = 0x7f040011;
		public static final int assignmentsandcoursedetails = 0x7f040012;
		public static final int baby_video_map = 0x7f040013;
		public static final int babydiary_more_pop_window = 0x7f040014;
		public static final int camera_activity = 0x7f040015;
		public static final int changcuan = 0x7f040016;
		public static final int class_photo_item = 0x7f040017;
		public static final int custom_dialog = 0x7f040018;
		public static final int dialog_exit = 0x7f040019;
		public static final int dialog_touxiang = 0x7f04001a;
		public static final int economy_detai = 0x7f04001b;
		public static final int economy_more = 0x7f04001c;
		public static final int edit_imageview = 0x7f04001d;
		public static final int edit_item1 = 0x7f04001e;
		public static final int expandable_view_content = 0x7f04001f;
		public static final int expandable_view_header = 0x7f040020;
		public static final int find_circle_posted = 0x7f040021;
		public static final int fragment_class_photo = 0x7f040022;
		public static final int fragment_four = 0x7f040023;
		public static final int fragment_one = 0x7f040024;
		public static final int fragment_thee = 0x7f040025;
		public static final int fragment_two = 0x7f040026;
		public static final int fragment_two_news = 0x7f040027;
		public static final int fragment_two_school = 0x7f040028;
		public static final int gengxin = 0x7f040029;
		public static final int grid_item = 0x7f04002a;
		public static final int gridview_item = 0x7f04002b;
		public static final int haveameal_item = 0x7f04002c;
		public static final int help = 0x7f04002d;
		public static final int image_browser = 0x7f04002e;
		public static final int include_video_detail = 0x7f04002f;
		public static final int item_app = 0x7f040030;
		public static final int item_fragment_mingshi_detail = 0x7f040031;
		public static final int item_fragment_news = 0x7f040032;
		public static final int item_fragment_notice = 0x7f040033;
		public static final int item_fragment_school = 0x7f040034;
		public static final int item_fragment_two_day = 0x7f040035;
		public static final int item_fragment_two_day_send = 0x7f040036;
		public static final int item_fragment_two_mingshi = 0x7f040037;
		public static final int item_popupwindows = 0x7f040038;
		public static final int item_pre_file_photo = 0x7f040039;
		public static final int item_published_grida = 0x7f04003a;
		public static final int item_request_students = 0x7f04003b;
		public static final int item_select_group = 0x7f04003c;
		public static final int item_shifanke = 0x7f04003d;
		public static final int item_students = 0x7f04003e;
		public static final int item_video_class = 0x7f04003f;
		public static final int item_work_group_notice = 0x7f040040;
		public static final int item_work_table = 0x7f040041;
		public static final int item_work_table_two = 0x7f040042;
		public static final int item_work_work = 0x7f040043;
		public static final int item_work_xiangce = 0x7f040044;
		public static final int item_xiangce_detail = 0x7f040045;
		public static final int jc_layout_base = 0x7f040046;
		public static final int jc_layout_standard = 0x7f040047;
		public static final int jc_progress_dialog = 0x7f040048;
		public static final int jc_volume_dialog = 0x7f040049;
		public static final int local_albumes_item = 0x7f04004a;
		public static final int local_albums = 0x7f04004b;
		public static final int local_images = 0x7f04004c;
		public static final int local_images_item = 0x7f04004d;
		public static final int local_images_new = 0x7f04004e;
		public static final int login = 0x7f04004f;
		public static final int lookpeople_item = 0x7f040050;
		public static final int lun_user_item = 0x7f040051;
		public static final int menutoadd_activity = 0x7f040052;
		public static final int mingshi_detail = 0x7f040053;
		public static final int modify_secret = 0x7f040054;
		public static final int modifythemenu_activity = 0x7f040055;
		public static final int notice_more = 0x7f040056;
		public static final int notification_view = 0x7f040057;
		public static final int out_in_state = 0x7f040058;
		public static final int people_list_item = 0x7f040059;
		public static final int peoples_pop = 0x7f04005a;
		public static final int progressdialog = 0x7f04005b;
		public static final int pull_to_refresh_header_horizontal = 0x7f04005c;
		public static final int pull_to_refresh_header_vertical = 0x7f04005d;
		public static final int recipes_activity = 0x7f04005e;
		public static final int refresh_footer = 0x7f04005f;
		public static final int refresh_header = 0x7f040060;
		public static final int select_group = 0x7f040061;
		public static final int send_mingshi = 0x7f040062;
		public static final int send_publish = 0x7f040063;
		public static final int send_sort = 0x7f040064;
		public static final int shangchuan = 0x7f040065;
		public static final int shifanke = 0x7f040066;
		public static final int show_video = 0x7f040067;
		public static final int title_public = 0x7f040068;
		public static final int toast_view_actionsheet = 0x7f040069;
		public static final int today = 0x7f04006a;
		public static final int tupian_content = 0x7f04006b;
		public static final int two_mingshi = 0x7f04006c;
		public static final int two_news_detai = 0x7f04006d;
		public static final int two_school_detai = 0x7f04006e;
		public static final int two_today_send = 0x7f04006f;
		public static final int umeng_bak_at_list = 0x7f040070;
		public static final int umeng_bak_at_list_item = 0x7f040071;
		public static final int umeng_bak_platform_item_simple = 0x7f040072;
		public static final int umeng_bak_platform_selector_dialog = 0x7f040073;
		public static final int umeng_socialize_at_item = 0x7f040074;
		public static final int umeng_socialize_at_overlay = 0x7f040075;
		public static final int umeng_socialize_at_view = 0x7f040076;
		public static final int umeng_socialize_base_alert_dialog = 0x7f040077;
		public static final int umeng_socialize_base_alert_dialog_button = 0x7f040078;
		public static final int umeng_socialize_bind_select_dialog = 0x7f040079;
		public static final int umeng_socialize_composer_header = 0x7f04007a;
		public static final int umeng_socialize_failed_load_page = 0x7f04007b;
		public static final int umeng_socialize_full_alert_dialog = 0x7f04007c;
		public static final int umeng_socialize_full_alert_dialog_item = 0x7f04007d;
		public static final int umeng_socialize_full_curtain = 0x7f04007e;
		public static final int umeng_socialize_oauth_dialog = 0x7f04007f;
		public static final int umeng_socialize_post_share = 0x7f040080;
		public static final int umeng_socialize_shareboard_item = 0x7f040081;
		public static final int umeng_socialize_simple_spinner_item = 0x7f040082;
		public static final int umeng_socialize_titile_bar = 0x7f040083;
		public static final int video_detail_list_item = 0x7f040084;
		public static final int video_issue_list_item = 0x7f040085;
		public static final int video_list_item = 0x7f040086;
		public static final int video_recoder = 0x7f040087;
		public static final int work_group_notice = 0x7f040088;
		public static final int work_table = 0x7f040089;
		public static final int work_table_three = 0x7f04008a;
		public static final int work_table_two = 0x7f04008b;
		public static final int work_work = 0x7f04008c;
		public static final int work_xiangce = 0x7f04008d;
		public static final int xiagce_detail = 0x7f04008e;
		public static final int z_cchaowenben = 0x7f04008f;
		public static final int z_chaowenben = 0x7f040090;
	}

	public static final class menu {
		public static final int main = 0x7f0b0000;
		public static final int menu_main = 0x7f0b0001;
	}

	public static final class mipmap {
		public static final int ic_launcher = 0x7f030000;
	}

	public static final class string {
		public static final int action_settings = 0x7f06000a;
		public static final int app_name = 0x7f06000b;
		public static final int com_facebook_loading = 0x7f06000c;

		public static final int hello_world = 0x7f06000d;

		public static final int no_url = 0x7f060006;
		public static final int not_updated_yet = 0x7f06000e;
		public static final int pull_down_to_refresh = 0x7f06000f;
		public static final int pull_to_refresh_footer_pull_label = 0x7f060010;
		public static final int pull_to_refresh_footer_refreshing_label = 0x7f060011;
		public static final int pull_to_refresh_footer_release_label = 0x7f060012;
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f060003;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f060004;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f060005;
		public static final int pull_to_refresh_pull_label = 0x7f060000;

		public static final int pull_to_refresh_refreshing_label = 0x7f060001;
		public static final int pull_to_refresh_release_label = 0x7f060002;
		public static final int pull_to_refresh_tap_label = 0x7f060013;
		public static final int pull_up_to_refresh = 0x7f060014;
		public static final int refreshing = 0x7f060015;
		public static final int release_to_refresh = 0x7f060016;
		public static final int time_error = 0x7f060017;
		/**
		 * 提示
		 */
		public static final int tips_not_wifi = 0x7f060007;

		public static final int tips_not_wifi_cancel = 0x7f060008;
		public static final int tips_not_wifi_confirm = 0x7f060009;
		public static final int umeng_example_home_btn_plus = 0x7f060018;

		public static final int umeng_socialize_back = 0x7f060019;
		public static final int umeng_socialize_cancel_btn_str = 0x7f06001a;
		public static final int umeng_socialize_comment = 0x7f06001b;

		public static final int umeng_socialize_comment_detail = 0x7f06001c;
		public static final int umeng_socialize_content_hint = 0x7f06001d;
		public static final int umeng_socialize_friends = 0x7f06001e;
		public static final int umeng_socialize_img_des = 0x7f06001f;
		public static final int umeng_socialize_login = 0x7f060020;
		public static final int umeng_socialize_login_qq = 0x7f060021;
		public static final int umeng_socialize_msg_hor = 0x7f060022;
		public static final int umeng_socialize_msg_min = 0x7f060023;
		public static final int umeng_socialize_msg_sec = 0x7f060024;
		public static final int umeng_socialize_near_At = 0x7f060025;
		public static final int umeng_socialize_network_break_alert = 0x7f060026;
		public static final int umeng_socialize_send = 0x7f060027;
		public static final int umeng_socialize_send_btn_str = 0x7f060028;
		public static final int umeng_socialize_share = 0x7f060029;
		public static final int umeng_socialize_share_content = 0x7f06002a;
		public static final int umeng_socialize_text_add_custom_platform = 0x7f06002b;
		public static final int umeng_socialize_text_authorize = 0x7f06002c;
		public static final int umeng_socialize_text_choose_account = 0x7f06002d;
		public static final int umeng_socialize_text_comment_hint = 0x7f06002e;
		public static final int umeng_socialize_text_douban_key = 0x7f06002f;
		public static final int umeng_socialize_text_friend_list = 0x7f060030;
		/**
		 * ---加载提示
		 */
		public static final int umeng_socialize_text_loading_message = 0x7f060031;

		public static final int umeng_socialize_text_login_fail = 0x7f060032;
		public static final int umeng_socialize_text_qq_key = 0x7f060033;
		public static final int umeng_socialize_text_qq_zone_key = 0x7f060034;
		public static final int umeng_socialize_text_renren_key = 0x7f060035;
		public static final int umeng_socialize_text_sina_key = 0x7f060036;
		public static final int umeng_socialize_text_tencent_key = 0x7f060037;
		public static final int umeng_socialize_text_tencent_no_connection = 0x7f060038;
		public static final int umeng_socialize_text_tencent_no_install = 0x7f060039;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f06003a;
		public static final int umeng_socialize_text_tencent_version_no_match = 0x7f06003b;
		public static final int umeng_socialize_text_ucenter = 0x7f06003c;
		public static final int umeng_socialize_text_unauthorize = 0x7f06003d;
		public static final int umeng_socialize_text_visitor = 0x7f06003e;
		public static final int umeng_socialize_text_waitting = 0x7f06003f;
		/**
		 * ---等待提示
		 */
		public static final int umeng_socialize_text_waitting_message = 0x7f060040;
		public static final int umeng_socialize_text_waitting_qq = 0x7f060041;
		public static final int umeng_socialize_text_waitting_qzone = 0x7f060042;
		public static final int umeng_socialize_text_waitting_redirect = 0x7f060043;
		public static final int umeng_socialize_text_waitting_share = 0x7f060044;
		public static final int umeng_socialize_text_waitting_weixin = 0x7f060045;
		public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f060046;
		public static final int umeng_socialize_text_waitting_yixin = 0x7f060047;
		public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f060048;
		public static final int umeng_socialize_text_weixin_circle_key = 0x7f060049;
		public static final int umeng_socialize_text_weixin_key = 0x7f06004a;
		public static final int umeng_socialize_tip_blacklist = 0x7f06004b;
		public static final int umeng_socialize_tip_loginfailed = 0x7f06004c;
		public static final int umeng_socialize_ucenter_login_title_guide = 0x7f06004d;
		public static final int umeng_socialize_ucenter_login_title_platform = 0x7f06004e;
		public static final int updated_at = 0x7f06004f;
		/**
		 * 刚刚
		 */
		public static final int updated_just_now = 0x7f060050;
	}

	public static final class style {
		public static final int ActionSheetDialogAnimation = 0x7f080001;
		public static final int ActionSheetDialogStyle = 0x7f080002;
		public static final int AppBaseTheme = 0x7f080000;
		public static final int AppTheme = 0x7f080003;
		public static final int Theme_UMDefault = 0x7f080004;
		public static final int Theme_UMDialog = 0x7f080005;
		public static final int Translucent_NoTitle = 0x7f080006;
		public static final int UpdateDialog = 0x7f080007;
		public static final int dialog = 0x7f080008;
		public static final int dialog2 = 0x7f080009;
		public static final int jc_popup_toast_anim = 0x7f08000a;
		public static final int jc_style_dialog_progress = 0x7f08000b;
		public static final int jc_vertical_progressBar = 0x7f08000c;
		public static final int mypopwindow_anim_style = 0x7f08000d;
		public static final int umeng_socialize_action_bar_item_im = 0x7f08000e;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f08000f;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f080010;
		public static final int umeng_socialize_dialog_anim_fade = 0x7f080011;
		public static final int umeng_socialize_dialog_animations = 0x7f080012;
		public static final int umeng_socialize_divider = 0x7f080013;
		public static final int umeng_socialize_edit_padding = 0x7f080014;
		public static final int umeng_socialize_list_item = 0x7f080015;
		public static final int umeng_socialize_popup_dialog = 0x7f080016;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f080017;
		public static final int umeng_socialize_shareboard_animation = 0x7f080018;
	}

	public static final class styleable {
		/**
		 * Attributes that can be used with a CircleImageView.
		 * 
		 * @see #CircleImageView_border_color
		 * @see #CircleImageView_border_width
		 */
		public static final int[] CircleImageView = { 0x7f010000, 0x7f010001 };
		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_border_width = 0;
		/**
		 * @attr name com.example.jinwawademo:is_normal
		 */
		public static final int[] MyListView = { 0x7f010002 };
		public static final int MyListView_is_normal = 0;
		/**
		 * Attributes that can be used with a PullToRefresh view.
		 */
		public static final int PullToRefresh[] = { 0x7f010003, 0x7f010004,
				0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
				0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
				0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
				0x7f010014, 0x7f010015 };
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
	};
}
