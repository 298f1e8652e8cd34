package com.imooc.lib_update;

public final class R {
	public static final class bool {
		public static final int abc_action_bar_embed_tabs = 0x7f050000;
	}

	public static final class id {
		public static final int all_layout = 0x7f09001e;
		public static final int cancel_action = 0x7f090040;
		public static final int cancle_btn = 0x7f090042;
		public static final int confirm_btn = 0x7f090051;
		public static final int end = 0x7f09006f;
		public static final int end_padder = 0x7f090070;
		public static final int icon = 0x7f09008c;
		public static final int icon_group = 0x7f09008d;
		public static final int left = 0x7f0900ae;
		public static final int line3 = 0x7f0900b1;
		public static final int message = 0x7f0900c7;
		public static final int none = 0x7f0900d1;
		public static final int notification_background = 0x7f0900d3;
		public static final int notification_main_column = 0x7f0900d4;
		public static final int notification_main_column_container = 0x7f0900d5;
		public static final int right = 0x7f0900e7;
		public static final int right_icon = 0x7f0900e8;
		public static final int right_side = 0x7f0900e9;
		public static final int signal_confirm_btn = 0x7f090108;
		public static final int signal_layout = 0x7f090109;
		public static final int start = 0x7f09011b;
		public static final int status_bar_latest_event_content = 0x7f09011c;
		public static final int time = 0x7f090128;
		public static final int title = 0x7f09012a;
		public static final int title_view = 0x7f09012f;
		public static final int top = 0x7f090130;
		public static final int action0 = 0x7f090006;
		public static final int action_container = 0x7f09000e;
		public static final int action_divider = 0x7f090010;
		public static final int action_image = 0x7f090011;
		public static final int action_text = 0x7f090017;
		public static final int actions = 0x7f090018;
		public static final int async = 0x7f090021;
		public static final int blocking = 0x7f090028;
		public static final int bottom = 0x7f090029;
		public static final int tag_transition_group = 0x7f090121;
		public static final int text = 0x7f090124;
		public static final int text2 = 0x7f090125;
		public static final int chronometer = 0x7f09004b;
		public static final int forever = 0x7f09007c;
		public static final int info = 0x7f090095;
		public static final int italic = 0x7f090097;
		public static final int line1 = 0x7f0900b0;
		public static final int media_actions = 0x7f0900c6;
		public static final int normal = 0x7f0900d2;
	}

	public static final class dimen {
		public static final int notification_small_icon_size_as_large = 0x7f0700d6;
		public static final int notification_subtext_size = 0x7f0700d7;
		public static final int notification_top_pad = 0x7f0700d8;
		public static final int notification_top_pad_large_text = 0x7f0700d9;
		public static final int compat_button_inset_horizontal_material = 0x7f070054;
		public static final int compat_button_inset_vertical_material = 0x7f070055;
		public static final int compat_button_padding_horizontal_material = 0x7f070056;
		public static final int compat_button_padding_vertical_material = 0x7f070057;
		public static final int compat_control_corner_material = 0x7f070058;
		public static final int notification_action_icon_size = 0x7f0700cb;
		public static final int notification_action_text_size = 0x7f0700cc;
		public static final int notification_big_circle_margin = 0x7f0700cd;
		public static final int notification_content_margin_start = 0x7f0700ce;
		public static final int notification_large_icon_height = 0x7f0700cf;
		public static final int notification_large_icon_width = 0x7f0700d0;
		public static final int notification_main_column_padding_top = 0x7f0700d1;
		public static final int notification_media_narrow_margin = 0x7f0700d2;
		public static final int notification_right_icon_size = 0x7f0700d3;
		public static final int notification_right_side_padding_top = 0x7f0700d4;
		public static final int notification_small_icon_background_padding = 0x7f0700d5;
	}

	public static final class string {
		public static final int cancel = 0x7f0e0031;
		public static final int app_name = 0x7f0e0023;
		public static final int update_download_failed = 0x7f0e0064;
		public static final int update_download_failed_msg = 0x7f0e0065;
		public static final int update_download_finish = 0x7f0e0066;
		public static final int update_download_processing = 0x7f0e0067;
		public static final int update_download_start = 0x7f0e0068;
		public static final int update_download_tip = 0x7f0e0069;
		public static final int update_install = 0x7f0e006a;
		public static final int update_new_version = 0x7f0e006b;
		public static final int update_title = 0x7f0e006c;
		public static final int no_new_version_msg = 0x7f0e0046;
		public static final int no_new_version_title = 0x7f0e0047;
		public static final int status_bar_notification_info_overflow = 0x7f0e005f;
	}

	public static final class color {
		public static final int notification_action_color_filter = 0x7f06005f;
		public static final int notification_icon_bg_color = 0x7f060060;
		public static final int notification_material_background_media_default_color = 0x7f060061;
		public static final int primary_text_default_material_dark = 0x7f060067;
		public static final int ripple_material_light = 0x7f060070;
		public static final int secondary_text_default_material_dark = 0x7f060071;
		public static final int secondary_text_default_material_light = 0x7f060072;
	}

	public static final class drawable {
		public static final int notification_template_icon_low_bg = 0x7f0800cb;
		public static final int notification_tile_bg = 0x7f0800cc;
		public static final int notify_panel_notification_icon_bg = 0x7f0800cd;
		public static final int search = 0x7f0800d7;
		public static final int splash_holder = 0x7f0800e3;
		public static final int notification_action_background = 0x7f0800c2;
		public static final int notification_bg = 0x7f0800c3;
		public static final int notification_bg_low = 0x7f0800c4;
		public static final int notification_bg_low_normal = 0x7f0800c5;
		public static final int notification_bg_low_pressed = 0x7f0800c6;
		public static final int notification_bg_normal = 0x7f0800c7;
		public static final int notification_bg_normal_pressed = 0x7f0800c8;
		public static final int notification_icon_background = 0x7f0800c9;
		public static final int notification_template_icon_bg = 0x7f0800ca;
		public static final int icon_imooc = 0x7f08009f;
	}

	public static final class integer {
		public static final int cancel_button_image_alpha = 0x7f0a0002;
		public static final int status_bar_notification_info_maxnum = 0x7f0a0004;
	}

	public static final class layout {
		public static final int dialog_common_layout = 0x7f0b0041;
		public static final int notification_action = 0x7f0b0055;
		public static final int notification_action_tombstone = 0x7f0b0056;
		public static final int notification_media_action = 0x7f0b0057;
		public static final int notification_media_cancel_action = 0x7f0b0058;
		public static final int notification_template_big_media = 0x7f0b0059;
		public static final int notification_template_big_media_custom = 0x7f0b005a;
		public static final int notification_template_big_media_narrow = 0x7f0b005b;
		public static final int notification_template_big_media_narrow_custom = 0x7f0b005c;
		public static final int notification_template_custom_big = 0x7f0b005d;
		public static final int notification_template_icon_group = 0x7f0b005e;
		public static final int notification_template_lines_media = 0x7f0b005f;
		public static final int notification_template_media = 0x7f0b0060;
		public static final int notification_template_media_custom = 0x7f0b0061;
		public static final int notification_template_part_chronometer = 0x7f0b0062;
		public static final int notification_template_part_time = 0x7f0b0063;
	}

	public static final class style {
		public static final int TextAppearance_Compat_Notification = 0x7f0f00f2;
		public static final int TextAppearance_Compat_Notification_Info = 0x7f0f00f3;
		public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0f00f4;
		public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f00f5;
		public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0f00f6;
		public static final int TextAppearance_Compat_Notification_Media = 0x7f0f00f7;
		public static final int TextAppearance_Compat_Notification_Time = 0x7f0f00f8;
		public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0f00f9;
		public static final int TextAppearance_Compat_Notification_Title = 0x7f0f00fa;
		public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0f00fb;
		public static final int Widget_Compat_NotificationActionContainer = 0x7f0f0163;
		public static final int Widget_Compat_NotificationActionText = 0x7f0f0164;
		public static final int Widget_Support_CoordinatorLayout = 0x7f0f0165;
	}

	public static final class attr {
		public static final int coordinatorLayoutStyle = 0x7f040076;
		public static final int keylines = 0x7f0400c6;
		public static final int font = 0x7f040096;
		public static final int fontProviderAuthority = 0x7f040098;
		public static final int fontProviderCerts = 0x7f040099;
		public static final int fontProviderFetchStrategy = 0x7f04009a;
		public static final int fontProviderFetchTimeout = 0x7f04009b;
		public static final int fontProviderPackage = 0x7f04009c;
		public static final int fontProviderQuery = 0x7f04009d;
		public static final int fontStyle = 0x7f04009e;
		public static final int fontWeight = 0x7f04009f;
		public static final int layout_anchor = 0x7f0400c9;
		public static final int layout_anchorGravity = 0x7f0400ca;
		public static final int layout_behavior = 0x7f0400cb;
		public static final int layout_dodgeInsetEdges = 0x7f0400f5;
		public static final int layout_insetEdge = 0x7f0400fe;
		public static final int layout_keyline = 0x7f0400ff;
		public static final int statusBarBackground = 0x7f040144;
	}

	public static final class styleable {
		public static final int CoordinatorLayout_Layout_layout_anchor = 0x00000001;
		public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0x00000002;
		public static final int CoordinatorLayout_Layout_layout_behavior = 0x00000003;
		public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00000004;
		public static final int CoordinatorLayout_Layout_layout_insetEdge = 0x00000005;
		public static final int CoordinatorLayout_Layout_layout_keyline = 0x00000006;
		public static final int CoordinatorLayout_statusBarBackground = 0x00000001;
		public static final int FontFamilyFont_android_font = 0x00000000;
		public static final int FontFamilyFont_android_fontStyle = 0x00000002;
		public static final int FontFamilyFont_android_fontWeight = 0x00000001;
		public static final int FontFamilyFont_font = 0x00000003;
		public static final int FontFamilyFont_fontStyle = 0x00000004;
		public static final int FontFamilyFont_fontWeight = 0x00000005;
		public static final int FontFamily_fontProviderAuthority = 0x00000000;
		public static final int FontFamily_fontProviderCerts = 0x00000001;
		public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
		public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
		public static final int FontFamily_fontProviderPackage = 0x00000004;
		public static final int FontFamily_fontProviderQuery = 0x00000005;
		public static final int CoordinatorLayout_keylines = 0x00000000;
		public static final int CoordinatorLayout_Layout_android_layout_gravity = 0x00000000;

		public static final int[] CoordinatorLayout = {0x7f0400c6, 0x7f040144};
		public static final int[] CoordinatorLayout_Layout = {0x010100b3, 0x7f0400c9, 0x7f0400ca, 0x7f0400cb, 0x7f0400f5,
		        0x7f0400fe, 0x7f0400ff};
		public static final int[] FontFamily = {0x7f040098, 0x7f040099, 0x7f04009a, 0x7f04009b, 0x7f04009c, 0x7f04009d};
		public static final int[] FontFamilyFont = {0x01010532, 0x01010533, 0x0101053f, 0x7f040096, 0x7f04009e, 0x7f04009f};
	}
}
