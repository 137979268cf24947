package com.talsavik.distribution;

/**
 * 自动生成的保存常量文件
 */
public final class R {
	public static final class attr {
		/** 圆角X方向外切边的半径 
		*/
		public static final int roundWidth=0x7f010000;
		/** 圆角Y方向外切边的半径 
		*/
		public static final int roundHeight=0x7f010001;
		/** 控件是否显示圆角 
		*/
		public static final int isShowRoundCorner=0x7f010002;
		/** 滑动菜单模式 
         **/
        public static final int mode=0x7f010003;
        /** 内容布局 
         **/
        public static final int viewAbove=0x7f010004;
        /** 左侧菜单布局 
         **/
        public static final int viewBehind=0x7f010005;
        /** 当菜单展开时，内容离右侧的距离 
         **/
        public static final int behindOffset=0x7f010006;
        /** 菜单的宽度 
         **/
        public static final int behindWidth=0x7f010007;
        /** 菜单的滚动速度 
         **/
        public static final int behindScrollScale=0x7f010008;
        /** 设置内容部分的滑动手势 
         **/
        public static final int touchModeAbove=0x7f010009;
        /** 设置侧边菜单部分的滑动手势 
         **/
        public static final int touchModeBehind=0x7f01000a;
        /** 当菜单展开时，内容左侧的阴影 
         **/
        public static final int shadowDrawable=0x7f01000b;
        /** 阴影的宽度 
         **/
        public static final int shadowWidth=0x7f01000c;
        /** 是否启用内容部分的淡入淡出 
         **/
        public static final int fadeEnabled=0x7f01000d;
        /** 菜单的淡化程度 
         **/
        public static final int fadeDegree=0x7f01000e;
        /** 是否启用内容部分被点击后的效果 
         **/
        public static final int selectorEnabled=0x7f01000f;
        /** 被点击后的效果图（内容部分） 
         **/
        public static final int selectorDrawable=0x7f010010;
        public static final int itemStytle=0x7f010011;
        public static final int name=0x7f010012;
        public static final int message=0x7f010013;
        public static final int emojiconSize=0x7f010014;
        public static final int emojiconTextStart=0x7f010015;
        public static final int emojiconTextLength=0x7f010016;
        public static final int firstColor=0x7f010017;
        public static final int secondColor=0x7f010018;
        public static final int circleWidth=0x7f010019;
        public static final int speed=0x7f01001a;
	};
	public static final class drawable {
		public static final int arrow_right=0x7f020000;
		public static final int bg_btn_gary1=0x7f020001;
		public static final int bg_btn_gary2=0x7f020002;
		public static final int bg_btn_gary3=0x7f020003;
		public static final int bg_btn_gary4=0x7f020004;
		public static final int bg_btn_white1=0x7f020005;
		public static final int bg_btn_white2=0x7f020006;
		public static final int bg_btn_white3=0x7f020007;
		public static final int bg_iddialog=0x7f020008;
		public static final int bg_idhead=0x7f020009;
		public static final int bg_login_shape=0x7f02000a;
		public static final int bg_no_corner_shape=0x7f02000b;
		public static final int bg_search_button_shape=0x7f02000c;
		public static final int bg_search_shape=0x7f02000d;
		public static final int blue_position=0x7f02000e;
		public static final int car_divider_up=0x7f02000f;
		public static final int cart_divider=0x7f020010;
		/** 复选框未选中
         */
		public static final int checkbox_normal=0x7f020011;
		/** 复选框选中
         */
		public static final int checkbox_pressed=0x7f020012;
		/** 复选框
         */
		public static final int checkbox_selector=0x7f020013;
		/** 首页 点击选择框背景
         */
		public static final int choose_district=0x7f020014;
		public static final int custom_info_bubble=0x7f020015;
		public static final int dialog_btn_pressed1=0x7f020016;
		public static final int dialog_btn_pressed2=0x7f020017;
		public static final int dialog_btn_pressed3=0x7f020018;
		public static final int dialog_btn_pressed4=0x7f020019;
		public static final int for_pop_textview=0x7f02001a;
		public static final int for_pop_textview_enable=0x7f02001b;
		public static final int for_pop_textview_press=0x7f02001c;
		public static final int ic_launcher=0x7f02001d;
		/** 全部订单主背景
         */
		public static final int ids_all_order=0x7f02001e;
		public static final int ids_arrow_back=0x7f02001f;
		public static final int ids_bg_favorites=0x7f020020;
		public static final int ids_bg_feedback=0x7f020021;
		public static final int ids_bg_login=0x7f020022;
		/** 加载旋转指示
         */
		public static final int ids_bg_progress=0x7f020023;
		public static final int ids_bg_switch=0x7f020024;
		public static final int ids_bg_title=0x7f020025;
		public static final int ids_bg_verify=0x7f020026;
		public static final int ids_btn_blu2=0x7f020027;
		public static final int ids_btn_blue=0x7f020028;
		public static final int ids_btn_login=0x7f020029;
		public static final int ids_btn_red=0x7f02002a;
		/** 上传照片
         */
		public static final int ids_camera=0x7f02002b;
		public static final int ids_close=0x7f02002c;
		public static final int ids_collectors=0x7f02002d;
		public static final int ids_del_icon=0x7f02002e;
		public static final int ids_divider=0x7f02002f;
		public static final int ids_down_arrow=0x7f020030;
		public static final int ids_erweima=0x7f020031;
		public static final int ids_favorites=0x7f020032;
		public static final int ids_favorites_empty=0x7f020033;
		public static final int ids_feedback=0x7f020034;
		public static final int ids_header=0x7f020035;
		public static final int ids_jifen=0x7f020036;
		public static final int ids_locaiton_logo=0x7f020037;
		/** 地图-定位
         */
		public static final int ids_location=0x7f020038;
		public static final int ids_login_alipay=0x7f020039;
		public static final int ids_login_bg=0x7f02003a;
		public static final int ids_login_btn=0x7f02003b;
		public static final int ids_login_corner=0x7f02003c;
		public static final int ids_login_navigator1=0x7f02003d;
		public static final int ids_login_sina=0x7f02003e;
		public static final int ids_main_bg=0x7f02003f;
		public static final int ids_map_blue=0x7f020040;
		public static final int ids_map_navigator=0x7f020041;
		public static final int ids_map_red=0x7f020042;
		public static final int ids_map_search=0x7f020043;
		public static final int ids_more=0x7f020044;
		public static final int ids_my_card=0x7f020045;
		public static final int ids_my_order=0x7f020046;
		public static final int ids_orange_bg=0x7f020047;
		public static final int ids_person_center=0x7f020048;
		public static final int ids_person_info=0x7f020049;
		public static final int ids_personal_info=0x7f02004a;
		public static final int ids_pulltorefresh_arrow=0x7f02004b;
		public static final int ids_seach_history=0x7f02004c;
		public static final int ids_search=0x7f02004d;
		public static final int ids_search_icon=0x7f02004e;
		public static final int ids_selected_dot=0x7f02004f;
		public static final int ids_setting=0x7f020050;
		public static final int ids_settings=0x7f020051;
		public static final int ids_store=0x7f020052;
		public static final int ids_terminal=0x7f020053;
		public static final int ids_toggle_off=0x7f020054;
		public static final int ids_toggle_on=0x7f020055;
		public static final int ids_un_take=0x7f020056;
		public static final int ids_unselected_dot=0x7f020057;
		public static final int ids_untake_express=0x7f020058;
		public static final int ids_v0=0x7f020059;
		public static final int ids_v1=0x7f02005a;
		public static final int ids_v2=0x7f02005b;
		public static final int ids_v3=0x7f02005c;
		public static final int ids_v4=0x7f02005d;
		public static final int ids_v5=0x7f02005e;
		public static final int ids_v6=0x7f02005f;
		public static final int ids_v7=0x7f020060;
		public static final int ids_verified=0x7f020061;
		public static final int ids_verify_bg=0x7f020062;
		public static final int ids_verify_code_disable=0x7f020063;
		public static final int ids_welcome=0x7f020064;
		public static final int ids_white_round_corner=0x7f020065;
		public static final int ids_xiaoxi=0x7f020066;
		public static final int ids_yipeisong=0x7f020067;
		public static final int ids_yuer=0x7f020068;
		public static final int ids_zhanghu=0x7f020069;
		/** 默认
         */
		public static final int img_default_fav=0x7f02006a;
		public static final int man=0x7f02006b;
		public static final int off=0x7f02006c;
		public static final int on=0x7f02006d;
		public static final int orange_bg=0x7f02006e;
		public static final int pic_account_default=0x7f02006f;
		public static final int progress_1=0x7f020070;
		public static final int progress_2=0x7f020071;
		public static final int progress_3=0x7f020072;
		public static final int progress_4=0x7f020073;
		public static final int progress_5=0x7f020074;
		public static final int progress_6=0x7f020075;
		public static final int progress_7=0x7f020076;
		public static final int progress_8=0x7f020077;
		public static final int red_positoin=0x7f020078;
		public static final int selector_courier_menu_item=0x7f020079;
		public static final int selector_login_tab=0x7f02007a;
		public static final int square=0x7f02007b;
		public static final int toggle_selector=0x7f02007c;
		public static final int women=0x7f02007d;
	}
	public static final class menu {
		public static final int main=0x7f0a0000;
	}
	public static final class id {
		public static final int action_settings=0x7f0500be;
		public static final int actv_keyword=0x7f05003b;
		public static final int auto_focus=0x7f050004;
		public static final int bt_camera=0x7f050040;
		public static final int bt_cancel2=0x7f050042;
		public static final int bt_cancel=0x7f05004a;
		public static final int bt_female=0x7f050049;
		public static final int bt_local=0x7f050041;
		public static final int bt_male=0x7f050047;
		public static final int bt_ok=0x7f0500aa;
		public static final int bt_secret=0x7f050048;
		public static final int bt_submit=0x7f0500b0;
		public static final int bt_upload=0x7f050066;
		public static final int btn_send_code=0x7f05004f;
		public static final int cb_check=0x7f050054;
		public static final int cb_protocol=0x7f0500a0;
		public static final int cv_border=0x7f05001c;
		public static final int decode=0x7f050005;
		public static final int decode_failed=0x7f050006;
		public static final int decode_succeeded=0x7f050007;
		public static final int encode_failed=0x7f050008;
		public static final int encode_succeeded=0x7f050009;
		public static final int et_express_company=0x7f050077;
		public static final int et_msg=0x7f050085;
		public static final int et_newPwd1=0x7f0500a8;
		public static final int et_newPwd2=0x7f0500a9;
		public static final int et_oldPwd=0x7f0500a7;
		public static final int et_phone=0x7f05004d;
		public static final int et_pwd=0x7f050050;
		public static final int et_suggestion=0x7f0500ad;
		public static final int et_suggestion_bg=0x7f0500ac;
		public static final int et_verify_code=0x7f05004e;
		public static final int fullscreen=0x7f050003;
		public static final int gdmap=0x7f050034;
		public static final int gv_area=0x7f050031;
		public static final int gv_city=0x7f05002f;
		public static final int headChange_ll_content=0x7f050062;
		public static final int iv_arrow_right=0x7f050088;
		public static final int iv_back=0x7f050039;
		public static final int iv_badge_camera=0x7f05006c;
		public static final int iv_badge_pic=0x7f05006e;
		public static final int iv_camera=0x7f050075;
		public static final int iv_head_camera=0x7f050068;
		public static final int iv_head=0x7f050064;
		public static final int iv_head_pic=0x7f05006a;
		public static final int iv_idcard_camera=0x7f050070;
		public static final int iv_idcard_pic=0x7f050072;
		public static final int iv_photo=0x7f050087;
		public static final int iv_pic=0x7f05001b;
		public static final int iv_qrcode=0x7f050060;
		public static final int iv_right=0x7f050016;
		public static final int iv_sex=0x7f050086;
		public static final int iv_switch=0x7f050083;
		public static final int iv_terminalPic=0x7f05007c;
		public static final int launch_product_query=0x7f05000a;
		public static final int left=0x7f050000;
		public static final int ll_all_order=0x7f050091;
		public static final int ll_back=0x7f050038;
		public static final int ll_badge=0x7f05006b;
		public static final int ll_check=0x7f050053;
		public static final int ll_choose_head=0x7f050067;
		public static final int ll_choose_pic=0x7f050074;
		public static final int ll_collectors=0x7f050095;
		public static final int ll_empty=0x7f050037;
		public static final int ll_favorites=0x7f050099;
		public static final int ll_has=0x7f050035;
		public static final int ll_idcard=0x7f05006f;
		public static final int ll_loading=0x7f050089;
		public static final int ll_map_navigator=0x7f050094;
		public static final int ll_map_search=0x7f050097;
		public static final int ll_my_card=0x7f050098;
		public static final int ll_my_order=0x7f050092;
		public static final int ll_navigator=0x7f05003c;
		public static final int ll_ok=0x7f050045;
		public static final int ll_person_info=0x7f05009b;
		public static final int ll_personal_info=0x7f050093;
		public static final int ll_remarks=0x7f05005c;
		public static final int ll_settings=0x7f050096;
		public static final int ll_un_take=0x7f05009a;
		public static final int ll_whole=0x7f050057;
		public static final int loading_process_dialog=0x7f050043;
		public static final int lv=0x7f050036;
		public static final int lv_company=0x7f05004c;
		public static final int lv_history=0x7f05003d;
		public static final int lv_products=0x7f05005f;
		public static final int lv_result=0x7f05003f;
		public static final int margin=0x7f050002;
		public static final int pb=0x7f05008a;
		public static final int quit=0x7f05000b;
		public static final int restart_preview=0x7f05000c;
		public static final int return_scan_result=0x7f05000d;
		public static final int right=0x7f050001;
		public static final int rl_bottom=0x7f050052;
		public static final int rl_choose_compa=0x7f050078;
		public static final int rl_feedback=0x7f05002a;
		public static final int rl_idauth=0x7f050063;
		public static final int rl_is_certied=0x7f050013;
		public static final int rl_main=0x7f050082;
		public static final int rl_splash=0x7f0500a4;
		public static final int rl_update_login_pwd=0x7f050029;
		public static final int rl_usercenter=0x7f050033;
		public static final int rl_version_info=0x7f05002b;
		public static final int search_book_contents_failed=0x7f05000e;
		public static final int search_book_contents_succeeded=0x7f05000f;
		public static final int selected_view=0x7f050010;
		public static final int slidingmenumain=0x7f0500a3;
		public static final int sv=0x7f050061;
		public static final int text1=0x7f05007b;
		public static final int time_tag=0x7f0500ba;
		public static final int title=0x7f050090;
		public static final int title_layout=0x7f050032;
		public static final int titlebar=0x7f05002d;
		public static final int tv_allow_me=0x7f05005e;
		public static final int tv_area=0x7f050030;
		public static final int tv_badge_hint=0x7f05006d;
		public static final int tv_boxid=0x7f050022;
		public static final int tv_cancel=0x7f05004b;
		public static final int tv_cancel_collect=0x7f05009f;
		public static final int tv_cancel_delivery=0x7f050056;
		public static final int tv_certi_status=0x7f050015;
		public static final int tv_clear_history=0x7f05003e;
		public static final int tv_date=0x7f050024;
		public static final int tv_delivery_home=0x7f050055;
		public static final int tv_do_collect=0x7f05009e;
		public static final int tv_empty_num=0x7f05009d;
		public static final int tv_express_no=0x7f050023;
		public static final int tv_forget_pwd=0x7f05008e;
		public static final int tv_goods_count=0x7f050080;
		public static final int tv_goods_name=0x7f05007f;
		public static final int tv_head_hint=0x7f050069;
		public static final int tv_hint=0x7f050076;
		public static final int tv_hint_content=0x7f050044;
		public static final int tv_history=0x7f050081;
		public static final int tv_hotcity=0x7f05002e;
		public static final int tv_idcard_hint=0x7f050071;
		public static final int tv_keyword=0x7f05009c;
		public static final int tv_load=0x7f05008c;
		public static final int tv_loading=0x7f05008b;
		public static final int tv_login=0x7f05008d;
		public static final int tv_logout=0x7f05002c;
		public static final int tv_max_num=0x7f0500ae;
		public static final int tv_msg=0x7f050084;
		public static final int tv_name=0x7f050014;
		public static final int tv_next=0x7f050051;
		public static final int tv_numL=0x7f050020;
		public static final int tv_numM=0x7f05001f;
		public static final int tv_numS=0x7f05001e;
		public static final int tv_numXL=0x7f050021;
		public static final int tv_ok=0x7f050046;
		public static final int tv_order_address=0x7f05005a;
		public static final int tv_order_id=0x7f050058;
		public static final int tv_order_time=0x7f050059;
		public static final int tv_phone=0x7f050026;
		public static final int tv_prompt1=0x7f050065;
		public static final int tv_protocal=0x7f0500ab;
		public static final int tv_protocol=0x7f0500a1;
		public static final int tv_registe=0x7f05008f;
		public static final int tv_register=0x7f0500a2;
		public static final int tv_remarks=0x7f05005d;
		public static final int tv_reminder=0x7f050027;
		public static final int tv_result=0x7f05007d;
		public static final int tv_scan_open=0x7f05007e;
		public static final int tv_search=0x7f05003a;
		public static final int tv_submit=0x7f050073;
		public static final int tv_surpass=0x7f050025;
		public static final int tv_telephone=0x7f05005b;
		public static final int tv_terminal_name=0x7f05001d;
		public static final int tv_text_num=0x7f0500af;
		public static final int tv_title=0x7f0500a5;
		public static final int tv_title_right=0x7f0500a6;
		public static final int tv_version=0x7f0500b1;
		public static final int uiv_area=0x7f05001a;
		public static final int uiv_loginname=0x7f050012;
		public static final int uiv_nickname=0x7f050017;
		public static final int uiv_phone=0x7f050019;
		public static final int uiv_photo=0x7f050011;
		public static final int uiv_sex=0x7f050018;
		public static final int v=0x7f050028;
		public static final int v_divider_down=0x7f05007a;
		public static final int v_divider_up=0x7f050079;
		public static final int xlistview_footer_content=0x7f0500b2;
		public static final int xlistview_footer_hint_ready=0x7f0500b5;
		public static final int xlistview_footer_hint_textview=0x7f0500b6;
		public static final int xlistview_footer_load=0x7f0500b3;
		public static final int xlistview_footer_loading=0x7f0500b4;
		public static final int xlistview_header_arrow=0x7f0500bc;
		public static final int xlistview_header_content=0x7f0500b7;
		public static final int xlistview_header_hint_textview=0x7f0500b9;
		public static final int xlistview_header_progressbar=0x7f0500bd;
		public static final int xlistview_header_text=0x7f0500b8;
		public static final int xlistview_header_time=0x7f0500bb;
	}
	public static final class color {
		public static final int again_get_code=0x7f060012;
		public static final int bg_color=0x7f060008;
		public static final int black=0x7f060003;
		public static final int blue=0x7f06000d;
		public static final int color_green=0x7f06001c;
		public static final int color_grey=0x7f06001a;
		public static final int color_orange=0x7f060019;
		public static final int color_pink=0x7f06001b;
		public static final int color_un_zero=0x7f060018;
		public static final int color_zero=0x7f060017;
		public static final int dark_blue=0x7f06000f;
		public static final int dimgrey=0x7f06000a;
		public static final int divider_blue=0x7f060009;
		public static final int divider_color=0x7f060011;
		public static final int favorites_blue=0x7f060015;
		public static final int favorites_red=0x7f060014;
		public static final int get_code=0x7f060013;
		public static final int gray=0x7f06000b;
		public static final int gray_divider=0x7f060010;
		public static final int gray_slide=0x7f06000c;
		public static final int light_black=0x7f060004;
		public static final int light_blue=0x7f06000e;
		public static final int red=0x7f060006;
		public static final int shape_gray=0x7f060005;
		public static final int textColor_gray=0x7f060001;
		public static final int transparent=0x7f060000;
		public static final int transparent_red=0x7f060007;
		public static final int untake_grey=0x7f060016;
		public static final int white=0x7f060002;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f070000;
		public static final int activity_vertical_margin=0x7f070001;
		public static final int text_favorites_num=0x7f070003;
		public static final int text_favorites_size=0x7f070002;
	}
	public static final class string {
		public static final int account_error_empty=0x7f080012;
		public static final int action_settings=0x7f080001;
		public static final int app_name=0x7f080000;
		public static final int attach_title_activity=0x7f08000d;
		public static final int auth_hint1=0x7f080023;
		public static final int auth_hint2=0x7f080024;
		public static final int auth_hint3=0x7f080025;
		public static final int check_record=0x7f08000f;
		public static final int checkcode_error_empty=0x7f080014;
		public static final int company_copyright=0x7f08002a;
		public static final int company_copyright_english=0x7f08002b;
		public static final int copyright=0x7f08002c;
		public static final int detail=0x7f080011;
		public static final int error_key=0x7f080027;
		public static final int error_network=0x7f080026;
		public static final int error_other=0x7f080028;
		public static final int hello_world=0x7f080002;
		public static final int last_updated=0x7f08000a;
		public static final int login_register=0x7f08000c;
		public static final int maincourier=0x7f08000e;
		public static final int network_bad=0x7f080004;
		public static final int network_is_not_available=0x7f080003;
		public static final int no_result=0x7f080029;
		public static final int phone_error_empty=0x7f080017;
		public static final int phone_error_formate=0x7f080016;
		public static final int please_input_correct_password=0x7f080022;
		public static final int please_login_first=0x7f08000b;
		public static final int pull_to_refresh_click_more=0x7f080009;
		public static final int pull_to_refresh_pull_label=0x7f080005;
		public static final int pull_to_refresh_refreshing_label=0x7f080007;
		public static final int pull_to_refresh_release_label=0x7f080006;
		public static final int pull_to_refresh_tap_label=0x7f080008;
		public static final int pwd_error_empty=0x7f080013;
		public static final int pwd_error_formate=0x7f080015;
		public static final int recharge=0x7f080010;
		public static final int username_error_formate=0x7f080018;
		public static final int xlistview_footer_finish=0x7f080020;
		public static final int xlistview_footer_hint_normal=0x7f08001d;
		public static final int xlistview_footer_hint_ready=0x7f08001e;
		public static final int xlistview_footer_loading=0x7f08001f;
		public static final int xlistview_header_hint_error=0x7f080021;
		public static final int xlistview_header_hint_loading=0x7f08001b;
		public static final int xlistview_header_hint_normal=0x7f080019;
		public static final int xlistview_header_hint_ready=0x7f08001a;
		public static final int xlistview_header_last_time=0x7f08001c;
	}
	public static final class layout {
		public static final int account=0x7f030000;
		public static final int activity_clip_head=0x7f030001;
		public static final int activity_main=0x7f030002;
		public static final int adapter_item_untake=0x7f030003;
		public static final int adapter_item_untake_detail=0x7f030004;
		public static final int app_setting=0x7f030005;
		public static final int area_select=0x7f030006;
		public static final int attach_title_activity=0x7f030007;
		public static final int checkmap=0x7f030008;
		public static final int courier_favorites=0x7f030009;
		public static final int courier_main=0x7f03000a;
		public static final int courier_search_keyword=0x7f03000b;
		public static final int custom_progress_bar=0x7f03000c;
		public static final int dialog_choose_phone=0x7f03000d;
		public static final int dialog_idauth=0x7f03000e;
		public static final int dialog_loading_process=0x7f03000f;
		public static final int dialog_one_button=0x7f030010;
		public static final int dialog_sex=0x7f030011;
		public static final int dialog_two_button=0x7f030012;
		/**快递公司列表
		 */
		public static final int express_company_listview=0x7f030013;
		public static final int forget_pwd=0x7f030014;
		public static final int fragment_all_order=0x7f030015;
		public static final int fragment_my_order=0x7f030016;
		public static final int fragment_order_detail=0x7f030017;
		public static final int fragment_qr_open_door=0x7f030018;
		public static final int headselect=0x7f030019;
		public static final int idauth=0x7f03001a;
		public static final int idauth_layout=0x7f03001b;
		public static final int item_all_order=0x7f03001c;
		public static final int item_area1=0x7f03001d;
		public static final int item_favorite=0x7f03001e;
		public static final int item_keyword_result=0x7f03001f;
		public static final int item_my_order=0x7f030020;
		public static final int item_order_detail_product=0x7f030021;
		public static final int item_search_history=0x7f030022;
		public static final int item_user1=0x7f030023;
		public static final int load_more=0x7f030024;
		public static final int login_layout=0x7f030025;
		public static final int main_dispatch=0x7f030026;
		public static final int main_layout=0x7f030027;
		public static final int marker_textview=0x7f030028;
		public static final int marker_window=0x7f030029;
		public static final int qrcode_card=0x7f03002a;
		public static final int register=0x7f03002b;
		public static final int slidingmenumain=0x7f03002c;
		/**
		 * 启动页
		 */
		public static final int splash=0x7f03002d;
		public static final int title_layout_text=0x7f03002e;
		public static final int untake_express=0x7f03002f;
		public static final int untake_express_detail=0x7f030030;
		public static final int update_pwd=0x7f030031;
		/**版权
		 */
		public static final int uscopyright=0x7f030032;
		public static final int uspro=0x7f030033;
		public static final int version_info=0x7f030034;
		public static final int xlistview_fg=0x7f030035;
		public static final int xlistview_footer=0x7f030036;
		public static final int xlistview_header=0x7f030037;
	}
	public static final class anim {
		public static final int activity_fade_in=0x7f040000;
		public static final int activity_fade_out=0x7f040001;
		public static final int fade_in=0x7f040002;
		public static final int fade_out=0x7f040003;
		public static final int fade_out_left=0x7f040004;
		public static final int loading=0x7f040005;
		public static final int push_left_in=0x7f040006;
		public static final int push_left_out=0x7f040007;
		public static final int push_right_in=0x7f040008;
		public static final int push_right_out=0x7f040009;
		/**
		 * 透明 + 旋转
		 */
		public static final int rotate_alpha_in=0x7f04000a;
		public static final int rotate_alpha_out=0x7f04000b;
		public static final int slide_bottom_to_top=0x7f04000c;
		public static final int slide_top_to_bottom=0x7f04000d;
		public static final int slide_top_to_up=0x7f04000e;
		public static final int slide_up_to_top=0x7f04000f;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f090000;
		public static final int AppTheme=0x7f090001;
		public static final int MyDialog=0x7f090002;
		public static final int MyDialogNew=0x7f090003;
		public static final int courier_menu_item=0x7f090007;
		public static final int customCheckboxTheme=0x7f090011;
		public static final int idAuthDialog=0x7f090012;
		public static final int iv_courier_menu=0x7f090005;
		public static final int iv_divider=0x7f09000e;
		public static final int iv_right=0x7f09000c;
		public static final int login_regiter_tab=0x7f090004;
		public static final int rl_bg_white=0x7f090009;
		public static final int toggle_right=0x7f09000d;
		public static final int tv_bind_state=0x7f09000b;
		public static final int tv_courier_menu=0x7f090006;
		public static final int tv_favorites_empty=0x7f090013;
		public static final int tv_favorites_num=0x7f090014;
		public static final int tv_left=0x7f09000a;
		public static final int tv_marker_num=0x7f090010;
		/**
		 * 地图上的文字
		 */
		public static final int tv_marker_window=0x7f09000f;
		public static final int tv_title=0x7f090008;
	}
	public static final class styleable {
		/** Attributes that can be used with a CustomProgressBar.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #CustomProgressBar_circleWidth com.talsavik.distribution:circleWidth}</code></td><td></td></tr>
       <tr><td><code>{@link #CustomProgressBar_firstColor com.talsavik.distribution:firstColor}</code></td><td></td></tr>
       <tr><td><code>{@link #CustomProgressBar_secondColor com.talsavik.distribution:secondColor}</code></td><td></td></tr>
       <tr><td><code>{@link #CustomProgressBar_speed com.talsavik.distribution:speed}</code></td><td></td></tr>
       </table>
       @see #CustomProgressBar_circleWidth
       @see #CustomProgressBar_firstColor
       @see #CustomProgressBar_secondColor
       @see #CustomProgressBar_speed
     */
		public static final int[] CustomProgressBar={0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a};
		/**
		  <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#circleWidth}
  attribute's value can be found in the {@link #CustomProgressBar} array.
  
  @attr name com.talsavik.distribution:circleWidth
  */
    public static final int CustomProgressBar_circleWidth=2;
    /**
      <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#firstColor}
  attribute's value can be found in the {@link #CustomProgressBar} array.
  
  @attr name com.talsavik.distribution:firstColor
  */
	public static final int CustomProgressBar_firstColor=0;
	/** <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#secondColor}
  attribute's value can be found in the {@link #CustomProgressBar} array.
  
  @attr name com.talsavik.distribution:secondColor
  */
	public static final int CustomProgressBar_secondColor=1;
	/** <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#speed}
  attribute's value can be found in the {@link #CustomProgressBar} array.
  
  @attr name com.talsavik.distribution:speed
  */
	public static final int CustomProgressBar_speed=3;
	/** Attributes that can be used with a Emojicon.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #Emojicon_emojiconSize com.talsavik.distribution:emojiconSize}</code></td><td>表情图标大小</td></tr>
       <tr><td><code>{@link #Emojicon_emojiconTextLength com.talsavik.distribution:emojiconTextLength}</code></td><td>文本中表情的长度</td></tr>
       <tr><td><code>{@link #Emojicon_emojiconTextStart com.talsavik.distribution:emojiconTextStart}</code></td><td>文本中表情开始的下标</td></tr>
       </table>
       @see #Emojicon_emojiconSize
       @see #Emojicon_emojiconTextLength
       @see #Emojicon_emojiconTextStart
     */
	public static final int[] Emojicon={0x7f010014, 0x7f010015, 0x7f010016};
	/**
		  <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#emojiconSize}
  attribute's value can be found in the {@link #Emojicon} array.
  
  @attr name com.talsavik.distribution:emojiconSize
  @attr description 表情图标大小
  */
    public static final int Emojicon_emojiconSize=0;
    /**
      <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#emojiconTextLength}
  attribute's value can be found in the {@link #Emojicon} array.
  
  @attr name com.talsavik.distribution:emojiconTextLength
  @attr description 文本中表情的长度
  */
	public static final int Emojicon_emojiconTextLength=2;
	/** <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#emojiconTextStart}
  attribute's value can be found in the {@link #Emojicon} array.
  
  @attr name com.talsavik.distribution:emojiconTextStart
  @attr description 文本中表情开始的下标
  */
	public static final int Emojicon_emojiconTextStart=1;
	/** Attributes that can be used with a NetWorkImageView.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #NetWorkImageView_isShowRoundCorner com.talsavik.distribution:isShowRoundCorner}</code></td><td>控件是否显示圆角</td></tr>
       <tr><td><code>{@link #NetWorkImageView_roundHeight com.talsavik.distribution:roundHeight}</code></td><td>圆角Y方向外切边的半径</td></tr>
       <tr><td><code>{@link #NetWorkImageView_roundWidth com.talsavik.distribution:roundWidth}</code></td><td>圆角X方向外切边的半径</td></tr>
       </table>
       @see #NetWorkImageView_isShowRoundCorner
       @see #NetWorkImageView_roundHeight
       @see #NetWorkImageView_roundWidth
     */
	public static final int[] NetWorkImageView={0x7f010000, 0x7f010001, 0x7f010002};
	/**
		  <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#isShowRoundCorner}
  attribute's value can be found in the {@link #NetWorkImageView} array.
  
  @attr name com.talsavik.distribution:isShowRoundCorner
  @attr description 控件是否显示圆角
  */
    public static final int NetWorkImageView_isShowRoundCorner=2;
    /**
      <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#roundHeight}
  attribute's value can be found in the {@link #NetWorkImageView} array.
  
  @attr name com.talsavik.distribution:roundHeight
  @attr description 圆角Y方向外切边的半径
  */
    public static final int NetWorkImageView_roundHeight=1;
    /**
      <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#roundWidth}
  attribute's value can be found in the {@link #NetWorkImageView} array.
  
  @attr name com.talsavik.distribution:roundWidth
  @attr description 圆角X方向外切边的半径
  */
	public static final int NetWorkImageView_roundWidth=0;
	/** Attributes that can be used with a SlidingMenu.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #SlidingMenu_behindOffset com.talsavik.distribution:behindOffset}</code></td><td></td></tr>
       <tr><td><code>{@link #SlidingMenu_behindScrollScale com.talsavik.distribution:behindScrollScale}</code></td><td></td></tr>
       <tr><td><code>{@link #SlidingMenu_behindWidth com.talsavik.distribution:behindWidth}</code></td><td></td></tr>
       <tr><td><code>{@link #SlidingMenu_fadeDegree com.talsavik.distribution:fadeDegree}</code></td><td></td></tr>
       <tr><td><code>{@link #SlidingMenu_fadeEnabled com.talsavik.distribution:fadeEnabled}</code></td><td></td></tr>
       <tr><td><code>{@link #SlidingMenu_mode com.talsavik.distribution:mode}</code></td><td></td></tr>
       <tr><td><code>{@link #SlidingMenu_selectorDrawable com.talsavik.distribution:selectorDrawable}</code></td><td></td></tr>
       <tr><td><code>{@link #SlidingMenu_selectorEnabled com.talsavik.distribution:selectorEnabled}</code></td><td></td></tr>
       <tr><td><code>{@link #SlidingMenu_shadowDrawable com.talsavik.distribution:shadowDrawable}</code></td><td></td></tr>
       <tr><td><code>{@link #SlidingMenu_shadowWidth com.talsavik.distribution:shadowWidth}</code></td><td></td></tr>
       <tr><td><code>{@link #SlidingMenu_touchModeAbove com.talsavik.distribution:touchModeAbove}</code></td><td></td></tr>
       <tr><td><code>{@link #SlidingMenu_touchModeBehind com.talsavik.distribution:touchModeBehind}</code></td><td></td></tr>
       <tr><td><code>{@link #SlidingMenu_viewAbove com.talsavik.distribution:viewAbove}</code></td><td></td></tr>
       <tr><td><code>{@link #SlidingMenu_viewBehind com.talsavik.distribution:viewBehind}</code></td><td></td></tr>
       </table>
       @see #SlidingMenu_behindOffset
       @see #SlidingMenu_behindScrollScale
       @see #SlidingMenu_behindWidth
       @see #SlidingMenu_fadeDegree
       @see #SlidingMenu_fadeEnabled
       @see #SlidingMenu_mode
       @see #SlidingMenu_selectorDrawable
       @see #SlidingMenu_selectorEnabled
       @see #SlidingMenu_shadowDrawable
       @see #SlidingMenu_shadowWidth
       @see #SlidingMenu_touchModeAbove
       @see #SlidingMenu_touchModeBehind
       @see #SlidingMenu_viewAbove
       @see #SlidingMenu_viewBehind
     */
	public static final int[] SlidingMenu={0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010};
	/**
		  <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#behindOffset}
  attribute's value can be found in the {@link #SlidingMenu} array.
  
  @attr name com.talsavik.distribution:behindOffset
  */
    public static final int SlidingMenu_behindOffset=3;
    /**
      <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#behindScrollScale}
  attribute's value can be found in the {@link #SlidingMenu} array.
  
  @attr name com.talsavik.distribution:behindScrollScale
  */
    public static final int SlidingMenu_behindScrollScale=5;
    /**
      <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#behindWidth}
  attribute's value can be found in the {@link #SlidingMenu} array.
  
  @attr name com.talsavik.distribution:behindWidth
  */
    public static final int SlidingMenu_behindWidth=4;
    /**
      <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#fadeDegree}
  attribute's value can be found in the {@link #SlidingMenu} array.
  
  @attr name com.talsavik.distribution:fadeDegree
  */
    public static final int SlidingMenu_fadeDegree=11;
    /**
      <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#fadeEnabled}
  attribute's value can be found in the {@link #SlidingMenu} array.
  
  @attr name com.talsavik.distribution:fadeEnabled
  */
    public static final int SlidingMenu_fadeEnabled=10;
    /**
      <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#mode}
  attribute's value can be found in the {@link #SlidingMenu} array.
  
  @attr name com.talsavik.distribution:mode
  */
    public static final int SlidingMenu_mode=0;
    /**
      <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#selectorDrawable}
  attribute's value can be found in the {@link #SlidingMenu} array.
  
  @attr name com.talsavik.distribution:selectorDrawable
  */
    public static final int SlidingMenu_selectorDrawable=13;
    /**
      <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#selectorEnabled}
  attribute's value can be found in the {@link #SlidingMenu} array.
  
  @attr name com.talsavik.distribution:selectorEnabled
  */
    public static final int SlidingMenu_selectorEnabled=12;
    /**
      <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#shadowDrawable}
  attribute's value can be found in the {@link #SlidingMenu} array.
  
  @attr name com.talsavik.distribution:shadowDrawable
  */
    public static final int SlidingMenu_shadowDrawable=8;
    /**
      <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#shadowWidth}
  attribute's value can be found in the {@link #SlidingMenu} array.
  
  @attr name com.talsavik.distribution:shadowWidth
  */
    public static final int SlidingMenu_shadowWidth=9;
    /**
      <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#touchModeAbove}
  attribute's value can be found in the {@link #SlidingMenu} array.
  
  @attr name com.talsavik.distribution:touchModeAbove
  */
    public static final int SlidingMenu_touchModeAbove=6;
    /**
      <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#touchModeBehind}
  attribute's value can be found in the {@link #SlidingMenu} array.
  
  @attr name com.talsavik.distribution:touchModeBehind
  */
    public static final int SlidingMenu_touchModeBehind=7;
    /**
      <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#viewAbove}
  attribute's value can be found in the {@link #SlidingMenu} array.
  
  @attr name com.talsavik.distribution:viewAbove
  */
    public static final int SlidingMenu_viewAbove=1;
    /**
      <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#viewBehind}
  attribute's value can be found in the {@link #SlidingMenu} array.
  
  @attr name com.talsavik.distribution:viewBehind
  */
	public static final int SlidingMenu_viewBehind=2;
	/** Attributes that can be used with a UserItem.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #UserItem_itemStytle com.talsavik.distribution:itemStytle}</code></td><td></td></tr>
       <tr><td><code>{@link #UserItem_message com.talsavik.distribution:message}</code></td><td></td></tr>
       <tr><td><code>{@link #UserItem_name com.talsavik.distribution:name}</code></td><td></td></tr>
       </table>
       @see #UserItem_itemStytle
       @see #UserItem_message
       @see #UserItem_name
     */
	public static final int[] UserItem={0x7f010011, 0x7f010012, 0x7f010013};
	/**
		  <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#itemStytle}
  attribute's value can be found in the {@link #UserItem} array.
  
  @attr name com.talsavik.distribution:itemStytle
  */
    public static final int UserItem_itemStytle=0;
    /**
      <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#message}
  attribute's value can be found in the {@link #UserItem} array.
  
  @attr name com.talsavik.distribution:message
  */
    public static final int UserItem_message=2;
    /**
      <p>This symbol is the offset where the {@link com.talsavik.distribution.R.attr#name}
  attribute's value can be found in the {@link #UserItem} array.
  
  @attr name com.talsavik.distribution:name
  */
	public static final int UserItem_name=1;
    }
}
