/*
 * Lists drawable resource ids as public static int fields whose values rise in file order, with
 * gaps between some neighbours. The abstract class only groups them, and nothing here creates an
 * instance.
 */
package app.resources;

/**
 * None of these fields is final, so any code can reassign an id at run time, and every later read
 * sees the new value.
 */
public abstract class DrawableResources {
  public static int abc_ab_share_pack_mtrl_alpha=0x7f080029;
  
  public static int abc_action_bar_item_background_material=0x7f08002a;
  
  public static int abc_btn_borderless_material=0x7f08002b;
  
  public static int abc_btn_check_material=0x7f08002c;
  
  public static int abc_btn_check_material_anim=0x7f08002d;
  
  public static int abc_btn_check_to_on_mtrl_000=0x7f08002e;
  
  public static int abc_btn_check_to_on_mtrl_015=0x7f08002f;
  
  public static int abc_btn_colored_material=0x7f080030;
  
  public static int abc_btn_default_mtrl_shape=0x7f080031;
  
  public static int abc_btn_radio_material=0x7f080032;
  
  public static int abc_btn_radio_material_anim=0x7f080033;
  
  public static int abc_btn_radio_to_on_mtrl_000=0x7f080034;
  
  public static int abc_btn_radio_to_on_mtrl_015=0x7f080035;
  
  public static int abc_btn_switch_to_on_mtrl_00001=0x7f080036;
  
  public static int abc_btn_switch_to_on_mtrl_00012=0x7f080037;
  
  public static int abc_cab_background_internal_bg=0x7f080038;
  
  public static int abc_cab_background_top_material=0x7f080039;
  
  public static int abc_cab_background_top_mtrl_alpha=0x7f08003a;
  
  public static int abc_control_background_material=0x7f08003b;
  
  public static int abc_dialog_material_background=0x7f08003c;
  
  public static int abc_edit_text_material=0x7f08003d;
  
  public static int abc_ic_ab_back_material=0x7f08003e;
  
  public static int abc_ic_arrow_drop_right_black_24dp=0x7f08003f;
  
  public static int abc_ic_clear_material=0x7f080040;
  
  public static int abc_ic_commit_search_api_mtrl_alpha=0x7f080041;
  
  public static int abc_ic_go_search_api_material=0x7f080042;
  
  public static int abc_ic_menu_copy_mtrl_am_alpha=0x7f080043;
  
  public static int abc_ic_menu_cut_mtrl_alpha=0x7f080044;
  
  public static int abc_ic_menu_overflow_material=0x7f080045;
  
  public static int abc_ic_menu_paste_mtrl_am_alpha=0x7f080046;
  
  public static int abc_ic_menu_selectall_mtrl_alpha=0x7f080047;
  
  public static int abc_ic_menu_share_mtrl_alpha=0x7f080048;
  
  public static int abc_ic_search_api_material=0x7f080049;
  
  public static int abc_ic_voice_search_api_material=0x7f08004a;
  
  public static int abc_item_background_holo_dark=0x7f08004b;
  
  public static int abc_item_background_holo_light=0x7f08004c;
  
  public static int abc_list_divider_material=0x7f08004d;
  
  public static int abc_list_divider_mtrl_alpha=0x7f08004e;
  
  public static int abc_list_focused_holo=0x7f08004f;
  
  public static int abc_list_longpressed_holo=0x7f080050;
  
  public static int abc_list_pressed_holo_dark=0x7f080051;
  
  public static int abc_list_pressed_holo_light=0x7f080052;
  
  public static int abc_list_selector_background_transition_holo_dark=0x7f080053;
  
  public static int abc_list_selector_background_transition_holo_light=0x7f080054;
  
  public static int abc_list_selector_disabled_holo_dark=0x7f080055;
  
  public static int abc_list_selector_disabled_holo_light=0x7f080056;
  
  public static int abc_list_selector_holo_dark=0x7f080057;
  
  public static int abc_list_selector_holo_light=0x7f080058;
  
  public static int abc_menu_hardkey_panel_mtrl_mult=0x7f080059;
  
  public static int abc_popup_background_mtrl_mult=0x7f08005a;
  
  public static int abc_ratingbar_indicator_material=0x7f08005b;
  
  public static int abc_ratingbar_material=0x7f08005c;
  
  public static int abc_ratingbar_small_material=0x7f08005d;
  
  public static int abc_scrubber_control_off_mtrl_alpha=0x7f08005e;
  
  public static int abc_scrubber_control_to_pressed_mtrl_000=0x7f08005f;
  
  public static int abc_scrubber_control_to_pressed_mtrl_005=0x7f080060;
  
  public static int abc_scrubber_primary_mtrl_alpha=0x7f080061;
  
  public static int abc_scrubber_track_mtrl_alpha=0x7f080062;
  
  public static int abc_seekbar_thumb_material=0x7f080063;
  
  public static int abc_seekbar_tick_mark_material=0x7f080064;
  
  public static int abc_seekbar_track_material=0x7f080065;
  
  public static int abc_spinner_mtrl_am_alpha=0x7f080066;
  
  public static int abc_spinner_textfield_background_material=0x7f080067;
  
  /**
   * The value jumps here from 0x7f080067 to 0x7f08006a, and again later, for example from
   * 0x7f08006e to 0x7f080072. An id therefore cannot be found by counting from a neighbouring
   * field.
   */
  public static int abc_switch_thumb_material=0x7f08006a;
  
  public static int abc_switch_track_mtrl_alpha=0x7f08006b;
  
  public static int abc_tab_indicator_material=0x7f08006c;
  
  public static int abc_tab_indicator_mtrl_alpha=0x7f08006d;
  
  public static int abc_text_cursor_material=0x7f08006e;
  
  public static int abc_textfield_activated_mtrl_alpha=0x7f080072;
  
  public static int abc_textfield_default_mtrl_alpha=0x7f080073;
  
  public static int abc_textfield_search_activated_mtrl_alpha=0x7f080074;
  
  public static int abc_textfield_search_default_mtrl_alpha=0x7f080075;
  
  public static int abc_textfield_search_material=0x7f080076;
  
  public static int abc_vector_test=0x7f080077;
  
  public static int avd_hide_password=0x7f080086;
  
  public static int avd_show_password=0x7f080087;
  
  public static int btn_checkbox_checked_mtrl=0x7f080096;
  
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f080097;
  
  public static int btn_checkbox_unchecked_mtrl=0x7f080098;
  
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f080099;
  
  public static int btn_radio_off_mtrl=0x7f08009a;
  
  public static int btn_radio_off_to_on_mtrl_animation=0x7f08009b;
  
  public static int btn_radio_on_mtrl=0x7f08009c;
  
  public static int btn_radio_on_to_off_mtrl_animation=0x7f08009d;
  
  public static int design_fab_background=0x7f08009f;
  
  public static int design_ic_visibility=0x7f0800a0;
  
  public static int design_ic_visibility_off=0x7f0800a1;
  
  public static int design_password_eye=0x7f0800a2;
  
  public static int design_snackbar_background=0x7f0800a3;
  
  public static int ic_mtrl_checked_circle=0x7f0801ad;
  
  public static int ic_mtrl_chip_checked_black=0x7f0801ae;
  
  public static int ic_mtrl_chip_checked_circle=0x7f0801af;
  
  public static int ic_mtrl_chip_close_circle=0x7f0801b0;
  
  public static int material_ic_calendar_black_24dp=0x7f0802cf;
  
  public static int material_ic_clear_black_24dp=0x7f0802d0;
  
  public static int material_ic_edit_black_24dp=0x7f0802d1;
  
  public static int material_ic_keyboard_arrow_left_black_24dp=0x7f0802d2;
  
  public static int material_ic_keyboard_arrow_right_black_24dp=0x7f0802d5;
  
  public static int material_ic_menu_arrow_down_black_24dp=0x7f0802d6;
  
  public static int material_ic_menu_arrow_up_black_24dp=0x7f0802d7;
  
  public static int mtrl_dialog_background=0x7f0802e3;
  
  public static int mtrl_dropdown_arrow=0x7f0802e4;
  
  public static int mtrl_ic_arrow_drop_down=0x7f0802e5;
  
  public static int mtrl_ic_arrow_drop_up=0x7f0802e6;
  
  public static int mtrl_ic_cancel=0x7f0802e7;
  
  public static int mtrl_ic_error=0x7f0802eb;
  
  public static int mtrl_popupmenu_background=0x7f0802ee;
  
  public static int mtrl_tabs_default_indicator=0x7f0802fc;
  
  public static int navigation_empty_icon=0x7f0802fd;
  
  public static int notification_action_background=0x7f0802fe;
  
  public static int notification_bg=0x7f0802ff;
  
  public static int notification_bg_low=0x7f080300;
  
  public static int notification_bg_low_normal=0x7f080301;
  
  public static int notification_bg_low_pressed=0x7f080302;
  
  public static int notification_bg_normal=0x7f080303;
  
  public static int notification_bg_normal_pressed=0x7f080304;
  
  public static int notification_icon_background=0x7f080305;
  
  public static int notification_template_icon_bg=0x7f080307;
  
  public static int notification_template_icon_low_bg=0x7f080308;
  
  public static int notification_tile_bg=0x7f080309;
  
  public static int notify_panel_notification_icon_bg=0x7f08030a;
  
  public static int tooltip_frame_dark=0x7f0803a0;
  
  public static int tooltip_frame_light=0x7f0803a1;
  
  /**
   * StyleAttrs copies this value into whiteRadius when each of its objects is created.
   */
  public static int white_radius=0x7f0803a2;
}
