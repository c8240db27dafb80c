/*
 * Maps names to int identifiers through 225 static int fields, so callers can refer to an entry by
 * field name, such as LayoutIds.fragment_home, instead of by its raw number. There are no methods
 * and no instances, and every use is a plain static read. The values rise strictly from top to
 * bottom, in step with the alphabetical order of the names, so no two fields share a value and a
 * lookup by value can match at most one field.
 */
package app.res;

/**
 * The class is abstract and has only static members, so no instance is ever needed, and the
 * abstract modifier stops direct construction with new. The fields are public but not final, so
 * they are not compile-time constants. Each read fetches the current value at run time, and none
 * of them can serve as a case label in a switch. Any code in the program can also reassign one,
 * and every later reader then sees the new number.
 */
public abstract class LayoutIds {
        /**
         * Names starting with activity_ come first and run from 2131492892 to 2131492927. Values
         * within a prefix group are not always contiguous, so an id must not be derived from a
         * neighbouring one by adding an offset.
         */
        public static int activity_add_wx_phone_num = 2131492892;
        public static int activity_app_upgrade = 2131492893;
        public static int activity_bind_history_device = 2131492894;
        public static int activity_container = 2131492895;
        public static int activity_crop_img = 2131492896;
        public static int activity_cvd_intro = 2131492897;
        public static int activity_cvd_result = 2131492898;
        public static int activity_cw_ppg_detect = 2131492899;
        public static int activity_device_rri = 2131492900;
        public static int activity_diet_camera = 2131492901;
        public static int activity_ecg_complete_image = 2131492902;
        /**
         * Worked example: activity_ecg_complete_image is 2131492902, and adding one gives
         * 2131492903, which no field here holds, because this field jumps to 2131492904. Code that
         * walked ids by incrementing would reach numbers that have no name.
         */
        public static int activity_fence_map = 2131492904;
        public static int activity_full_heart_rate = 2131492905;
        public static int activity_full_spo2h = 2131492906;
        public static int activity_guidance = 2131492907;
        public static int activity_hband_detect_ecg = 2131492908;
        public static int activity_health_card_edit = 2131492909;
        public static int activity_health_plan = 2131492910;
        public static int activity_home = 2131492911;
        /**
         * activity_home and activity_home_v2 are separate entries, 2131492911 and 2131492912. Code
         * choosing between them must pick one field explicitly, because nothing ties the two
         * values together.
         */
        public static int activity_home_v2 = 2131492912;
        public static int activity_hw_arr_detect = 2131492913;
        public static int activity_hw_health_kit_auth = 2131492914;
        public static int activity_hw_test = 2131492915;
        public static int activity_med_camera = 2131492916;
        public static int activity_my_device = 2131492917;
        public static int activity_pay_result = 2131492918;
        public static int activity_personal_detail = 2131492919;
        public static int activity_report_camera = 2131492920;
        public static int activity_scan = 2131492921;
        public static int activity_scan_device_qr = 2131492922;
        public static int activity_splash = 2131492923;
        public static int activity_sport_library = 2131492924;
        /**
         * Here is another gap: 2131492924 is followed by 2131492926, and 2131492927 on the next
         * line ends the activity_ group.
         */
        public static int activity_xintai_wx_entry = 2131492926;
        public static int activity_xt_empty = 2131492927;
        /**
         * The dialog_ group begins at 2131492948, twenty-one above the last activity_ value, and
         * ends with dialog_loading_progress at 2131492983. dialog_device_contact and
         * dialog_fragment_device_contact (2131492962) hold distinct values, so swapping the
         * similar names changes which entry is referenced.
         */
        public static int dialog_device_contact = 2131492948;
        public static int dialog_device_contact_list = 2131492949;
        public static int dialog_fragment_agree = 2131492950;
        public static int dialog_fragment_agreement_desc = 2131492951;
        public static int dialog_fragment_alert = 2131492952;
        public static int dialog_fragment_audio = 2131492953;
        public static int dialog_fragment_bind_doctor = 2131492954;
        public static int dialog_fragment_bind_doctor_info = 2131492955;
        public static int dialog_fragment_bio_bp_result = 2131492956;
        public static int dialog_fragment_ble_request = 2131492957;
        public static int dialog_fragment_calendar_select = 2131492958;
        public static int dialog_fragment_connect_type = 2131492959;
        public static int dialog_fragment_date_set = 2131492960;
        public static int dialog_fragment_device_bind_list = 2131492961;
        public static int dialog_fragment_device_contact = 2131492962;
        public static int dialog_fragment_device_info = 2131492963;
        public static int dialog_fragment_device_types = 2131492964;
        public static int dialog_fragment_face_tip = 2131492965;
        public static int dialog_fragment_filter_library = 2131492966;
        public static int dialog_fragment_input = 2131492967;
        public static int dialog_fragment_iw36_voice = 2131492968;
        public static int dialog_fragment_list = 2131492969;
        public static int dialog_fragment_marital = 2131492970;
        public static int dialog_fragment_mf15_ble_ota = 2131492971;
        public static int dialog_fragment_reconnect_old_device = 2131492972;
        public static int dialog_fragment_report_identify_tip = 2131492973;
        public static int dialog_fragment_ruler = 2131492974;
        public static int dialog_fragment_share_panel = 2131492975;
        public static int dialog_fragment_sos_call = 2131492976;
        public static int dialog_fragment_tongue_back_tip = 2131492977;
        public static int dialog_fragment_tongue_fail_tip = 2131492978;
        public static int dialog_fragment_tongue_front_tip = 2131492979;
        public static int dialog_fragment_upgrade = 2131492980;
        public static int dialog_home_reconnect = 2131492981;
        public static int dialog_iw36_series_alarm_edit = 2131492982;
        public static int dialog_loading_progress = 2131492983;
        /**
         * The fragment_ group follows directly, starting one above dialog_loading_progress at
         * 2131492984. It climbs by exactly one per field, with no gaps, to fragment_xt_ai_chat at
         * 2131493059.
         */
        public static int fragment_abs_device_measure_setting = 2131492984;
        public static int fragment_account = 2131492985;
        public static int fragment_add_device_by_imei = 2131492986;
        public static int fragment_bio_bp_ble_scan = 2131492987;
        public static int fragment_bio_bp_detecting = 2131492988;
        public static int fragment_bio_bp_info = 2131492989;
        public static int fragment_bio_bp_type = 2131492990;
        public static int fragment_ble_connect = 2131492991;
        public static int fragment_ble_scan = 2131492992;
        public static int fragment_cw_interval_setting = 2131492993;
        public static int fragment_device_alert = 2131492994;
        public static int fragment_device_contact = 2131492995;
        public static int fragment_device_setting = 2131492996;
        public static int fragment_device_sos_phone = 2131492997;
        public static int fragment_forget_pwd1 = 2131492998;
        public static int fragment_forget_pwd2 = 2131492999;
        /**
         * Values cross from 2131492999 to 2131493000 here. Every value stays below
         * Integer.MAX_VALUE (2147483647), so all of them fit an int, but they are far too large
         * for a short or a char.
         */
        public static int fragment_hband_detect_hr = 2131493000;
        public static int fragment_hband_detect_hrv = 2131493001;
        public static int fragment_hband_detect_result = 2131493002;
        public static int fragment_hband_interval_set = 2131493003;
        public static int fragment_health_doc_list = 2131493004;
        public static int fragment_health_plan = 2131493005;
        public static int fragment_heart_set = 2131493006;
        public static int fragment_home = 2131493007;
        public static int fragment_home_health = 2131493008;
        public static int fragment_home_message = 2131493009;
        public static int fragment_home_shop_web = 2131493010;
        /**
         * fragment_home, fragment_home_v2 and fragment_home_web are three distinct values
         * (2131493007, 2131493011 and 2131493012). fragment_home_health, fragment_home_message and
         * fragment_home_shop_web lie between them.
         */
        public static int fragment_home_v2 = 2131493011;
        public static int fragment_home_web = 2131493012;
        public static int fragment_hw_device_detail = 2131493013;
        public static int fragment_hw_dt_device_settings = 2131493014;
        public static int fragment_hw_hay10_set = 2131493015;
        public static int fragment_iw36_bp_setting = 2131493016;
        public static int fragment_iw36_hr_setting = 2131493017;
        public static int fragment_iw36_ppg_hrv_setting = 2131493018;
        public static int fragment_iw36_series_alarm_list = 2131493019;
        public static int fragment_iw36_series_contact = 2131493020;
        public static int fragment_iw36_sos_fragment = 2131493021;
        public static int fragment_iw36_spo2h_setting = 2131493022;
        public static int fragment_iw36_temp_setting = 2131493023;
        public static int fragment_iw36_upload_setting = 2131493024;
        public static int fragment_login_pre = 2131493025;
        public static int fragment_logout_confirm = 2131493026;
        public static int fragment_m3_hr_setting = 2131493027;
        public static int fragment_m3_spo2h_setting = 2131493028;
        public static int fragment_mine = 2131493029;
        public static int fragment_notify_set = 2131493030;
        public static int fragment_other_his = 2131493031;
        public static int fragment_phone_login = 2131493032;
        public static int fragment_questionnaire_history = 2131493033;
        public static int fragment_questionnaire_list = 2131493034;
        public static int fragment_relative_add2 = 2131493035;
        public static int fragment_relative_care_setting = 2131493036;
        public static int fragment_relative_home = 2131493037;
        public static int fragment_relative_info = 2131493038;
        public static int fragment_relative_label_select = 2131493039;
        public static int fragment_relative_phone_auth = 2131493040;
        public static int fragment_relative_user_info = 2131493041;
        /**
         * fragment_ring_detect1 and fragment_ring_detect2 are consecutive values, 2131493042 and
         * 2131493043, as are the pairs fragment_forget_pwd1/2 and fragment_user_init1/2. The digit
         * at the end of a name is still not part of the value and must not be used to compute it.
         */
        public static int fragment_ring_detect1 = 2131493042;
        public static int fragment_ring_detect2 = 2131493043;
        public static int fragment_ring_interval = 2131493044;
        public static int fragment_risk_his = 2131493045;
        public static int fragment_set_goal = 2131493046;
        public static int fragment_set_hw_switch = 2131493047;
        public static int fragment_set_sleep = 2131493048;
        public static int fragment_set_spo2h = 2131493049;
        public static int fragment_support_device = 2131493050;
        public static int fragment_surgery_his = 2131493051;
        public static int fragment_tongue_camera = 2131493052;
        public static int fragment_tongue_question = 2131493053;
        public static int fragment_tongue_question_commit = 2131493054;
        public static int fragment_user_init1 = 2131493055;
        public static int fragment_user_init2 = 2131493056;
        public static int fragment_web_view = 2131493057;
        public static int fragment_wei_ce_info = 2131493058;
        public static int fragment_xt_ai_chat = 2131493059;
        /**
         * The item_ group starts at 2131493063, four above the last fragment_ value, which leaves
         * 2131493060 to 2131493062 without a name. Its entries then run contiguously to
         * item_rv_xt_article at 2131493123.
         */
        public static int item_pager_guidance_content = 2131493063;
        public static int item_rv_ai_chat_record = 2131493064;
        public static int item_rv_alarm_clock = 2131493065;
        public static int item_rv_bf_card = 2131493066;
        public static int item_rv_bind_device = 2131493067;
        public static int item_rv_bp_card = 2131493068;
        public static int item_rv_bs_card = 2131493069;
        public static int item_rv_complex_entrance = 2131493070;
        public static int item_rv_connected_device = 2131493071;
        public static int item_rv_cvd_risk_factor = 2131493072;
        public static int item_rv_device_contact = 2131493073;
        public static int item_rv_device_fun_title = 2131493074;
        public static int item_rv_device_info = 2131493075;
        public static int item_rv_device_sos = 2131493076;
        public static int item_rv_dialog_list = 2131493077;
        public static int item_rv_doctor_team = 2131493078;
        public static int item_rv_empty_health_card = 2131493079;
        public static int item_rv_evaluation = 2131493080;
        public static int item_rv_evaluation_history = 2131493081;
        public static int item_rv_f_series_contact = 2131493082;
        public static int item_rv_fence_info = 2131493083;
        public static int item_rv_hband_interval = 2131493084;
        public static int item_rv_health_card_name = 2131493085;
        public static int item_rv_health_card_name_divider = 2131493086;
        public static int item_rv_health_doc = 2131493087;
        /**
         * item_rv_health_doc (2131493087) and item_rv_health_doc1 (2131493088) are separate
         * entries, and a reference to one never resolves to the other.
         */
        public static int item_rv_health_doc1 = 2131493088;
        public static int item_rv_health_doc_label = 2131493089;
        public static int item_rv_health_library = 2131493090;
        public static int item_rv_health_plan = 2131493091;
        public static int item_rv_home_banner = 2131493092;
        public static int item_rv_home_bottom_tab = 2131493093;
        public static int item_rv_home_top = 2131493094;
        public static int item_rv_hr_card = 2131493095;
        public static int item_rv_hw_device_fun = 2131493096;
        public static int item_rv_marital_info = 2131493097;
        public static int item_rv_metric_card = 2131493098;
        public static int item_rv_mf15_ota_scan_device = 2131493099;
        public static int item_rv_mine_fun = 2131493100;
        public static int item_rv_mine_top_fun = 2131493101;
        public static int item_rv_more_tab = 2131493102;
        public static int item_rv_more_tab_sum = 2131493103;
        public static int item_rv_more_tab_title = 2131493104;
        public static int item_rv_personal_info_entrance = 2131493105;
        public static int item_rv_physiological_card = 2131493106;
        public static int item_rv_relationship = 2131493107;
        public static int item_rv_relative = 2131493108;
        public static int item_rv_scan_device_type = 2131493109;
        public static int item_rv_scan_result_device = 2131493110;
        public static int item_rv_share_platform = 2131493111;
        public static int item_rv_sleep_card = 2131493112;
        public static int item_rv_spo2h_card = 2131493113;
        public static int item_rv_sport_card = 2131493114;
        public static int item_rv_step_card = 2131493115;
        public static int item_rv_stress_card = 2131493116;
        public static int item_rv_supported_device = 2131493117;
        public static int item_rv_supported_device_title = 2131493118;
        public static int item_rv_temp_card = 2131493119;
        public static int item_rv_tongue_question = 2131493120;
        public static int item_rv_user_avatar = 2131493121;
        public static int item_rv_weight_card = 2131493122;
        public static int item_rv_xt_article = 2131493123;
        /**
         * toast_middle opens the last group at 2131493209, eighty-six above item_rv_xt_article,
         * which is the widest jump in the file. From here the values climb by one to
         * view_xt_bottom_tab_layout at 2131493226.
         */
        public static int toast_middle = 2131493209;
        public static int view_alert_ruler = 2131493210;
        public static int view_app_bar = 2131493211;
        public static int view_battery_icon = 2131493212;
        public static int view_default_loading = 2131493213;
        public static int view_device_state = 2131493214;
        public static int view_home_article_list = 2131493215;
        public static int view_home_doctor_info = 2131493216;
        public static int view_home_head = 2131493217;
        public static int view_home_health_portrait = 2131493218;
        /**
         * view_home_health_portrait and its _v2 form have adjacent values, 2131493218 and
         * 2131493219, and remain two independent entries.
         */
        public static int view_home_health_portrait_v2 = 2131493219;
        public static int view_home_tab = 2131493220;
        public static int view_measure_setting = 2131493221;
        public static int view_one_key_switch_login_type_btn = 2131493222;
        public static int view_picker_view = 2131493223;
        /**
         * view_picker_view_2 is 2131493224, one above view_picker_view. As with the other suffixed
         * names, the suffix does not encode the value.
         */
        public static int view_picker_view_2 = 2131493224;
        public static int view_voice_input_overlay = 2131493225;
        /**
         * This is the last field and holds the largest value. A new entry whose name sorts after
         * it would need a value above 2131493226 to keep the values rising down the file, which is
         * the ordering that shows every value here to be unique.
         */
        public static int view_xt_bottom_tab_layout = 2131493226;
    }
