/*
 * Holds the integer identifiers of string resources, one static final int per name, so code can
 * pass a named constant to resource lookups instead of a bare number. The class has no state or
 * behaviour beyond these constants.
 */
package com.selrevik.video.statistics;

/**
 * Final, so the set of constants cannot be extended by subclassing.
 */
public final class R$string {
  /**
   * These are compile-time constants, so callers inline the values; changing one here without
   * rebuilding every caller leaves those callers holding the old number.
   */
  public static final int abc_action_bar_home_description = 0x7e130000;

  public static final int abc_action_bar_up_description = 0x7e130001;

  public static final int abc_action_menu_overflow_description = 0x7e130002;

  public static final int abc_action_mode_done = 0x7e130003;

  public static final int abc_activity_chooser_view_see_all = 0x7e130004;

  public static final int abc_activitychooserview_choose_application = 0x7e130005;

  public static final int abc_capital_off = 0x7e130006;

  public static final int abc_capital_on = 0x7e130007;

  public static final int abc_menu_alt_shortcut_label = 0x7e130008;

  public static final int abc_menu_ctrl_shortcut_label = 0x7e130009;

  public static final int abc_menu_delete_shortcut_label = 0x7e13000a;

  public static final int abc_menu_enter_shortcut_label = 0x7e13000b;

  public static final int abc_menu_function_shortcut_label = 0x7e13000c;

  public static final int abc_menu_meta_shortcut_label = 0x7e13000d;

  public static final int abc_menu_shift_shortcut_label = 0x7e13000e;

  public static final int abc_menu_space_shortcut_label = 0x7e13000f;

  public static final int abc_menu_sym_shortcut_label = 0x7e130010;

  public static final int abc_prepend_shortcut_label = 0x7e130011;

  public static final int abc_search_hint = 0x7e130012;

  public static final int abc_searchview_description_clear = 0x7e130013;

  public static final int abc_searchview_description_query = 0x7e130014;

  public static final int abc_searchview_description_search = 0x7e130015;

  public static final int abc_searchview_description_submit = 0x7e130016;

  public static final int abc_searchview_description_voice = 0x7e130017;

  public static final int abc_shareactionprovider_share_with = 0x7e130018;

  public static final int abc_shareactionprovider_share_with_application = 0x7e130019;

  public static final int abc_toolbar_collapse_description = 0x7e13001a;

  /**
   * The numbering jumps between neighbouring entries from here on, so never derive one identifier
   * from another by arithmetic.
   */
  public static final int androidx_startup = 0x7e13001f;

  public static final int common_google_play_services_unknown_issue = 0x7e130043;

  public static final int search_menu_title = 0x7e130235;

  public static final int status_bar_notification_info_overflow = 0x7e13026e;

  /**
   * The private constructor blocks instantiation, since the class only serves its static fields.
   */
  private R$string() {
  }
}
