package com.facebook.ads;

public final class R {
	
	public static final class id {
		public static final int auto = 2131624073;
        public static final int center = 2131624075;
		public static final int icon_only = 2131624111;
		public static final int light = 2131624115;
        public static final int none = 2131624055;
        public static final int normal = 2131624051;
		public static final int radio = 2131623995;
		public static final int standard = 2131624112;
		public static final int text = 2131624026;
		public static final int text2 = 2131624027;
        public static final int toolbar = 2131624036;
        public static final int wide = 2131624113;
        public static final int wrap_content = 2131624072;
		public static final int dark = 2131624114;
        public static final int item_touch_helper_previous_elevation = 2131623978;
        public static final int adjust_height = 2131624098;
        public static final int adjust_width = 2131624099;
	}

	public static final class dimen {
		public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230854;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131230855;
        public static final int item_touch_helper_swipe_escape_velocity = 2131230856;
	}

	public static final class style {
        public static final int Theme_IAPTheme = 2131296557;
    }

	public static final class color {
		public static final int common_google_signin_btn_text_dark = 2131492969;
		public static final int common_google_signin_btn_text_dark_default = 2131492886;
		public static final int common_google_signin_btn_text_dark_disabled = 2131492887;
        public static final int common_google_signin_btn_text_dark_focused = 2131492888;
        public static final int common_google_signin_btn_text_dark_pressed = 2131492889;
		public static final int common_google_signin_btn_text_light = 2131492970;
		public static final int common_google_signin_btn_text_light_default = 2131492890;
		public static final int common_google_signin_btn_text_light_disabled = 2131492891;
		public static final int common_google_signin_btn_text_light_focused = 2131492892;
		public static final int common_google_signin_btn_text_light_pressed = 2131492893;
	}

	public static final class drawable {
		public static final int common_full_open_on_phone = 2130837590;
		public static final int common_google_signin_btn_icon_dark = 2130837591;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837592;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837593;
		public static final int common_google_signin_btn_icon_light = 2130837596;
		public static final int common_google_signin_btn_icon_light_focused = 2130837597;
        public static final int common_google_signin_btn_icon_light_normal = 2130837598;
		public static final int common_google_signin_btn_text_dark = 2130837600;
		public static final int common_google_signin_btn_text_dark_focused = 2130837601;
        public static final int common_google_signin_btn_text_dark_normal = 2130837602;
		public static final int common_google_signin_btn_text_light = 2130837605;
        public static final int common_google_signin_btn_text_light_focused = 2130837606;
        public static final int common_google_signin_btn_text_light_normal = 2130837607;
	}

	public static final class integer {
		public static final int google_play_services_version = 2131427335;
	}

	public static final class string {
		 public static final int common_google_play_services_enable_button = 2131165201;
		 public static final int common_google_play_services_enable_text = 2131165202;
		 public static final int common_google_play_services_enable_title = 2131165203;
		 public static final int common_google_play_services_install_button = 2131165204;
		 public static final int common_google_play_services_install_text = 2131165205;
		 public static final int common_google_play_services_install_title = 2131165206;
		 public static final int common_google_play_services_notification_ticker = 2131165207;
		 public static final int common_google_play_services_unknown_issue = 2131165208;
		 public static final int common_google_play_services_unsupported_text = 2131165209;
		 public static final int common_google_play_services_update_button = 2131165210;
		 public static final int common_google_play_services_update_text = 2131165211;
		 public static final int common_google_play_services_update_title = 2131165212;
		 public static final int common_google_play_services_updating_text = 2131165213;
		 public static final int common_google_play_services_wear_update_text = 2131165214;
		 public static final int common_open_on_phone = 2131165215;
		 public static final int common_signin_button_text = 2131165216;
		 public static final int common_signin_button_text_long = 2131165217;
	}

	public static final class attr {
        public static final int adSize = 2130772001;
        public static final int adSizes = 2130772002;
        public static final int adUnitId = 2130772003;
        public static final int buttonSize = 2130772256;
		public static final int circleCrop = 2130772209;
		public static final int colorScheme = 2130772257;
        public static final int imageAspectRatio = 2130772208;
        public static final int imageAspectRatioAdjust = 2130772207;
		public static final int layoutManager = 2130772232;
		public static final int reverseLayout = 2130772234;
        public static final int spanCount = 2130772233;
        public static final int stackFromEnd = 2130772235;
		public static final int scopeUris = 2130772258;
    }
	
	public static final class styleable {
        public static final int[] AdsAttrs = { 2130772001, 2130772002, 2130772003 };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = { 2130772207, 2130772208, 2130772209 };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		public static final int[] SignInButton = { 2130772256, 2130772257, 2130772258 };
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;
		public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] RecyclerView = {
        	/* Inherited android:orientation */
        	16842948,
        	/* Inherited android:descendantFocusability */
        	16842993,
			R.attr.layoutManager,
			R.attr.spanCount,
			R.attr.reverseLayout,
			R.attr.stackFromEnd,
			2130772236,
			2130772237,
			2130772238,
			2130772239,
			2130772240
		};
	}
}
