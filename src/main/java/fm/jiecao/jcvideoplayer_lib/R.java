package fm.jiecao.jcvideoplayer_lib;

public final class R {
    public static final class dimen {
        public static final int jc_progress_dialog_margin_top = 2131165193;
        public static final int jc_volume_dialog_margin_left = 2131165194;
    }

    public static final class drawable {
        public static final int jc_back = 2130837622;
        public static final int jc_backward_icon = 2130837623;
        public static final int jc_click_error_selector = 2130837624;
        public static final int jc_click_pause_selector = 2130837625;
        public static final int jc_click_play_selector = 2130837626;
        public static final int jc_dialog_progress = 2130837627;
        public static final int jc_dialog_progress_bg = 2130837628;
        public static final int jc_enlarge = 2130837629;
        public static final int jc_error_normal = 2130837630;
        public static final int jc_error_pressed = 2130837631;
        public static final int jc_forward_icon = 2130837632;
        public static final int jc_loading = 2130837633;
        public static final int jc_loading_bg = 2130837634;
        public static final int jc_pause_normal = 2130837635;
        public static final int jc_pause_pressed = 2130837636;
        public static final int jc_play_normal = 2130837637;
        public static final int jc_play_pressed = 2130837638;
        public static final int jc_progress = 2130837639;
        public static final int jc_seek_progress = 2130837640;
        public static final int jc_seek_thumb = 2130837641;
        public static final int jc_seek_thumb_normal = 2130837642;
        public static final int jc_seek_thumb_pressed = 2130837643;
        public static final int jc_shrink = 2130837644;
        public static final int jc_title_bg = 2130837645;
        public static final int jc_volume_icon = 2130837646;
        public static final int jc_volume_progress_bg = 2130837647;
    }

    public static final class id {
        public static final int back = 2131362030;
        public static final int bottom_progressbar = 2131362029;
        public static final int cover = 2131362027;
        public static final int current = 2131362020;
        public static final int duration_image_tip = 2131362031;
        public static final int duration_progressbar = 2131362034;
        public static final int fullscreen = 2131362023;
        public static final int layout_bottom = 2131362019;
        public static final int layout_top = 2131362024;
        public static final int loading = 2131362025;
        public static final int progress = 2131362021;
        public static final int start = 2131362026;
        public static final int surface_container = 2131362018;
        public static final int thumb = 2131362028;
        public static final int title = 2131361981;
        public static final int total = 2131362022;
        public static final int tv_current = 2131362032;
        public static final int tv_duration = 2131362033;
        public static final int volume_progressbar = 2131362035;
    }

    public static final class layout {
        public static final int jc_layout_base = 2130968646;
        public static final int jc_layout_standard = 2130968647;
        public static final int jc_progress_dialog = 2130968648;
        public static final int jc_volume_dialog = 2130968649;
    }

    public static final class string {
        public static final int no_url = 2131099654;
        public static final int tips_not_wifi = 2131099655;
        public static final int tips_not_wifi_cancel = 2131099656;
        public static final int tips_not_wifi_confirm = 2131099657;
    }

    public static final class style {
        public static final int jc_popup_toast_anim = 2131230730;
        public static final int jc_style_dialog_progress = 2131230731;
        public static final int jc_vertical_progressBar = 2131230732;
    }
}
