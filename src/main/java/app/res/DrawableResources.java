/*
 * Copies drawable resource IDs from the generated R.drawable class into public static int fields,
 * each named exactly like the R.drawable entry it reads. Every field gets its value once, from its
 * own initializer, when the class is first initialized. Callers then read DrawableResources.name
 * where they would otherwise read R.drawable.name. The fields are neither final nor private, so
 * other code can also overwrite them, and every later reader in the process sees the new value.
 */
package app.res;

import com.zenvolix.xintai.R;

/**
 * Declared abstract with no abstract methods and only static members, so it can never be
 * instantiated directly, though a subclass may still extend it. Callers reach every entry as
 * DrawableResources.name without creating any instance.
 */
public abstract class DrawableResources {
    /**
     * Java runs these initializers in the order they appear, the first time the class is
     * initialized, for example on the first read of any field here. Each initializer reads an
     * R.drawable field, which in turn initializes R.drawable if that has not happened yet.
     */
    public static int anim_xt_agent = R.drawable.anim_xt_agent;
    /**
     * Each value is a primitive int copied at initialization. Assigning, say, ic_close's ID to
     * this field later changes what every subsequent read of bg_ai_chat_input returns, while
     * R.drawable.bg_ai_chat_input itself stays unchanged.
     */
    public static int bg_ai_chat_input = R.drawable.bg_ai_chat_input;
    /**
     * The fields are not volatile, so if code rewrites one, the Java memory model only guarantees
     * that another thread sees the new value when the write and the read are ordered, for example
     * by synchronization on a shared lock.
     */
    public static int bg_ai_chat_voice_input = R.drawable.bg_ai_chat_voice_input;
    /**
     * Renaming only a field here breaks callers that use the old name at compile time. Renaming
     * only the resource breaks this initializer instead, since nothing maps between the two
     * spellings.
     */
    public static int bg_health_portrait_none = R.drawable.bg_health_portrait_none;
    public static int bg_health_portrait_normal = R.drawable.bg_health_portrait_normal;
    /**
     * The warn1, warn2 and warn3 entries are independent fields with no array or lookup joining
     * them. Code that picks one from a number must map that number to a field itself, and another
     * level would need both a new resource and a new line here.
     */
    public static int bg_health_portrait_warn1 = R.drawable.bg_health_portrait_warn1;
    public static int bg_health_portrait_warn2 = R.drawable.bg_health_portrait_warn2;
    public static int bg_health_portrait_warn3 = R.drawable.bg_health_portrait_warn3;
    public static int bg_home_bottom_tab = R.drawable.bg_home_bottom_tab;
    public static int bg_home_more_tab_layout = R.drawable.bg_home_more_tab_layout;
    public static int bg_home_top = R.drawable.bg_home_top;
    public static int bg_home_top_entrance = R.drawable.bg_home_top_entrance;
    public static int bg_home_top_item = R.drawable.bg_home_top_item;
    /**
     * Fields run in name order: bg_, gradient_, ic_, img_, ring_, ripple_, selector_ and shape_,
     * then the two xintai_ entries. Inserting new lines in the same order keeps this list easy to
     * check against the R.drawable entries it mirrors.
     */
    public static int gradient_bg_tongue_dialog = R.drawable.gradient_bg_tongue_dialog;
    /**
     * Because these fields are not final, they are not constant variables in Java. They therefore
     * cannot be used as switch case labels or annotation arguments, and a comparison against one
     * has to use an if statement or similar at run time.
     */
    public static int gradient_heart_rate_data_chart_bg = R.drawable.gradient_heart_rate_data_chart_bg;
    public static int gradient_home_bg = R.drawable.gradient_home_bg;
    public static int gradient_hr_chart_bg = R.drawable.gradient_hr_chart_bg;
    public static int gradient_select_device_type_bg = R.drawable.gradient_select_device_type_bg;
    public static int gradient_weight_chart_bg = R.drawable.gradient_weight_chart_bg;
    /**
     * The five gradient_xt_health_card_status fields pair by suffix with the five
     * bg_health_portrait fields above (none, normal, warn1 to warn3 against none, normal,
     * warning_1 to warning_3). Nothing in this class links a pair, so keeping them in step is up
     * to the code that uses them.
     */
    public static int gradient_xt_health_card_status_none_bg = R.drawable.gradient_xt_health_card_status_none_bg;
    public static int gradient_xt_health_card_status_normal_bg = R.drawable.gradient_xt_health_card_status_normal_bg;
    public static int gradient_xt_health_card_status_warning_1_bg = R.drawable.gradient_xt_health_card_status_warning_1_bg;
    public static int gradient_xt_health_card_status_warning_2_bg = R.drawable.gradient_xt_health_card_status_warning_2_bg;
    public static int gradient_xt_health_card_status_warning_3_bg = R.drawable.gradient_xt_health_card_status_warning_3_bg;
    /**
     * Every entry is a plain int, so passing one where a string, color or layout resource ID is
     * expected still compiles. Mixing them up only shows when the resource lookup runs.
     */
    public static int ic_about_us = R.drawable.ic_about_us;
    public static int ic_account_security = R.drawable.ic_account_security;
    public static int ic_add = R.drawable.ic_add;
    public static int ic_add_in_circle = R.drawable.ic_add_in_circle;
    public static int ic_add_report_pic = R.drawable.ic_add_report_pic;
    public static int ic_add_size20 = R.drawable.ic_add_size20;
    public static int ic_ai_chat_keyboard = R.drawable.ic_ai_chat_keyboard;
    public static int ic_ai_chat_voice = R.drawable.ic_ai_chat_voice;
    public static int ic_ai_home = R.drawable.ic_ai_home;
    public static int ic_alert_reminder = R.drawable.ic_alert_reminder;
    /**
     * Similar names such as ic_arrow_down and ic_arrow_drop_down read different R.drawable
     * entries. Code should not treat them as interchangeable or assume they hold the same ID.
     */
    public static int ic_arrow_down = R.drawable.ic_arrow_down;
    public static int ic_arrow_drop_down = R.drawable.ic_arrow_drop_down;
    public static int ic_arrow_fill_right = R.drawable.ic_arrow_fill_right;
    public static int ic_arrow_linear_right = R.drawable.ic_arrow_linear_right;
    public static int ic_arrow_right = R.drawable.ic_arrow_right;
    public static int ic_arrow_right_solid = R.drawable.ic_arrow_right_solid;
    public static int ic_arrow_top = R.drawable.ic_arrow_top;
    public static int ic_audio_message_receiver = R.drawable.ic_audio_message_receiver;
    public static int ic_audio_message_sender = R.drawable.ic_audio_message_sender;
    public static int ic_audio_recording = R.drawable.ic_audio_recording;
    public static int ic_back = R.drawable.ic_back;
    public static int ic_battery = R.drawable.ic_battery;
    /**
     * ic_battery and ic_battery_ing are separate IDs with nothing here that switches between them.
     * Showing one or the other for a given state is left to the caller.
     */
    public static int ic_battery_ing = R.drawable.ic_battery_ing;
    public static int ic_bind_by_manual = R.drawable.ic_bind_by_manual;
    public static int ic_bind_for_family = R.drawable.ic_bind_for_family;
    public static int ic_bio_bp_device = R.drawable.ic_bio_bp_device;
    public static int ic_blood_sugar_history = R.drawable.ic_blood_sugar_history;
    public static int ic_bluetooth = R.drawable.ic_bluetooth;
    public static int ic_bp_data_cal = R.drawable.ic_bp_data_cal;
    public static int ic_bp_data_measure = R.drawable.ic_bp_data_measure;
    public static int ic_bs_data_form_app = R.drawable.ic_bs_data_form_app;
    public static int ic_bs_period_before_meal = R.drawable.ic_bs_period_before_meal;
    public static int ic_bs_period_fasting = R.drawable.ic_bs_period_fasting;
    public static int ic_bs_period_postprandial = R.drawable.ic_bs_period_postprandial;
    public static int ic_bs_period_random = R.drawable.ic_bs_period_random;
    public static int ic_byte_loading = R.drawable.ic_byte_loading;
    public static int ic_cancel_audio_record = R.drawable.ic_cancel_audio_record;
    public static int ic_chat_group = R.drawable.ic_chat_group;
    public static int ic_chat_menu = R.drawable.ic_chat_menu;
    public static int ic_chat_photo = R.drawable.ic_chat_photo;
    public static int ic_chat_send = R.drawable.ic_chat_send;
    public static int ic_check_mark = R.drawable.ic_check_mark;
    public static int ic_checked = R.drawable.ic_checked;
    public static int ic_clear_message = R.drawable.ic_clear_message;
    public static int ic_close = R.drawable.ic_close;
    public static int ic_close_circle = R.drawable.ic_close_circle;
    public static int ic_close_transparent = R.drawable.ic_close_transparent;
    public static int ic_collapse = R.drawable.ic_collapse;
    public static int ic_company = R.drawable.ic_company;
    public static int ic_contact_calendar = R.drawable.ic_contact_calendar;
    public static int ic_crop_rotate = R.drawable.ic_crop_rotate;
    public static int ic_d_bp_m_dot = R.drawable.ic_d_bp_m_dot;
    public static int ic_decrease = R.drawable.ic_decrease;
    public static int ic_default_location = R.drawable.ic_default_location;
    public static int ic_delete = R.drawable.ic_delete;
    /**
     * The device connection entries come in four plain and _ring pairs: connect_error, connected,
     * not_connected and syncing_data. No pair is tied together in code, so adding a state means
     * adding two lines and two resources.
     */
    public static int ic_device_connect_error = R.drawable.ic_device_connect_error;
    public static int ic_device_connect_error_ring = R.drawable.ic_device_connect_error_ring;
    public static int ic_device_connected = R.drawable.ic_device_connected;
    public static int ic_device_connected_ring = R.drawable.ic_device_connected_ring;
    public static int ic_device_not_connected = R.drawable.ic_device_not_connected;
    public static int ic_device_not_connected_ring = R.drawable.ic_device_not_connected_ring;
    public static int ic_device_state = R.drawable.ic_device_state;
    public static int ic_device_syncing_data = R.drawable.ic_device_syncing_data;
    public static int ic_device_syncing_data_ring = R.drawable.ic_device_syncing_data_ring;
    public static int ic_doctor = R.drawable.ic_doctor;
    public static int ic_done = R.drawable.ic_done;
    public static int ic_dot = R.drawable.ic_dot;
    public static int ic_drag_and_move = R.drawable.ic_drag_and_move;
    public static int ic_edit_blood_sugar = R.drawable.ic_edit_blood_sugar;
    public static int ic_edit_target = R.drawable.ic_edit_target;
    public static int ic_electric_fence = R.drawable.ic_electric_fence;
    public static int ic_empty = R.drawable.ic_empty;
    public static int ic_error = R.drawable.ic_error;
    public static int ic_expand = R.drawable.ic_expand;
    public static int ic_family_medical_history = R.drawable.ic_family_medical_history;
    public static int ic_family_mgr = R.drawable.ic_family_mgr;
    public static int ic_feedback = R.drawable.ic_feedback;
    public static int ic_filter = R.drawable.ic_filter;
    public static int ic_fine_vo2max_dot = R.drawable.ic_fine_vo2max_dot;
    public static int ic_full_screen = R.drawable.ic_full_screen;
    public static int ic_glide_placeholder = R.drawable.ic_glide_placeholder;
    public static int ic_goal = R.drawable.ic_goal;
    public static int ic_health_doc_allergy = R.drawable.ic_health_doc_allergy;
    public static int ic_health_doc_marital = R.drawable.ic_health_doc_marital;
    public static int ic_health_doc_medicine = R.drawable.ic_health_doc_medicine;
    public static int ic_health_doc_menstruation = R.drawable.ic_health_doc_menstruation;
    public static int ic_health_doc_personal = R.drawable.ic_health_doc_personal;
    public static int ic_health_doc_sport_habit = R.drawable.ic_health_doc_sport_habit;
    public static int ic_health_document = R.drawable.ic_health_document;
    public static int ic_health_portrait_bar_right = R.drawable.ic_health_portrait_bar_right;
    public static int ic_help = R.drawable.ic_help;
    public static int ic_helper_center = R.drawable.ic_helper_center;
    public static int ic_high_bs_dot = R.drawable.ic_high_bs_dot;
    public static int ic_high_dot_marker = R.drawable.ic_high_dot_marker;
    public static int ic_history = R.drawable.ic_history;
    public static int ic_home = R.drawable.ic_home;
    public static int ic_huawei_sport_health = R.drawable.ic_huawei_sport_health;
    public static int ic_increase = R.drawable.ic_increase;
    public static int ic_info = R.drawable.ic_info;
    public static int ic_info_small = R.drawable.ic_info_small;
    public static int ic_invert_camera = R.drawable.ic_invert_camera;
    public static int ic_keyboard = R.drawable.ic_keyboard;
    public static int ic_language = R.drawable.ic_language;
    public static int ic_linear_camera = R.drawable.ic_linear_camera;
    public static int ic_linear_close = R.drawable.ic_linear_close;
    public static int ic_linear_switch = R.drawable.ic_linear_switch;
    public static int ic_locate_now = R.drawable.ic_locate_now;
    public static int ic_location_pass = R.drawable.ic_location_pass;
    public static int ic_location_stay = R.drawable.ic_location_stay;
    public static int ic_low_bs_dot = R.drawable.ic_low_bs_dot;
    public static int ic_low_dot_marker = R.drawable.ic_low_dot_marker;
    public static int ic_manage_device = R.drawable.ic_manage_device;
    public static int ic_map = R.drawable.ic_map;
    /**
     * This name is taken verbatim from R.drawable, including the double underscore and the
     * trailing underscore. Java identifiers allow both, and any other spelling would fail to
     * compile against R.drawable.
     */
    public static int ic_message_family__1_ = R.drawable.ic_message_family__1_;
    public static int ic_mini_chat_camera = R.drawable.ic_mini_chat_camera;
    public static int ic_mini_chat_pic = R.drawable.ic_mini_chat_pic;
    public static int ic_minus_module = R.drawable.ic_minus_module;
    public static int ic_more = R.drawable.ic_more;
    public static int ic_moving_path = R.drawable.ic_moving_path;
    public static int ic_navigate = R.drawable.ic_navigate;
    public static int ic_next = R.drawable.ic_next;
    public static int ic_next_disable = R.drawable.ic_next_disable;
    public static int ic_normal_bs_dot = R.drawable.ic_normal_bs_dot;
    public static int ic_normal_dot_marker = R.drawable.ic_normal_dot_marker;
    public static int ic_notification = R.drawable.ic_notification;
    public static int ic_other_loaction = R.drawable.ic_other_loaction;
    public static int ic_past_medical_history = R.drawable.ic_past_medical_history;
    /**
     * The six permission entries (ble, camera, location, mic, phone, store) are plain IDs. Nothing
     * here checks or requests a permission; they only name drawables.
     */
    public static int ic_permission_ble = R.drawable.ic_permission_ble;
    public static int ic_permission_camera = R.drawable.ic_permission_camera;
    public static int ic_permission_location = R.drawable.ic_permission_location;
    public static int ic_permission_mic = R.drawable.ic_permission_mic;
    public static int ic_permission_phone = R.drawable.ic_permission_phone;
    public static int ic_permission_store = R.drawable.ic_permission_store;
    public static int ic_personal_setting = R.drawable.ic_personal_setting;
    public static int ic_picture = R.drawable.ic_picture;
    public static int ic_play = R.drawable.ic_play;
    public static int ic_plus_module = R.drawable.ic_plus_module;
    public static int ic_preview = R.drawable.ic_preview;
    public static int ic_previous = R.drawable.ic_previous;
    public static int ic_previous_disable = R.drawable.ic_previous_disable;
    public static int ic_privacy_permission = R.drawable.ic_privacy_permission;
    /**
     * ic_pw_eye_off and ic_pw_eye_on form an on and off pair with no toggle logic in this class. A
     * caller that flips between them must track the current state itself.
     */
    public static int ic_pw_eye_off = R.drawable.ic_pw_eye_off;
    public static int ic_pw_eye_on = R.drawable.ic_pw_eye_on;
    public static int ic_qr_code_scanner = R.drawable.ic_qr_code_scanner;
    public static int ic_recharge = R.drawable.ic_recharge;
    public static int ic_refresh = R.drawable.ic_refresh;
    public static int ic_reply_comment = R.drawable.ic_reply_comment;
    public static int ic_ring_dot_marker = R.drawable.ic_ring_dot_marker;
    public static int ic_s_bp_m_dot = R.drawable.ic_s_bp_m_dot;
    public static int ic_school = R.drawable.ic_school;
    public static int ic_service_entrance = R.drawable.ic_service_entrance;
    public static int ic_settings = R.drawable.ic_settings;
    public static int ic_share = R.drawable.ic_share;
    public static int ic_special_attention = R.drawable.ic_special_attention;
    public static int ic_stop = R.drawable.ic_stop;
    public static int ic_surgery_history = R.drawable.ic_surgery_history;
    public static int ic_survey_report_arrow_right = R.drawable.ic_survey_report_arrow_right;
    public static int ic_switch_camera = R.drawable.ic_switch_camera;
    /**
     * The ic_tab_ group holds ten fields, add through sport, in name order rather than any display
     * order. Code that lays out tabs must fix its own order instead of relying on field order,
     * since reflection does not promise declaration order either.
     */
    public static int ic_tab_add = R.drawable.ic_tab_add;
    public static int ic_tab_cart = R.drawable.ic_tab_cart;
    public static int ic_tab_data = R.drawable.ic_tab_data;
    public static int ic_tab_health = R.drawable.ic_tab_health;
    public static int ic_tab_home = R.drawable.ic_tab_home;
    public static int ic_tab_msg = R.drawable.ic_tab_msg;
    public static int ic_tab_personal = R.drawable.ic_tab_personal;
    public static int ic_tab_remove = R.drawable.ic_tab_remove;
    public static int ic_tab_shop = R.drawable.ic_tab_shop;
    public static int ic_tab_sport = R.drawable.ic_tab_sport;
    public static int ic_take_photo = R.drawable.ic_take_photo;
    public static int ic_tear_drop = R.drawable.ic_tear_drop;
    public static int ic_title_menu = R.drawable.ic_title_menu;
    public static int ic_tool_bar_config = R.drawable.ic_tool_bar_config;
    public static int ic_tool_bar_notification = R.drawable.ic_tool_bar_notification;
    public static int ic_triangle = R.drawable.ic_triangle;
    public static int ic_unchecked = R.drawable.ic_unchecked;
    public static int ic_user_profile = R.drawable.ic_user_profile;
    public static int ic_voice = R.drawable.ic_voice;
    public static int ic_voice_input = R.drawable.ic_voice_input;
    public static int ic_warning = R.drawable.ic_warning;
    public static int ic_watch = R.drawable.ic_watch;
    public static int ic_wearing_state = R.drawable.ic_wearing_state;
    /**
     * The img_ entries follow the same copy rule as every other field. Their value is whatever
     * R.drawable held when this class was initialized, unless some code has overwritten the field
     * since.
     */
    public static int img_face_stroke = R.drawable.img_face_stroke;
    public static int img_tongue_back = R.drawable.img_tongue_back;
    public static int img_tongue_front = R.drawable.img_tongue_front;
    /**
     * ring_fail, ring_idle and ring_success are three independent IDs. Choosing among them from a
     * result is done outside this class, which holds no state beyond the copied integers.
     */
    public static int ring_fail = R.drawable.ring_fail;
    public static int ring_idle = R.drawable.ring_idle;
    public static int ring_success = R.drawable.ring_success;
    /**
     * The digits after r in the ripple_ and shape_ names are only part of each resource name.
     * Nothing in this class reads, parses or checks them.
     */
    public static int ripple_ai_chat_start_bg = R.drawable.ripple_ai_chat_start_bg;
    public static int ripple_bg_more_tab = R.drawable.ripple_bg_more_tab;
    public static int ripple_bottom_r15 = R.drawable.ripple_bottom_r15;
    public static int ripple_bottom_tab = R.drawable.ripple_bottom_tab;
    public static int ripple_effect = R.drawable.ripple_effect;
    public static int ripple_home_measure_btn = R.drawable.ripple_home_measure_btn;
    public static int ripple_login_button = R.drawable.ripple_login_button;
    public static int ripple_one_key_login_btn = R.drawable.ripple_one_key_login_btn;
    public static int ripple_round_rect_r10 = R.drawable.ripple_round_rect_r10;
    public static int ripple_round_rect_r15 = R.drawable.ripple_round_rect_r15;
    public static int ripple_round_rect_r5 = R.drawable.ripple_round_rect_r5;
    public static int ripple_round_rect_r90 = R.drawable.ripple_round_rect_r90;
    public static int ripple_stroke_r90 = R.drawable.ripple_stroke_r90;
    /**
     * The selector_ entries are stored and read like any other field here. This class does not
     * tell whether a drawable holds states, so any state handling happens where the drawable is
     * used.
     */
    public static int selector_camera_button = R.drawable.selector_camera_button;
    public static int selector_check_mark = R.drawable.selector_check_mark;
    public static int selector_checkable_button_bg = R.drawable.selector_checkable_button_bg;
    public static int selector_edit_r5 = R.drawable.selector_edit_r5;
    public static int selector_edit_r90 = R.drawable.selector_edit_r90;
    public static int selector_edit_text_underline = R.drawable.selector_edit_text_underline;
    /**
     * The shape_ block continues the alphabetical order, with plain and _with_padding or stroke
     * variants kept as separate fields. Each variant must be referenced by its own exact name.
     */
    public static int shape_edit_cursor = R.drawable.shape_edit_cursor;
    public static int shape_layout_divider = R.drawable.shape_layout_divider;
    public static int shape_layout_divider_with_padding = R.drawable.shape_layout_divider_with_padding;
    public static int shape_plan_label = R.drawable.shape_plan_label;
    public static int shape_right_circle = R.drawable.shape_right_circle;
    public static int shape_round_bottom_r15 = R.drawable.shape_round_bottom_r15;
    public static int shape_round_rect_r10 = R.drawable.shape_round_rect_r10;
    public static int shape_round_rect_r15 = R.drawable.shape_round_rect_r15;
    public static int shape_round_rect_r5 = R.drawable.shape_round_rect_r5;
    public static int shape_round_rect_r90 = R.drawable.shape_round_rect_r90;
    public static int shape_round_stroke_rect_r10 = R.drawable.shape_round_stroke_rect_r10;
    public static int shape_round_stroke_rect_r2 = R.drawable.shape_round_stroke_rect_r2;
    public static int shape_round_stroke_rect_r5 = R.drawable.shape_round_stroke_rect_r5;
    public static int shape_round_stroke_select_r10 = R.drawable.shape_round_stroke_select_r10;
    public static int shape_sos_call_contact_bg = R.drawable.shape_sos_call_contact_bg;
    public static int shape_sos_call_dialog_bg = R.drawable.shape_sos_call_dialog_bg;
    public static int shape_stroke_r90 = R.drawable.shape_stroke_r90;
    public static int shape_tab_indicator = R.drawable.shape_tab_indicator;
    public static int shape_top_dialog_r15 = R.drawable.shape_top_dialog_r15;
    public static int shape_top_r15 = R.drawable.shape_top_r15;
    /**
     * If an R.drawable entry named on these lines is removed, this class stops compiling, so a
     * deleted drawable surfaces here at build time. A newly added drawable needs its own line
     * before callers can reach it through this class.
     */
    public static int xintai_img_home_grip_strength_empty_bg = R.drawable.xintai_img_home_grip_strength_empty_bg;
    public static int xintai_img_home_vital_capacity_empty_bg = R.drawable.xintai_img_home_vital_capacity_empty_bg;
}
