/*
 * Holds one public int constant per named string entry, ordered alphabetically by name, with
 * values that rise strictly from top to bottom, so no two names share an id. Every field is a
 * static final int set from a literal, which makes it a compile-time constant that the Java
 * compiler copies into any class reading it. Changing a value here therefore has no effect on
 * already compiled callers until they are compiled again. The class has no state and no methods,
 * and it cannot be instantiated or subclassed.
 */
package com.obrarel.ekyc110;

/**
 * Being final with only a private constructor, the class works purely as a namespace: every field
 * is read through the class name, and no instance is needed or can be made.
 */
public final class R$string {
   /**
    * Within a prefix run the values usually step by exactly one. This field is 2131755021, the
    * next is 2131755022, and the run ends at abc_toolbar_collapse_description with 2131755047, so
    * 27 names span 27 consecutive values.
    */
   public static final int abc_action_bar_home_description = 2131755021;
   public static final int abc_action_bar_up_description = 2131755022;
   public static final int abc_action_menu_overflow_description = 2131755023;
   public static final int abc_action_mode_done = 2131755024;
   public static final int abc_activity_chooser_view_see_all = 2131755025;
   public static final int abc_activitychooserview_choose_application = 2131755026;
   public static final int abc_capital_off = 2131755027;
   public static final int abc_capital_on = 2131755028;
   public static final int abc_menu_alt_shortcut_label = 2131755029;
   public static final int abc_menu_ctrl_shortcut_label = 2131755030;
   public static final int abc_menu_delete_shortcut_label = 2131755031;
   public static final int abc_menu_enter_shortcut_label = 2131755032;
   public static final int abc_menu_function_shortcut_label = 2131755033;
   public static final int abc_menu_meta_shortcut_label = 2131755034;
   public static final int abc_menu_shift_shortcut_label = 2131755035;
   public static final int abc_menu_space_shortcut_label = 2131755036;
   public static final int abc_menu_sym_shortcut_label = 2131755037;
   public static final int abc_prepend_shortcut_label = 2131755038;
   public static final int abc_search_hint = 2131755039;
   public static final int abc_searchview_description_clear = 2131755040;
   public static final int abc_searchview_description_query = 2131755041;
   public static final int abc_searchview_description_search = 2131755042;
   public static final int abc_searchview_description_submit = 2131755043;
   public static final int abc_searchview_description_voice = 2131755044;
   public static final int abc_shareactionprovider_share_with = 2131755045;
   public static final int abc_shareactionprovider_share_with_application = 2131755046;
   public static final int abc_toolbar_collapse_description = 2131755047;
   /**
    * The run breaks here. The previous value is 2131755047 and this one is 2131755065, a jump of
    * 18, so the values are ordered but not contiguous, and code must never derive one id from
    * another by adding an offset.
    */
   public static final int app_name = 2131755065;
   public static final int app_session_expired = 2131755066;
   public static final int appbar_scrolling_view_behavior = 2131755067;
   public static final int bottom_sheet_behavior = 2131755085;
   public static final int bottomsheet_action_expand_halfway = 2131755086;
   /**
    * The autofocus marker is 2131755091, just before the filter names. The 22 cameraview_filter_
    * constants that follow take the unbroken range 2131755092 through 2131755113.
    */
   public static final int cameraview_default_autofocus_marker = 2131755091;
   public static final int cameraview_filter_autofix = 2131755092;
   public static final int cameraview_filter_black_and_white = 2131755093;
   public static final int cameraview_filter_brightness = 2131755094;
   public static final int cameraview_filter_contrast = 2131755095;
   public static final int cameraview_filter_cross_process = 2131755096;
   public static final int cameraview_filter_documentary = 2131755097;
   public static final int cameraview_filter_duotone = 2131755098;
   public static final int cameraview_filter_fill_light = 2131755099;
   public static final int cameraview_filter_gamma = 2131755100;
   public static final int cameraview_filter_grain = 2131755101;
   public static final int cameraview_filter_grayscale = 2131755102;
   public static final int cameraview_filter_hue = 2131755103;
   public static final int cameraview_filter_invert_colors = 2131755104;
   public static final int cameraview_filter_lomoish = 2131755105;
   public static final int cameraview_filter_none = 2131755106;
   public static final int cameraview_filter_posterize = 2131755107;
   public static final int cameraview_filter_saturation = 2131755108;
   public static final int cameraview_filter_sepia = 2131755109;
   public static final int cameraview_filter_sharpness = 2131755110;
   public static final int cameraview_filter_temperature = 2131755111;
   public static final int cameraview_filter_tint = 2131755112;
   public static final int cameraview_filter_vignette = 2131755113;
   /**
    * The three character_counter_ constants are consecutive, from 2131755122 to 2131755124, and
    * chip_text is 2131755126. A switch over these ids compiles because every value in the file is
    * distinct; two case labels with the same value would be rejected by the compiler.
    */
   public static final int character_counter_content_description = 2131755122;
   public static final int character_counter_overflowed_content_description = 2131755123;
   public static final int character_counter_pattern = 2131755124;
   public static final int chip_text = 2131755126;
   public static final int clear_text_end_icon_content_description = 2131755127;
   public static final int close_label = 2131755130;
   /**
    * The common_ group runs from 2131755178 to 2131755255. Its first sixteen names are consecutive
    * up to 2131755193, and then the next value is 2131755252, a jump of 59.
    */
   public static final int common_google_play_services_enable_button = 2131755178;
   public static final int common_google_play_services_enable_text = 2131755179;
   public static final int common_google_play_services_enable_title = 2131755180;
   public static final int common_google_play_services_install_button = 2131755181;
   public static final int common_google_play_services_install_text = 2131755182;
   public static final int common_google_play_services_install_title = 2131755183;
   public static final int common_google_play_services_notification_channel_name = 2131755184;
   public static final int common_google_play_services_notification_ticker = 2131755185;
   public static final int common_google_play_services_unknown_issue = 2131755186;
   public static final int common_google_play_services_unsupported_text = 2131755187;
   public static final int common_google_play_services_update_button = 2131755188;
   public static final int common_google_play_services_update_text = 2131755189;
   public static final int common_google_play_services_update_title = 2131755190;
   public static final int common_google_play_services_updating_text = 2131755191;
   public static final int common_google_play_services_wear_update_text = 2131755192;
   public static final int common_huawei_services_unknown_issue = 2131755193;
   public static final int common_open_on_phone = 2131755252;
   public static final int common_signin_button_text = 2131755254;
   public static final int common_signin_button_text_long = 2131755255;
   public static final int confirmation_box = 2131755273;
   public static final int countdown_indicator = 2131755276;
   /**
    * error_icon_content_description, error_input_passport and error_label take three consecutive
    * values starting at 2131755336, and exit_label follows at 2131755341.
    */
   public static final int error_icon_content_description = 2131755336;
   public static final int error_input_passport = 2131755337;
   public static final int error_label = 2131755338;
   public static final int exit_label = 2131755341;
   public static final int exposed_dropdown_menu_content_description = 2131755344;
   public static final int fab_transformation_scrim_behavior = 2131755345;
   public static final int fab_transformation_sheet_behavior = 2131755346;
   /**
    * The eight face_ constants occupy 2131755347 to 2131755354 without a gap. The two fab_ entries
    * before them are 2131755345 and 2131755346, so the ten names from
    * fab_transformation_scrim_behavior onward are consecutive.
    */
   public static final int face_liveness_record_done = 2131755347;
   public static final int face_liveness_record_instruction = 2131755348;
   public static final int face_liveness_recording = 2131755349;
   public static final int face_liveness_recording_logo = 2131755350;
   public static final int face_liveness_review_title = 2131755351;
   public static final int face_match_instruction = 2131755352;
   public static final int face_match_review_title = 2131755353;
   public static final int face_track_instruction = 2131755354;
   public static final int hide_bottom_view_on_scroll_behavior = 2131755421;
   /**
    * The hms_ names take 2131755422 to 2131755427, and the hologram_ names resume at 2131755429
    * after a step of two. Ids from different prefixes can sit right next to each other, so a
    * prefix gives no usable range check.
    */
   public static final int hms_apk_not_installed_hints = 2131755422;
   public static final int hms_bindfaildlg_message = 2131755423;
   public static final int hms_bindfaildlg_title = 2131755424;
   public static final int hms_confirm = 2131755425;
   public static final int hms_is_spoof = 2131755426;
   public static final int hms_spoof_hints = 2131755427;
   public static final int hologram_display_hibiscus = 2131755429;
   public static final int hologram_display_line = 2131755430;
   public static final int hologram_display_map = 2131755431;
   public static final int hologram_hibiscus = 2131755432;
   public static final int hologram_instruction = 2131755433;
   public static final int hologram_line = 2131755434;
   public static final int hologram_map = 2131755435;
   public static final int hologram_video = 2131755436;
   public static final int icon_content_description = 2131755437;
   public static final int info_label = 2131755442;
   /**
    * The instruction_ names form the longest consecutive run in the file: 38 constants from
    * 2131755448 to 2131755485. Their order is strictly alphabetical across the liveness, mykad,
    * nfc, passport and processing variants.
    */
   public static final int instruction_analyzing_face = 2131755448;
   public static final int instruction_back = 2131755449;
   public static final int instruction_capturing_camera = 2131755450;
   public static final int instruction_comparing_face = 2131755451;
   public static final int instruction_front = 2131755452;
   public static final int instruction_hold_on = 2131755453;
   public static final int instruction_hologram = 2131755454;
   public static final int instruction_liveness_away = 2131755455;
   public static final int instruction_liveness_closer = 2131755456;
   public static final int instruction_liveness_down = 2131755457;
   public static final int instruction_liveness_hold = 2131755458;
   public static final int instruction_liveness_left = 2131755459;
   /**
    * The mlkit_ variants fall alphabetically between instruction_liveness_left and
    * instruction_liveness_ready. Because of that, instruction_liveness_ready is 2131755471 instead
    * of directly following instruction_liveness_left at 2131755459.
    */
   public static final int instruction_liveness_mlkit_away = 2131755460;
   public static final int instruction_liveness_mlkit_closer = 2131755461;
   public static final int instruction_liveness_mlkit_down = 2131755462;
   public static final int instruction_liveness_mlkit_hold = 2131755463;
   public static final int instruction_liveness_mlkit_left = 2131755464;
   public static final int instruction_liveness_mlkit_ready = 2131755465;
   public static final int instruction_liveness_mlkit_right = 2131755466;
   public static final int instruction_liveness_mlkit_side = 2131755467;
   public static final int instruction_liveness_mlkit_smile = 2131755468;
   public static final int instruction_liveness_mlkit_smile_blink = 2131755469;
   public static final int instruction_liveness_mlkit_up = 2131755470;
   public static final int instruction_liveness_ready = 2131755471;
   public static final int instruction_liveness_ready_5s = 2131755472;
   public static final int instruction_liveness_right = 2131755473;
   public static final int instruction_liveness_up = 2131755474;
   public static final int instruction_mykad_back = 2131755475;
   public static final int instruction_mykad_front = 2131755476;
   public static final int instruction_nfc_reading = 2131755477;
   public static final int instruction_nfc_scan = 2131755478;
   public static final int instruction_passport = 2131755479;
   public static final int instruction_passport_capture_detail = 2131755480;
   public static final int instruction_processing_back = 2131755481;
   public static final int instruction_processing_face_frames = 2131755482;
   public static final int instruction_processing_front = 2131755483;
   public static final int instruction_processing_passport = 2131755484;
   public static final int instruction_scan_passport = 2131755485;
   public static final int item_view_role_description = 2131755488;
   /**
    * The material_ names run from 2131755516 to 2131755530 with no gap, fifteen constants in all.
    */
   public static final int material_clock_display_divider = 2131755516;
   public static final int material_clock_toggle_content_description = 2131755517;
   public static final int material_hour_selection = 2131755518;
   public static final int material_hour_suffix = 2131755519;
   public static final int material_minute_selection = 2131755520;
   public static final int material_minute_suffix = 2131755521;
   public static final int material_slider_range_end = 2131755522;
   public static final int material_slider_range_start = 2131755523;
   public static final int material_timepicker_am = 2131755524;
   public static final int material_timepicker_clock_mode_description = 2131755525;
   public static final int material_timepicker_hour = 2131755526;
   public static final int material_timepicker_minute = 2131755527;
   public static final int material_timepicker_pm = 2131755528;
   public static final int material_timepicker_select_time = 2131755529;
   public static final int material_timepicker_text_input_mode_description = 2131755530;
   /**
    * The five names from message_label through message_prompt_exit are consecutive, 2131755594 to
    * 2131755598.
    */
   public static final int message_label = 2131755594;
   public static final int message_nfc_device_no_nfc = 2131755595;
   public static final int message_nfc_enable_access = 2131755596;
   public static final int message_nfc_reading_fail = 2131755597;
   public static final int message_prompt_exit = 2131755598;
   /**
    * The mtrl_ run holds 35 names, one for each value from 2131755607 to 2131755641 inclusive.
    */
   public static final int mtrl_badge_numberless_content_description = 2131755607;
   public static final int mtrl_chip_close_icon_content_description = 2131755608;
   public static final int mtrl_exceed_max_badge_number_content_description = 2131755609;
   public static final int mtrl_exceed_max_badge_number_suffix = 2131755610;
   public static final int mtrl_picker_a11y_next_month = 2131755611;
   public static final int mtrl_picker_a11y_prev_month = 2131755612;
   public static final int mtrl_picker_announce_current_selection = 2131755613;
   public static final int mtrl_picker_cancel = 2131755614;
   public static final int mtrl_picker_confirm = 2131755615;
   public static final int mtrl_picker_date_header_selected = 2131755616;
   public static final int mtrl_picker_date_header_title = 2131755617;
   public static final int mtrl_picker_date_header_unselected = 2131755618;
   public static final int mtrl_picker_day_of_week_column_header = 2131755619;
   public static final int mtrl_picker_invalid_format = 2131755620;
   public static final int mtrl_picker_invalid_format_example = 2131755621;
   public static final int mtrl_picker_invalid_format_use = 2131755622;
   public static final int mtrl_picker_invalid_range = 2131755623;
   public static final int mtrl_picker_navigate_to_year_description = 2131755624;
   public static final int mtrl_picker_out_of_range = 2131755625;
   public static final int mtrl_picker_range_header_only_end_selected = 2131755626;
   public static final int mtrl_picker_range_header_only_start_selected = 2131755627;
   public static final int mtrl_picker_range_header_selected = 2131755628;
   public static final int mtrl_picker_range_header_title = 2131755629;
   public static final int mtrl_picker_range_header_unselected = 2131755630;
   public static final int mtrl_picker_save = 2131755631;
   public static final int mtrl_picker_text_input_date_hint = 2131755632;
   public static final int mtrl_picker_text_input_date_range_end_hint = 2131755633;
   public static final int mtrl_picker_text_input_date_range_start_hint = 2131755634;
   public static final int mtrl_picker_text_input_day_abbr = 2131755635;
   public static final int mtrl_picker_text_input_month_abbr = 2131755636;
   public static final int mtrl_picker_text_input_year_abbr = 2131755637;
   public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755638;
   public static final int mtrl_picker_toggle_to_day_selection = 2131755639;
   public static final int mtrl_picker_toggle_to_text_input_mode = 2131755640;
   public static final int mtrl_picker_toggle_to_year_selection = 2131755641;
   /**
    * next_label is 2131755656. The eight nfc_ names then continue without a gap from 2131755658 to
    * 2131755665.
    */
   public static final int next_label = 2131755656;
   public static final int nfc_initial_instruction_item1 = 2131755658;
   public static final int nfc_initial_instruction_item2 = 2131755659;
   public static final int nfc_initial_instruction_item3 = 2131755660;
   public static final int nfc_initial_instruction_title = 2131755661;
   public static final int nfc_initial_privacy_policy_text = 2131755662;
   public static final int nfc_initial_sub_title = 2131755663;
   public static final int nfc_initial_title = 2131755664;
   public static final int nfc_turned_off = 2131755665;
   /**
    * password_toggle_content_description and the four path_password_ constants are consecutive,
    * from 2131755701 to 2131755705.
    */
   public static final int password_toggle_content_description = 2131755701;
   public static final int path_password_eye = 2131755702;
   public static final int path_password_eye_mask_strike_through = 2131755703;
   public static final int path_password_eye_mask_visible = 2131755704;
   public static final int path_password_strike_through = 2131755705;
   /**
    * From here the values spread out: retry_label, sdk_version and search_menu_title are
    * 2131755778, 2131755788 and 2131755790.
    */
   public static final int retry_label = 2131755778;
   public static final int sdk_version = 2131755788;
   public static final int search_menu_title = 2131755790;
   /**
    * This name and the four status_ names after it share the consecutive range 2131755809 to
    * 2131755813.
    */
   public static final int status_bar_notification_info_overflow = 2131755809;
   public static final int status_cancel = 2131755810;
   public static final int status_error = 2131755811;
   public static final int status_label = 2131755812;
   public static final int status_success = 2131755813;
   /**
    * The largest value in the file, 2131756330, is 517 above the previous one, 2131755813. It is
    * still below Integer.MAX_VALUE of 2147483647, so every constant here is a positive int.
    */
   public static final int turn_on_label = 2131756330;

   /**
    * Private and empty, so no code outside this class can create an instance.
    */
   private R$string() {}
}
