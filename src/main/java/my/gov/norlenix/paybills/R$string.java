/*
 * Maps each string resource name of the app package to its int resource ID, so code can pass the
 * ID to Android calls such as Context.getString, Resources.getString, TextView.setText or
 * Toast.makeText and get the text for the current locale and configuration. Every value has the
 * form 0x7f10EEEE. The top byte 0x7f marks the app's own package, the next byte 0x10 is the
 * resource type shared by every entry here, and the low 16 bits are the entry index within that
 * type. The fields hold no state and need no call order; callers read them directly as
 * R$string.name. Values rise from 0x7f100000 in the first field to 0x7f100719 in the last.
 */
package my.gov.norlenix.paybills;

/**
 * The class is final, and every field is static final int set from a constant expression. When
 * another class that reads a field is compiled, Java copies the value into that class. Editing a
 * number here without rebuilding those readers leaves them holding the old ID, and the mismatch
 * appears at run time as wrong text or Resources.NotFoundException, not as a compile error.
 * Because the fields are compile-time constants, they can also be used as case labels in a switch
 * over resource IDs.
 */
public final class R$string {
  /**
   * Worked decoding of the first entry: 0x7f100000 splits into package byte 0x7f, type byte 0x10
   * and entry index 0x0000, so it is entry 0 of this type. Logs that print IDs in decimal show it
   * as 2131755008, which is 0x7f000000 (2130706432) plus 0x00100000 (1048576). Passing that number
   * to Resources.getResourceEntryName returns Draw_Pattern, which is the quickest way to trace an
   * ID seen in a log back to its field.
   */
  public static final int Draw_Pattern = 0x7f100000;

  /**
   * Java names are case-sensitive. String_merchant_account (entry 1) and string_merchant_account
   * (0x7f100411, entry 1041) are two distinct fields with distinct IDs, so each resolves to its
   * own stored text, and a change to one leaves the other untouched. A lookup by name through
   * Resources.getIdentifier must match the case exactly as well.
   */
  public static final int String_merchant_account = 0x7f100001;

  /**
   * The three names that start with a capital letter take entries 0 to 2, ahead of every lowercase
   * name (a_collection is entry 3). Position in this list is therefore not a case-insensitive
   * alphabetical order, and tools that sort names without regard to case will list these three
   * elsewhere.
   */
  public static final int Verify_Your_Pattern = 0x7f100002;

  public static final int a_collection = 0x7f100003;

  /**
   * The aa_ entries span 0x04 to 0x0c (4 to 12). TextView.setText(int) and Context.getString(int)
   * look the text up at the moment of the call, for the locale and configuration in force then. A
   * view filled before a configuration change keeps the text it got until it is set again or
   * recreated.
   */
  public static final int aa_cancel = 0x7f100004;

  public static final int aa_collection = 0x7f100005;

  public static final int aa_completed = 0x7f100006;

  public static final int aa_confirm = 0x7f100007;

  public static final int aa_from = 0x7f100008;

  public static final int aa_in_progress = 0x7f100009;

  public static final int aa_no_pay = 0x7f10000a;

  public static final int aa_pay = 0x7f10000b;

  public static final int aa_success = 0x7f10000c;

  /**
   * The abc_ entries fill 0x0d to 0x27 (13 to 39), 27 consecutive values. Many of these names end
   * in _description. Any text set as a content description is what accessibility services read
   * out, so blanking one of these strings removes that spoken label silently instead of raising an
   * error.
   */
  public static final int abc_action_bar_home_description = 0x7f10000d;

  public static final int abc_action_bar_up_description = 0x7f10000e;

  public static final int abc_action_menu_overflow_description = 0x7f10000f;

  public static final int abc_action_mode_done = 0x7f100010;

  public static final int abc_activity_chooser_view_see_all = 0x7f100011;

  public static final int abc_activitychooserview_choose_application = 0x7f100012;

  public static final int abc_capital_off = 0x7f100013;

  public static final int abc_capital_on = 0x7f100014;

  public static final int abc_menu_alt_shortcut_label = 0x7f100015;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f100016;

  public static final int abc_menu_delete_shortcut_label = 0x7f100017;

  public static final int abc_menu_enter_shortcut_label = 0x7f100018;

  public static final int abc_menu_function_shortcut_label = 0x7f100019;

  public static final int abc_menu_meta_shortcut_label = 0x7f10001a;

  public static final int abc_menu_shift_shortcut_label = 0x7f10001b;

  public static final int abc_menu_space_shortcut_label = 0x7f10001c;

  public static final int abc_menu_sym_shortcut_label = 0x7f10001d;

  public static final int abc_prepend_shortcut_label = 0x7f10001e;

  public static final int abc_search_hint = 0x7f10001f;

  public static final int abc_searchview_description_clear = 0x7f100020;

  public static final int abc_searchview_description_query = 0x7f100021;

  public static final int abc_searchview_description_search = 0x7f100022;

  public static final int abc_searchview_description_submit = 0x7f100023;

  public static final int abc_searchview_description_voice = 0x7f100024;

  public static final int abc_shareactionprovider_share_with = 0x7f100025;

  public static final int abc_shareactionprovider_share_with_application = 0x7f100026;

  public static final int abc_toolbar_collapse_description = 0x7f100027;

  /**
   * account_activstion_fail and account_activstion_successful (entries 40 and 41) must be
   * referenced with exactly that spelling. Resources.getIdentifier returns 0 for a name with no
   * entry, and passing 0 on to getString throws Resources.NotFoundException, so a lookup with a
   * different spelling fails only at run time.
   */
  public static final int account_activstion_fail = 0x7f100028;

  public static final int account_activstion_successful = 0x7f100029;

  /**
   * active (0x2a) and string_active (0x342) are separate entries. An ID such as 0x7f10002a, if
   * saved in preferences, a database or anything that outlives this build, ties that data to the
   * present table layout. Storing the field name and resolving it later with getIdentifier, or
   * storing the text itself, does not depend on the numbering.
   */
  public static final int active = 0x7f10002a;

  public static final int activity_name = 0x7f10002b;

  public static final int add_friend = 0x7f10002c;

  public static final int alert = 0x7f10002d;

  /**
   * The alert_ entries come in _msg and _title pairs for interrupt, network and timeout, at
   * entries 46 to 51. Every ID is a plain int, so passing a _msg ID where a _title ID belongs, or
   * passing either where a count or amount is expected, still compiles. Only the text on screen
   * reveals such a swap.
   */
  public static final int alert_interrupt_error_msg = 0x7f10002e;

  public static final int alert_interrupt_error_title = 0x7f10002f;

  public static final int alert_network_error_msg = 0x7f100030;

  public static final int alert_network_error_title = 0x7f100031;

  public static final int alert_timeout_error_msg = 0x7f100032;

  public static final int alert_timeout_error_title = 0x7f100033;

  public static final int all_category = 0x7f100034;

  public static final int all_platform = 0x7f100035;

  /**
   * amount is the resource ID 0x7f100036 (decimal 2131755062), not a money value. Arithmetic or
   * number formatting applied to the field itself works on that resource number. The text behind
   * it is reached with getString(R$string.amount).
   */
  public static final int amount = 0x7f100036;

  public static final int androidx_startup = 0x7f100037;

  public static final int app_label_sarawak_pay = 0x7f100038;

  /**
   * app_name (0x39, entry 57) is one of several separate label-like entries, with base_app_name at
   * 0x42, cv_app_name at 0x11d and launcher_name at 0x1ee. Each resolves on its own, so rewording
   * one leaves the others as they are.
   */
  public static final int app_name = 0x7f100039;

  public static final int app_session_expired = 0x7f10003a;

  public static final int appbar_scrolling_view_behavior = 0x7f10003b;

  public static final int apply_for_card = 0x7f10003c;

  public static final int appreciate_input = 0x7f10003d;

  public static final int are_you_stay_rui = 0x7f10003e;

  public static final int available = 0x7f10003f;

  public static final int back = 0x7f100040;

  public static final int balance_withdrawal = 0x7f100041;

  public static final int base_app_name = 0x7f100042;

  public static final int bill = 0x7f100043;

  /**
   * The biometric_dialog_ entries take 68 to 76 in one block, and the state_ variants (error,
   * error_enable_process, failed, normal, succeeded) sit at 0x45 to 0x49. That order follows the
   * names, not any sequence of dialog states. A state code therefore cannot be turned into one of
   * these IDs by adding it to 0x7f100045; a switch or map from state to ID is needed.
   */
  public static final int biometric_dialog_cancel = 0x7f100044;

  public static final int biometric_dialog_state_error = 0x7f100045;

  public static final int biometric_dialog_state_error_enable_process = 0x7f100046;

  public static final int biometric_dialog_state_failed = 0x7f100047;

  public static final int biometric_dialog_state_normal = 0x7f100048;

  public static final int biometric_dialog_state_succeeded = 0x7f100049;

  public static final int biometric_dialog_subtitle = 0x7f10004a;

  public static final int biometric_dialog_title = 0x7f10004b;

  public static final int biometric_dialog_use_password = 0x7f10004c;

  public static final int bottom_sheet_behavior = 0x7f10004d;

  public static final int bottomsheet_action_expand_halfway = 0x7f10004e;

  public static final int btn_exit = 0x7f10004f;

  public static final int btn_get_voucher_now = 0x7f100050;

  public static final int btn_retry = 0x7f100051;

  public static final int business_registration_successful = 0x7f100052;

  public static final int cameraview_default_autofocus_marker = 0x7f100053;

  /**
   * The cameraview_filter_ entries hold 22 consecutive values, 0x54 to 0x69 (84 to 105), in name
   * order. autofix is first, vignette is last, and none falls in the middle at 0x62. A filter
   * picker that shows these by position needs its own ordered array of IDs, because the numeric
   * order here is alphabetical rather than a display order.
   */
  public static final int cameraview_filter_autofix = 0x7f100054;

  public static final int cameraview_filter_black_and_white = 0x7f100055;

  public static final int cameraview_filter_brightness = 0x7f100056;

  public static final int cameraview_filter_contrast = 0x7f100057;

  public static final int cameraview_filter_cross_process = 0x7f100058;

  public static final int cameraview_filter_documentary = 0x7f100059;

  public static final int cameraview_filter_duotone = 0x7f10005a;

  public static final int cameraview_filter_fill_light = 0x7f10005b;

  public static final int cameraview_filter_gamma = 0x7f10005c;

  public static final int cameraview_filter_grain = 0x7f10005d;

  public static final int cameraview_filter_grayscale = 0x7f10005e;

  public static final int cameraview_filter_hue = 0x7f10005f;

  public static final int cameraview_filter_invert_colors = 0x7f100060;

  public static final int cameraview_filter_lomoish = 0x7f100061;

  public static final int cameraview_filter_none = 0x7f100062;

  public static final int cameraview_filter_posterize = 0x7f100063;

  public static final int cameraview_filter_saturation = 0x7f100064;

  public static final int cameraview_filter_sepia = 0x7f100065;

  public static final int cameraview_filter_sharpness = 0x7f100066;

  public static final int cameraview_filter_temperature = 0x7f100067;

  public static final int cameraview_filter_tint = 0x7f100068;

  public static final int cameraview_filter_vignette = 0x7f100069;

  public static final int campaign_direct_reduction = 0x7f10006a;

  public static final int campaign_not_share_tip = 0x7f10006b;

  public static final int campaign_title = 0x7f10006c;

  /**
   * cancel (0x6d) is one of many separate cancel entries. Others include aa_cancel at 0x04,
   * biometric_dialog_cancel at 0x44, common_alert_cancel at 0x94, common_btn_cancel at 0x9c,
   * status_cancel at 0x322 and string_cancel at 0x367. Each has its own ID and its own text per
   * locale, so rewording or translating one leaves the rest unchanged. Screens meant to show the
   * same word must reference the same field.
   */
  public static final int cancel = 0x7f10006d;

  public static final int cancel_low = 0x7f10006e;

  public static final int card_wallet = 0x7f10006f;

  public static final int category = 0x7f100070;

  public static final int change_device_successful = 0x7f100071;

  /**
   * If the text behind character_counter_pattern carries format specifiers, read it with
   * getString(id, args...), which formats through String.format using the locale of the current
   * configuration. Supplying fewer arguments than the specifiers need throws
   * MissingFormatArgumentException, while extra arguments are ignored. Plain getString returns the
   * specifiers as literal text.
   */
  public static final int character_counter_content_description = 0x7f100072;

  public static final int character_counter_overflowed_content_description = 0x7f100073;

  public static final int character_counter_pattern = 0x7f100074;

  public static final int chat_server_login_failed = 0x7f100075;

  public static final int chip_text = 0x7f100076;

  public static final int clear_text_end_icon_content_description = 0x7f100077;

  public static final int click_to_view = 0x7f100078;

  public static final int close = 0x7f100079;

  public static final int close_label = 0x7f10007a;

  /**
   * The field holds only the resource ID 0x7f10007b (entry 123), not a build identifier; the
   * stored text is read through getString. Logging or comparing the field directly yields the
   * resource number.
   */
  public static final int com_crashlytics_android_build_id = 0x7f10007b;

  /**
   * The com_facebook_ entries start at 0x7c (124) and end at 0x93 (147), and the loginview_ names
   * inside that block sit at 0x83 to 0x8a. Reference each one by field name rather than by
   * computing an offset from com_facebook_device_auth_instructions, because the spacing between
   * these entries is not a promised sequence.
   */
  public static final int com_facebook_device_auth_instructions = 0x7f10007c;

  public static final int com_facebook_image_download_unknown_error = 0x7f10007d;

  public static final int com_facebook_internet_permission_error_message = 0x7f10007e;

  public static final int com_facebook_internet_permission_error_title = 0x7f10007f;

  public static final int com_facebook_like_button_liked = 0x7f100080;

  public static final int com_facebook_like_button_not_liked = 0x7f100081;

  public static final int com_facebook_loading = 0x7f100082;

  public static final int com_facebook_loginview_cancel_action = 0x7f100083;

  public static final int com_facebook_loginview_log_in_button = 0x7f100084;

  public static final int com_facebook_loginview_log_in_button_continue = 0x7f100085;

  public static final int com_facebook_loginview_log_in_button_long = 0x7f100086;

  public static final int com_facebook_loginview_log_out_action = 0x7f100087;

  public static final int com_facebook_loginview_log_out_button = 0x7f100088;

  public static final int com_facebook_loginview_logged_in_as = 0x7f100089;

  public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f10008a;

  public static final int com_facebook_send_button_text = 0x7f10008c;

  public static final int com_facebook_share_button_text = 0x7f10008d;

  public static final int com_facebook_smart_device_instructions = 0x7f10008e;

  public static final int com_facebook_smart_device_instructions_or = 0x7f10008f;

  public static final int com_facebook_smart_login_confirmation_cancel = 0x7f100090;

  public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f100091;

  public static final int com_facebook_smart_login_confirmation_title = 0x7f100092;

  public static final int com_facebook_tooltip_default = 0x7f100093;

  /**
   * The eight common_alert_ entries fill 0x94 to 0x9b (148 to 155). common_alert_verify_faceid and
   * common_alert_verify_touchid are neighbours at 0x9a and 0x9b. Choosing between them is left to
   * the caller; nothing in the IDs ties either one to a device capability.
   */
  public static final int common_alert_cancel = 0x7f100094;

  public static final int common_alert_closed_loginlock = 0x7f100095;

  public static final int common_alert_confirm = 0x7f100096;

  public static final int common_alert_continue = 0x7f100097;

  public static final int common_alert_ok = 0x7f100098;

  public static final int common_alert_prompt = 0x7f100099;

  public static final int common_alert_verify_faceid = 0x7f10009a;

  public static final int common_alert_verify_touchid = 0x7f10009b;

  /**
   * common_btn_ provides 14 consecutive IDs, 0x9c to 0xa9. common_btn_confirm (0x9e) and
   * common_alert_confirm (0x96) are different entries even though both names end in confirm. The
   * text on a button therefore depends on which of the two IDs the caller passes.
   */
  public static final int common_btn_cancel = 0x7f10009c;

  public static final int common_btn_complete = 0x7f10009d;

  public static final int common_btn_confirm = 0x7f10009e;

  public static final int common_btn_date = 0x7f10009f;

  public static final int common_btn_done = 0x7f1000a0;

  public static final int common_btn_forgot_pay_pin = 0x7f1000a1;

  public static final int common_btn_forgot_pwd = 0x7f1000a2;

  public static final int common_btn_fund_transfer = 0x7f1000a3;

  public static final int common_btn_login = 0x7f1000a4;

  public static final int common_btn_next = 0x7f1000a5;

  public static final int common_btn_remark = 0x7f1000a6;

  public static final int common_btn_reset = 0x7f1000a7;

  public static final int common_btn_submit = 0x7f1000a8;

  public static final int common_btn_switch_account = 0x7f1000a9;

  /**
   * The common_google_play_services_ entries fill 0xaa to 0xb8 (170 to 184). They include button,
   * text and title names for enable, install and update. The enable trio sits at 0xaa to 0xac and
   * the install trio at 0xad to 0xaf, but the update trio is at 0xb4 to 0xb6, with the
   * notification, unknown_issue and unsupported entries in between. Each trio has to be picked
   * field by field, not by adding an offset to a base.
   */
  public static final int common_google_play_services_enable_button = 0x7f1000aa;

  public static final int common_google_play_services_enable_text = 0x7f1000ab;

  public static final int common_google_play_services_enable_title = 0x7f1000ac;

  public static final int common_google_play_services_install_button = 0x7f1000ad;

  public static final int common_google_play_services_install_text = 0x7f1000ae;

  public static final int common_google_play_services_install_title = 0x7f1000af;

  public static final int common_google_play_services_notification_channel_name = 0x7f1000b0;

  public static final int common_google_play_services_notification_ticker = 0x7f1000b1;

  public static final int common_google_play_services_unknown_issue = 0x7f1000b2;

  public static final int common_google_play_services_unsupported_text = 0x7f1000b3;

  public static final int common_google_play_services_update_button = 0x7f1000b4;

  public static final int common_google_play_services_update_text = 0x7f1000b5;

  public static final int common_google_play_services_update_title = 0x7f1000b6;

  public static final int common_google_play_services_updating_text = 0x7f1000b7;

  public static final int common_google_play_services_wear_update_text = 0x7f1000b8;

  public static final int common_huawei_services_unknown_issue = 0x7f1000b9;

  /**
   * Digit-named entries cannot be indexed by digit. common_label_0 is 0x7f1000ba, but
   * common_label_0_00 takes 0xbb, so common_label_0 + 1 is not common_label_1 (0xbc). Likewise
   * common_label_60 at 0xc2 sits between common_label_6 (0xc1) and common_label_7 (0xc3). Worked
   * case: common_label_0 + 7 gives 0xc1, which is common_label_6. A digit-to-ID table written out
   * field by field avoids this.
   */
  public static final int common_label_0 = 0x7f1000ba;

  public static final int common_label_0_00 = 0x7f1000bb;

  public static final int common_label_1 = 0x7f1000bc;

  public static final int common_label_2 = 0x7f1000bd;

  public static final int common_label_3 = 0x7f1000be;

  public static final int common_label_4 = 0x7f1000bf;

  public static final int common_label_5 = 0x7f1000c0;

  public static final int common_label_6 = 0x7f1000c1;

  /**
   * The numeral in a name is not its value. common_label_60 is the resource ID 0x7f1000c2 (entry
   * 194), and whatever text is stored for it comes only from getString.
   */
  public static final int common_label_60 = 0x7f1000c2;

  public static final int common_label_7 = 0x7f1000c3;

  public static final int common_label_8 = 0x7f1000c4;

  public static final int common_label_9 = 0x7f1000c5;

  public static final int common_label_closed_fingerprint = 0x7f1000c6;

  public static final int common_label_confirm_pay_pin = 0x7f1000c7;

  public static final int common_label_confirm_pwd = 0x7f1000c8;

  public static final int common_label_delete = 0x7f1000c9;

  public static final int common_label_enter_pay_pin = 0x7f1000ca;

  public static final int common_label_enter_payment_pin_tip = 0x7f1000cb;

  public static final int common_label_fingerprint_locked_error_tip = 0x7f1000cc;

  public static final int common_label_fingerprint_verify_tip = 0x7f1000cd;

  /**
   * Mixed case inside a name is part of the field name, as in common_label_fingerprint_xWallet and
   * common_label_identificationNo. Resources.getIdentifier matches names exactly, so an
   * all-lowercase spelling returns 0.
   */
  public static final int common_label_fingerprint_xWallet = 0x7f1000ce;

  public static final int common_label_fullname = 0x7f1000cf;

  public static final int common_label_fund_transfer = 0x7f1000d0;

  public static final int common_label_hide = 0x7f1000d1;

  public static final int common_label_identificationNo = 0x7f1000d2;

  public static final int common_label_keyboard_tip = 0x7f1000d3;

  public static final int common_label_mobile = 0x7f1000d4;

  public static final int common_label_new_pwd = 0x7f1000d5;

  public static final int common_label_nickname = 0x7f1000d6;

  public static final int common_label_norecord_tip = 0x7f1000d7;

  public static final int common_label_nric = 0x7f1000d8;

  public static final int common_label_nric_option = 0x7f1000d9;

  public static final int common_label_open_fingerprint = 0x7f1000da;

  public static final int common_label_original_pwd = 0x7f1000db;

  public static final int common_label_pwd = 0x7f1000dc;

  public static final int common_label_pwd_tip = 0x7f1000dd;

  public static final int common_label_remark = 0x7f1000de;

  public static final int common_label_success = 0x7f1000df;

  public static final int common_label_total_amt = 0x7f1000e0;

  public static final int common_label_usd = 0x7f1000e1;

  public static final int common_label_username = 0x7f1000e2;

  /**
   * The common_lable_ names form their own run at 0xe3 to 0xf3 (227 to 243, 17 entries), after the
   * common_label_ run at 0xba to 0xe2 (186 to 226, 41 entries). A text search or getIdentifier
   * lookup for one spelling never finds the other.
   */
  public static final int common_lable_choose_one_from_album = 0x7f1000e3;

  public static final int common_lable_close = 0x7f1000e4;

  public static final int common_lable_email_no_tip = 0x7f1000e5;

  public static final int common_lable_female = 0x7f1000e6;

  public static final int common_lable_full_name_tip = 0x7f1000e7;

  public static final int common_lable_location_service_not_enable = 0x7f1000e8;

  public static final int common_lable_male = 0x7f1000e9;

  public static final int common_lable_mobile_no_tip = 0x7f1000ea;

  public static final int common_lable_n_a = 0x7f1000eb;

  public static final int common_lable_nike_name_tip = 0x7f1000ec;

  public static final int common_lable_no = 0x7f1000ed;

  public static final int common_lable_please_enter = 0x7f1000ee;

  public static final int common_lable_please_select = 0x7f1000ef;

  public static final int common_lable_selected_region = 0x7f1000f0;

  public static final int common_lable_selected_state = 0x7f1000f1;

  public static final int common_lable_take_a_picture = 0x7f1000f2;

  public static final int common_lable_unable_to_location = 0x7f1000f3;

  public static final int common_open_on_phone = 0x7f1000f4;

  public static final int common_search_tip = 0x7f1000f5;

  public static final int common_signin_button_text = 0x7f1000f6;

  public static final int common_signin_button_text_long = 0x7f1000f7;

  /**
   * common_tab_aa, common_tab_account and common_tab_home are consecutive at 0xf8 to 0xfa, in name
   * order. A tab bar that shows them in a different order needs its own array of IDs rather than a
   * base plus a position.
   */
  public static final int common_tab_aa = 0x7f1000f8;

  public static final int common_tab_account = 0x7f1000f9;

  public static final int common_tab_home = 0x7f1000fa;

  /**
   * Toast.makeText(context, resId, duration) accepts these common_tip_ IDs (0xfb to 0x104)
   * directly and resolves the text when the toast is built. It throws Resources.NotFoundException
   * if the ID has no entry in the running package's table.
   */
  public static final int common_tip_amount_error_tip = 0x7f1000fb;

  public static final int common_tip_double_click_tip = 0x7f1000fc;

  public static final int common_tip_error_fullname_tip = 0x7f1000fd;

  public static final int common_tip_error_identificationNo_tip = 0x7f1000fe;

  public static final int common_tip_error_mobile_tip = 0x7f1000ff;

  public static final int common_tip_error_nric_tip = 0x7f100100;

  public static final int common_tip_error_pwd_tip = 0x7f100101;

  public static final int common_tip_error_username_tip = 0x7f100102;

  public static final int common_tip_network_error = 0x7f100103;

  public static final int common_tip_no_match_pwd_tip = 0x7f100104;

  public static final int common_title_fund_transfer = 0x7f100105;

  public static final int complete_information = 0x7f100106;

  public static final int completed = 0x7f100107;

  public static final int confirm = 0x7f100108;

  public static final int confirmation_box = 0x7f100109;

  public static final int contactless_pay_amt_setting_tip = 0x7f10010a;

  public static final int continue_prompt = 0x7f10010b;

  public static final int countdown_indicator = 0x7f10010c;

  public static final int coupon = 0x7f10010d;

  public static final int coupon_btn_view = 0x7f10010e;

  public static final int coupon_center = 0x7f10010f;

  public static final int coupon_center_nodata_notice = 0x7f100110;

  public static final int coupon_details = 0x7f100111;

  public static final int coupon_item_valid_period = 0x7f100112;

  public static final int coupon_lable_campaign_distribution_coupons = 0x7f100113;

  public static final int coupon_merchat_itself = 0x7f100114;

  public static final int coupon_no = 0x7f100115;

  public static final int coupon_titl = 0x7f100116;

  public static final int coupons = 0x7f100117;

  public static final int coupons_already_collected = 0x7f100118;

  public static final int coupons_release_completed = 0x7f100119;

  public static final int create_group_err = 0x7f10011a;

  public static final int create_image_file_fail = 0x7f10011b;

  public static final int cumulative_collection = 0x7f10011c;

  public static final int cv_app_name = 0x7f10011d;

  public static final int deal_success = 0x7f10011e;

  public static final int dedute_campalgn_name = 0x7f10011f;

  public static final int dedute_used_voucher_name = 0x7f100120;

  /**
   * default_web_client_id is held here only as a resource ID, as are facebook_app_id,
   * gcm_defaultSenderId, google_api_key, google_app_id, google_crash_reporting_api_key,
   * google_storage_bucket and project_id. The stored values are reached through getString. If a
   * library looks such values up by name at run time, renaming the entry breaks that lookup even
   * though every Java reference still compiles.
   */
  public static final int default_web_client_id = 0x7f100121;

  public static final int del_membership_card_rewards = 0x7f100122;

  public static final int delete_coupon_title = 0x7f100123;

  public static final int delete_member_card = 0x7f100124;

  public static final int deleted = 0x7f100125;

  public static final int description = 0x7f100126;

  public static final int detail = 0x7f100127;

  public static final int details = 0x7f100128;

  public static final int dialog_label_select_institution = 0x7f100129;

  public static final int dialog_lable_complete = 0x7f10012a;

  /**
   * The eight digits_ entries sit together at 0x12b to 0x132 (299 to 306). If one of these texts
   * is given to an input as its set of allowed characters, for example through
   * DigitsKeyListener.getInstance(String), every character in the stored string becomes accepted.
   * Editing the text then changes what the field accepts, not only what it shows.
   */
  public static final int digits_address = 0x7f10012b;

  public static final int digits_email = 0x7f10012c;

  public static final int digits_en = 0x7f10012d;

  public static final int digits_en_amount = 0x7f10012e;

  public static final int digits_en_name = 0x7f10012f;

  public static final int digits_en_name_str = 0x7f100130;

  public static final int digits_en_name_user = 0x7f100131;

  public static final int digits_en_num = 0x7f100132;

  public static final int direct_reduction = 0x7f100133;

  public static final int disable_top_up_terms = 0x7f100134;

  public static final int discount_reduction = 0x7f100135;

  public static final int downloading = 0x7f100136;

  public static final int e_wallet_done = 0x7f100137;

  /**
   * The ekyc_ entries (0x138 to 0x13d) are not the only ones whose names contain ekyc.
   * string_ekyc_verification at 0x3b4 and string_invalid_ekyc_session at 0x407 sit far away in the
   * string_ run, so a search by the ekyc_ prefix alone misses them.
   */
  public static final int ekyc_action_cancelled = 0x7f100138;

  public static final int ekyc_method_full_simple = 0x7f100139;

  public static final int ekyc_method_simple = 0x7f10013a;

  public static final int ekyc_verify_error = 0x7f10013b;

  public static final int ekyc_verify_subtitle_string = 0x7f10013c;

  public static final int ekyc_verify_title_string = 0x7f10013d;

  public static final int enabled = 0x7f10013e;

  public static final int end_in_days = 0x7f10013f;

  public static final int ensure_login = 0x7f100140;

  public static final int ensure_sdCard_available = 0x7f100141;

  public static final int enter_cur_nfc_pin_tip = 0x7f100142;

  public static final int enter_new_nfc_pin_again_tip = 0x7f100143;

  public static final int enter_new_nfc_pin_tip = 0x7f100144;

  /**
   * error_gestures_different, error_gestures_length and error_gestures_old_different (0x145 to
   * 0x147) resemble set_gestures_different and set_gestures_old_different at 0x310 and 0x311. The
   * two groups are separate entries with separate texts and are about 0x1cb entries apart, so
   * neither can be reached from the other by a small offset.
   */
  public static final int error_gestures_different = 0x7f100145;

  public static final int error_gestures_length = 0x7f100146;

  public static final int error_gestures_old_different = 0x7f100147;

  public static final int error_icon_content_description = 0x7f100148;

  public static final int error_input_passport = 0x7f100149;

  public static final int error_label = 0x7f10014a;

  public static final int every = 0x7f10014b;

  public static final int every_full = 0x7f10014c;

  public static final int exit_label = 0x7f10014d;

  public static final int experience_immediately = 0x7f10014e;

  public static final int expired = 0x7f10014f;

  public static final int exposed_dropdown_menu_content_description = 0x7f100150;

  public static final int fab_transformation_scrim_behavior = 0x7f100151;

  public static final int fab_transformation_sheet_behavior = 0x7f100152;

  public static final int face_liveness_record_done = 0x7f100153;

  public static final int face_liveness_record_instruction = 0x7f100154;

  public static final int face_liveness_recording = 0x7f100155;

  public static final int face_liveness_recording_logo = 0x7f100156;

  public static final int face_liveness_review_title = 0x7f100157;

  public static final int face_match_instruction = 0x7f100158;

  public static final int face_match_review_title = 0x7f100159;

  public static final int face_track_instruction = 0x7f10015a;

  public static final int facebook_app_id = 0x7f10015b;

  public static final int fail = 0x7f10015c;

  public static final int fb_login_protocol_scheme = 0x7f10015d;

  /**
   * If this text names a notification channel, note that Android stores the name with the channel
   * when NotificationChannel is registered through createNotificationChannel. Calling that method
   * again with the same channel ID updates the stored name, so a changed or retranslated text
   * appears in system settings only after that call runs again.
   */
  public static final int fcm_fallback_notification_channel_label = 0x7f10015e;

  public static final int file_upload_err = 0x7f10015f;

  /**
   * fingerGetSuccess (0x160) sits ahead of finger_agreement (0x161) through finger_success
   * (0x16a). finger_describe1 to finger_describe3 are three consecutive IDs, 0x162 to 0x164; in
   * this run, that is the only place where adding 1 or 2 to one ID gives the next numbered name.
   */
  public static final int fingerGetSuccess = 0x7f100160;

  public static final int finger_agreement = 0x7f100161;

  public static final int finger_describe1 = 0x7f100162;

  public static final int finger_describe2 = 0x7f100163;

  public static final int finger_describe3 = 0x7f100164;

  public static final int finger_fail = 0x7f100165;

  public static final int finger_in = 0x7f100166;

  public static final int finger_management = 0x7f100167;

  public static final int finger_more = 0x7f100168;

  public static final int finger_pay = 0x7f100169;

  public static final int finger_success = 0x7f10016a;

  public static final int forgot_your_payment_pin = 0x7f10016b;

  /**
   * Weekday entries are scattered by name across the table: fri 0x16c, mon 0x254, sat 0x306, sun
   * 0x506, thu 0x50e, tue 0x529, wed 0x551. Mapping a Calendar.DAY_OF_WEEK value (SUNDAY = 1 up to
   * SATURDAY = 7) to these IDs needs an explicit seven-entry array. For instance, Calendar.MONDAY
   * (2) must map to 0x7f100254 by lookup, not by offset from sun.
   */
  public static final int fri = 0x7f10016c;

  public static final int gcm_defaultSenderId = 0x7f10016d;

  public static final int gestures_check = 0x7f10016e;

  public static final int gestures_login = 0x7f10016f;

  public static final int gestures_prompt = 0x7f100170;

  public static final int gestures_pwd = 0x7f100171;

  public static final int get_details = 0x7f100172;

  public static final int get_more_voucher = 0x7f100173;

  public static final int get_pic_err = 0x7f100174;

  /**
   * The gift_ entries fill 0x175 to 0x18f (373 to 399), 27 consecutive values in name order. That
   * order splits related tips apart: gift_max_number_tip is 0x17c, gift_min_amount_tip 0x17d and
   * gift_min_number_tip 0x17e. Validation messages therefore have to be chosen by field, not by
   * stepping from one ID.
   */
  public static final int gift_amount_each = 0x7f100175;

  public static final int gift_best_wish = 0x7f100176;

  public static final int gift_btm_expired_tip = 0x7f100177;

  public static final int gift_btm_tip = 0x7f100178;

  /**
   * gift_link_url and wallet_link_url (0x17a and 0x546) are resource IDs, not links; the link text
   * comes from getString. If that text is passed to Uri.parse, note that Uri.parse does not
   * validate its input, so an edit that breaks the stored string's form is not caught at parse
   * time.
   */
  public static final int gift_link = 0x7f100179;

  public static final int gift_link_url = 0x7f10017a;

  public static final int gift_lucky = 0x7f10017b;

  public static final int gift_max_number_tip = 0x7f10017c;

  public static final int gift_min_amount_tip = 0x7f10017d;

  public static final int gift_min_number_tip = 0x7f10017e;

  public static final int gift_null_each_amount_tip = 0x7f10017f;

  public static final int gift_null_number_tip = 0x7f100180;

  public static final int gift_null_total_amount_tip = 0x7f100181;

  public static final int gift_number_hint = 0x7f100182;

  public static final int gift_number_of_recipient = 0x7f100183;

  public static final int gift_occasion = 0x7f100184;

  public static final int gift_receive_fail = 0x7f100185;

  public static final int gift_receive_succ = 0x7f100186;

  public static final int gift_rule = 0x7f100187;

  public static final int gift_save_picture = 0x7f100188;

  public static final int gift_select_occasion = 0x7f100189;

  public static final int gift_standard = 0x7f10018a;

  public static final int gift_total_amount = 0x7f10018b;

  public static final int gift_transfer_from_wallet = 0x7f10018c;

  public static final int gift_transfer_to_wallet = 0x7f10018d;

  public static final int gift_type_lucky_tip = 0x7f10018e;

  public static final int gift_type_standard_tip = 0x7f10018f;

  public static final int give_you_red_packet = 0x7f100190;

  public static final int google_api_key = 0x7f100191;

  public static final int google_app_id = 0x7f100192;

  public static final int google_crash_reporting_api_key = 0x7f100193;

  public static final int google_storage_bucket = 0x7f100194;

  public static final int goto_pay = 0x7f100195;

  public static final int groouplist_title = 0x7f100196;

  public static final int h5_backward = 0x7f100197;

  public static final int h5_close = 0x7f100198;

  public static final int h5_help = 0x7f100199;

  public static final int h5_scan = 0x7f10019a;

  public static final int had_withdrawn = 0x7f10019b;

  public static final int hello_blank_fragment = 0x7f10019c;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f10019d;

  public static final int hms_apk_not_installed_hints = 0x7f10019e;

  public static final int hms_bindfaildlg_message = 0x7f10019f;

  public static final int hms_bindfaildlg_title = 0x7f1001a0;

  public static final int hms_confirm = 0x7f1001a1;

  public static final int hms_is_spoof = 0x7f1001a2;

  public static final int hms_spoof_hints = 0x7f1001a3;

  public static final int hobbies_lable_save = 0x7f1001a4;

  /**
   * hologram_display_hibiscus, _line and _map are consecutive at 0x1a5 to 0x1a7. The plain
   * hologram_hibiscus, hologram_line and hologram_map sit at 0x1a8, 0x1aa and 0x1ab, with
   * hologram_instruction at 0x1a9 between them. The step from hibiscus to line is therefore 1 in
   * the display_ set but 2 in the plain set.
   */
  public static final int hologram_display_hibiscus = 0x7f1001a5;

  public static final int hologram_display_line = 0x7f1001a6;

  public static final int hologram_display_map = 0x7f1001a7;

  public static final int hologram_hibiscus = 0x7f1001a8;

  public static final int hologram_instruction = 0x7f1001a9;

  public static final int hologram_line = 0x7f1001aa;

  public static final int hologram_map = 0x7f1001ab;

  public static final int hologram_video = 0x7f1001ac;

  public static final int icon_content_description = 0x7f1001ad;

  public static final int id_type_string = 0x7f1001ae;

  public static final int identification_payment = 0x7f1001af;

  public static final int immediately_receive = 0x7f1001b0;

  public static final int in_total = 0x7f1001b1;

  public static final int info_label = 0x7f1001b2;

  public static final int install_appGallery = 0x7f1001b3;

  public static final int install_chrome = 0x7f1001b4;

  public static final int install_chrome_appGallery = 0x7f1001b5;

  public static final int install_chrome_market = 0x7f1001b6;

  public static final int install_lifestyleProduct = 0x7f1001b7;

  public static final int instruction_analyzing_face = 0x7f1001b8;

  public static final int instruction_back = 0x7f1001b9;

  public static final int instruction_capturing_camera = 0x7f1001ba;

  public static final int instruction_comparing_face = 0x7f1001bb;

  public static final int instruction_front = 0x7f1001bc;

  public static final int instruction_hold_on = 0x7f1001bd;

  public static final int instruction_hologram = 0x7f1001be;

  public static final int instruction_liveness_away = 0x7f1001bf;

  public static final int instruction_liveness_closer = 0x7f1001c0;

  public static final int instruction_liveness_down = 0x7f1001c1;

  public static final int instruction_liveness_hold = 0x7f1001c2;

  public static final int instruction_liveness_left = 0x7f1001c3;

  /**
   * The eleven instruction_liveness_mlkit_ entries fill 0x1c4 to 0x1ce without a break. They split
   * the plain instruction_liveness_ entries into two blocks: away to left at 0x1bf to 0x1c3, and
   * ready, ready_5s, right and up at 0x1cf to 0x1d2. The same direction sits at different
   * distances in the two sets: left is 0x1c3 versus 0x1c8 (5 apart), right is 0x1d1 versus 0x1ca
   * (7 the other way). One set's ID cannot be derived from the other by a fixed shift.
   */
  public static final int instruction_liveness_mlkit_away = 0x7f1001c4;

  public static final int instruction_liveness_mlkit_closer = 0x7f1001c5;

  public static final int instruction_liveness_mlkit_down = 0x7f1001c6;

  public static final int instruction_liveness_mlkit_hold = 0x7f1001c7;

  public static final int instruction_liveness_mlkit_left = 0x7f1001c8;

  public static final int instruction_liveness_mlkit_ready = 0x7f1001c9;

  public static final int instruction_liveness_mlkit_right = 0x7f1001ca;

  public static final int instruction_liveness_mlkit_side = 0x7f1001cb;

  public static final int instruction_liveness_mlkit_smile = 0x7f1001cc;

  public static final int instruction_liveness_mlkit_smile_blink = 0x7f1001cd;

  public static final int instruction_liveness_mlkit_up = 0x7f1001ce;

  public static final int instruction_liveness_ready = 0x7f1001cf;

  public static final int instruction_liveness_ready_5s = 0x7f1001d0;

  public static final int instruction_liveness_right = 0x7f1001d1;

  public static final int instruction_liveness_up = 0x7f1001d2;

  public static final int instruction_mykad_back = 0x7f1001d3;

  public static final int instruction_mykad_front = 0x7f1001d4;

  /**
   * Entries whose names mention nfc sit in four places. instruction_nfc_reading and
   * instruction_nfc_scan are at 0x1d5 and 0x1d6, message_nfc_ at 0x24b to 0x24d, nfc_initial_ and
   * nfc_turned_off at 0x28a to 0x291, and znfc_ at 0x70d to 0x716. Each is its own entry with its
   * own text.
   */
  public static final int instruction_nfc_reading = 0x7f1001d5;

  public static final int instruction_nfc_scan = 0x7f1001d6;

  public static final int instruction_passport = 0x7f1001d7;

  public static final int instruction_passport_capture_detail = 0x7f1001d8;

  public static final int instruction_processing_back = 0x7f1001d9;

  public static final int instruction_processing_face_frames = 0x7f1001da;

  public static final int instruction_processing_front = 0x7f1001db;

  public static final int instruction_processing_passport = 0x7f1001dc;

  public static final int instruction_scan_passport = 0x7f1001dd;

  public static final int invalid_out_of_time = 0x7f1001de;

  public static final int item_information = 0x7f1001df;

  public static final int item_view_role_description = 0x7f1001e0;

  /**
   * The four jg_channel_name_p_ entries take 0x1e1 to 0x1e4 in name order: default, high, low,
   * min. Any mapping from a level or setting to one of them has to be written out explicitly,
   * because their numeric order follows the spelling only.
   */
  public static final int jg_channel_name_p_default = 0x7f1001e1;

  public static final int jg_channel_name_p_high = 0x7f1001e2;

  public static final int jg_channel_name_p_low = 0x7f1001e3;

  public static final int jg_channel_name_p_min = 0x7f1001e4;

  public static final int join_group_sussess = 0x7f1001e5;

  public static final int key_clear = 0x7f1001e6;

  public static final int key_ok = 0x7f1001e7;

  public static final int label_agree_terms_tip = 0x7f1001e8;

  public static final int label_have_membership_card = 0x7f1001e9;

  public static final int label_history = 0x7f1001ea;

  public static final int lable_demotion_rule = 0x7f1001eb;

  public static final int lable_level_strategy = 0x7f1001ec;

  public static final int lable_my_prerogative = 0x7f1001ed;

  public static final int launcher_name = 0x7f1001ee;

  public static final int less_than_threshold = 0x7f1001ef;

  public static final int loading = 0x7f1001f0;

  public static final int login_begin = 0x7f1001f1;

  public static final int login_err = 0x7f1001f2;

  public static final int login_success = 0x7f1001f3;

  public static final int look_others = 0x7f1001f4;

  /**
   * main_big_frame_msg_default and main_message_default are each followed by their _back and
   * _front siblings in the next two slots (0x1f5 to 0x1f7 and 0x1f8 to 0x1fa). In both sets, base,
   * base+1 and base+2 give default, back and front. That pattern holds only for the present table,
   * so code still reads each by name.
   */
  public static final int main_big_frame_msg_default = 0x7f1001f5;

  public static final int main_big_frame_msg_default_back = 0x7f1001f6;

  public static final int main_big_frame_msg_default_front = 0x7f1001f7;

  public static final int main_message_default = 0x7f1001f8;

  public static final int main_message_default_back = 0x7f1001f9;

  public static final int main_message_default_front = 0x7f1001fa;

  public static final int make_payment = 0x7f1001fb;

  /**
   * The material_ entries fill 0x1fc to 0x20a (508 to 522). material_timepicker_am (0x204) and
   * material_timepicker_pm (0x208) are four slots apart, with hour, minute and select-time names
   * between them, so an AM/PM label picks each ID by name.
   */
  public static final int material_clock_display_divider = 0x7f1001fc;

  public static final int material_clock_toggle_content_description = 0x7f1001fd;

  public static final int material_hour_selection = 0x7f1001fe;

  public static final int material_hour_suffix = 0x7f1001ff;

  public static final int material_minute_selection = 0x7f100200;

  public static final int material_minute_suffix = 0x7f100201;

  public static final int material_slider_range_end = 0x7f100202;

  public static final int material_slider_range_start = 0x7f100203;

  public static final int material_timepicker_am = 0x7f100204;

  public static final int material_timepicker_clock_mode_description = 0x7f100205;

  public static final int material_timepicker_hour = 0x7f100206;

  public static final int material_timepicker_minute = 0x7f100207;

  public static final int material_timepicker_pm = 0x7f100208;

  public static final int material_timepicker_select_time = 0x7f100209;

  public static final int material_timepicker_text_input_mode_description = 0x7f10020a;

  public static final int max_off = 0x7f10020b;

  /**
   * Four closely spelled prefixes hold separate runs. member_ covers 0x20c to 0x228, members_
   * 0x229 to 0x23c and membership_ 0x23d to 0x246, while title_membership_ names sit at 0x514 to
   * 0x517. Searching for member_ does not match members_points_ or membership_ names, because
   * those continue with s rather than an underscore.
   */
  public static final int member_available = 0x7f10020c;

  public static final int member_card = 0x7f10020d;

  public static final int member_card_btn_payment = 0x7f10020e;

  public static final int member_card_details_lable_effective_period = 0x7f10020f;

  public static final int member_card_details_lable_opetation_tips = 0x7f100210;

  public static final int member_card_details_lable_privilege_description = 0x7f100211;

  public static final int member_card_details_lable_use_notice = 0x7f100212;

  public static final int member_card_lable_level = 0x7f100213;

  public static final int member_card_lable_member_recharge = 0x7f100214;

  public static final int member_card_lable_members_points = 0x7f100215;

  public static final int member_card_lable_membership_card_details = 0x7f100216;

  public static final int member_card_lable_my_profile = 0x7f100217;

  public static final int member_card_lable_points = 0x7f100218;

  public static final int member_card_lable_points_mall = 0x7f100219;

  /**
   * member_label_activate__card contains a double underscore, and that exact spelling is what code
   * and getIdentifier must use.
   */
  public static final int member_label_activate__card = 0x7f10021a;

  public static final int member_label_add_more = 0x7f10021b;

  public static final int member_label_cancel = 0x7f10021c;

  public static final int member_label_card_website = 0x7f10021d;

  public static final int member_label_congratulations = 0x7f10021e;

  public static final int member_label_done = 0x7f10021f;

  public static final int member_label_donot_join = 0x7f100220;

  public static final int member_label_join_again = 0x7f100221;

  public static final int member_label_join_membership = 0x7f100222;

  public static final int member_label_join_now = 0x7f100223;

  public static final int member_label_membership_card = 0x7f100224;

  public static final int member_label_membership_rewards = 0x7f100225;

  public static final int member_label_ok = 0x7f100226;

  public static final int member_label_view_card = 0x7f100227;

  public static final int member_text_membership_card = 0x7f100228;

  public static final int members_level_currently_above_this_level = 0x7f100229;

  public static final int members_level_higher_than_current_level = 0x7f10022a;

  public static final int members_level_step_growth_value = 0x7f10022b;

  public static final int members_points = 0x7f10022c;

  public static final int members_points_consumption = 0x7f10022d;

  public static final int members_points_convert = 0x7f10022e;

  public static final int members_points_deduction = 0x7f10022f;

  public static final int members_points_dialog_available_point = 0x7f100230;

  public static final int members_points_dialog_exchange = 0x7f100231;

  public static final int members_points_dialog_for = 0x7f100232;

  public static final int members_points_dialog_whole_ringgit = 0x7f100233;

  public static final int members_points_institution_membrs_points = 0x7f100234;

  public static final int members_points_members_points = 0x7f100235;

  public static final int members_points_merchant_members_points = 0x7f100236;

  public static final int members_points_platform_members_points = 0x7f100237;

  public static final int members_points_points_not_enough = 0x7f100238;

  public static final int members_points_points_to = 0x7f100239;

  public static final int members_points_regulations = 0x7f10023a;

  public static final int members_points_title_rules_title = 0x7f10023b;

  public static final int members_points_total_points = 0x7f10023c;

  public static final int membership_card_cb_tip = 0x7f10023d;

  public static final int membership_label_del_membership_card = 0x7f10023e;

  public static final int membership_label_delete = 0x7f10023f;

  public static final int membership_label_keep_card = 0x7f100240;

  public static final int membership_level_lable_demotion_rule_small_title = 0x7f100241;

  public static final int membership_level_lable_growth_value = 0x7f100242;

  public static final int membership_level_lable_membership_card_recharge = 0x7f100243;

  public static final int membership_level_lable_pay_for_consumption = 0x7f100244;

  public static final int membership_level_lable_upgrade_award = 0x7f100245;

  public static final int membership_rights = 0x7f100246;

  public static final int menu_settings = 0x7f100247;

  public static final int merchant_name = 0x7f100248;

  /**
   * message_center (0x249), messagecenter_title (0x24f) and mymessage (0x280) are three
   * independent entries. A screen and its title that should read alike must each be pointed at the
   * intended one.
   */
  public static final int message_center = 0x7f100249;

  public static final int message_label = 0x7f10024a;

  public static final int message_nfc_device_no_nfc = 0x7f10024b;

  public static final int message_nfc_enable_access = 0x7f10024c;

  public static final int message_nfc_reading_fail = 0x7f10024d;

  public static final int message_prompt_exit = 0x7f10024e;

  public static final int messagecenter_title = 0x7f10024f;

  public static final int messagelist_title = 0x7f100250;

  public static final int messenger_send_button_text = 0x7f100251;

  public static final int minus = 0x7f100252;

  public static final int modify_gestures_pwd = 0x7f100253;

  public static final int mon = 0x7f100254;

  public static final int more_details = 0x7f100255;

  public static final int more_members = 0x7f100256;

  /**
   * The mtrl_ entries hold 35 consecutive IDs at 0x257 to 0x279 (599 to 633), most of them
   * mtrl_picker_ names. Like every entry here, each resolves per locale. When a locale-specific
   * value is absent, Android falls back to the default value, and if no default exists either,
   * getString throws Resources.NotFoundException.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f100257;

  public static final int mtrl_chip_close_icon_content_description = 0x7f100258;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f100259;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f10025a;

  public static final int mtrl_picker_a11y_next_month = 0x7f10025b;

  public static final int mtrl_picker_a11y_prev_month = 0x7f10025c;

  public static final int mtrl_picker_announce_current_selection = 0x7f10025d;

  public static final int mtrl_picker_cancel = 0x7f10025e;

  public static final int mtrl_picker_confirm = 0x7f10025f;

  public static final int mtrl_picker_date_header_selected = 0x7f100260;

  public static final int mtrl_picker_date_header_title = 0x7f100261;

  public static final int mtrl_picker_date_header_unselected = 0x7f100262;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f100263;

  public static final int mtrl_picker_invalid_format = 0x7f100264;

  public static final int mtrl_picker_invalid_format_example = 0x7f100265;

  public static final int mtrl_picker_invalid_format_use = 0x7f100266;

  public static final int mtrl_picker_invalid_range = 0x7f100267;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f100268;

  public static final int mtrl_picker_out_of_range = 0x7f100269;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f10026a;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f10026b;

  public static final int mtrl_picker_range_header_selected = 0x7f10026c;

  public static final int mtrl_picker_range_header_title = 0x7f10026d;

  public static final int mtrl_picker_range_header_unselected = 0x7f10026e;

  public static final int mtrl_picker_save = 0x7f10026f;

  public static final int mtrl_picker_text_input_date_hint = 0x7f100270;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f100271;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f100272;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f100273;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f100274;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f100275;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f100276;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f100277;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f100278;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f100279;

  public static final int my_account = 0x7f10027a;

  public static final int my_app = 0x7f10027b;

  public static final int my_contacts = 0x7f10027c;

  public static final int my_coupons = 0x7f10027d;

  public static final int my_piaza = 0x7f10027e;

  public static final int my_profile_label_save = 0x7f10027f;

  public static final int mymessage = 0x7f100280;

  public static final int nearby = 0x7f100281;

  /**
   * network_err (0x282), network_error_msg and network_error_title (0x284, 0x286),
   * alert_network_error_msg and alert_network_error_title (0x30, 0x31) and
   * common_tip_network_error (0x103) are independent entries whose names mention network errors.
   * Which text the user sees depends entirely on which ID the caller chose.
   */
  public static final int network_err = 0x7f100282;

  public static final int network_error_exit = 0x7f100283;

  public static final int network_error_msg = 0x7f100284;

  public static final int network_error_retry = 0x7f100285;

  public static final int network_error_title = 0x7f100286;

  public static final int network_unavaliable = 0x7f100287;

  public static final int next_label = 0x7f100288;

  public static final int next_level = 0x7f100289;

  /**
   * nfc_initial_instruction_item1 to item3 are consecutive (0x28a to 0x28c), and
   * nfc_initial_instruction_title follows at 0x28d. A loop from item1 over three steps stays among
   * the items, while a fourth step lands on the title.
   */
  public static final int nfc_initial_instruction_item1 = 0x7f10028a;

  public static final int nfc_initial_instruction_item2 = 0x7f10028b;

  public static final int nfc_initial_instruction_item3 = 0x7f10028c;

  public static final int nfc_initial_instruction_title = 0x7f10028d;

  public static final int nfc_initial_privacy_policy_text = 0x7f10028e;

  public static final int nfc_initial_sub_title = 0x7f10028f;

  public static final int nfc_initial_title = 0x7f100290;

  public static final int nfc_turned_off = 0x7f100291;

  public static final int no_able_voucher_data_notice = 0x7f100292;

  public static final int no_campaign_data_notice = 0x7f100293;

  public static final int no_data_order = 0x7f100294;

  public static final int no_finger = 0x7f100295;

  public static final int no_finger_permissions = 0x7f100296;

  public static final int no_finger_pwd = 0x7f100297;

  public static final int no_idea = 0x7f100298;

  public static final int no_matching_merchant_found = 0x7f100299;

  public static final int no_more_data = 0x7f10029a;

  public static final int no_pay = 0x7f10029b;

  public static final int no_real_name = 0x7f10029c;

  public static final int no_real_name_can_not_transfer = 0x7f10029d;

  public static final int no_redpacket_leave = 0x7f10029e;

  public static final int no_support_finger = 0x7f10029f;

  public static final int no_support_finger2 = 0x7f1002a0;

  public static final int no_voucher_data_notice = 0x7f1002a1;

  public static final int no_wifi = 0x7f1002a2;

  public static final int nodata_notice = 0x7f1002a3;

  public static final int none_applied = 0x7f1002a4;

  public static final int not_completed = 0x7f1002a5;

  public static final int nothing = 0x7f1002a6;

  public static final int notice = 0x7f1002a7;

  public static final int now = 0x7f1002a8;

  public static final int offers = 0x7f1002a9;

  public static final int offline_tap_to_pay = 0x7f1002aa;

  public static final int ok = 0x7f1002ab;

  public static final int on_more_exit = 0x7f1002ac;

  public static final int opera_success = 0x7f1002ad;

  public static final int order_acquisition_failed = 0x7f1002ae;

  public static final int others = 0x7f1002af;

  public static final int out_of_time_and_relogin = 0x7f1002b0;

  public static final int over = 0x7f1002b1;

  public static final int over_reduction = 0x7f1002b2;

  public static final int overdue_points_title_label = 0x7f1002b3;

  public static final int password_can_not_empty = 0x7f1002b4;

  public static final int password_toggle_content_description = 0x7f1002b5;

  public static final int path_password_eye = 0x7f1002b6;

  public static final int path_password_eye_mask_strike_through = 0x7f1002b7;

  public static final int path_password_eye_mask_visible = 0x7f1002b8;

  public static final int path_password_strike_through = 0x7f1002b9;

  /**
   * pay_success (0x2bc), payment_success (0x2c4), payment_successful (0x2c5), status_success
   * (0x325), string_success (0x4b5), success (0x505) and common_label_success (0xdf) are seven
   * separate entries. Any two may hold different wording in a given locale, so screens meant to
   * agree must reference the same field.
   */
  public static final int pay_amount = 0x7f1002ba;

  public static final int pay_fail = 0x7f1002bb;

  public static final int pay_success = 0x7f1002bc;

  public static final int payment = 0x7f1002bd;

  public static final int payment_details = 0x7f1002be;

  public static final int payment_hint = 0x7f1002bf;

  public static final int payment_hint_des = 0x7f1002c0;

  public static final int payment_method = 0x7f1002c1;

  public static final int payment_refush = 0x7f1002c2;

  public static final int payment_status = 0x7f1002c3;

  public static final int payment_success = 0x7f1002c4;

  public static final int payment_successful = 0x7f1002c5;

  public static final int payment_union_hint = 0x7f1002c6;

  public static final int personal_notification = 0x7f1002c7;

  /**
   * The pickerview_ unit entries run 0x2c8 to 0x2cf in name order: cancel, day, hours, minutes,
   * month, seconds, submit, year. A year-month-day-hour-minute-second column layout therefore
   * cannot step through them; year is 0x2cf and month is 0x2cc, so each column takes its ID by
   * name.
   */
  public static final int pickerview_cancel = 0x7f1002c8;

  public static final int pickerview_day = 0x7f1002c9;

  public static final int pickerview_hours = 0x7f1002ca;

  public static final int pickerview_minutes = 0x7f1002cb;

  public static final int pickerview_month = 0x7f1002cc;

  public static final int pickerview_seconds = 0x7f1002cd;

  public static final int pickerview_submit = 0x7f1002ce;

  public static final int pickerview_year = 0x7f1002cf;

  public static final int please_check_finger = 0x7f1002d0;

  public static final int please_choose_at_least_one_person = 0x7f1002d1;

  public static final int please_use_after_arriving = 0x7f1002d2;

  /**
   * The point_type_ entries (0x2d3 to 0x2db) and points_type_emotion (0x2dd) differ by one letter
   * in the prefix, and points_no_data at 0x2dc sits between them. A prefix search for one spelling
   * skips the other.
   */
  public static final int point_type_available_points = 0x7f1002d3;

  public static final int point_type_basic_info = 0x7f1002d4;

  public static final int point_type_order_points = 0x7f1002d5;

  public static final int point_type_overdue = 0x7f1002d6;

  public static final int point_type_person_change = 0x7f1002d7;

  public static final int point_type_points_exchange = 0x7f1002d8;

  public static final int point_type_refunded = 0x7f1002d9;

  public static final int point_type_refunded_pay_gift = 0x7f1002da;

  public static final int point_type_update_gift = 0x7f1002db;

  public static final int points_no_data = 0x7f1002dc;

  public static final int points_type_emotion = 0x7f1002dd;

  public static final int portrait_select_album = 0x7f1002de;

  public static final int portrait_select_takephoto = 0x7f1002df;

  public static final int prepaid_card_top_up = 0x7f1002e0;

  public static final int press_home_tutton_to_verify = 0x7f1002e1;

  public static final int product_details = 0x7f1002e2;

  public static final int products_scope = 0x7f1002e3;

  public static final int project_id = 0x7f1002e4;

  public static final int purposeO_string = 0x7f1002e5;

  public static final int purposeT_string = 0x7f1002e6;

  public static final int re_login = 0x7f1002e7;

  public static final int reach_than_threshold = 0x7f1002e8;

  public static final int real_name = 0x7f1002e9;

  public static final int receive_a_message = 0x7f1002ea;

  public static final int receive_coupon = 0x7f1002eb;

  public static final int received_click_to_view = 0x7f1002ec;

  public static final int recharge_way = 0x7f1002ed;

  public static final int redpacket = 0x7f1002ee;

  public static final int redpacket_out_of_time = 0x7f1002ef;

  /**
   * refresh_footer_ (0x2f0 to 0x2f6) and refresh_header_ (0x2f7 to 0x2fd) each hold seven names,
   * but not the same seven: footer has nothing and header has update. Pairing them by adding 7
   * works for failed, finish and loading, then goes wrong at the fourth name. Footer nothing is
   * 0x2f3, and 0x2f3 + 7 gives 0x2fa, which is header pulling.
   */
  public static final int refresh_footer_failed = 0x7f1002f0;

  public static final int refresh_footer_finish = 0x7f1002f1;

  public static final int refresh_footer_loading = 0x7f1002f2;

  public static final int refresh_footer_nothing = 0x7f1002f3;

  public static final int refresh_footer_pulling = 0x7f1002f4;

  public static final int refresh_footer_refreshing = 0x7f1002f5;

  public static final int refresh_footer_release = 0x7f1002f6;

  public static final int refresh_header_failed = 0x7f1002f7;

  public static final int refresh_header_finish = 0x7f1002f8;

  public static final int refresh_header_loading = 0x7f1002f9;

  public static final int refresh_header_pulling = 0x7f1002fa;

  public static final int refresh_header_refreshing = 0x7f1002fb;

  public static final int refresh_header_release = 0x7f1002fc;

  public static final int refresh_header_update = 0x7f1002fd;

  public static final int refresh_pull_down_to_refresh = 0x7f1002fe;

  public static final int remark = 0x7f1002ff;

  public static final int remind_me_later = 0x7f100300;

  public static final int restart = 0x7f100301;

  public static final int retry_label = 0x7f100302;

  public static final int rule = 0x7f100303;

  public static final int s_group = 0x7f100304;

  public static final int sarawak_pay_s_touch_id = 0x7f100305;

  public static final int sat = 0x7f100306;

  public static final int save = 0x7f100307;

  public static final int scan = 0x7f100308;

  public static final int scan_go_to_group = 0x7f100309;

  public static final int scan_hint_btn_got = 0x7f10030a;

  public static final int scan_text = 0x7f10030b;

  /**
   * sdk_version is the resource ID 0x7f10030c, which is 2131755788 in decimal, not a version
   * number. Comparing the field against a version would compare that resource number. The stored
   * version text has to be read with getString and parsed if a numeric comparison is wanted.
   */
  public static final int sdk_version = 0x7f10030c;

  public static final int search = 0x7f10030d;

  public static final int search_menu_title = 0x7f10030e;

  public static final int set_gestures = 0x7f10030f;

  public static final int set_gestures_different = 0x7f100310;

  public static final int set_gestures_old_different = 0x7f100311;

  /**
   * The shake_ entries take 0x312 to 0x319. shake_Done keeps its capital D, so it must be
   * referenced with that exact case.
   */
  public static final int shake_Done = 0x7f100312;

  public static final int shake_cashRebate = 0x7f100313;

  public static final int shake_discount = 0x7f100314;

  public static final int shake_paySuccess = 0x7f100315;

  public static final int shake_points = 0x7f100316;

  public static final int shake_price = 0x7f100317;

  public static final int shake_rights = 0x7f100318;

  public static final int shake_title = 0x7f100319;

  public static final int show_trajectory = 0x7f10031a;

  public static final int simple_ekyc_subtitle_string = 0x7f10031b;

  public static final int skip_err = 0x7f10031c;

  public static final int space = 0x7f10031d;

  public static final int srl_component_falsify = 0x7f10031e;

  public static final int srl_content_empty = 0x7f10031f;

  public static final int start_group_chat = 0x7f100320;

  public static final int status_bar_notification_info_overflow = 0x7f100321;

  public static final int status_cancel = 0x7f100322;

  public static final int status_error = 0x7f100323;

  public static final int status_label = 0x7f100324;

  public static final int status_success = 0x7f100325;

  /**
   * stirng_deduct_e_wallet_account and stirng_transaction_no (0x326, 0x327) are spelled stirng_
   * and so sit just before the string_ run rather than in it. string_transaction_no at 0x4d0 is a
   * separate entry with its own text.
   */
  public static final int stirng_deduct_e_wallet_account = 0x7f100326;

  public static final int stirng_transaction_no = 0x7f100327;

  /**
   * string_0 (0x328) is followed by string_082_224599 and string_0_00 before string_1 at 0x32b,
   * and string_1_300_88_7246 at 0x32c comes before string_2. From string_2 (0x32d) to string_9
   * (0x334) the digits are contiguous. Worked case: string_2 + 7 = 0x7f100334, which is string_9,
   * but string_0 + 1 = 0x7f100329, which is string_082_224599, not string_1.
   */
  public static final int string_0 = 0x7f100328;

  public static final int string_082_224599 = 0x7f100329;

  public static final int string_0_00 = 0x7f10032a;

  public static final int string_1 = 0x7f10032b;

  public static final int string_1_300_88_7246 = 0x7f10032c;

  public static final int string_2 = 0x7f10032d;

  public static final int string_3 = 0x7f10032e;

  public static final int string_4 = 0x7f10032f;

  public static final int string_5 = 0x7f100330;

  public static final int string_6 = 0x7f100331;

  public static final int string_7 = 0x7f100332;

  public static final int string_8 = 0x7f100333;

  public static final int string_9 = 0x7f100334;

  /**
   * The string_ run is the largest block here, 477 consecutive values from 0x328 to 0x504 (808 to
   * 1284). string_Borneo, string_ID, string_PropertyAxis, string_PropertyAxisPrime and
   * string_Retriever_payment_pin come before string_aa_payment_history, because of the same
   * capitals-first placement seen at the top of the class. Names in this run that mirror names
   * outside it, such as string_merchant_name (0x417) and merchant_name (0x248), are separate
   * entries.
   */
  public static final int string_Borneo = 0x7f100335;

  public static final int string_ID = 0x7f100336;

  public static final int string_PropertyAxis = 0x7f100337;

  public static final int string_PropertyAxisPrime = 0x7f100338;

  public static final int string_Retriever_payment_pin = 0x7f100339;

  public static final int string_aa_payment_history = 0x7f10033a;

  public static final int string_accept_the = 0x7f10033b;

  public static final int string_account_no = 0x7f10033c;

  public static final int string_account_reactivation = 0x7f10033d;

  public static final int string_account_reactivation_success = 0x7f10033e;

  public static final int string_account_verification = 0x7f10033f;

  public static final int string_accumulative_integra = 0x7f100340;

  public static final int string_activate_account = 0x7f100341;

  public static final int string_active = 0x7f100342;

  public static final int string_activity = 0x7f100343;

  public static final int string_add_new_bill = 0x7f100344;

  public static final int string_additional_information_at_least_one = 0x7f100345;

  public static final int string_address = 0x7f100346;

  public static final int string_again = 0x7f100347;

  public static final int string_agree_to_the = 0x7f100348;

  public static final int string_all_semua = 0x7f100349;

  public static final int string_another_device = 0x7f10034a;

  public static final int string_application_date = 0x7f10034b;

  public static final int string_application_service_charge = 0x7f10034c;

  public static final int string_application_service_charge_is = 0x7f10034d;

  public static final int string_application_service_charge_zero = 0x7f10034e;

  public static final int string_application_submitted_you_will_be_notified_upon_approval = 0x7f10034f;

  public static final int string_applied_discount = 0x7f100350;

  public static final int string_apply = 0x7f100351;

  public static final int string_apply_again = 0x7f100352;

  public static final int string_approval_date = 0x7f100353;

  public static final int string_are_you_sure = 0x7f100354;

  public static final int string_auth_code = 0x7f100355;

  public static final int string_auto_down_wallet = 0x7f100356;

  public static final int string_auto_top_up = 0x7f100357;

  public static final int string_automatically_deducted_when_paid = 0x7f100358;

  public static final int string_avaliable_balance = 0x7f100359;

  public static final int string_balance_withdrawal_list = 0x7f10035a;

  public static final int string_bank_name = 0x7f10035b;

  public static final int string_bank_statements = 0x7f10035c;

  public static final int string_bill_hint = 0x7f10035d;

  public static final int string_bonus_hint = 0x7f10035e;

  public static final int string_bonus_hint2 = 0x7f10035f;

  public static final int string_bonus_hint3 = 0x7f100360;

  public static final int string_bsn_bank = 0x7f100361;

  public static final int string_busAsia = 0x7f100362;

  public static final int string_business_name = 0x7f100363;

  public static final int string_business_name_ = 0x7f100364;

  public static final int string_campaign_id = 0x7f100365;

  public static final int string_campaign_name = 0x7f100366;

  public static final int string_cancel = 0x7f100367;

  public static final int string_cancel_card = 0x7f100368;

  public static final int string_cancelled = 0x7f100369;

  public static final int string_car_bottom_des = 0x7f10036a;

  public static final int string_card_cancellation_is_currently_free_of_charge = 0x7f10036b;

  public static final int string_card_cancellation_will_incur_a_service_charge = 0x7f10036c;

  public static final int string_card_info = 0x7f10036d;

  public static final int string_card_no = 0x7f10036e;

  public static final int string_card_number = 0x7f10036f;

  public static final int string_card_package = 0x7f100370;

  public static final int string_card_renew_message_hint = 0x7f100371;

  public static final int string_card_renew_title = 0x7f100372;

  public static final int string_card_renewal_is_currently_free_of_charge = 0x7f100373;

  public static final int string_card_statement = 0x7f100374;

  public static final int string_cash_rebate = 0x7f100375;

  public static final int string_categories = 0x7f100376;

  public static final int string_category = 0x7f100377;

  public static final int string_category_donate = 0x7f100378;

  public static final int string_change_mobile_no = 0x7f100379;

  public static final int string_check = 0x7f10037a;

  public static final int string_city = 0x7f10037b;

  public static final int string_claim = 0x7f10037c;

  public static final int string_claimed = 0x7f10037d;

  public static final int string_click_next_tip = 0x7f10037e;

  public static final int string_close = 0x7f10037f;

  public static final int string_close_order = 0x7f100380;

  public static final int string_code = 0x7f100381;

  public static final int string_code_hint = 0x7f100382;

  public static final int string_complete = 0x7f100383;

  public static final int string_complete_your_profile = 0x7f100384;

  public static final int string_confirm_password = 0x7f100385;

  public static final int string_confirm_to_cancel_card = 0x7f100386;

  public static final int string_confirm_unsubscribe = 0x7f100387;

  public static final int string_confirmation_of_employment_payslip_or_confirmation_letter = 0x7f100388;

  public static final int string_confirmed = 0x7f100389;

  public static final int string_contactless_pay = 0x7f10038a;

  public static final int string_continue = 0x7f10038b;

  public static final int string_country = 0x7f10038c;

  public static final int string_country_of_origin = 0x7f10038d;

  public static final int string_coupon_amount = 0x7f10038e;

  public static final int string_coupon_local = 0x7f10038f;

  public static final int string_coupon_value = 0x7f100390;

  public static final int string_coupons = 0x7f100391;

  public static final int string_credit_cards = 0x7f100392;

  public static final int string_credit_debit_card = 0x7f100393;

  public static final int string_credit_debit_cards = 0x7f100394;

  public static final int string_current_balance = 0x7f100395;

  public static final int string_current_mobile_no = 0x7f100396;

  public static final int string_cvn2 = 0x7f100397;

  public static final int string_cvv = 0x7f100398;

  public static final int string_dBazzar = 0x7f100399;

  public static final int string_date = 0x7f10039a;

  public static final int string_date_time = 0x7f10039b;

  public static final int string_day = 0x7f10039c;

  public static final int string_debit_cards = 0x7f10039d;

  public static final int string_deduct_reward_account = 0x7f10039e;

  public static final int string_delete = 0x7f10039f;

  public static final int string_description = 0x7f1003a0;

  public static final int string_didn_t_get_a_verification_code_ntap_to_resend = 0x7f1003a1;

  public static final int string_discount = 0x7f1003a2;

  public static final int string_district = 0x7f1003a3;

  public static final int string_division = 0x7f1003a4;

  public static final int string_dob = 0x7f1003a5;

  public static final int string_donate = 0x7f1003a6;

  public static final int string_donation_listing = 0x7f1003a7;

  public static final int string_done = 0x7f1003a8;

  public static final int string_down_wallet = 0x7f1003a9;

  /**
   * string_eGift, string_eGift_detail, string_eGift_history, string_eGift_template and
   * string_eGift_transaction sit together at 0x3aa to 0x3ae. Related names lie elsewhere by
   * spelling: string_hd_eGift_received and string_hd_eGift_returned at 0x3e2 and 0x3e3,
   * string_receive_eGift at 0x469 and string_send_eGift at 0x497.
   */
  public static final int string_eGift = 0x7f1003aa;

  public static final int string_eGift_detail = 0x7f1003ab;

  public static final int string_eGift_history = 0x7f1003ac;

  public static final int string_eGift_template = 0x7f1003ad;

  public static final int string_eGift_transaction = 0x7f1003ae;

  /**
   * string_eWallet (0x3af), string_e_wallet (0x3b0) and string_ewallet (0x3c1) differ only in case
   * and underscores. Java and getIdentifier treat them as three names, and each resolves to its
   * own text.
   */
  public static final int string_eWallet = 0x7f1003af;

  public static final int string_e_wallet = 0x7f1003b0;

  public static final int string_e_wallet_Account = 0x7f1003b1;

  public static final int string_e_wallet_balance = 0x7f1003b2;

  public static final int string_edit_password = 0x7f1003b3;

  public static final int string_ekyc_verification = 0x7f1003b4;

  public static final int string_email = 0x7f1003b5;

  public static final int string_email_hint = 0x7f1003b6;

  public static final int string_employer = 0x7f1003b7;

  public static final int string_employer_name = 0x7f1003b8;

  public static final int string_enable = 0x7f1003b9;

  public static final int string_enabled_hint = 0x7f1003ba;

  public static final int string_end_before_start = 0x7f1003bb;

  public static final int string_end_date = 0x7f1003bc;

  public static final int string_end_date_not_select = 0x7f1003bd;

  public static final int string_enter_payment_pin = 0x7f1003be;

  public static final int string_enter_pin = 0x7f1003bf;

  public static final int string_enter_pin_charge = 0x7f1003c0;

  public static final int string_ewallet = 0x7f1003c1;

  public static final int string_ewallet_statement = 0x7f1003c2;

  public static final int string_expiration_date = 0x7f1003c3;

  public static final int string_expired = 0x7f1003c4;

  public static final int string_expiry_date = 0x7f1003c5;

  public static final int string_fail_to_receive = 0x7f1003c6;

  public static final int string_failed = 0x7f1003c7;

  public static final int string_filter = 0x7f1003c8;

  public static final int string_fingerprint_failed = 0x7f1003c9;

  public static final int string_food = 0x7f1003ca;

  public static final int string_forget_pin_hint = 0x7f1003cb;

  public static final int string_forget_pin_hint1 = 0x7f1003cc;

  /**
   * If the text behind string_forget_regex is given to Pattern.compile, a malformed edit throws
   * PatternSyntaxException when the pattern is compiled, not when the resource is read. Since the
   * text is resolved per locale, a translation of this entry changes the pattern itself.
   */
  public static final int string_forget_regex = 0x7f1003cd;

  public static final int string_forgot_complete = 0x7f1003ce;

  public static final int string_forgot_password = 0x7f1003cf;

  public static final int string_forgot_password_hint = 0x7f1003d0;

  public static final int string_forgot_username = 0x7f1003d1;

  public static final int string_forgot_username_hint = 0x7f1003d2;

  public static final int string_forgot_your_pin = 0x7f1003d3;

  public static final int string_fpx_term = 0x7f1003d4;

  public static final int string_fpx_tran_id = 0x7f1003d5;

  public static final int string_full_name = 0x7f1003d6;

  public static final int string_full_name_hint = 0x7f1003d7;

  public static final int string_fund_transfer_history = 0x7f1003d8;

  public static final int string_fund_transfer_includes = 0x7f1003d9;

  public static final int string_gender = 0x7f1003da;

  public static final int string_get_vip_card = 0x7f1003db;

  public static final int string_gift_type = 0x7f1003dc;

  /**
   * The string_hd_ entries fill 0x3dd to 0x3f1 (21 values) and the string_hf_ entries fill 0x3f2
   * to 0x3ff. Look-alike names across the two sets are not a fixed distance apart.
   * string_hd_fund_transfer (0x3e4) and string_hf_fund_transfer (0x3f5) are 17 apart, while
   * string_hd_refund (0x3e6) and string_hf_refund (0x3f8) are 18 apart.
   */
  public static final int string_hd_bank = 0x7f1003dd;

  public static final int string_hd_card = 0x7f1003de;

  public static final int string_hd_date_range = 0x7f1003df;

  public static final int string_hd_download = 0x7f1003e0;

  public static final int string_hd_eCredit = 0x7f1003e1;

  public static final int string_hd_eGift_received = 0x7f1003e2;

  public static final int string_hd_eGift_returned = 0x7f1003e3;

  public static final int string_hd_fund_transfer = 0x7f1003e4;

  public static final int string_hd_monthly = 0x7f1003e5;

  public static final int string_hd_refund = 0x7f1003e6;

  public static final int string_hd_reward = 0x7f1003e7;

  public static final int string_hd_service_charge = 0x7f1003e8;

  public static final int string_hd_showing = 0x7f1003e9;

  public static final int string_hd_showing_month_of = 0x7f1003ea;

  public static final int string_hd_split_bill = 0x7f1003eb;

  public static final int string_hd_today = 0x7f1003ec;

  public static final int string_hd_top_up = 0x7f1003ed;

  public static final int string_hd_total = 0x7f1003ee;

  public static final int string_hd_transaction = 0x7f1003ef;

  public static final int string_hd_week = 0x7f1003f0;

  public static final int string_hd_withdrawal = 0x7f1003f1;

  public static final int string_hf_enter_merchant_name = 0x7f1003f2;

  public static final int string_hf_filter_merchant = 0x7f1003f3;

  public static final int string_hf_filter_transaction = 0x7f1003f4;

  public static final int string_hf_fund_transfer = 0x7f1003f5;

  public static final int string_hf_gift = 0x7f1003f6;

  public static final int string_hf_payments = 0x7f1003f7;

  public static final int string_hf_refund = 0x7f1003f8;

  public static final int string_hf_rewards = 0x7f1003f9;

  public static final int string_hf_service_charges = 0x7f1003fa;

  public static final int string_hf_show_all = 0x7f1003fb;

  public static final int string_hf_split_bill = 0x7f1003fc;

  public static final int string_hf_top_up = 0x7f1003fd;

  public static final int string_hf_union_pay = 0x7f1003fe;

  public static final int string_hf_withdrawals = 0x7f1003ff;

  public static final int string_history = 0x7f100400;

  public static final int string_history_withdrawal_des = 0x7f100401;

  public static final int string_i_agree_to_the = 0x7f100402;

  public static final int string_i_have_read = 0x7f100403;

  public static final int string_id_document_no = 0x7f100404;

  public static final int string_instructions_for_use = 0x7f100405;

  public static final int string_internet_banking = 0x7f100406;

  public static final int string_invalid_ekyc_session = 0x7f100407;

  public static final int string_level = 0x7f100408;

  public static final int string_lifestyle = 0x7f100409;

  public static final int string_malai_existence_hint = 0x7f10040a;

  public static final int string_malaysia = 0x7f10040b;

  public static final int string_malaysian = 0x7f10040c;

  public static final int string_marketplace = 0x7f10040d;

  public static final int string_maximum_hint = 0x7f10040e;

  public static final int string_maximum_top_up_amount_rm = 0x7f10040f;

  public static final int string_merchant = 0x7f100410;

  public static final int string_merchant_account = 0x7f100411;

  public static final int string_merchant_coupons = 0x7f100412;

  public static final int string_merchant_des = 0x7f100413;

  public static final int string_merchant_hint = 0x7f100414;

  public static final int string_merchant_id_ = 0x7f100415;

  public static final int string_merchant_listing = 0x7f100416;

  public static final int string_merchant_name = 0x7f100417;

  public static final int string_message_code_hint = 0x7f100418;

  public static final int string_min_spend = 0x7f100419;

  public static final int string_minimum_hint = 0x7f10041a;

  public static final int string_mm_yy = 0x7f10041b;

  public static final int string_mobile_hint = 0x7f10041c;

  public static final int string_mobile_no = 0x7f10041d;

  public static final int string_mobile_no_verification = 0x7f10041e;

  public static final int string_mobile_number_successfully_updated = 0x7f10041f;

  public static final int string_month = 0x7f100420;

  public static final int string_my_bill = 0x7f100421;

  public static final int string_my_bill_nickname_hint = 0x7f100422;

  public static final int string_my_bill_no = 0x7f100423;

  public static final int string_my_billers = 0x7f100424;

  public static final int string_my_coupons = 0x7f100425;

  public static final int string_my_coupons_hint = 0x7f100426;

  public static final int string_my_vip_car = 0x7f100427;

  public static final int string_my_wallet_statement = 0x7f100428;

  public static final int string_name = 0x7f100429;

  public static final int string_nationality = 0x7f10042a;

  public static final int string_need_further_help = 0x7f10042b;

  public static final int string_new_mobile_no = 0x7f10042c;

  public static final int string_new_password = 0x7f10042d;

  public static final int string_next = 0x7f10042e;

  public static final int string_no = 0x7f10042f;

  public static final int string_no_available = 0x7f100430;

  public static final int string_no_content = 0x7f100431;

  public static final int string_no_coupon = 0x7f100432;

  public static final int string_no_more = 0x7f100433;

  public static final int string_no_payment_record = 0x7f100434;

  public static final int string_no_result_found = 0x7f100435;

  public static final int string_no_vipcar = 0x7f100436;

  public static final int string_none_selected_use_voucher = 0x7f100437;

  public static final int string_not_allowed_for = 0x7f100438;

  public static final int string_nric = 0x7f100439;

  public static final int string_nric_hint = 0x7f10043a;

  public static final int string_obtain = 0x7f10043b;

  public static final int string_obtain_code = 0x7f10043c;

  public static final int string_obtain_hint = 0x7f10043d;

  public static final int string_occupation = 0x7f10043e;

  public static final int string_ok = 0x7f10043f;

  public static final int string_old_password = 0x7f100440;

  public static final int string_on_hold = 0x7f100441;

  public static final int string_ooha = 0x7f100442;

  public static final int string_oops = 0x7f100443;

  public static final int string_order_flow_no = 0x7f100444;

  public static final int string_order_no = 0x7f100445;

  public static final int string_original_password = 0x7f100446;

  public static final int string_other = 0x7f100447;

  public static final int string_other_existence_hint = 0x7f100448;

  public static final int string_parking = 0x7f100449;

  public static final int string_pass_error = 0x7f10044a;

  public static final int string_pass_same_error = 0x7f10044b;

  public static final int string_passed = 0x7f10044c;

  public static final int string_passport_hint = 0x7f10044d;

  public static final int string_password = 0x7f10044e;

  public static final int string_password_error = 0x7f10044f;

  public static final int string_password_hint = 0x7f100450;

  public static final int string_pay_my_bill = 0x7f100451;

  public static final int string_paybills = 0x7f100452;

  public static final int string_payment = 0x7f100453;

  public static final int string_payment_amount = 0x7f100454;

  public static final int string_payment_history = 0x7f100455;

  public static final int string_payment_limit = 0x7f100456;

  public static final int string_payment_method = 0x7f100457;

  public static final int string_payment_refund = 0x7f100458;

  public static final int string_personal_information = 0x7f100459;

  public static final int string_personal_information_foreigner = 0x7f10045a;

  public static final int string_please_complete_this_page = 0x7f10045b;

  public static final int string_please_select_your_nationality = 0x7f10045c;

  public static final int string_please_upload_the_image_of_one_of_these_documents = 0x7f10045d;

  public static final int string_points_available = 0x7f10045e;

  public static final int string_postcode = 0x7f10045f;

  public static final int string_pre_auth_transaction_no = 0x7f100460;

  public static final int string_preferential_amount = 0x7f100461;

  public static final int string_premium_wallet = 0x7f100462;

  public static final int string_processing = 0x7f100463;

  public static final int string_processing_date = 0x7f100464;

  public static final int string_property = 0x7f100465;

  public static final int string_purpose_of_visit = 0x7f100466;

  public static final int string_race = 0x7f100467;

  public static final int string_reason_s = 0x7f100468;

  public static final int string_receive_eGift = 0x7f100469;

  public static final int string_received = 0x7f10046a;

  public static final int string_reference_no = 0x7f10046b;

  public static final int string_refund_history = 0x7f10046c;

  public static final int string_refunded_by = 0x7f10046d;

  public static final int string_register_unsuccessful = 0x7f10046e;

  public static final int string_registration_hint_fullname_m = 0x7f10046f;

  public static final int string_registration_hint_fullname_o = 0x7f100470;

  public static final int string_registration_hint_username = 0x7f100471;

  public static final int string_rejected = 0x7f100472;

  public static final int string_released = 0x7f100473;

  public static final int string_remark = 0x7f100474;

  public static final int string_renew_card = 0x7f100475;

  public static final int string_request_submitted = 0x7f100476;

  public static final int string_residential_address = 0x7f100477;

  public static final int string_retrieve_payment_PIN_Success = 0x7f100478;

  public static final int string_retrieve_payment_pin = 0x7f100479;

  public static final int string_retrieve_sarawak_id = 0x7f10047a;

  public static final int string_retrieve_the_payment_pin_successfully = 0x7f10047b;

  public static final int string_reward_account = 0x7f10047c;

  public static final int string_rm = 0x7f10047d;

  /**
   * string_rward_history (0x47e) is a separate name from string_refund_history (0x46c) and
   * string_reward_account (0x47c). Code and lookups must use it exactly as spelled.
   */
  public static final int string_rward_history = 0x7f10047e;

  public static final int string_sains_com = 0x7f10047f;

  public static final int string_sarawak_pay_qr = 0x7f100480;

  public static final int string_sarawak_pay_service = 0x7f100481;

  public static final int string_sarawak_pay_unionpay_card = 0x7f100482;

  public static final int string_sarawak_pay_unionpay_card_successfully_cancelled = 0x7f100483;

  public static final int string_sarawak_pay_unionpay_card_suspended = 0x7f100484;

  public static final int string_sarawak_pay_username_ = 0x7f100485;

  public static final int string_sarawak_pay_uses_a_secured_purpose_built_keyboard = 0x7f100486;

  public static final int string_satisfy_with_your_video_selfie = 0x7f100487;

  public static final int string_save_card_details = 0x7f100488;

  public static final int string_search_hint = 0x7f100489;

  public static final int string_search_hint_donate = 0x7f10048a;

  public static final int string_select_bank = 0x7f10048b;

  public static final int string_select_bus_type = 0x7f10048c;

  public static final int string_select_country = 0x7f10048d;

  public static final int string_select_country_of_origin = 0x7f10048e;

  public static final int string_select_document_type = 0x7f10048f;

  public static final int string_select_nation_of_origin = 0x7f100490;

  public static final int string_select_one_from_album = 0x7f100491;

  public static final int string_select_race = 0x7f100492;

  public static final int string_select_state_of_origin = 0x7f100493;

  public static final int string_select_top_up_method = 0x7f100494;

  public static final int string_select_your_id_type = 0x7f100495;

  public static final int string_send = 0x7f100496;

  public static final int string_send_eGift = 0x7f100497;

  public static final int string_send_email = 0x7f100498;

  public static final int string_send_hint = 0x7f100499;

  public static final int string_send_pass_hint = 0x7f10049a;

  public static final int string_send_to_email = 0x7f10049b;

  public static final int string_sent = 0x7f10049c;

  public static final int string_service_cancel_charge = 0x7f10049d;

  public static final int string_service_charge_details = 0x7f10049e;

  public static final int string_service_charge_will_be_deducted_after_the_card_is_opened_successfully = 0x7f10049f;

  public static final int string_service_renew_charge = 0x7f1004a0;

  public static final int string_set_pin = 0x7f1004a1;

  public static final int string_set_pin_again = 0x7f1004a2;

  public static final int string_share = 0x7f1004a3;

  public static final int string_show_barcode = 0x7f1004a4;

  public static final int string_show_eWallet_homescreen = 0x7f1004a5;

  public static final int string_show_qr_code = 0x7f1004a6;

  public static final int string_snapshot = 0x7f1004a7;

  public static final int string_source_of_fund = 0x7f1004a8;

  public static final int string_start_after_end = 0x7f1004a9;

  public static final int string_start_date = 0x7f1004aa;

  public static final int string_start_date_not_select = 0x7f1004ab;

  public static final int string_state = 0x7f1004ac;

  public static final int string_status = 0x7f1004ad;

  public static final int string_store = 0x7f1004ae;

  public static final int string_store_address = 0x7f1004af;

  public static final int string_store_phone = 0x7f1004b0;

  public static final int string_sub_district = 0x7f1004b1;

  public static final int string_submit = 0x7f1004b2;

  public static final int string_submitted_successfully = 0x7f1004b3;

  public static final int string_subscribe_ewallet_statement = 0x7f1004b4;

  public static final int string_success = 0x7f1004b5;

  public static final int string_suspended = 0x7f1004b6;

  public static final int string_suspended_date = 0x7f1004b7;

  public static final int string_take_a_snapshot_of_your_mykad = 0x7f1004b8;

  public static final int string_tap_again_to_hide = 0x7f1004b9;

  public static final int string_tap_to_make_payment = 0x7f1004ba;

  public static final int string_tap_to_pay = 0x7f1004bb;

  public static final int string_tap_to_see_where_to_shop = 0x7f1004bc;

  public static final int string_tap_to_view = 0x7f1004bd;

  public static final int string_tax_refund = 0x7f1004be;

  public static final int string_terminated = 0x7f1004bf;

  public static final int string_termination_date = 0x7f1004c0;

  public static final int string_terms_condition = 0x7f1004c1;

  public static final int string_this_card_is_no_longer_valid_for_use = 0x7f1004c2;

  public static final int string_ticket = 0x7f1004c3;

  public static final int string_time_out = 0x7f1004c4;

  public static final int string_today = 0x7f1004c5;

  public static final int string_top_up = 0x7f1004c6;

  public static final int string_top_up_history = 0x7f1004c7;

  public static final int string_topup_failed = 0x7f1004c8;

  public static final int string_topup_oops = 0x7f1004c9;

  public static final int string_topup_timeout = 0x7f1004ca;

  public static final int string_total_amount_deducted_inclusive_of_charges = 0x7f1004cb;

  public static final int string_total_estimated_amount_inclusive_of_charges = 0x7f1004cc;

  public static final int string_total_service_charge = 0x7f1004cd;

  public static final int string_transaction_details = 0x7f1004ce;

  public static final int string_transaction_modes = 0x7f1004cf;

  public static final int string_transaction_no = 0x7f1004d0;

  public static final int string_transactions = 0x7f1004d1;

  public static final int string_transport = 0x7f1004d2;

  public static final int string_two_pass_error = 0x7f1004d3;

  public static final int string_type = 0x7f1004d4;

  public static final int string_type_hint = 0x7f1004d5;

  public static final int string_union_back = 0x7f1004d6;

  public static final int string_union_confirm_hint = 0x7f1004d7;

  public static final int string_union_pre_auth = 0x7f1004d8;

  public static final int string_union_tap_to_pay_pin = 0x7f1004d9;

  public static final int string_unionpay_card = 0x7f1004da;

  public static final int string_unionpay_card_payment_history = 0x7f1004db;

  public static final int string_unionpay_qr = 0x7f1004dc;

  public static final int string_unsubscribe = 0x7f1004dd;

  public static final int string_unsubscribe_successfully = 0x7f1004de;

  public static final int string_upload_mykad_back = 0x7f1004df;

  public static final int string_upload_mykad_front = 0x7f1004e0;

  public static final int string_upload_upload_document = 0x7f1004e1;

  public static final int string_usage_restriction = 0x7f1004e2;

  public static final int string_user_id_already_exists = 0x7f1004e3;

  public static final int string_user_not_logged_in = 0x7f1004e4;

  public static final int string_user_registration = 0x7f1004e5;

  public static final int string_user_registration_psd_hint = 0x7f1004e6;

  public static final int string_username = 0x7f1004e7;

  public static final int string_username_hint = 0x7f1004e8;

  public static final int string_utility_bills_front_page = 0x7f1004e9;

  public static final int string_valid_thru = 0x7f1004ea;

  public static final int string_valid_until = 0x7f1004eb;

  public static final int string_verification_fail = 0x7f1004ec;

  public static final int string_verify = 0x7f1004ed;

  /**
   * string_veroify (0x4ee) sits next to string_verify (0x4ed) and is a separate entry. Each name
   * resolves only to its own text, so edits to one never show through the other.
   */
  public static final int string_veroify = 0x7f1004ee;

  public static final int string_video = 0x7f1004ef;

  public static final int string_video_hint = 0x7f1004f0;

  public static final int string_video_hint_1 = 0x7f1004f1;

  public static final int string_vip_card = 0x7f1004f2;

  public static final int string_vip_dialog_hint = 0x7f1004f3;

  public static final int string_voucher = 0x7f1004f4;

  public static final int string_wallet_account = 0x7f1004f5;

  public static final int string_wallet_fund_transfer = 0x7f1004f6;

  public static final int string_wallet_on_hold = 0x7f1004f7;

  public static final int string_wallet_tip_content = 0x7f1004f8;

  public static final int string_week = 0x7f1004f9;

  public static final int string_withdrawal_history = 0x7f1004fa;

  public static final int string_wl_all = 0x7f1004fb;

  public static final int string_yes = 0x7f1004fc;

  public static final int string_you_have_fail_registered = 0x7f1004fd;

  public static final int string_you_have_successfully_activated = 0x7f1004fe;

  public static final int string_you_have_successfully_registered = 0x7f1004ff;

  public static final int string_you_have_successfully_top_up = 0x7f100500;

  public static final int string_you_have_successfully_updated = 0x7f100501;

  public static final int string_your_card_has_been_saved = 0x7f100502;

  public static final int string_your_unionpay_caed_is_no_active = 0x7f100503;

  public static final int string_your_verification_code_has_been_sent_to = 0x7f100504;

  public static final int success = 0x7f100505;

  public static final int sun = 0x7f100506;

  public static final int system_error_got_it = 0x7f100507;

  public static final int system_error_msg = 0x7f100508;

  public static final int system_error_title = 0x7f100509;

  public static final int take_a_snapshot_of_any_one_of_these_documents = 0x7f10050a;

  public static final int text_redeem = 0x7f10050b;

  public static final int text_redemption_code = 0x7f10050c;

  public static final int text_ver_code = 0x7f10050d;

  public static final int thu = 0x7f10050e;

  public static final int title_activity_init = 0x7f10050f;

  public static final int title_app_store = 0x7f100510;

  public static final int title_back = 0x7f100511;

  public static final int title_choose_a_country = 0x7f100512;

  public static final int title_hobbies = 0x7f100513;

  public static final int title_membership_card = 0x7f100514;

  public static final int title_membership_card_description = 0x7f100515;

  public static final int title_membership_card_details = 0x7f100516;

  public static final int title_membership_level = 0x7f100517;

  public static final int title_my_points = 0x7f100518;

  public static final int title_my_voucher = 0x7f100519;

  public static final int title_redeem_voucher = 0x7f10051a;

  public static final int title_select_region = 0x7f10051b;

  public static final int to_account = 0x7f10051c;

  public static final int today_summary = 0x7f10051d;

  public static final int top_up = 0x7f10051e;

  public static final int top_up_amount = 0x7f10051f;

  public static final int top_up_instructions = 0x7f100520;

  public static final int top_up_state = 0x7f100521;

  public static final int top_up_time = 0x7f100522;

  public static final int total_payment = 0x7f100523;

  public static final int touch_id_hint = 0x7f100524;

  public static final int transaction_status = 0x7f100525;

  public static final int transfer = 0x7f100526;

  public static final int transfer_amount = 0x7f100527;

  public static final int transfer_instructions = 0x7f100528;

  public static final int tue = 0x7f100529;

  public static final int turn_on_label = 0x7f10052a;

  public static final int tv_testing_password = 0x7f10052b;

  public static final int unavailable = 0x7f10052c;

  public static final int union_contactless_pay_setting = 0x7f10052d;

  public static final int union_tap_to_pay = 0x7f10052e;

  public static final int union_tap_to_pay_setting = 0x7f10052f;

  public static final int upDataHint = 0x7f100530;

  public static final int update_app = 0x7f100531;

  public static final int update_btn_update = 0x7f100532;

  public static final int update_label_force_update_tip = 0x7f100533;

  public static final int update_label_prompt = 0x7f100534;

  public static final int update_now = 0x7f100535;

  public static final int upload_err = 0x7f100536;

  public static final int use_it_right_now = 0x7f100537;

  public static final int use_notice = 0x7f100538;

  public static final int use_numbers_only_without_dashes = 0x7f100539;

  public static final int use_rules = 0x7f10053a;

  public static final int used = 0x7f10053b;

  public static final int used_instruction = 0x7f10053c;

  public static final int used_instruction_title = 0x7f10053d;

  public static final int used_rules = 0x7f10053e;

  public static final int user_it_now = 0x7f10053f;

  public static final int username_can_not_empty = 0x7f100540;

  public static final int using_at = 0x7f100541;

  public static final int using_range = 0x7f100542;

  public static final int valid_period = 0x7f100543;

  public static final int voucher_not_share_tip = 0x7f100544;

  public static final int wallet_down_statement_tip = 0x7f100545;

  public static final int wallet_link_url = 0x7f100546;

  /**
   * The digits in wallet_term_mala_18_3 and its four siblings (0x547 to 0x54b) are part of each
   * name, not data. A caller that picks among the five by some condition has to map that condition
   * to a field itself.
   */
  public static final int wallet_term_mala_18_3 = 0x7f100547;

  public static final int wallet_term_mala_18_4 = 0x7f100548;

  public static final int wallet_term_mala_phone_version_18_4 = 0x7f100549;

  public static final int wallet_term_no_mala_12_4 = 0x7f10054a;

  public static final int wallet_term_no_mala_18_4 = 0x7f10054b;

  public static final int wallet_upgrade_amt = 0x7f10054c;

  public static final int wallet_upgrade_low_version_tip = 0x7f10054d;

  public static final int wallet_upgrade_no_version_tip = 0x7f10054e;

  public static final int wallet_upgrade_ok = 0x7f10054f;

  public static final int web_err = 0x7f100550;

  public static final int wed = 0x7f100551;

  public static final int wen = 0x7f100552;

  public static final int were_mentioned = 0x7f100553;

  public static final int wifi_connected = 0x7f100554;

  public static final int wish = 0x7f100555;

  public static final int withdraw_amount = 0x7f100556;

  public static final int withdraw_remark = 0x7f100557;

  public static final int withdrawal_time = 0x7f100558;

  public static final int withdrawals_from_the_bank = 0x7f100559;

  /**
   * The xlistview_ entries fill 0x55a to 0x561 (1370 to 1377). Header and footer hints are split
   * by name: footer_hint_normal and footer_hint_ready sit at 0x55a and 0x55b, and
   * header_hint_loading, _normal and _ready at 0x55c to 0x55e.
   */
  public static final int xlistview_footer_hint_normal = 0x7f10055a;

  public static final int xlistview_footer_hint_ready = 0x7f10055b;

  public static final int xlistview_header_hint_loading = 0x7f10055c;

  public static final int xlistview_header_hint_normal = 0x7f10055d;

  public static final int xlistview_header_hint_ready = 0x7f10055e;

  public static final int xlistview_header_last_time = 0x7f10055f;

  public static final int xlistview_last_update = 0x7f100560;

  public static final int xlistview_refresh_finish = 0x7f100561;

  public static final int xmarketing_name = 0x7f100562;

  public static final int yed = 0x7f100563;

  public static final int you_are_alread_be_a_member = 0x7f100564;

  public static final int yuan = 0x7f100565;

  /**
   * zbehavior_ fills 0x566 to 0x574 (1382 to 1396). Its user_cancel_quit, _stay and _title (0x572
   * to 0x574) match in name only with zdoc_user_cancel_ (0x6cb to 0x6ce) and zface_user_cancel_
   * (0x708 to 0x70b). Those two groups also carry a _msg entry first, so equal positions within
   * the groups do not line up across all three.
   */
  public static final int zbehavior_captcha_fail_retry = 0x7f100566;

  public static final int zbehavior_captcha_title = 0x7f100567;

  public static final int zbehavior_screen_enroll_fail_retry = 0x7f100568;

  public static final int zbehavior_screen_enroll_tip_1 = 0x7f100569;

  public static final int zbehavior_screen_enroll_tip_2 = 0x7f10056a;

  public static final int zbehavior_screen_enroll_title = 0x7f10056b;

  public static final int zbehavior_screen_too_long = 0x7f10056c;

  public static final int zbehavior_screen_too_short = 0x7f10056d;

  public static final int zbehavior_screen_verify_fail_retry = 0x7f10056e;

  public static final int zbehavior_screen_verify_tip_1 = 0x7f10056f;

  public static final int zbehavior_screen_verify_title = 0x7f100570;

  public static final int zbehavior_user_back = 0x7f100571;

  public static final int zbehavior_user_cancel_quit = 0x7f100572;

  public static final int zbehavior_user_cancel_stay = 0x7f100573;

  public static final int zbehavior_user_cancel_title = 0x7f100574;

  /**
   * The zdoc_ entries form the second largest block, 348 consecutive values from 0x575 to 0x6d0
   * (1397 to 1744). Many names carry a long numeric code and a _1 or _2 suffix. Those codes are
   * part of the names only, and a name assembled at run time for getIdentifier has to match an
   * existing field exactly or the call returns 0.
   */
  public static final int zdoc_auto_scanning = 0x7f100575;

  public static final int zdoc_blur_msg = 0x7f100576;

  public static final int zdoc_blur_title = 0x7f100577;

  public static final int zdoc_camera_permission_msg = 0x7f100578;

  public static final int zdoc_camera_permission_not_allow = 0x7f100579;

  public static final int zdoc_camera_permission_settings = 0x7f10057a;

  public static final int zdoc_camera_permission_title = 0x7f10057b;

  public static final int zdoc_capture = 0x7f10057c;

  /**
   * The 47 suffixed zdoc_capture_ entries (0x57d to 0x5ab) and the 47 suffixed zdoc_confirm_
   * entries (0x5ad to 0x5db) list the same codes in the same order. In this table each capture ID
   * is 0x30 below its confirm partner; for example, zdoc_capture_09710000001_2 is 0x5ab and its
   * confirm partner is 0x5db. The gap is a property of the present layout, not a rule code can
   * rely on.
   */
  public static final int zdoc_capture_00000001003_1 = 0x7f10057d;

  public static final int zdoc_capture_00000002001_1 = 0x7f10057e;

  public static final int zdoc_capture_00000002001_2 = 0x7f10057f;

  public static final int zdoc_capture_00440000002_1 = 0x7f100580;

  public static final int zdoc_capture_00440000002_2 = 0x7f100581;

  public static final int zdoc_capture_00600000001_1 = 0x7f100582;

  public static final int zdoc_capture_00600000001_2 = 0x7f100583;

  public static final int zdoc_capture_00600000004_1 = 0x7f100584;

  public static final int zdoc_capture_00600000004_2 = 0x7f100585;

  public static final int zdoc_capture_00620000001_1 = 0x7f100586;

  public static final int zdoc_capture_00630000001_1 = 0x7f100587;

  public static final int zdoc_capture_00630000002_1 = 0x7f100588;

  public static final int zdoc_capture_00630000004_1 = 0x7f100589;

  public static final int zdoc_capture_00630000016_1 = 0x7f10058a;

  public static final int zdoc_capture_00630000017_1 = 0x7f10058b;

  public static final int zdoc_capture_00630000017_2 = 0x7f10058c;

  public static final int zdoc_capture_00630000020_1 = 0x7f10058d;

  public static final int zdoc_capture_00630000022_1 = 0x7f10058e;

  public static final int zdoc_capture_00630000024_1 = 0x7f10058f;

  public static final int zdoc_capture_00630000028_1 = 0x7f100590;

  public static final int zdoc_capture_00630000031_1 = 0x7f100591;

  public static final int zdoc_capture_00630000031_2 = 0x7f100592;

  public static final int zdoc_capture_00630000032_1 = 0x7f100593;

  public static final int zdoc_capture_00630000032_2 = 0x7f100594;

  public static final int zdoc_capture_00630000033_1 = 0x7f100595;

  public static final int zdoc_capture_00630000033_2 = 0x7f100596;

  public static final int zdoc_capture_00650000001_1 = 0x7f100597;

  public static final int zdoc_capture_00650000001_2 = 0x7f100598;

  public static final int zdoc_capture_00650000002_1 = 0x7f100599;

  public static final int zdoc_capture_00650000002_2 = 0x7f10059a;

  public static final int zdoc_capture_00660000001_1 = 0x7f10059b;

  public static final int zdoc_capture_00660000001_2 = 0x7f10059c;

  public static final int zdoc_capture_00810000001_1 = 0x7f10059d;

  public static final int zdoc_capture_00860000001_1 = 0x7f10059e;

  public static final int zdoc_capture_00860000001_2 = 0x7f10059f;

  public static final int zdoc_capture_00860000006_1 = 0x7f1005a0;

  public static final int zdoc_capture_00860000006_2 = 0x7f1005a1;

  public static final int zdoc_capture_00860000007_1 = 0x7f1005a2;

  public static final int zdoc_capture_00860000007_2 = 0x7f1005a3;

  public static final int zdoc_capture_00860000011_1 = 0x7f1005a4;

  public static final int zdoc_capture_08520000001_1 = 0x7f1005a5;

  public static final int zdoc_capture_08520000002_1 = 0x7f1005a6;

  public static final int zdoc_capture_08530000001_1 = 0x7f1005a7;

  public static final int zdoc_capture_08530000001_2 = 0x7f1005a8;

  public static final int zdoc_capture_08860000001_1 = 0x7f1005a9;

  public static final int zdoc_capture_09710000001_1 = 0x7f1005aa;

  public static final int zdoc_capture_09710000001_2 = 0x7f1005ab;

  public static final int zdoc_confirm = 0x7f1005ac;

  public static final int zdoc_confirm_00000001003_1 = 0x7f1005ad;

  public static final int zdoc_confirm_00000002001_1 = 0x7f1005ae;

  public static final int zdoc_confirm_00000002001_2 = 0x7f1005af;

  public static final int zdoc_confirm_00440000002_1 = 0x7f1005b0;

  public static final int zdoc_confirm_00440000002_2 = 0x7f1005b1;

  public static final int zdoc_confirm_00600000001_1 = 0x7f1005b2;

  public static final int zdoc_confirm_00600000001_2 = 0x7f1005b3;

  public static final int zdoc_confirm_00600000004_1 = 0x7f1005b4;

  public static final int zdoc_confirm_00600000004_2 = 0x7f1005b5;

  public static final int zdoc_confirm_00620000001_1 = 0x7f1005b6;

  public static final int zdoc_confirm_00630000001_1 = 0x7f1005b7;

  public static final int zdoc_confirm_00630000002_1 = 0x7f1005b8;

  public static final int zdoc_confirm_00630000004_1 = 0x7f1005b9;

  public static final int zdoc_confirm_00630000016_1 = 0x7f1005ba;

  public static final int zdoc_confirm_00630000017_1 = 0x7f1005bb;

  public static final int zdoc_confirm_00630000017_2 = 0x7f1005bc;

  public static final int zdoc_confirm_00630000020_1 = 0x7f1005bd;

  public static final int zdoc_confirm_00630000022_1 = 0x7f1005be;

  public static final int zdoc_confirm_00630000024_1 = 0x7f1005bf;

  public static final int zdoc_confirm_00630000028_1 = 0x7f1005c0;

  public static final int zdoc_confirm_00630000031_1 = 0x7f1005c1;

  public static final int zdoc_confirm_00630000031_2 = 0x7f1005c2;

  public static final int zdoc_confirm_00630000032_1 = 0x7f1005c3;

  public static final int zdoc_confirm_00630000032_2 = 0x7f1005c4;

  public static final int zdoc_confirm_00630000033_1 = 0x7f1005c5;

  public static final int zdoc_confirm_00630000033_2 = 0x7f1005c6;

  public static final int zdoc_confirm_00650000001_1 = 0x7f1005c7;

  public static final int zdoc_confirm_00650000001_2 = 0x7f1005c8;

  public static final int zdoc_confirm_00650000002_1 = 0x7f1005c9;

  public static final int zdoc_confirm_00650000002_2 = 0x7f1005ca;

  public static final int zdoc_confirm_00660000001_1 = 0x7f1005cb;

  public static final int zdoc_confirm_00660000001_2 = 0x7f1005cc;

  public static final int zdoc_confirm_00810000001_1 = 0x7f1005cd;

  public static final int zdoc_confirm_00860000001_1 = 0x7f1005ce;

  public static final int zdoc_confirm_00860000001_2 = 0x7f1005cf;

  public static final int zdoc_confirm_00860000006_1 = 0x7f1005d0;

  public static final int zdoc_confirm_00860000006_2 = 0x7f1005d1;

  public static final int zdoc_confirm_00860000007_1 = 0x7f1005d2;

  public static final int zdoc_confirm_00860000007_2 = 0x7f1005d3;

  public static final int zdoc_confirm_00860000011_1 = 0x7f1005d4;

  public static final int zdoc_confirm_08520000001_1 = 0x7f1005d5;

  public static final int zdoc_confirm_08520000002_1 = 0x7f1005d6;

  public static final int zdoc_confirm_08530000001_1 = 0x7f1005d7;

  public static final int zdoc_confirm_08530000001_2 = 0x7f1005d8;

  public static final int zdoc_confirm_08860000001_1 = 0x7f1005d9;

  public static final int zdoc_confirm_09710000001_1 = 0x7f1005da;

  public static final int zdoc_confirm_09710000001_2 = 0x7f1005db;

  public static final int zdoc_dialog_close = 0x7f1005dc;

  public static final int zdoc_dialog_retry = 0x7f1005dd;

  public static final int zdoc_expired_document_msg = 0x7f1005de;

  public static final int zdoc_expired_document_title = 0x7f1005df;

  public static final int zdoc_exposure_msg = 0x7f1005e0;

  public static final int zdoc_exposure_title = 0x7f1005e1;

  public static final int zdoc_hint_x = 0x7f1005e2;

  public static final int zdoc_hint_x_more = 0x7f1005e3;

  public static final int zdoc_hint_y = 0x7f1005e4;

  public static final int zdoc_hint_y_more = 0x7f1005e5;

  public static final int zdoc_imperfect_msg = 0x7f1005e6;

  public static final int zdoc_imperfect_title = 0x7f1005e7;

  public static final int zdoc_msg_abrasion = 0x7f1005e8;

  public static final int zdoc_msg_blur = 0x7f1005e9;

  public static final int zdoc_msg_integrity = 0x7f1005ea;

  /**
   * zdoc_msg_no_card (0x5eb) is followed by 47 suffixed entries at 0x5ec to 0x61a, while
   * zdoc_msg_wrong_card_ holds 49 at 0x624 to 0x654. Because the counts differ, a fixed offset
   * that matches one no_card entry to its wrong_card partner stops matching partway through the
   * list.
   */
  public static final int zdoc_msg_no_card = 0x7f1005eb;

  public static final int zdoc_msg_no_card_00000001003_1 = 0x7f1005ec;

  public static final int zdoc_msg_no_card_00000002001_1 = 0x7f1005ed;

  public static final int zdoc_msg_no_card_00000002001_2 = 0x7f1005ee;

  public static final int zdoc_msg_no_card_00440000002_1 = 0x7f1005ef;

  public static final int zdoc_msg_no_card_00440000002_2 = 0x7f1005f0;

  public static final int zdoc_msg_no_card_00600000001_1 = 0x7f1005f1;

  public static final int zdoc_msg_no_card_00600000001_2 = 0x7f1005f2;

  public static final int zdoc_msg_no_card_00600000004_1 = 0x7f1005f3;

  public static final int zdoc_msg_no_card_00600000004_2 = 0x7f1005f4;

  public static final int zdoc_msg_no_card_00620000001_1 = 0x7f1005f5;

  public static final int zdoc_msg_no_card_00630000001_1 = 0x7f1005f6;

  public static final int zdoc_msg_no_card_00630000002_1 = 0x7f1005f7;

  public static final int zdoc_msg_no_card_00630000004_1 = 0x7f1005f8;

  public static final int zdoc_msg_no_card_00630000016_1 = 0x7f1005f9;

  public static final int zdoc_msg_no_card_00630000017_1 = 0x7f1005fa;

  public static final int zdoc_msg_no_card_00630000017_2 = 0x7f1005fb;

  public static final int zdoc_msg_no_card_00630000020_1 = 0x7f1005fc;

  public static final int zdoc_msg_no_card_00630000022_1 = 0x7f1005fd;

  public static final int zdoc_msg_no_card_00630000024_1 = 0x7f1005fe;

  public static final int zdoc_msg_no_card_00630000028_1 = 0x7f1005ff;

  public static final int zdoc_msg_no_card_00630000031_1 = 0x7f100600;

  public static final int zdoc_msg_no_card_00630000031_2 = 0x7f100601;

  public static final int zdoc_msg_no_card_00630000032_1 = 0x7f100602;

  public static final int zdoc_msg_no_card_00630000032_2 = 0x7f100603;

  public static final int zdoc_msg_no_card_00630000033_1 = 0x7f100604;

  public static final int zdoc_msg_no_card_00630000033_2 = 0x7f100605;

  public static final int zdoc_msg_no_card_00650000001_1 = 0x7f100606;

  public static final int zdoc_msg_no_card_00650000001_2 = 0x7f100607;

  public static final int zdoc_msg_no_card_00650000002_1 = 0x7f100608;

  public static final int zdoc_msg_no_card_00650000002_2 = 0x7f100609;

  public static final int zdoc_msg_no_card_00660000001_1 = 0x7f10060a;

  public static final int zdoc_msg_no_card_00660000001_2 = 0x7f10060b;

  public static final int zdoc_msg_no_card_00810000001_1 = 0x7f10060c;

  public static final int zdoc_msg_no_card_00860000001_1 = 0x7f10060d;

  public static final int zdoc_msg_no_card_00860000001_2 = 0x7f10060e;

  public static final int zdoc_msg_no_card_00860000006_1 = 0x7f10060f;

  public static final int zdoc_msg_no_card_00860000006_2 = 0x7f100610;

  public static final int zdoc_msg_no_card_00860000007_1 = 0x7f100611;

  public static final int zdoc_msg_no_card_00860000007_2 = 0x7f100612;

  public static final int zdoc_msg_no_card_00860000011_1 = 0x7f100613;

  public static final int zdoc_msg_no_card_08520000001_1 = 0x7f100614;

  public static final int zdoc_msg_no_card_08520000002_1 = 0x7f100615;

  public static final int zdoc_msg_no_card_08530000001_1 = 0x7f100616;

  public static final int zdoc_msg_no_card_08530000001_2 = 0x7f100617;

  public static final int zdoc_msg_no_card_08860000001_1 = 0x7f100618;

  public static final int zdoc_msg_no_card_09710000001_1 = 0x7f100619;

  public static final int zdoc_msg_no_card_09710000001_2 = 0x7f10061a;

  public static final int zdoc_msg_occlusion = 0x7f10061b;

  public static final int zdoc_msg_reflection = 0x7f10061c;

  public static final int zdoc_msg_shadow = 0x7f10061d;

  public static final int zdoc_msg_stack_time = 0x7f10061e;

  public static final int zdoc_msg_tilting = 0x7f10061f;

  public static final int zdoc_msg_too_bright = 0x7f100620;

  public static final int zdoc_msg_too_close = 0x7f100621;

  public static final int zdoc_msg_too_dark = 0x7f100622;

  public static final int zdoc_msg_too_far = 0x7f100623;

  public static final int zdoc_msg_wrong_card_00000001003_1 = 0x7f100624;

  public static final int zdoc_msg_wrong_card_00000002001_1 = 0x7f100625;

  public static final int zdoc_msg_wrong_card_00000002001_2 = 0x7f100626;

  public static final int zdoc_msg_wrong_card_00440000002_1 = 0x7f100627;

  public static final int zdoc_msg_wrong_card_00440000002_2 = 0x7f100628;

  public static final int zdoc_msg_wrong_card_00600000001_1 = 0x7f100629;

  public static final int zdoc_msg_wrong_card_00600000001_2 = 0x7f10062a;

  public static final int zdoc_msg_wrong_card_00600000004_1 = 0x7f10062b;

  public static final int zdoc_msg_wrong_card_00600000004_2 = 0x7f10062c;

  public static final int zdoc_msg_wrong_card_00620000001_1 = 0x7f10062d;

  public static final int zdoc_msg_wrong_card_00630000001_1 = 0x7f10062e;

  public static final int zdoc_msg_wrong_card_00630000002_1 = 0x7f10062f;

  public static final int zdoc_msg_wrong_card_00630000004_1 = 0x7f100630;

  public static final int zdoc_msg_wrong_card_00630000016_1 = 0x7f100631;

  public static final int zdoc_msg_wrong_card_00630000017_1 = 0x7f100632;

  public static final int zdoc_msg_wrong_card_00630000017_2 = 0x7f100633;

  public static final int zdoc_msg_wrong_card_00630000020_1 = 0x7f100634;

  public static final int zdoc_msg_wrong_card_00630000022_1 = 0x7f100635;

  public static final int zdoc_msg_wrong_card_00630000024_1 = 0x7f100636;

  public static final int zdoc_msg_wrong_card_00630000028_1 = 0x7f100637;

  public static final int zdoc_msg_wrong_card_00630000031_1 = 0x7f100638;

  public static final int zdoc_msg_wrong_card_00630000031_2 = 0x7f100639;

  public static final int zdoc_msg_wrong_card_00630000032_1 = 0x7f10063a;

  public static final int zdoc_msg_wrong_card_00630000032_2 = 0x7f10063b;

  public static final int zdoc_msg_wrong_card_00630000033_1 = 0x7f10063c;

  public static final int zdoc_msg_wrong_card_00630000033_2 = 0x7f10063d;

  public static final int zdoc_msg_wrong_card_00650000001_1 = 0x7f10063e;

  public static final int zdoc_msg_wrong_card_00650000001_2 = 0x7f10063f;

  public static final int zdoc_msg_wrong_card_00650000002_1 = 0x7f100640;

  public static final int zdoc_msg_wrong_card_00650000002_2 = 0x7f100641;

  public static final int zdoc_msg_wrong_card_00660000001_1 = 0x7f100642;

  public static final int zdoc_msg_wrong_card_00660000001_2 = 0x7f100643;

  public static final int zdoc_msg_wrong_card_00810000001_1 = 0x7f100644;

  public static final int zdoc_msg_wrong_card_00840000002_1 = 0x7f100645;

  public static final int zdoc_msg_wrong_card_00860000001_1 = 0x7f100646;

  public static final int zdoc_msg_wrong_card_00860000001_2 = 0x7f100647;

  public static final int zdoc_msg_wrong_card_00860000006_1 = 0x7f100648;

  public static final int zdoc_msg_wrong_card_00860000006_2 = 0x7f100649;

  public static final int zdoc_msg_wrong_card_00860000007_1 = 0x7f10064a;

  public static final int zdoc_msg_wrong_card_00860000007_2 = 0x7f10064b;

  public static final int zdoc_msg_wrong_card_00860000011_1 = 0x7f10064c;

  public static final int zdoc_msg_wrong_card_08520000001_1 = 0x7f10064d;

  public static final int zdoc_msg_wrong_card_08520000002_1 = 0x7f10064e;

  public static final int zdoc_msg_wrong_card_08530000001_1 = 0x7f10064f;

  public static final int zdoc_msg_wrong_card_08530000001_2 = 0x7f100650;

  public static final int zdoc_msg_wrong_card_08550000001_1 = 0x7f100651;

  public static final int zdoc_msg_wrong_card_08860000001_1 = 0x7f100652;

  public static final int zdoc_msg_wrong_card_09710000001_1 = 0x7f100653;

  public static final int zdoc_msg_wrong_card_09710000001_2 = 0x7f100654;

  public static final int zdoc_no_document_msg = 0x7f100655;

  public static final int zdoc_no_document_title = 0x7f100656;

  public static final int zdoc_noface_msg = 0x7f100657;

  public static final int zdoc_noface_title = 0x7f100658;

  /**
   * The six zdoc_passport_half_frame_tips_ entries (0x659 to 0x65e) and the 41
   * zdoc_standard_frame_tips_ entries (0x66e to 0x696) cover different sets of codes. A code has
   * to be checked against the right family by name before its ID is used.
   */
  public static final int zdoc_passport_half_frame_tips_00000001003_1 = 0x7f100659;

  public static final int zdoc_passport_half_frame_tips_00630000028_1 = 0x7f10065a;

  public static final int zdoc_passport_half_frame_tips_00630000031_1 = 0x7f10065b;

  public static final int zdoc_passport_half_frame_tips_00630000031_2 = 0x7f10065c;

  public static final int zdoc_passport_half_frame_tips_00630000032_1 = 0x7f10065d;

  public static final int zdoc_passport_half_frame_tips_00630000032_2 = 0x7f10065e;

  public static final int zdoc_processing = 0x7f10065f;

  public static final int zdoc_retry = 0x7f100660;

  public static final int zdoc_retry_max_got_it = 0x7f100661;

  public static final int zdoc_retry_max_msg = 0x7f100662;

  public static final int zdoc_retry_max_title = 0x7f100663;

  public static final int zdoc_scan_confirm_detail = 0x7f100664;

  public static final int zdoc_scan_hold = 0x7f100665;

  public static final int zdoc_scan_light_hold = 0x7f100666;

  public static final int zdoc_scan_rotation_left = 0x7f100667;

  public static final int zdoc_scan_rotation_up = 0x7f100668;

  public static final int zdoc_scan_task_finish = 0x7f100669;

  public static final int zdoc_scan_tips_detail = 0x7f10066a;

  public static final int zdoc_scan_tips_detail_lr = 0x7f10066b;

  public static final int zdoc_scan_tips_detail_ud = 0x7f10066c;

  public static final int zdoc_scan_vertical_take = 0x7f10066d;

  public static final int zdoc_standard_frame_tips_00000002001_1 = 0x7f10066e;

  public static final int zdoc_standard_frame_tips_00000002001_2 = 0x7f10066f;

  public static final int zdoc_standard_frame_tips_00440000002_1 = 0x7f100670;

  public static final int zdoc_standard_frame_tips_00440000002_2 = 0x7f100671;

  public static final int zdoc_standard_frame_tips_00600000001_1 = 0x7f100672;

  public static final int zdoc_standard_frame_tips_00600000001_2 = 0x7f100673;

  public static final int zdoc_standard_frame_tips_00600000004_1 = 0x7f100674;

  public static final int zdoc_standard_frame_tips_00600000004_2 = 0x7f100675;

  public static final int zdoc_standard_frame_tips_00620000001_1 = 0x7f100676;

  public static final int zdoc_standard_frame_tips_00630000001_1 = 0x7f100677;

  public static final int zdoc_standard_frame_tips_00630000002_1 = 0x7f100678;

  public static final int zdoc_standard_frame_tips_00630000004_1 = 0x7f100679;

  public static final int zdoc_standard_frame_tips_00630000016_1 = 0x7f10067a;

  public static final int zdoc_standard_frame_tips_00630000017_1 = 0x7f10067b;

  public static final int zdoc_standard_frame_tips_00630000017_2 = 0x7f10067c;

  public static final int zdoc_standard_frame_tips_00630000020_1 = 0x7f10067d;

  public static final int zdoc_standard_frame_tips_00630000022_1 = 0x7f10067e;

  public static final int zdoc_standard_frame_tips_00630000024_1 = 0x7f10067f;

  public static final int zdoc_standard_frame_tips_00630000033_1 = 0x7f100680;

  public static final int zdoc_standard_frame_tips_00630000033_2 = 0x7f100681;

  public static final int zdoc_standard_frame_tips_00650000001_1 = 0x7f100682;

  public static final int zdoc_standard_frame_tips_00650000001_2 = 0x7f100683;

  public static final int zdoc_standard_frame_tips_00650000002_1 = 0x7f100684;

  public static final int zdoc_standard_frame_tips_00650000002_2 = 0x7f100685;

  public static final int zdoc_standard_frame_tips_00660000001_1 = 0x7f100686;

  public static final int zdoc_standard_frame_tips_00660000001_2 = 0x7f100687;

  public static final int zdoc_standard_frame_tips_00810000001_1 = 0x7f100688;

  public static final int zdoc_standard_frame_tips_00860000001_1 = 0x7f100689;

  public static final int zdoc_standard_frame_tips_00860000001_2 = 0x7f10068a;

  public static final int zdoc_standard_frame_tips_00860000006_1 = 0x7f10068b;

  public static final int zdoc_standard_frame_tips_00860000006_2 = 0x7f10068c;

  public static final int zdoc_standard_frame_tips_00860000007_1 = 0x7f10068d;

  public static final int zdoc_standard_frame_tips_00860000007_2 = 0x7f10068e;

  public static final int zdoc_standard_frame_tips_00860000011_1 = 0x7f10068f;

  public static final int zdoc_standard_frame_tips_08520000001_1 = 0x7f100690;

  public static final int zdoc_standard_frame_tips_08520000002_1 = 0x7f100691;

  public static final int zdoc_standard_frame_tips_08530000001_1 = 0x7f100692;

  public static final int zdoc_standard_frame_tips_08530000001_2 = 0x7f100693;

  public static final int zdoc_standard_frame_tips_08860000001_1 = 0x7f100694;

  public static final int zdoc_standard_frame_tips_09710000001_1 = 0x7f100695;

  public static final int zdoc_standard_frame_tips_09710000001_2 = 0x7f100696;

  public static final int zdoc_submit = 0x7f100697;

  public static final int zdoc_success = 0x7f100698;

  /**
   * The 47 zdoc_tips_ entries fill 0x699 to 0x6c7, in the same code order as the capture and
   * confirm families. zdoc_title at 0x6c8 follows directly, so a loop one step past the last tip
   * lands on the title.
   */
  public static final int zdoc_tips_00000001003_1 = 0x7f100699;

  public static final int zdoc_tips_00000002001_1 = 0x7f10069a;

  public static final int zdoc_tips_00000002001_2 = 0x7f10069b;

  public static final int zdoc_tips_00440000002_1 = 0x7f10069c;

  public static final int zdoc_tips_00440000002_2 = 0x7f10069d;

  public static final int zdoc_tips_00600000001_1 = 0x7f10069e;

  public static final int zdoc_tips_00600000001_2 = 0x7f10069f;

  public static final int zdoc_tips_00600000004_1 = 0x7f1006a0;

  public static final int zdoc_tips_00600000004_2 = 0x7f1006a1;

  public static final int zdoc_tips_00620000001_1 = 0x7f1006a2;

  public static final int zdoc_tips_00630000001_1 = 0x7f1006a3;

  public static final int zdoc_tips_00630000002_1 = 0x7f1006a4;

  public static final int zdoc_tips_00630000004_1 = 0x7f1006a5;

  public static final int zdoc_tips_00630000016_1 = 0x7f1006a6;

  public static final int zdoc_tips_00630000017_1 = 0x7f1006a7;

  public static final int zdoc_tips_00630000017_2 = 0x7f1006a8;

  public static final int zdoc_tips_00630000020_1 = 0x7f1006a9;

  public static final int zdoc_tips_00630000022_1 = 0x7f1006aa;

  public static final int zdoc_tips_00630000024_1 = 0x7f1006ab;

  public static final int zdoc_tips_00630000028_1 = 0x7f1006ac;

  public static final int zdoc_tips_00630000031_1 = 0x7f1006ad;

  public static final int zdoc_tips_00630000031_2 = 0x7f1006ae;

  public static final int zdoc_tips_00630000032_1 = 0x7f1006af;

  public static final int zdoc_tips_00630000032_2 = 0x7f1006b0;

  public static final int zdoc_tips_00630000033_1 = 0x7f1006b1;

  public static final int zdoc_tips_00630000033_2 = 0x7f1006b2;

  public static final int zdoc_tips_00650000001_1 = 0x7f1006b3;

  public static final int zdoc_tips_00650000001_2 = 0x7f1006b4;

  public static final int zdoc_tips_00650000002_1 = 0x7f1006b5;

  public static final int zdoc_tips_00650000002_2 = 0x7f1006b6;

  public static final int zdoc_tips_00660000001_1 = 0x7f1006b7;

  public static final int zdoc_tips_00660000001_2 = 0x7f1006b8;

  public static final int zdoc_tips_00810000001_1 = 0x7f1006b9;

  public static final int zdoc_tips_00860000001_1 = 0x7f1006ba;

  public static final int zdoc_tips_00860000001_2 = 0x7f1006bb;

  public static final int zdoc_tips_00860000006_1 = 0x7f1006bc;

  public static final int zdoc_tips_00860000006_2 = 0x7f1006bd;

  public static final int zdoc_tips_00860000007_1 = 0x7f1006be;

  public static final int zdoc_tips_00860000007_2 = 0x7f1006bf;

  public static final int zdoc_tips_00860000011_1 = 0x7f1006c0;

  public static final int zdoc_tips_08520000001_1 = 0x7f1006c1;

  public static final int zdoc_tips_08520000002_1 = 0x7f1006c2;

  public static final int zdoc_tips_08530000001_1 = 0x7f1006c3;

  public static final int zdoc_tips_08530000001_2 = 0x7f1006c4;

  public static final int zdoc_tips_08860000001_1 = 0x7f1006c5;

  public static final int zdoc_tips_09710000001_1 = 0x7f1006c6;

  public static final int zdoc_tips_09710000001_2 = 0x7f1006c7;

  public static final int zdoc_title = 0x7f1006c8;

  public static final int zdoc_unknow_msg = 0x7f1006c9;

  public static final int zdoc_unknow_title = 0x7f1006ca;

  public static final int zdoc_user_cancel_msg = 0x7f1006cb;

  public static final int zdoc_user_cancel_quit = 0x7f1006cc;

  public static final int zdoc_user_cancel_stay = 0x7f1006cd;

  public static final int zdoc_user_cancel_title = 0x7f1006ce;

  public static final int zdoc_wrong_document_msg = 0x7f1006cf;

  public static final int zdoc_wrong_document_title = 0x7f1006d0;

  /**
   * The zface_ entries fill 0x6d1 to 0x70c (1745 to 1804), 60 values. Their _got_it, _msg, _quit,
   * _retry and _title endings recur across several groups, and within each group the entries
   * appear in name order.
   */
  public static final int zface_action_success = 0x7f1006d1;

  public static final int zface_bad_brightness = 0x7f1006d2;

  public static final int zface_bad_eye_openness = 0x7f1006d3;

  public static final int zface_bad_pitch = 0x7f1006d4;

  public static final int zface_bad_quality = 0x7f1006d5;

  public static final int zface_bad_yaw = 0x7f1006d6;

  public static final int zface_blink_openness = 0x7f1006d7;

  public static final int zface_camera_init_error_got_it = 0x7f1006d8;

  public static final int zface_camera_init_error_msg = 0x7f1006d9;

  public static final int zface_camera_without_permission_go_settings = 0x7f1006da;

  public static final int zface_camera_without_permission_msg = 0x7f1006db;

  public static final int zface_camera_without_permission_quit = 0x7f1006dc;

  public static final int zface_camera_without_permission_title = 0x7f1006dd;

  public static final int zface_challenge_end = 0x7f1006de;

  public static final int zface_common_remind = 0x7f1006df;

  public static final int zface_detect_dialog_first_login = 0x7f1006e0;

  public static final int zface_detect_dialog_first_login_cancel = 0x7f1006e1;

  public static final int zface_detect_dialog_first_login_confirm = 0x7f1006e2;

  public static final int zface_device_unsupport_got_it = 0x7f1006e3;

  public static final int zface_device_unsupport_msg = 0x7f1006e4;

  public static final int zface_distance_too_close = 0x7f1006e5;

  public static final int zface_distance_too_far = 0x7f1006e6;

  public static final int zface_garfield_scan_face = 0x7f1006e7;

  public static final int zface_garfield_show_face = 0x7f1006e8;

  /**
   * zface_head_ covers eight names at 0x6e9 to 0x6f0 in name order: down, down_left, left,
   * left_up, right, right_down, up, up_right. A direction given as an angle or enum needs an
   * explicit map; zface_head_up, for example, is 0x6ef, six slots past zface_head_down.
   */
  public static final int zface_head_down = 0x7f1006e9;

  public static final int zface_head_down_left = 0x7f1006ea;

  public static final int zface_head_left = 0x7f1006eb;

  public static final int zface_head_left_up = 0x7f1006ec;

  public static final int zface_head_right = 0x7f1006ed;

  public static final int zface_head_right_down = 0x7f1006ee;

  public static final int zface_head_up = 0x7f1006ef;

  public static final int zface_head_up_right = 0x7f1006f0;

  public static final int zface_interrupt_close = 0x7f1006f1;

  public static final int zface_interrupt_msg = 0x7f1006f2;

  public static final int zface_interrupt_retry = 0x7f1006f3;

  public static final int zface_interrupt_title = 0x7f1006f4;

  public static final int zface_is_blur = 0x7f1006f5;

  public static final int zface_is_moving = 0x7f1006f6;

  public static final int zface_mouth_open = 0x7f1006f7;

  public static final int zface_no_face = 0x7f1006f8;

  public static final int zface_not_in_center = 0x7f1006f9;

  public static final int zface_processing = 0x7f1006fa;

  /**
   * The retry_max_ trios keep the same inner order, got_it, msg, title, in both families:
   * zdoc_retry_max_ at 0x661 to 0x663 and zface_retry_max_ at 0x6fb to 0x6fd. Their bases are 0x9a
   * apart, and each trio is still read by name.
   */
  public static final int zface_retry_max_got_it = 0x7f1006fb;

  public static final int zface_retry_max_msg = 0x7f1006fc;

  public static final int zface_retry_max_title = 0x7f1006fd;

  /**
   * zface_scan_fail_ (msg, quit, retry, title at 0x6fe to 0x701) and zface_time_out_ (the same
   * four endings at 0x703 to 0x706) are separated by zface_stack_time at 0x702. Each time_out ID
   * is scan_fail + 5, not + 4.
   */
  public static final int zface_scan_fail_msg = 0x7f1006fe;

  public static final int zface_scan_fail_quit = 0x7f1006ff;

  public static final int zface_scan_fail_retry = 0x7f100700;

  public static final int zface_scan_fail_title = 0x7f100701;

  public static final int zface_stack_time = 0x7f100702;

  public static final int zface_time_out_msg = 0x7f100703;

  public static final int zface_time_out_quit = 0x7f100704;

  public static final int zface_time_out_retry = 0x7f100705;

  public static final int zface_time_out_title = 0x7f100706;

  public static final int zface_title = 0x7f100707;

  public static final int zface_user_cancel_msg = 0x7f100708;

  public static final int zface_user_cancel_quit = 0x7f100709;

  public static final int zface_user_cancel_stay = 0x7f10070a;

  public static final int zface_user_cancel_title = 0x7f10070b;

  /**
   * zface_drabelio_brand sits at 0x70c, after zface_user_cancel_title and before the znfc_
   * entries. Its place follows its value, and it is referenced by its exact name like any other
   * field.
   */
  public static final int zface_drabelio_brand = 0x7f10070c;

  /**
   * znfc_ holds ten IDs at 0x70d to 0x716. Each of its four sub_title and title pairs puts the
   * _sub_title name one slot before the _title name, for example znfc_reading_sub_title at 0x713
   * and znfc_reading_title at 0x714.
   */
  public static final int znfc_device_not_support = 0x7f10070d;

  public static final int znfc_permission_not_support = 0x7f10070e;

  public static final int znfc_readed_fail_sub_title = 0x7f10070f;

  public static final int znfc_readed_fail_title = 0x7f100710;

  public static final int znfc_readed_success_sub_title = 0x7f100711;

  public static final int znfc_readed_success_title = 0x7f100712;

  public static final int znfc_reading_sub_title = 0x7f100713;

  public static final int znfc_reading_title = 0x7f100714;

  public static final int znfc_start_read_sub_title = 0x7f100715;

  public static final int znfc_start_read_title = 0x7f100716;

  public static final int drabelio_brand = 0x7f100717;

  public static final int drabelio_branding = 0x7f100718;

  /**
   * The last field holds the highest entry index, 0x0719 (1817); its full ID 0x7f100719 is
   * 2131756825 in decimal. The 16-bit entry field allows indexes up to 0xffff within this type, so
   * the table has room well beyond its present size.
   */
  public static final int drabelio_sdk_language = 0x7f100719;

  /**
   * The private constructor stops code outside the class from creating an R$string. The class has
   * no instance state, and every field is read statically.
   */
  private R$string() {}
}
