/*
 * Holds named int constants, one per drawable resource, so code can refer to a drawable by name
 * instead of by raw number. Every field is a public static final int set to a literal, which makes
 * each a compile-time constant that javac copies into any class that reads it. A changed value
 * here therefore reaches callers only once they are recompiled too. Values rise in the same order
 * as the names sort alphabetically, but the sequence has jumps, so no ID should be worked out by
 * adding an offset to another.
 */
package com.obrarel.ekyc110_service;

/**
 * Being final with only static constants, the class serves purely as a namespace, and a lookup
 * costs nothing at run time because the value is already inlined where it is used.
 */
public final class R$drawable {
  /**
   * The first run has no gaps. The 86 fields from here through abc_vector_test take 0x7f080009 to
   * 0x7f08005e in steps of one, since 0x5e minus 0x09 is 85.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080009;

  public static final int abc_action_bar_item_background_material = 0x7f08000a;

  public static final int abc_btn_borderless_material = 0x7f08000b;

  public static final int abc_btn_check_material = 0x7f08000c;

  public static final int abc_btn_check_material_anim = 0x7f08000d;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000e;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000f;

  public static final int abc_btn_colored_material = 0x7f080010;

  public static final int abc_btn_default_mtrl_shape = 0x7f080011;

  public static final int abc_btn_radio_material = 0x7f080012;

  public static final int abc_btn_radio_material_anim = 0x7f080013;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080014;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080015;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080016;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080017;

  public static final int abc_cab_background_internal_bg = 0x7f080018;

  public static final int abc_cab_background_top_material = 0x7f080019;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001a;

  public static final int abc_control_background_material = 0x7f08001b;

  public static final int abc_dialog_material_background = 0x7f08001c;

  public static final int abc_edit_text_material = 0x7f08001d;

  public static final int abc_ic_ab_back_material = 0x7f08001e;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001f;

  public static final int abc_ic_clear_material = 0x7f080020;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080021;

  public static final int abc_ic_go_search_api_material = 0x7f080022;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080023;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080024;

  public static final int abc_ic_menu_overflow_material = 0x7f080025;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080026;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080027;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080028;

  public static final int abc_ic_search_api_material = 0x7f080029;

  public static final int abc_ic_star_black_16dp = 0x7f08002a;

  public static final int abc_ic_star_black_36dp = 0x7f08002b;

  public static final int abc_ic_star_black_48dp = 0x7f08002c;

  public static final int abc_ic_star_half_black_16dp = 0x7f08002d;

  public static final int abc_ic_star_half_black_36dp = 0x7f08002e;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002f;

  public static final int abc_ic_voice_search_api_material = 0x7f080030;

  public static final int abc_item_background_holo_dark = 0x7f080031;

  public static final int abc_item_background_holo_light = 0x7f080032;

  public static final int abc_list_divider_material = 0x7f080033;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080034;

  public static final int abc_list_focused_holo = 0x7f080035;

  public static final int abc_list_longpressed_holo = 0x7f080036;

  public static final int abc_list_pressed_holo_dark = 0x7f080037;

  public static final int abc_list_pressed_holo_light = 0x7f080038;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080039;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f08003a;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f08003b;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08003c;

  public static final int abc_list_selector_holo_dark = 0x7f08003d;

  public static final int abc_list_selector_holo_light = 0x7f08003e;

  /**
   * Ordering is by character, so abc_menu_hardkey_panel_mtrl_mult (0x7f08003f) falls after every
   * abc_list_ name and before abc_popup_background_mtrl_mult (0x7f080040), matching their values.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003f;

  public static final int abc_popup_background_mtrl_mult = 0x7f080040;

  public static final int abc_ratingbar_indicator_material = 0x7f080041;

  public static final int abc_ratingbar_material = 0x7f080042;

  public static final int abc_ratingbar_small_material = 0x7f080043;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080044;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080045;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080046;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080047;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080048;

  public static final int abc_seekbar_thumb_material = 0x7f080049;

  public static final int abc_seekbar_tick_mark_material = 0x7f08004a;

  public static final int abc_seekbar_track_material = 0x7f08004b;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004c;

  public static final int abc_spinner_textfield_background_material = 0x7f08004d;

  public static final int abc_switch_thumb_material = 0x7f08004e;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004f;

  public static final int abc_tab_indicator_material = 0x7f080050;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080051;

  public static final int abc_text_cursor_material = 0x7f080052;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080053;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080054;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080055;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080056;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080057;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080058;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080059;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f08005a;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005b;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005c;

  public static final int abc_textfield_search_material = 0x7f08005d;

  public static final int abc_vector_test = 0x7f08005e;

  /**
   * The run breaks here. avd_hide_password is 0x7f080062, four above abc_vector_test's 0x7f08005e,
   * so the value after a field cannot be assumed to be that field plus one.
   */
  public static final int avd_hide_password = 0x7f080062;

  public static final int avd_show_password = 0x7f080063;

  /**
   * Another jump, from 0x7f080063 to 0x7f080093, a difference of 0x30 or 48. The four
   * btn_checkbox_ fields then run without gaps to 0x7f080096.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080093;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080094;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080095;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080096;

  /**
   * The radio fields restart at 0x7f08009b, five above 0x7f080096, and again rise in steps of one
   * to 0x7f08009e.
   */
  public static final int btn_radio_off_mtrl = 0x7f08009b;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08009c;

  public static final int btn_radio_on_mtrl = 0x7f08009d;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08009e;

  /**
   * The six design_ fields take consecutive values, 0x7f0800fb through 0x7f080100.
   */
  public static final int design_bottom_navigation_item_background = 0x7f0800fb;

  public static final int design_fab_background = 0x7f0800fc;

  public static final int design_ic_visibility = 0x7f0800fd;

  public static final int design_ic_visibility_off = 0x7f0800fe;

  public static final int design_password_eye = 0x7f0800ff;

  public static final int design_snackbar_background = 0x7f080100;

  /**
   * ic_clock_black_24dp (0x7f08017d) and ic_keyboard_black_24dp (0x7f080191) sit next to each
   * other here, yet their values are 0x14, or 20, apart.
   */
  public static final int ic_clock_black_24dp = 0x7f08017d;

  public static final int ic_keyboard_black_24dp = 0x7f080191;

  /**
   * The four ic_mtrl_ fields are contiguous again, 0x7f08019a to 0x7f08019d.
   */
  public static final int ic_mtrl_checked_circle = 0x7f08019a;

  public static final int ic_mtrl_chip_checked_black = 0x7f08019b;

  public static final int ic_mtrl_chip_checked_circle = 0x7f08019c;

  public static final int ic_mtrl_chip_close_circle = 0x7f08019d;

  /**
   * The ten material_ fields run from 0x7f08021e to 0x7f080227 with no gap, in the alphabetical
   * order of their names.
   */
  public static final int material_cursor_drawable = 0x7f08021e;

  public static final int material_ic_calendar_black_24dp = 0x7f08021f;

  public static final int material_ic_clear_black_24dp = 0x7f080220;

  public static final int material_ic_edit_black_24dp = 0x7f080221;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080222;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080223;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080224;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080225;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080226;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080227;

  /**
   * The mtrl_ fields start 0x1b above the last material_ value (0x7f080227 to 0x7f080242) and run
   * nine values to 0x7f08024a.
   */
  public static final int mtrl_dialog_background = 0x7f080242;

  public static final int mtrl_dropdown_arrow = 0x7f080243;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080244;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080245;

  public static final int mtrl_ic_cancel = 0x7f080246;

  public static final int mtrl_ic_error = 0x7f080247;

  public static final int mtrl_popupmenu_background = 0x7f080248;

  public static final int mtrl_popupmenu_background_dark = 0x7f080249;

  public static final int mtrl_tabs_default_indicator = 0x7f08024a;

  /**
   * navigation_empty_icon stands alone at 0x7f08024f, five above the last mtrl_ value and fourteen
   * below the next field.
   */
  public static final int navigation_empty_icon = 0x7f08024f;

  /**
   * The notification_ and notify_ fields form a twelve-value run from 0x7f08025d to 0x7f080268.
   * notify_panel_notification_icon_bg sorts after every notification_ name because 'y' follows 'i'
   * at the sixth letter, and its value follows theirs to match.
   */
  public static final int notification_action_background = 0x7f08025d;

  public static final int notification_bg = 0x7f08025e;

  public static final int notification_bg_low = 0x7f08025f;

  public static final int notification_bg_low_normal = 0x7f080260;

  public static final int notification_bg_low_pressed = 0x7f080261;

  public static final int notification_bg_normal = 0x7f080262;

  public static final int notification_bg_normal_pressed = 0x7f080263;

  public static final int notification_icon_background = 0x7f080264;

  public static final int notification_template_icon_bg = 0x7f080265;

  public static final int notification_template_icon_low_bg = 0x7f080266;

  public static final int notification_tile_bg = 0x7f080267;

  public static final int notify_panel_notification_icon_bg = 0x7f080268;

  /**
   * test_custom_background (0x7f0802ab) is ten below tooltip_frame_dark (0x7f0802b5), so the final
   * two tooltip_ values are not reached by counting on from it.
   */
  public static final int test_custom_background = 0x7f0802ab;

  public static final int tooltip_frame_dark = 0x7f0802b5;

  public static final int tooltip_frame_light = 0x7f0802b6;

  /**
   * The private constructor stops instances from being created. Callers read the constants through
   * the class name, and with only static members an instance would add nothing.
   */
  private R$drawable() {}
}
