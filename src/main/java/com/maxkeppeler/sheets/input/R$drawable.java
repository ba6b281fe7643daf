/*
 * Maps each named drawable to a fixed int value, giving code a compile-time constant to pass
 * wherever a drawable is looked up by number. The class has no state and no behaviour beyond these
 * constants. Nothing is computed at runtime, no method exists, and the only constructor is
 * private, so callers read the fields statically and never create an instance. Fields are ordered
 * alphabetically by name and their values rise strictly with that order, so no two fields share a
 * number.
 */
package com.maxkeppeler.sheets.input;

/**
 * Silences every compiler warning for the class, so the long run of constant fields adds no noise
 * to a build; it changes nothing at runtime.
 */
@SuppressWarnings("all")
public final class R$drawable {

  /**
   * Private and empty so the class cannot be instantiated from outside, and because the class is
   * also final it cannot be subclassed to get round that, which leaves static field access as the
   * only use.
   */
  private R$drawable() {}

  /**
   * Each field is a static final int with a constant initializer, which makes it a compile-time
   * constant. A class that reads it has the number, here 0x7e08000c, copied into its own bytecode,
   * so a changed value here takes effect in a caller only after that caller is recompiled. The
   * same property lets these names appear as case labels in a switch.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7e08000c;
  public static final int abc_action_bar_item_background_material = 0x7e08000d;
  public static final int abc_btn_borderless_material = 0x7e08000e;
  public static final int abc_btn_check_material = 0x7e08000f;
  public static final int abc_btn_check_material_anim = 0x7e080010;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7e080011;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7e080012;
  public static final int abc_btn_colored_material = 0x7e080013;
  public static final int abc_btn_default_mtrl_shape = 0x7e080014;
  public static final int abc_btn_radio_material = 0x7e080015;
  public static final int abc_btn_radio_material_anim = 0x7e080016;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7e080017;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7e080018;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7e080019;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7e08001a;
  public static final int abc_cab_background_internal_bg = 0x7e08001b;
  public static final int abc_cab_background_top_material = 0x7e08001c;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7e08001d;
  public static final int abc_control_background_material = 0x7e08001e;
  public static final int abc_dialog_material_background = 0x7e08001f;
  public static final int abc_edit_text_material = 0x7e080020;
  public static final int abc_ic_ab_back_material = 0x7e080021;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7e080022;
  public static final int abc_ic_clear_material = 0x7e080023;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7e080024;
  public static final int abc_ic_go_search_api_material = 0x7e080025;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7e080026;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7e080027;
  public static final int abc_ic_menu_overflow_material = 0x7e080028;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7e080029;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7e08002a;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7e08002b;
  public static final int abc_ic_search_api_material = 0x7e08002c;
  public static final int abc_ic_voice_search_api_material = 0x7e08002d;
  public static final int abc_item_background_holo_dark = 0x7e08002e;
  public static final int abc_item_background_holo_light = 0x7e08002f;
  /**
   * Similar names do not mean shared values. Fields that differ only in suffix, such as
   * abc_list_divider_material and abc_list_divider_mtrl_alpha, hold separate numbers and are not
   * interchangeable.
   */
  public static final int abc_list_divider_material = 0x7e080030;
  public static final int abc_list_divider_mtrl_alpha = 0x7e080031;
  public static final int abc_list_focused_holo = 0x7e080032;
  public static final int abc_list_longpressed_holo = 0x7e080033;
  public static final int abc_list_pressed_holo_dark = 0x7e080034;
  public static final int abc_list_pressed_holo_light = 0x7e080035;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7e080036;
  public static final int abc_list_selector_background_transition_holo_light = 0x7e080037;
  public static final int abc_list_selector_disabled_holo_dark = 0x7e080038;
  public static final int abc_list_selector_disabled_holo_light = 0x7e080039;
  public static final int abc_list_selector_holo_dark = 0x7e08003a;
  public static final int abc_list_selector_holo_light = 0x7e08003b;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7e08003c;
  public static final int abc_popup_background_mtrl_mult = 0x7e08003d;
  public static final int abc_ratingbar_indicator_material = 0x7e08003e;
  public static final int abc_ratingbar_material = 0x7e08003f;
  public static final int abc_ratingbar_small_material = 0x7e080040;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7e080041;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7e080042;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7e080043;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7e080044;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7e080045;
  public static final int abc_seekbar_thumb_material = 0x7e080046;
  public static final int abc_seekbar_tick_mark_material = 0x7e080047;
  public static final int abc_seekbar_track_material = 0x7e080048;
  public static final int abc_spinner_mtrl_am_alpha = 0x7e080049;
  public static final int abc_spinner_textfield_background_material = 0x7e08004a;
  public static final int abc_star_black_48dp = 0x7e08004b;
  public static final int abc_star_half_black_48dp = 0x7e08004c;
  public static final int abc_switch_thumb_material = 0x7e08004d;
  public static final int abc_switch_track_mtrl_alpha = 0x7e08004e;
  public static final int abc_tab_indicator_material = 0x7e08004f;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7e080050;
  public static final int abc_text_cursor_material = 0x7e080051;
  public static final int abc_text_select_handle_left_mtrl = 0x7e080052;
  public static final int abc_text_select_handle_middle_mtrl = 0x7e080053;
  public static final int abc_text_select_handle_right_mtrl = 0x7e080054;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7e080055;
  public static final int abc_textfield_default_mtrl_alpha = 0x7e080056;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7e080057;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7e080058;
  public static final int abc_textfield_search_material = 0x7e080059;
  /**
   * The numbering skips here: abc_vector_test holds 0x7e08005a and the next field holds
   * 0x7e08005d, so 0x7e08005b and 0x7e08005c belong to no field in this class. Code must never
   * reach one drawable by adding an offset to another's value, since abc_vector_test + 1 names
   * nothing.
   */
  public static final int abc_vector_test = 0x7e08005a;
  public static final int avd_hide_password = 0x7e08005d;
  public static final int avd_show_password = 0x7e08005e;
  public static final int btn_checkbox_checked_mtrl = 0x7e08007c;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7e08007d;
  public static final int btn_checkbox_unchecked_mtrl = 0x7e08007e;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7e08007f;
  public static final int btn_radio_off_mtrl = 0x7e080080;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7e080081;
  public static final int btn_radio_on_mtrl = 0x7e080082;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7e080083;
  public static final int design_fab_background = 0x7e080091;
  public static final int design_ic_visibility = 0x7e080092;
  public static final int design_ic_visibility_off = 0x7e080093;
  public static final int design_password_eye = 0x7e080094;
  public static final int design_snackbar_background = 0x7e080095;
  /**
   * A wider jump follows. Going from 0x7e080095 to 0x7e080102 leaves 108 values between
   * design_snackbar_background and ic_arrow_down_24dp that no field here holds.
   */
  public static final int ic_arrow_down_24dp = 0x7e080102;
  public static final int ic_clock_black_24dp = 0x7e080107;
  public static final int ic_keyboard_black_24dp = 0x7e080127;
  public static final int ic_m3_chip_check = 0x7e08012f;
  public static final int ic_m3_chip_checked_circle = 0x7e080130;
  public static final int ic_m3_chip_close = 0x7e080131;
  public static final int ic_mtrl_checked_circle = 0x7e080135;
  public static final int ic_mtrl_chip_checked_black = 0x7e080136;
  public static final int ic_mtrl_chip_checked_circle = 0x7e080137;
  public static final int ic_mtrl_chip_close_circle = 0x7e080138;
  public static final int m3_appbar_background = 0x7e08016f;
  public static final int m3_popupmenu_background_overlay = 0x7e080170;
  public static final int m3_radiobutton_ripple = 0x7e080171;
  public static final int m3_selection_control_ripple = 0x7e080172;
  public static final int m3_tabs_background = 0x7e080173;
  public static final int m3_tabs_line_indicator = 0x7e080174;
  public static final int m3_tabs_rounded_line_indicator = 0x7e080175;
  public static final int m3_tabs_transparent_background = 0x7e080176;
  /**
   * This value sits directly after m3_tabs_transparent_background at 0x7e080176, so the m3_ and
   * material_ names form one unbroken run from 0x7e08016f to 0x7e080180.
   */
  public static final int material_cursor_drawable = 0x7e080177;
  public static final int material_ic_calendar_black_24dp = 0x7e080178;
  public static final int material_ic_clear_black_24dp = 0x7e080179;
  public static final int material_ic_edit_black_24dp = 0x7e08017a;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7e08017b;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7e08017c;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7e08017d;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7e08017e;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7e08017f;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7e080180;
  public static final int mtrl_dialog_background = 0x7e0801a7;
  public static final int mtrl_dropdown_arrow = 0x7e0801a8;
  public static final int mtrl_ic_arrow_drop_down = 0x7e0801a9;
  public static final int mtrl_ic_arrow_drop_up = 0x7e0801aa;
  public static final int mtrl_ic_cancel = 0x7e0801ab;
  public static final int mtrl_ic_error = 0x7e0801ac;
  public static final int mtrl_navigation_bar_item_background = 0x7e0801ad;
  public static final int mtrl_popupmenu_background = 0x7e0801ae;
  public static final int mtrl_popupmenu_background_overlay = 0x7e0801af;
  public static final int mtrl_tabs_default_indicator = 0x7e0801b0;
  public static final int navigation_empty_icon = 0x7e0801b1;
  public static final int notification_action_background = 0x7e0801b2;
  public static final int notification_bg = 0x7e0801b3;
  public static final int notification_bg_low = 0x7e0801b4;
  public static final int notification_bg_low_normal = 0x7e0801b5;
  public static final int notification_bg_low_pressed = 0x7e0801b6;
  public static final int notification_bg_normal = 0x7e0801b7;
  public static final int notification_bg_normal_pressed = 0x7e0801b8;
  public static final int notification_icon_background = 0x7e0801b9;
  public static final int notification_template_icon_bg = 0x7e0801ba;
  public static final int notification_template_icon_low_bg = 0x7e0801bb;
  public static final int notification_tile_bg = 0x7e0801bc;
  public static final int notify_panel_notification_icon_bg = 0x7e0801bd;
  public static final int preference_list_divider_material = 0x7e0801c3;
  /**
   * The sheets_ entries run from 0x7e080227 to 0x7e080237 without a gap, seventeen consecutive
   * values. That contiguity holds only for this group as it stands and is not a property the rest
   * of the class shares.
   */
  public static final int sheets_circle_grid_transparent = 0x7e080227;
  public static final int sheets_ic_arrow_left = 0x7e080228;
  public static final int sheets_ic_arrow_right = 0x7e080229;
  public static final int sheets_ic_backspace = 0x7e08022a;
  public static final int sheets_ic_clear = 0x7e08022b;
  public static final int sheets_ic_close = 0x7e08022c;
  public static final int sheets_ic_color_palette = 0x7e08022d;
  public static final int sheets_ic_color_picker = 0x7e08022e;
  public static final int sheets_ic_color_selected = 0x7e08022f;
  public static final int sheets_ic_copy = 0x7e080230;
  public static final int sheets_ic_paste = 0x7e080231;
  public static final int sheets_ripple_bg_color = 0x7e080232;
  public static final int sheets_ripple_bg_rounded = 0x7e080233;
  public static final int sheets_ripple_input_edit_text = 0x7e080234;
  public static final int sheets_ripple_option_selector = 0x7e080235;
  public static final int sheets_shape_option_selector_disabled = 0x7e080236;
  public static final int sheets_shape_option_selector_pressed = 0x7e080237;
  /**
   * Names that begin with test_ are ordinary constants here, and nothing in the class treats them
   * differently from the rest.
   */
  public static final int test_custom_background = 0x7e08023d;
  public static final int test_level_drawable = 0x7e08023e;
  public static final int tooltip_frame_dark = 0x7e080243;
  /**
   * The last field holds the largest value, 0x7e080244, one above tooltip_frame_dark at
   * 0x7e080243. As with every pair in the class the two differ, so code can tell the drawables
   * apart by comparing ints alone.
   */
  public static final int tooltip_frame_light = 0x7e080244;
}
