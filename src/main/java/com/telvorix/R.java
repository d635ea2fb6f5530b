package com.telvorix;

/**
 * Wrapper class for all the resources R.drawables, R.strings etc.
 * 
 */
public final class R {
	public static final class anim {
		/** Slide in from bottom */
		public static final int slide_in_from_bottom = 2130968576;
		/** Slide in from top */
		public static final int slide_in_from_top = 2130968577;

		/** Slide out to bottom */
		public static final int slide_out_to_bottom = 2130968578;
		/** Slide out to top */
		public static final int slide_out_to_top = 2130968579;

		public static final int view_to_left = 2130968580;
		public static final int view_to_right = 2130968581;
	}

	public static final class attr {
		public static final int auxiliary_view_position = 2130771989;
		public static final int column_count = 2130771991;
		public static final int column_count_landscape = 2130771993;
		public static final int column_count_portrait = 2130771992;
		public static final int confirm_logout = 2130771980;
		/**
		 * Line divider width
		 */
		public static final int dividerWidth = 2130771999;
		public static final int done_button_background = 2130771974;
		public static final int done_button_text = 2130771972;
		public static final int drawSelectorOnTop = 2130772019;
		public static final int extra_fields = 2130771969;
		public static final int fetch_user_info = 2130771981;
		public static final int foreground_color = 2130771986;
		/**
		 * The bottom padding of the grid
		 */
		public static final int grid_paddingBottom = 2130771998;
		/**
		 * The left padding of the grid
		 */
		public static final int grid_paddingLeft = 2130771995;
		/**
		 * The right padding of the grid
		 */
		public static final int grid_paddingRight = 2130771996;
		/**
		 * The top padding of the grid
		 */
		public static final int grid_paddingTop = 2130771997;
		public static final int horizontal_alignment = 2130771990;
		public static final int is_cropped = 2130771985;
		/**
		 * The margin around every item
		 */
		public static final int item_margin = 2130771994;
		public static final int login_text = 2130771982;
		public static final int logout_text = 2130771983;
		public static final int multi_select = 2130771975;
		public static final int numColumns = 2130772020;
		public static final int object_id = 2130771987;
		public static final int preset_size = 2130771984;
		public static final int ptrAdapterViewBackground = 2130772016;
		public static final int ptrAnimationStyle = 2130772012;
		public static final int ptrDrawable = 2130772006;
		public static final int ptrDrawableBottom = 2130772018;
		public static final int ptrDrawableEnd = 2130772008;
		public static final int ptrDrawableStart = 2130772007;
		public static final int ptrDrawableTop = 2130772017;
		public static final int ptrHeaderBackground = 2130772001;
		public static final int ptrHeaderSubTextColor = 2130772003;
		public static final int ptrHeaderTextAppearance = 2130772010;
		public static final int ptrHeaderTextColor = 2130772002;
		public static final int ptrListViewExtrasEnabled = 2130772014;
		public static final int ptrMode = 2130772004;
		public static final int ptrOverScroll = 2130772009;
		public static final int ptrRefreshableViewBackground = 2130772000;
		public static final int ptrRotateDrawableWhilePulling = 2130772015;
		public static final int ptrScrollingWhileRefreshingEnabled = 2130772013;
		public static final int ptrShowIndicator = 2130772005;
		public static final int ptrSubHeaderTextAppearance = 2130772011;
		public static final int radius_in_meters = 2130771976;
		public static final int results_limit = 2130771977;
		public static final int search_text = 2130771978;
		public static final int show_pictures = 2130771968;
		public static final int show_search_box = 2130771979;
		public static final int show_title_bar = 2130771970;
		public static final int style = 2130771988;
		public static final int title_bar_background = 2130771973;
		public static final int title_text = 2130771971;
	}

	public static final class color {
		public static final int appointment_bg = 2131099677;
		public static final int appointment_btn = 2131099678;
		public static final int clinic_name = 2131099673;
		public static final int com_facebook_blue = 2131099659;
		public static final int com_facebook_likeboxcountview_border_color = 2131099666;
		public static final int com_facebook_likeboxcountview_text_color = 2131099667;
		public static final int com_facebook_likebutton_text_color = 2131099665;
		public static final int com_facebook_likeview_text_color = 2131099664;
		public static final int com_facebook_loginview_text_color = 2131099663;
		public static final int com_facebook_picker_search_bar_background = 2131099657;
		public static final int com_facebook_picker_search_bar_text = 2131099658;
		public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131099661;
		public static final int com_facebook_usersettingsfragment_connected_text_color = 2131099660;
		public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131099662;
		public static final int gray = 2131099680;
		public static final int header = 2131099668;
		public static final int header_text = 2131099669;
		public static final int instruction = 2131099676;
		public static final int lightgray = 2131099681;
		public static final int moreinfobg = 2131099684;
		public static final int pet_pix_category_color = 2131099675;
		public static final int rewardbg = 2131099683;
		public static final int selected_category_btn_bg = 2131099679;
		public static final int skyblue = 2131099685;
		public static final int slider_divider_color = 2131099672;
		public static final int slider_menu_text = 2131099670;
		public static final int sliding_menu = 2131099671;
		public static final int veterinary_clinic = 2131099674;
		public static final int white = 2131099682;

		/**
		 * zx library colors
		 */
		public static final int zxinglib_possible_result_points = 2131099654;
		public static final int zxinglib_result_image_border = 2131099655;
		public static final int zxinglib_result_points = 2131099656;
		public static final int zxinglib_result_view = 2131099653;
		public static final int zxinglib_status_text = 2131099648;
		public static final int zxinglib_transparent = 2131099649;
		public static final int zxinglib_viewfinder_frame = 2131099650;
		public static final int zxinglib_viewfinder_laser = 2131099651;
		public static final int zxinglib_viewfinder_mask = 2131099652;
	}

	public static final class dimen {
		public static final int appointment_btn = 2131296301;
		public static final int black_bold = 2131296300;
		public static final int black_small = 2131296302;
		public static final int choose_category = 2131296298;
		public static final int clinic_name = 2131296289;
		public static final int com_facebook_likeboxcountview_border_radius = 2131296277;
		public static final int com_facebook_likeboxcountview_border_width = 2131296278;
		public static final int com_facebook_likeboxcountview_caret_height = 2131296276;
		public static final int com_facebook_likeboxcountview_caret_width = 2131296275;
		public static final int com_facebook_likeboxcountview_text_padding = 2131296280;
		public static final int com_facebook_likeboxcountview_text_size = 2131296279;
		public static final int com_facebook_likebutton_compound_drawable_padding = 2131296273;
		public static final int com_facebook_likebutton_padding_bottom = 2131296272;
		public static final int com_facebook_likebutton_padding_left = 2131296269;
		public static final int com_facebook_likebutton_padding_right = 2131296270;
		public static final int com_facebook_likebutton_padding_top = 2131296271;
		public static final int com_facebook_likebutton_text_size = 2131296274;
		public static final int com_facebook_likeview_edge_padding = 2131296267;
		public static final int com_facebook_likeview_internal_padding = 2131296268;
		public static final int com_facebook_likeview_text_size = 2131296266;
		public static final int com_facebook_loginview_compound_drawable_padding = 2131296264;
		public static final int com_facebook_loginview_padding_bottom = 2131296263;
		public static final int com_facebook_loginview_padding_left = 2131296260;
		public static final int com_facebook_loginview_padding_right = 2131296261;
		public static final int com_facebook_loginview_padding_top = 2131296262;
		public static final int com_facebook_loginview_text_size = 2131296265;
		public static final int com_facebook_picker_divider_width = 2131296257;
		public static final int com_facebook_picker_place_image_size = 2131296256;
		public static final int com_facebook_profilepictureview_preset_size_large = 2131296283;
		public static final int com_facebook_profilepictureview_preset_size_normal = 2131296282;
		public static final int com_facebook_profilepictureview_preset_size_small = 2131296281;
		public static final int com_facebook_tooltip_horizontal_padding = 2131296284;
		public static final int com_facebook_usersettingsfragment_profile_picture_height = 2131296259;
		public static final int com_facebook_usersettingsfragment_profile_picture_width = 2131296258;
		public static final int extra_extra_small = 2131296291;
		public static final int extra_large = 2131296297;
		public static final int extra_medium = 2131296295;
		public static final int extra_medium_text = 2131296305;
		public static final int extra_small = 2131296292;
		public static final int header_footer_left_right_padding = 2131296311;
		public static final int header_footer_top_bottom_padding = 2131296312;
		public static final int header_text = 2131296287;
		public static final int indicator_corner_radius = 2131296309;
		public static final int indicator_internal_padding = 2131296310;
		public static final int indicator_right_padding = 2131296308;
		public static final int instruction = 2131296299;
		public static final int large = 2131296296;
		public static final int medium = 2131296294;
		public static final int medium_text = 2131296303;
		public static final int progressbar_height = 2131296306;
		public static final int selection_text = 2131296288;
		public static final int sliding_text_size = 2131296285;
		public static final int small = 2131296293;
		public static final int small_text = 2131296286;
		public static final int stgv_margin = 2131296307;
		public static final int txt_congratulations = 2131296304;
		public static final int veterinary_clinic = 2131296290;
	}

	public static final class drawable {
		public static final int a = 2130837504;
		public static final int add_image = 2130837505;
		public static final int arrow_down = 2130837506;
		public static final int arrow_left = 2130837507;
		public static final int arrow_right = 2130837508;
		public static final int arrow_up = 2130837509;
		public static final int b = 2130837510;
		public static final int back = 2130837511;
		public static final int bar = 2130837512;
		public static final int barcode_screen = 2130837513;
		public static final int btn_cacncel = 2130837514;
		public static final int btn_scan = 2130837515;
		public static final int cancelbtn = 2130837516;
		public static final int check = 2130837517;
		public static final int close = 2130837518;
		public static final int com_facebook_button_blue = 2130837519;
		public static final int com_facebook_button_blue_focused = 2130837520;
		public static final int com_facebook_button_blue_normal = 2130837521;
		public static final int com_facebook_button_blue_pressed = 2130837522;
		public static final int com_facebook_button_check = 2130837523;
		public static final int com_facebook_button_check_off = 2130837524;
		public static final int com_facebook_button_check_on = 2130837525;
		public static final int com_facebook_button_grey_focused = 2130837526;
		public static final int com_facebook_button_grey_normal = 2130837527;
		public static final int com_facebook_button_grey_pressed = 2130837528;
		public static final int com_facebook_button_like = 2130837529;
		public static final int com_facebook_button_like_background = 2130837530;
		public static final int com_facebook_button_like_background_selected = 2130837531;
		public static final int com_facebook_button_like_icon = 2130837532;
		public static final int com_facebook_button_like_icon_selected = 2130837533;
		public static final int com_facebook_button_like_pressed = 2130837534;
		public static final int com_facebook_button_like_selected = 2130837535;
		public static final int com_facebook_close = 2130837536;
		public static final int com_facebook_inverse_icon = 2130837537;
		/**
		 * Used as the default ListView divider.
		 */
		public static final int com_facebook_list_divider = 2130837538;
		/**
		 * Used as the background for section headers in ListViews.
		 */
		public static final int com_facebook_list_section_header_background = 2130837539;
		public static final int com_facebook_loginbutton_silver = 2130837540;
		public static final int com_facebook_logo = 2130837541;
		public static final int com_facebook_picker_default_separator_color = 2130837623;
		public static final int com_facebook_picker_item_background = 2130837542;
		public static final int com_facebook_picker_list_focused = 2130837543;
		public static final int com_facebook_picker_list_longpressed = 2130837544;
		public static final int com_facebook_picker_list_pressed = 2130837545;
		public static final int com_facebook_picker_list_selector = 2130837546;
		public static final int com_facebook_picker_list_selector_background_transition = 2130837547;
		public static final int com_facebook_picker_list_selector_disabled = 2130837548;
		public static final int com_facebook_picker_magnifier = 2130837549;
		public static final int com_facebook_picker_top_button = 2130837550;
		public static final int com_facebook_place_default_icon = 2130837551;
		public static final int com_facebook_profile_default_icon = 2130837552;
		public static final int com_facebook_profile_picture_blank_portrait = 2130837553;
		public static final int com_facebook_profile_picture_blank_square = 2130837554;
		public static final int com_facebook_tooltip_black_background = 2130837555;
		public static final int com_facebook_tooltip_black_bottomnub = 2130837556;
		public static final int com_facebook_tooltip_black_topnub = 2130837557;
		public static final int com_facebook_tooltip_black_xout = 2130837558;
		public static final int com_facebook_tooltip_blue_background = 2130837559;
		public static final int com_facebook_tooltip_blue_bottomnub = 2130837560;
		public static final int com_facebook_tooltip_blue_topnub = 2130837561;
		public static final int com_facebook_tooltip_blue_xout = 2130837562;
		public static final int com_facebook_top_background = 2130837563;
		public static final int com_facebook_top_button = 2130837564;
		public static final int com_facebook_usersettingsfragment_background_gradient = 2130837565;
		public static final int custom_progressbar = 2130837566;
		public static final int dbbtnblack = 2130837567;
		public static final int default_ptr_flip = 2130837568;
		public static final int default_ptr_rotate = 2130837569;
		public static final int default_video_poster = 2130837570;
		public static final int delete = 2130837571;
		public static final int deselected_left = 2130837572;
		public static final int deselected_right = 2130837573;
		public static final int dgbtnlight = 2130837574;
		public static final int dialog_reward_corner_drawable = 2130837575;
		public static final int dismis_corner_drawable = 2130837576;
		public static final int dog = 2130837577;
		public static final int fb = 2130837578;
		public static final int g = 2130837579;
		public static final int gallery_corner_drawable = 2130837580;
		public static final int ic_launcher = 2130837581;
		public static final int indicator_arrow = 2130837583;
		public static final int indicator_bg_bottom = 2130837584;
		public static final int indicator_bg_top = 2130837585;
		public static final int joinnow_corner_drawable = 2130837586;
		public static final int loading = 2130837587;
		public static final int mail = 2130837588;
		public static final int menu = 2130837589;
		public static final int menu_item = 2130837590;
		public static final int moreinfo_corner_drawable = 2130837591;
		public static final int msg = 2130837592;
		public static final int notremeber = 2130837593;
		public static final int off_icon = 2130837594;
		public static final int on_icon = 2130837595;
		public static final int petpix_title = 2130837596;
		public static final int pro_bar = 2130837597;
		public static final int qrcode_bg = 2130837598;
		public static final int qrcode_center = 2130837599;
		public static final int redeem_corner_drawable = 2130837600;
		public static final int redeem_graylineargradient_drawable = 2130837601;
		public static final int remember = 2130837602;
		public static final int remember_drawable = 2130837603;
		public static final int reward = 2130837604;
		public static final int savegallery = 2130837605;
		public static final int savetophoto = 2130837606;
		public static final int scanbarcode_corner_drawable = 2130837607;
		public static final int scanning_screen = 2130837608;
		public static final int selected_left = 2130837609;
		public static final int selected_right = 2130837610;
		public static final int setting_join = 2130837611;
		public static final int settings = 2130837612;
		public static final int shadow = 2130837613;
		public static final int shadow_bottom = 2130837614;
		public static final int share = 2130837615;
		public static final int symbol = 2130837617;
		public static final int temp = 2130837618;
		public static final int twitter_icon = 2130837619;
		public static final int twttr = 2130837620;
		public static final int uncheck = 2130837621;
		public static final int zxinglib_icon = 2130837622;
	}

	public static final class id {
		public static final int RelativeLayout1 = 2131165219;
		public static final int action_settings = 2131165455;
		public static final int alert_header = 2131165282;
		public static final int both = 2131165206;
		public static final int bottom = 2131165200;
		public static final int bottomBar = 2131165287;
		public static final int box_count = 2131165197;
		public static final int btnCancle = 2131165400;
		public static final int btnNo = 2131165275;
		public static final int btnPhCamera = 2131165413;
		public static final int btnPhCancel = 2131165414;
		public static final int btnPhLibrary = 2131165412;
		public static final int btnPictureEditorChoosePhoto = 2131165417;
		public static final int btnPictureEditorShareAndSave = 2131165416;
		public static final int btnSelectedCategoryBackToGallery = 2131165430;
		public static final int btnSelectedCategoryTapToUse = 2131165431;
		public static final int btnSubHeaderBack = 2131165220;
		public static final int btnYes = 2131165274;
		public static final int btn_No = 2131165284;
		public static final int btn_dialog_close = 2131165276;
		public static final int btn_dialog_joinlater = 2131165278;
		public static final int btn_dialog_joinnow = 2131165277;
		public static final int btn_first = 2131165266;
		public static final int btn_moreinformation = 2131165332;
		public static final int btn_redeemaward = 2131165331;
		public static final int btn_scanbarcode = 2131165367;
		public static final int btn_second = 2131165267;
		public static final int btn_yes = 2131165283;
		public static final int btnok = 2131165270;
		public static final int button = 2131165198;
		public static final int cameraPreview = 2131165425;
		public static final int center = 2131165203;
		public static final int chart1 = 2131165334;
		/**
		 * Check Remember Username and password
		 */
		public static final int check_remember = 2131165281;
		public static final int checkbox_setting_Notification = 2131165437;
		public static final int checkbox_setting_isemail = 2131165436;
		public static final int checkbox_setting_joinloyaltyprogram = 2131165441;
		public static final int checkbox_setting_joinrewardprogram = 2131165439;
		public static final int com_facebook_body_frame = 2131165258;
		public static final int com_facebook_button_xout = 2131165260;
		public static final int com_facebook_login_activity_progress_bar = 2131165242;
		public static final int com_facebook_picker_activity_circle = 2131165241;
		public static final int com_facebook_picker_checkbox = 2131165244;
		public static final int com_facebook_picker_checkbox_stub = 2131165248;
		public static final int com_facebook_picker_divider = 2131165252;
		public static final int com_facebook_picker_done_button = 2131165251;
		public static final int com_facebook_picker_image = 2131165245;
		public static final int com_facebook_picker_list_section_header = 2131165249;
		public static final int com_facebook_picker_list_view = 2131165240;
		public static final int com_facebook_picker_profile_pic_stub = 2131165246;
		public static final int com_facebook_picker_row_activity_circle = 2131165243;
		public static final int com_facebook_picker_search_text = 2131165257;
		public static final int com_facebook_picker_title = 2131165247;
		public static final int com_facebook_picker_title_bar = 2131165254;
		public static final int com_facebook_picker_title_bar_stub = 2131165253;
		public static final int com_facebook_picker_top_bar = 2131165250;
		public static final int com_facebook_search_bar_view = 2131165256;
		public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131165262;
		public static final int com_facebook_tooltip_bubble_view_text_body = 2131165261;
		public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131165259;
		public static final int com_facebook_usersettingsfragment_login_button = 2131165265;
		public static final int com_facebook_usersettingsfragment_logo_image = 2131165263;
		public static final int com_facebook_usersettingsfragment_profile_name = 2131165264;
		public static final int container = 2131165424;
		public static final int descrition = 2131165435;
		public static final int disabled = 2131165207;
		public static final int error_console = 2131165272;
		public static final int fl_inner = 2131165419;
		public static final int flip = 2131165213;
		public static final int fullscreen_custom_content = 2131165271;
		public static final int gSelectedCategory = 2131165433;
		public static final int gSocial = 2131165444;
		public static final int gridview = 2131165190;
		public static final int imageView1 = 2131165237;
		public static final int imageView2 = 2131165296;
		public static final int imageView3 = 2131165429;
		public static final int image_view = 2131165392;
		public static final int imgMainHome = 2131165395;
		public static final int imgProgressBar = 2131165428;
		public static final int img_beige = 2131165227;
		public static final int img_charity = 2131165328;
		public static final int img_delete = 2131165369;
		public static final int img_gallery = 2131165268;
		public static final int img_header = 2131165225;
		public static final int img_zoom = 2131165386;
		public static final int imgfacebookInflateImage = 2131165289;
		public static final int inline = 2131165201;
		public static final int ivEmmergencyMenu = 2131165285;
		public static final int ivGalleryInflater = 2131165368;
		public static final int ivHeaderMenu = 2131165370;
		public static final int ivHeaderSettings = 2131165371;
		public static final int ivHeaderShare = 2131165234;
		public static final int ivHeaderback = 2131165232;
		public static final int ivHomeBottom = 2131165381;
		public static final int ivHomeBottomLeft = 2131165382;
		public static final int ivHomeEmail = 2131165378;
		public static final int ivHomeLogo = 2131165372;
		public static final int ivHomeMap = 2131165377;
		public static final int ivHomePhone = 2131165376;
		public static final int ivHomePicture = 2131165373;
		public static final int ivHomeRight1 = 2131165384;
		public static final int ivHomeRight2 = 2131165385;
		public static final int ivMenuArrow = 2131165391;
		public static final int ivMenuImage = 2131165389;
		public static final int ivSelectedCategoryImage = 2131165432;
		public static final int ivSocialMenu = 2131165448;
		public static final int ivSubMenuImage = 2131165449;
		public static final int label_download = 2131165360;
		public static final int label_petpix = 2131165352;
		public static final int large = 2131165194;
		public static final int layoutMsgInfoTop = 2131165288;
		public static final int layoutfacebookInflate = 2131165292;
		public static final int layoutfacebookseparator = 2131165297;
		public static final int left = 2131165204;
		public static final int li_firstProgressbarbottomText = 2131165306;
		public static final int li_secondProgressbarbottomText = 2131165317;
		public static final int linearLayout2 = 2131165290;
		public static final int linearLayout3 = 2131165293;
		public static final int linearLayout4 = 2131165295;
		public static final int linear_Bar = 2131165335;
		public static final int linear_bottombutton = 2131165280;
		public static final int linear_bottomimage = 2131165327;
		public static final int linear_hideshow = 2131165333;
		public static final int linear_loyaltyprogram = 2131165440;
		public static final int linear_main = 2131165300;
		public static final int linear_pager = 2131165235;
		public static final int linear_progressbarDownload = 2131165361;
		public static final int linear_progressbarPetPix = 2131165353;
		public static final int linear_progressbarReview = 2131165345;
		public static final int linear_progressbarfirst = 2131165304;
		public static final int linear_progressbarsecond = 2131165315;
		public static final int linear_progressbarvisit = 2131165337;
		public static final int linear_redeemmain = 2131165224;
		public static final int linear_rewardprogram = 2131165438;
		public static final int linear_socialName = 2131165445;
		public static final int linear_totalcharity = 2131165325;
		public static final int linear_totalearned = 2131165365;
		public static final int linear_valueofcash = 2131165302;
		public static final int llChooseCategoryList = 2131165238;
		public static final int llFormMain = 2131165299;
		public static final int llHomeBottom = 2131165380;
		public static final int llHomeRight = 2131165379;
		public static final int llMain = 2131165218;
		public static final int llMainContent = 2131165217;
		public static final int llMainMenu = 2131165216;
		public static final int llPictureEditorHeader = 2131165415;
		public static final int llPictureEditorMain = 2131165418;
		public static final int llSettingMain = 2131165442;
		public static final int llSocialWeb = 2131165447;
		public static final int llWebContent = 2131165453;
		public static final int main_content = 2131165273;
		public static final int mainlayout = 2131165394;
		public static final int manualOnly = 2131165208;
		public static final int normal = 2131165195;
		public static final int pager = 2131165236;
		public static final int picker_subtitle = 2131165255;
		public static final int progressBar_Download = 2131165362;
		public static final int progressBar_PetPix = 2131165354;
		public static final int progressBar_Review = 2131165346;
		public static final int progressBar_first = 2131165305;
		public static final int progressBar_second = 2131165316;
		public static final int progressBar_visit = 2131165338;
		public static final int progress_indicator = 2131165452;
		public static final int pullDownFromTop = 2131165209;
		public static final int pullFromEnd = 2131165210;
		public static final int pullFromStart = 2131165211;
		public static final int pullUpFromBottom = 2131165212;
		public static final int pull_to_refresh_image = 2131165420;
		public static final int pull_to_refresh_progress = 2131165421;
		public static final int pull_to_refresh_sub_text = 2131165423;
		public static final int pull_to_refresh_text = 2131165422;
		public static final int right = 2131165205;
		public static final int rlBottom = 2131165427;
		public static final int rotate = 2131165214;
		public static final int scanText = 2131165426;
		public static final int scrollView1 = 2131165298;
		public static final int scrollview = 2131165192;
		public static final int secondLine = 2131165405;
		public static final int slMainMenu = 2131165215;
		public static final int small = 2131165196;
		public static final int standard = 2131165199;
		public static final int stgv = 2131165193;
		public static final int thirdLine = 2131165409;
		public static final int title = 2131165434;
		public static final int top = 2131165202;
		public static final int topLine = 2131165401;
		public static final int tvChooseCategoryName = 2131165239;
		public static final int tvHeader = 2131165233;
		public static final int tvHomeBottom = 2131165383;
		public static final int tvHomeTitle = 2131165374;
		public static final int tvImprintText = 2131165269;
		public static final int tvMenuText = 2131165390;
		public static final int tvNewsListAuthor = 2131165397;
		public static final int tvNewsListDate = 2131165398;
		public static final int tvNewsListItemDescription = 2131165399;
		public static final int tvNewsListItemTitle = 2131165396;
		public static final int tvSubHeaderText = 2131165221;
		public static final int tvSubMenuText = 2131165450;
		public static final int tvThankyou = 2131165451;
		public static final int txt1_pb1 = 2131165339;
		public static final int txt1_pb2 = 2131165347;
		public static final int txt1_pb3 = 2131165355;
		public static final int txt1_pb4 = 2131165363;
		public static final int txt2_pb1 = 2131165340;
		public static final int txt2_pb2 = 2131165348;
		public static final int txt2_pb3 = 2131165356;
		public static final int txt3_pb1 = 2131165341;
		public static final int txt3_pb2 = 2131165349;
		public static final int txt3_pb3 = 2131165357;
		public static final int txt4_pb1 = 2131165342;
		public static final int txt4_pb2 = 2131165350;
		public static final int txt4_pb3 = 2131165358;
		public static final int txt5_pb1 = 2131165343;
		public static final int txt5_pb2 = 2131165351;
		public static final int txt5_pb3 = 2131165359;
		public static final int txtFacebook = 2131165406;
		public static final int txtGooglePlus = 2131165410;
		public static final int txtMail = 2131165402;
		public static final int txtSMS = 2131165407;
		public static final int txtSaveToApp = 2131165411;
		public static final int txtSaveToPhone = 2131165408;
		public static final int txtSaveTophone = 2131165443;
		public static final int txtSendTo = 2131165403;
		public static final int txtTwitter = 2131165404;
		public static final int txt_RewardProgram = 2131165393;
		public static final int txt_amount = 2131165229;
		public static final int txt_cashback_price = 2131165303;
		public static final int txt_charitydescription = 2131165330;
		public static final int txt_charityheader = 2131165329;
		public static final int txt_congratulation_description = 2131165228;
		public static final int txt_description = 2131165301;
		public static final int txt_donate_price = 2131165314;
		public static final int txt_donatedamout_charity = 2131165313;
		public static final int txt_earn = 2131165364;
		public static final int txt_header = 2131165226;
		public static final int txt_note = 2131165223;
		public static final int txt_p1_t1 = 2131165307;
		public static final int txt_p1_t2 = 2131165308;
		public static final int txt_p1_t3 = 2131165309;
		public static final int txt_p1_t4 = 2131165310;
		public static final int txt_p1_t5 = 2131165311;
		public static final int txt_p1_t6 = 2131165312;
		public static final int txt_p2_t1 = 2131165318;
		public static final int txt_p2_t2 = 2131165319;
		public static final int txt_p2_t3 = 2131165320;
		public static final int txt_p2_t4 = 2131165321;
		public static final int txt_p2_t5 = 2131165322;
		public static final int txt_p2_t6 = 2131165323;
		public static final int txt_review = 2131165344;
		public static final int txt_socialName = 2131165446;
		public static final int txt_termandcondition = 2131165230;
		public static final int txt_termandconditiondesciption = 2131165231;
		public static final int txt_title = 2131165222;
		public static final int txt_totalcash = 2131165324;
		public static final int txt_totalearn = 2131165366;
		public static final int txt_totalredeem = 2131165326;
		public static final int txt_visit = 2131165336;
		public static final int txtfacebookInflateText = 2131165294;
		public static final int video_item_image = 2131165387;
		public static final int video_item_label = 2131165388;
		public static final int view_line = 2131165279;
		public static final int webView1 = 2131165286;
		public static final int webview = 2131165191;
		public static final int webviewMsgInfo = 2131165291;
		public static final int wvHomeDescription = 2131165375;
		public static final int zxinglib_auto_focus = 2131165184;
		public static final int zxinglib_decode = 2131165185;
		public static final int zxinglib_decode_failed = 2131165186;
		public static final int zxinglib_decode_succeeded = 2131165187;
		public static final int zxinglib_preview_view = 2131165454;
		public static final int zxinglib_quit = 2131165188;
		public static final int zxinglib_return_scan_result = 2131165189;
	}

	public static final class layout {
		public static final int activity_main = 2130903040;
		public static final int activity_moreinformation = 2130903041;
		public static final int activity_redeem = 2130903042;
		public static final int activity_shareandzoom = 2130903043;
		public static final int choose_category = 2130903044;
		public static final int choose_category_inflater = 2130903045;
		public static final int com_facebook_friendpickerfragment = 2130903046;
		public static final int com_facebook_login_activity_layout = 2130903047;
		public static final int com_facebook_picker_activity_circle_row = 2130903048;
		public static final int com_facebook_picker_checkbox = 2130903049;
		public static final int com_facebook_picker_image = 2130903050;
		public static final int com_facebook_picker_list_row = 2130903051;
		public static final int com_facebook_picker_list_section_header = 2130903052;
		public static final int com_facebook_picker_search_box = 2130903053;
		public static final int com_facebook_picker_title_bar = 2130903054;
		public static final int com_facebook_picker_title_bar_stub = 2130903055;
		public static final int com_facebook_placepickerfragment = 2130903056;
		public static final int com_facebook_placepickerfragment_list_row = 2130903057;
		public static final int com_facebook_search_bar_layout = 2130903058;
		public static final int com_facebook_tooltip_bubble = 2130903059;
		public static final int com_facebook_usersettingsfragment = 2130903060;
		public static final int communitygallery_fragment = 2130903061;
		public static final int communitygallery_gridview_row = 2130903062;
		public static final int confirm_dialog = 2130903063;
		public static final int custom_screen = 2130903064;
		public static final int delete_dialog = 2130903065;
		public static final int dialog_joinreward = 2130903066;
		public static final int dialog_loyalty = 2130903067;
		public static final int dialog_setting = 2130903068;
		public static final int emmergency_menu = 2130903069;
		public static final int facebook = 2130903070;
		public static final int facebookinfo = 2130903071;
		public static final int facebookiteminflate = 2130903072;
		public static final int form = 2130903073;
		public static final int fragment_intermount = 2130903074;
		public static final int fragment_loyalty = 2130903075;
		public static final int gallery = 2130903076;
		public static final int gallery_inflater = 2130903077;
		public static final int gallery_layout_list = 2130903078;
		public static final int header = 2130903079;
		public static final int home = 2130903080;
		public static final int home_bottom = 2130903081;
		public static final int home_right = 2130903082;
		public static final int layout_viewpager_gallery = 2130903083;
		public static final int loading_view = 2130903084;
		public static final int menu_item = 2130903085;
		public static final int menu_reward = 2130903086;
		public static final int news = 2130903087;
		public static final int news_list_item = 2130903088;
		public static final int options = 2130903089;
		public static final int phototaker = 2130903090;
		public static final int picture_editor = 2130903091;
		public static final int pull_to_refresh_header_horizontal = 2130903092;
		public static final int pull_to_refresh_header_vertical = 2130903093;
		public static final int qrcode = 2130903094;
		public static final int resources = 2130903095;
		public static final int reward_menu = 2130903096;
		public static final int scanning_screen = 2130903097;
		public static final int selected_category = 2130903098;
		public static final int settings = 2130903099;
		public static final int share = 2130903100;
		public static final int social = 2130903101;
		public static final int social_menu = 2130903102;
		public static final int sub_header = 2130903104;
		public static final int submenu_item = 2130903105;
		public static final int thankyou = 2130903106;
		public static final int video_loading_progress = 2130903107;
		public static final int web = 2130903108;
		/**
		 * zx lib layout
		 */
		public static final int zxinglib_capture = 2130903109;
	}

	public static final class menu {
		public static final int main = 2131427328;
	}

	public static final class raw {
		public static final int zxinglib_beep = 2131034112;
	}

	public static final class string {
		public static final int action_settings = 2131230758;
		public static final int app_name = 2131230757;
		public static final int back = 2131230761;
		public static final int back_to_gallery = 2131230763;
		public static final int cancel = 2131230765;
		public static final int choose_photo = 2131230764;
		public static final int com_facebook_choose_friends = 2131230739;
		public static final int com_facebook_dialogloginactivity_ok_button = 2131230722;
		public static final int com_facebook_image_download_unknown_error = 2131230750;
		public static final int com_facebook_internet_permission_error_message = 2131230743;
		public static final int com_facebook_internet_permission_error_title = 2131230742;
		public static final int com_facebook_like_button_liked = 2131230724;
		public static final int com_facebook_like_button_not_liked = 2131230723;
		public static final int com_facebook_loading = 2131230741;
		public static final int com_facebook_loginview_cancel_action = 2131230730;
		public static final int com_facebook_loginview_log_in_button = 2131230726;
		public static final int com_facebook_loginview_log_out_action = 2131230729;
		public static final int com_facebook_loginview_log_out_button = 2131230725;
		public static final int com_facebook_loginview_logged_in_as = 2131230727;
		public static final int com_facebook_loginview_logged_in_using_facebook = 2131230728;
		public static final int com_facebook_logo_content_description = 2131230731;
		public static final int com_facebook_nearby = 2131230740;
		public static final int com_facebook_picker_done_button_text = 2131230738;
		public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131230736;
		public static final int com_facebook_placepicker_subtitle_format = 2131230735;
		public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131230737;
		public static final int com_facebook_requesterror_password_changed = 2131230746;
		public static final int com_facebook_requesterror_permissions = 2131230748;
		public static final int com_facebook_requesterror_reconnect = 2131230747;
		public static final int com_facebook_requesterror_relogin = 2131230745;
		public static final int com_facebook_requesterror_web_login = 2131230744;
		public static final int com_facebook_tooltip_default = 2131230749;
		public static final int com_facebook_usersettingsfragment_log_in_button = 2131230732;
		public static final int com_facebook_usersettingsfragment_logged_in = 2131230733;
		public static final int com_facebook_usersettingsfragment_not_logged_in = 2131230734;
		public static final int hello_world = 2131230759;
		public static final int lolayty_description_setting = 2131230769;
		public static final int lolayty_program_registration = 2131230768;
		public static final int pull_to_refresh_from_bottom_pull_label = 2131230754;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 2131230756;
		public static final int pull_to_refresh_from_bottom_release_label = 2131230755;
		public static final int pull_to_refresh_pull_label = 2131230751;
		public static final int pull_to_refresh_refreshing_label = 2131230753;
		public static final int pull_to_refresh_release_label = 2131230752;
		public static final int reward_description_setting = 2131230767;
		public static final int rewards_program_registration = 2131230766;
		public static final int share_and_save = 2131230762;
		public static final int tap_to_use = 2131230760;
		public static final int txt_imagetext = 2131230770;
		public static final int zxinglib_app_name = 2131230720;
		public static final int zxinglib_msg_default_status = 2131230721;
	}

	public static final class style {
		public static final int AppBaseTheme = 2131361795;
		public static final int AppTheme = 2131361796;
		public static final int appointment_btn = 2131361813;
		public static final int black_bold = 2131361803;
		public static final int black_description = 2131361805;
		public static final int black_extrasmall = 2131361808;
		public static final int black_small = 2131361809;
		public static final int black_small_bold = 2131361804;
		public static final int black_small_notbold = 2131361806;
		public static final int black_small_yesbold = 2131361807;
		public static final int business_dialog_txt = 2131361814;
		public static final int choose_category = 2131361801;
		public static final int com_facebook_loginview_default_style = 2131361792;
		public static final int com_facebook_loginview_silver_style = 2131361793;
		public static final int dialog_text = 2131361815;
		/**
		 *Header Textview 
		 */
		public static final int header_text = 2131361797;
		public static final int instruction = 2131361802;
		public static final int sliding_menu_text = 2131361800;
		public static final int social_selection_text = 2131361799;
		public static final int sub_header_text = 2131361798;
		public static final int tooltip_bubble_text = 2131361794;
		public static final int white_bold = 2131361810;
		public static final int white_notbold = 2131361811;
		public static final int white_notbold_redeem = 2131361812;
	}

	public static final class styleable {
		public static final int HorizontalListView_android_divider = 1;
		public static final int HorizontalListView_android_fadingEdgeLength = 0;
		public static final int HorizontalListView_android_requiresFadingEdge = 2;
		public static final int HorizontalListView_dividerWidth = 3;
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int StaggeredGridView_column_count = 0;
		public static final int StaggeredGridView_column_count_landscape = 2;
		public static final int StaggeredGridView_column_count_portrait = 1;
		public static final int StaggeredGridView_drawSelectorOnTop = 8;
		public static final int StaggeredGridView_grid_paddingBottom = 7;
		public static final int StaggeredGridView_grid_paddingLeft = 4;
		public static final int StaggeredGridView_grid_paddingRight = 5;
		public static final int StaggeredGridView_grid_paddingTop = 6;
		public static final int StaggeredGridView_item_margin = 3;
		public static final int StaggeredGridView_numColumns = 9;
		public static final int com_facebook_friend_picker_fragment_multi_select = 0;
		public static final int com_facebook_like_view_auxiliary_view_position = 3;
		public static final int com_facebook_like_view_foreground_color = 0;
		public static final int com_facebook_like_view_horizontal_alignment = 4;
		public static final int com_facebook_like_view_object_id = 1;
		public static final int com_facebook_like_view_style = 2;
		public static final int com_facebook_login_view_confirm_logout = 0;
		public static final int com_facebook_login_view_fetch_user_info = 1;
		public static final int com_facebook_login_view_login_text = 2;
		public static final int com_facebook_login_view_logout_text = 3;
		public static final int com_facebook_picker_fragment_done_button_background = 6;
		public static final int com_facebook_picker_fragment_done_button_text = 4;
		public static final int com_facebook_picker_fragment_extra_fields = 1;
		public static final int com_facebook_picker_fragment_show_pictures = 0;
		public static final int com_facebook_picker_fragment_show_title_bar = 2;
		public static final int com_facebook_picker_fragment_title_bar_background = 5;
		public static final int com_facebook_picker_fragment_title_text = 3;
		public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
		public static final int com_facebook_place_picker_fragment_results_limit = 1;
		public static final int com_facebook_place_picker_fragment_search_text = 2;
		public static final int com_facebook_place_picker_fragment_show_search_box = 3;
		public static final int com_facebook_profile_picture_view_is_cropped = 1;
		public static final int com_facebook_profile_picture_view_preset_size = 0;
		public static final int[] HorizontalListView = new int[]{16842976, 16843049, 16843685, 2130771999};
		public static final int[] PullToRefresh = new int[]{2130772000, 2130772001, 2130772002, 2130772003,
				2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011,
				2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018};
		public static final int[] StaggeredGridView = new int[]{2130771991, 2130771992, 2130771993, 2130771994,
				2130771995, 2130771996, 2130771997, 2130771998, 2130772019, 2130772020};
		public static final int[] com_facebook_friend_picker_fragment = new int[]{2130771975};
		public static final int[] com_facebook_like_view = new int[]{2130771986, 2130771987, 2130771988,
				2130771989, 2130771990};
		public static final int[] com_facebook_login_view = new int[]{2130771980, 2130771981, 2130771982,
				2130771983};
		public static final int[] com_facebook_picker_fragment = new int[]{2130771968, 2130771969, 2130771970,
				2130771971, 2130771972, 2130771973, 2130771974};
		public static final int[] com_facebook_place_picker_fragment = new int[]{2130771976, 2130771977,
				2130771978, 2130771979};
		public static final int[] com_facebook_profile_picture_view = new int[]{2130771984, 2130771985};
	}
}
