/*
 * Holds one public static int per drawable resource name, so Android code can refer to each
 * drawable as a Java field instead of by its name as a string. The class has no methods, and its
 * only state is these fields, each set by its own initializer when the class is first initialized.
 * The names run in ascending lexical order, and their hex values rise in the same order, so no two
 * fields share a value.
 */
package com.google.android.material;

/**
 * Declared final, so it can't be subclassed; with no constructor declared, Java supplies a public
 * no-argument one, but an instance would hold nothing, because every field is static.
 */
public final class R$drawable {
  /**
   * None of these fields is final, so none is a compile-time constant. Each use reads the field at
   * run time rather than having the value copied into the calling class, and none can be a case
   * label in a switch statement, so code that branches on these ids has to compare them with == in
   * if tests.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f070028;
  
  /**
   * Because the field is static and not final, an assignment to it anywhere changes the value
   * every other reader of the class sees from then on.
   */
  public static int abc_action_bar_item_background_material = 0x7f070029;
  
  /**
   * Values are not contiguous: the field above is 0x7f070029 and this one is 0x7f07004d, a step of
   * 0x24, or 36. One id can't be found by adding 1 to the id declared before it.
   */
  public static int abc_btn_borderless_material = 0x7f07004d;
  
  public static int abc_btn_check_material = 0x7f07004e;
  
  /**
   * A name that extends another name sorts straight after it, so this field follows
   * abc_btn_check_material and its value, 0x7f07004f, is one more than 0x7f07004e.
   */
  public static int abc_btn_check_material_anim = 0x7f07004f;
  
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f070050;
  
  public static int abc_btn_check_to_on_mtrl_015 = 0x7f070051;
  
  public static int abc_btn_colored_material = 0x7f070053;
  
  public static int abc_btn_default_mtrl_shape = 0x7f070054;
  
  public static int abc_btn_radio_material = 0x7f07005e;
  
  public static int abc_btn_radio_material_anim = 0x7f07005f;
  
  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f070060;
  
  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f070061;
  
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f070063;
  
  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f070064;
  
  public static int abc_cab_background_internal_bg = 0x7f070065;
  
  public static int abc_cab_background_top_material = 0x7f070066;
  
  public static int abc_cab_background_top_mtrl_alpha = 0x7f070067;
  
  public static int abc_control_background_material = 0x7f07006a;
  
  public static int abc_dialog_material_background = 0x7f07006b;
  
  public static int abc_edit_text_material = 0x7f070072;
  
  public static int abc_ic_ab_back_material = 0x7f070088;
  
  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f07008a;
  
  public static int abc_ic_clear_material = 0x7f07008c;
  
  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f07008d;
  
  public static int abc_ic_go_search_api_material = 0x7f07008f;
  
  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070090;
  
  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f070091;
  
  public static int abc_ic_menu_overflow_material = 0x7f070092;
  
  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070093;
  
  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f070094;
  
  public static int abc_ic_menu_share_mtrl_alpha = 0x7f070095;
  
  public static int abc_ic_search_api_material = 0x7f070096;
  
  public static int abc_ic_voice_search_api_material = 0x7f070098;
  
  public static int abc_item_background_holo_dark = 0x7f07009b;
  
  public static int abc_item_background_holo_light = 0x7f07009c;
  
  public static int abc_list_divider_material = 0x7f07009e;
  
  public static int abc_list_divider_mtrl_alpha = 0x7f07009f;
  
  public static int abc_list_focused_holo = 0x7f0700a0;
  
  public static int abc_list_longpressed_holo = 0x7f0700a1;
  
  public static int abc_list_pressed_holo_dark = 0x7f0700a2;
  
  public static int abc_list_pressed_holo_light = 0x7f0700a3;
  
  public static int abc_list_selector_background_transition_holo_dark = 0x7f0700a4;
  
  public static int abc_list_selector_background_transition_holo_light = 0x7f0700a5;
  
  public static int abc_list_selector_disabled_holo_dark = 0x7f0700a6;
  
  public static int abc_list_selector_disabled_holo_light = 0x7f0700a7;
  
  public static int abc_list_selector_holo_dark = 0x7f0700a8;
  
  public static int abc_list_selector_holo_light = 0x7f0700a9;
  
  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f0700aa;
  
  public static int abc_popup_background_mtrl_mult = 0x7f0700ae;
  
  public static int abc_ratingbar_indicator_material = 0x7f0700b5;
  
  public static int abc_ratingbar_material = 0x7f0700b6;
  
  public static int abc_ratingbar_small_material = 0x7f0700b7;
  
  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f0700c5;
  
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0700c6;
  
  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0700c7;
  
  public static int abc_scrubber_primary_mtrl_alpha = 0x7f0700c8;
  
  public static int abc_scrubber_track_mtrl_alpha = 0x7f0700c9;
  
  /**
   * The three abc_seekbar_ fields hold 0x7f0700ce to 0x7f0700d0, but abc_spinner_mtrl_am_alpha
   * below is 0x7f070102, a jump of 50. The names are adjacent here, but their values are far
   * apart.
   */
  public static int abc_seekbar_thumb_material = 0x7f0700ce;
  
  public static int abc_seekbar_tick_mark_material = 0x7f0700cf;
  
  public static int abc_seekbar_track_material = 0x7f0700d0;
  
  public static int abc_spinner_mtrl_am_alpha = 0x7f070102;
  
  public static int abc_spinner_textfield_background_material = 0x7f070103;
  
  public static int abc_star_black_48dp = 0x7f070107;
  
  public static int abc_star_half_black_48dp = 0x7f070108;
  
  public static int abc_switch_thumb_material = 0x7f07010e;
  
  public static int abc_switch_track_mtrl_alpha = 0x7f07010f;
  
  public static int abc_tab_indicator_material = 0x7f070110;
  
  public static int abc_tab_indicator_mtrl_alpha = 0x7f070111;
  
  public static int abc_text_cursor_material = 0x7f070112;
  
  public static int abc_text_select_handle_left_mtrl = 0x7f070113;
  
  public static int abc_text_select_handle_middle_mtrl = 0x7f070114;
  
  public static int abc_text_select_handle_right_mtrl = 0x7f070115;
  
  public static int abc_textfield_activated_mtrl_alpha = 0x7f07011e;
  
  public static int abc_textfield_default_mtrl_alpha = 0x7f07011f;
  
  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f070120;
  
  public static int abc_textfield_search_default_mtrl_alpha = 0x7f070121;
  
  public static int abc_textfield_search_material = 0x7f070122;
  
  public static int abc_vector_test = 0x7f07012a;
  
  /**
   * abc_vector_test above is 0x7f07012a and this field is 0x7f070140, a gap of 22. The avd_ pair
   * takes 0x7f070140 and 0x7f070141, directly before the btn_ fields.
   */
  public static int avd_hide_password = 0x7f070140;
  
  public static int avd_show_password = 0x7f070141;
  
  /**
   * The eight btn_checkbox_ and btn_radio_ fields hold the run 0x7f070142 to 0x7f070149 with no
   * gaps, in the same order as their names.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f070142;
  
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070143;
  
  public static int btn_checkbox_unchecked_mtrl = 0x7f070144;
  
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070145;
  
  public static int btn_radio_off_mtrl = 0x7f070146;
  
  public static int btn_radio_off_to_on_mtrl_animation = 0x7f070147;
  
  public static int btn_radio_on_mtrl = 0x7f070148;
  
  public static int btn_radio_on_to_off_mtrl_animation = 0x7f070149;
  
  /**
   * The five design_ fields run from 0x7f07015d to 0x7f070161, 20 above the last btn_ value,
   * 0x7f070149.
   */
  public static int design_fab_background = 0x7f07015d;
  
  public static int design_ic_visibility = 0x7f07015e;
  
  public static int design_ic_visibility_off = 0x7f07015f;
  
  public static int design_password_eye = 0x7f070160;
  
  public static int design_snackbar_background = 0x7f070161;
  
  public static int ic_arrow_back_black_24 = 0x7f070166;
  
  /**
   * After a step of 7 from ic_arrow_back_black_24 at 0x7f070166, the eleven fields from here
   * through ic_search_black_24 run from 0x7f07016d to 0x7f070177 with no gaps. The ic_m3_ names
   * come before the ic_mtrl_ names because the character 3 sorts before t.
   */
  public static int ic_clear_black_24 = 0x7f07016d;
  
  public static int ic_clock_black_24dp = 0x7f07016e;
  
  public static int ic_keyboard_black_24dp = 0x7f07016f;
  
  public static int ic_m3_chip_check = 0x7f070170;
  
  public static int ic_m3_chip_checked_circle = 0x7f070171;
  
  public static int ic_m3_chip_close = 0x7f070172;
  
  public static int ic_mtrl_checked_circle = 0x7f070173;
  
  public static int ic_mtrl_chip_checked_black = 0x7f070174;
  
  public static int ic_mtrl_chip_checked_circle = 0x7f070175;
  
  public static int ic_mtrl_chip_close_circle = 0x7f070176;
  
  public static int ic_search_black_24 = 0x7f070177;
  
  /**
   * The m3_ fields sort before the material_ fields because the digit 3 comes before the letter a.
   * From 0x7f070179 here through notification_icon_background at 0x7f0701bb, 67 fields hold 67
   * consecutive values.
   */
  public static int m3_appbar_background = 0x7f070179;
  
  public static int m3_avd_hide_password = 0x7f07017a;
  
  public static int m3_avd_show_password = 0x7f07017b;
  
  public static int m3_password_eye = 0x7f07017c;
  
  public static int m3_popupmenu_background_overlay = 0x7f07017d;
  
  public static int m3_radiobutton_ripple = 0x7f07017e;
  
  public static int m3_selection_control_ripple = 0x7f07017f;
  
  public static int m3_tabs_background = 0x7f070180;
  
  public static int m3_tabs_line_indicator = 0x7f070181;
  
  public static int m3_tabs_rounded_line_indicator = 0x7f070182;
  
  public static int m3_tabs_transparent_background = 0x7f070183;
  
  public static int material_cursor_drawable = 0x7f070184;
  
  public static int material_ic_calendar_black_24dp = 0x7f070185;
  
  public static int material_ic_clear_black_24dp = 0x7f070186;
  
  public static int material_ic_edit_black_24dp = 0x7f070187;
  
  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f070188;
  
  public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f070189;
  
  public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f07018a;
  
  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f07018b;
  
  public static int material_ic_menu_arrow_down_black_24dp = 0x7f07018c;
  
  public static int material_ic_menu_arrow_up_black_24dp = 0x7f07018d;
  
  /**
   * The mtrl_ group takes 37 fields, 0x7f07018e to 0x7f0701b2, starting right after
   * material_ic_menu_arrow_up_black_24dp at 0x7f07018d.
   */
  public static int mtrl_bottomsheet_drag_handle = 0x7f07018e;
  
  public static int mtrl_checkbox_button = 0x7f07018f;
  
  public static int mtrl_checkbox_button_checked_unchecked = 0x7f070190;
  
  public static int mtrl_checkbox_button_icon = 0x7f070191;
  
  public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f070192;
  
  public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f070193;
  
  public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f070194;
  
  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f070195;
  
  public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f070196;
  
  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f070197;
  
  public static int mtrl_checkbox_button_unchecked_checked = 0x7f070198;
  
  public static int mtrl_dialog_background = 0x7f070199;
  
  public static int mtrl_dropdown_arrow = 0x7f07019a;
  
  public static int mtrl_ic_arrow_drop_down = 0x7f07019b;
  
  public static int mtrl_ic_arrow_drop_up = 0x7f07019c;
  
  public static int mtrl_ic_cancel = 0x7f07019d;
  
  public static int mtrl_ic_check_mark = 0x7f07019e;
  
  public static int mtrl_ic_checkbox_checked = 0x7f07019f;
  
  public static int mtrl_ic_checkbox_unchecked = 0x7f0701a0;
  
  public static int mtrl_ic_error = 0x7f0701a1;
  
  public static int mtrl_ic_indeterminate = 0x7f0701a2;
  
  public static int mtrl_navigation_bar_item_background = 0x7f0701a3;
  
  public static int mtrl_popupmenu_background = 0x7f0701a4;
  
  public static int mtrl_popupmenu_background_overlay = 0x7f0701a5;
  
  /**
   * mtrl_switch_thumb, at 0x7f0701a6, precedes its ten variants. Each longer name sorts after the
   * shorter name it extends, so mtrl_switch_thumb_pressed at 0x7f0701aa is followed by
   * mtrl_switch_thumb_pressed_checked at 0x7f0701ab.
   */
  public static int mtrl_switch_thumb = 0x7f0701a6;
  
  public static int mtrl_switch_thumb_checked = 0x7f0701a7;
  
  public static int mtrl_switch_thumb_checked_pressed = 0x7f0701a8;
  
  public static int mtrl_switch_thumb_checked_unchecked = 0x7f0701a9;
  
  public static int mtrl_switch_thumb_pressed = 0x7f0701aa;
  
  public static int mtrl_switch_thumb_pressed_checked = 0x7f0701ab;
  
  public static int mtrl_switch_thumb_pressed_unchecked = 0x7f0701ac;
  
  public static int mtrl_switch_thumb_unchecked = 0x7f0701ad;
  
  public static int mtrl_switch_thumb_unchecked_checked = 0x7f0701ae;
  
  public static int mtrl_switch_thumb_unchecked_pressed = 0x7f0701af;
  
  public static int mtrl_switch_track = 0x7f0701b0;
  
  public static int mtrl_switch_track_decoration = 0x7f0701b1;
  
  public static int mtrl_tabs_default_indicator = 0x7f0701b2;
  
  public static int navigation_empty_icon = 0x7f0701b3;
  
  public static int notification_action_background = 0x7f0701b4;
  
  public static int notification_bg = 0x7f0701b5;
  
  public static int notification_bg_low = 0x7f0701b6;
  
  /**
   * Ordering compares the names character by character, so notification_bg_low and its two longer
   * forms, 0x7f0701b6 to 0x7f0701b8, come before notification_bg_normal at 0x7f0701b9, because low
   * sorts before normal.
   */
  public static int notification_bg_low_normal = 0x7f0701b7;
  
  public static int notification_bg_low_pressed = 0x7f0701b8;
  
  public static int notification_bg_normal = 0x7f0701b9;
  
  public static int notification_bg_normal_pressed = 0x7f0701ba;
  
  public static int notification_icon_background = 0x7f0701bb;
  
  /**
   * The value 0x7f0701bc is skipped: the field above ends at 0x7f0701bb, and this one starts at
   * 0x7f0701bd. From here the values again run with no gaps to the end of the class.
   */
  public static int notification_template_icon_bg = 0x7f0701bd;
  
  public static int notification_template_icon_low_bg = 0x7f0701be;
  
  public static int notification_tile_bg = 0x7f0701bf;
  
  public static int notify_panel_notification_icon_bg = 0x7f0701c0;
  
  public static int test_level_drawable = 0x7f0701c1;
  
  public static int tooltip_frame_dark = 0x7f0701c2;
  
  /**
   * This is the largest value in the class, 0x7f0701c3, and abc_ab_share_pack_mtrl_alpha is the
   * smallest, 0x7f070028. The 180 fields take 180 of the 412 values in that inclusive range, since
   * 0x1c3 minus 0x28 is 411, and every id here falls inside it.
   */
  public static int tooltip_frame_light = 0x7f0701c3;
}
