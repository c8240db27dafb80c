/*
 * Holds named int ids for images as static fields of an abstract class, so callers read them as
 * DrawableRes.name and never need an instance. The ids climb strictly down the list, which makes
 * every value in the class distinct and lets any of them serve as a unique map or set key. The
 * sequence has holes, though, so one id cannot be reached from another by arithmetic. No method
 * reads or changes these fields here, and every use is a plain static read.
 */
package app.res;

/**
 * Image resource ids.
 */
public abstract class DrawableRes {
    /**
     * The fields are public static but not final, so each value can be reassigned at run time and
     * a read returns whatever is stored at that moment. Because they are not constant expressions,
     * Java will not accept them as case labels in a switch, and code that branches on one of these
     * ids has to compare with if and equals tests instead. They also are not inlined into the code
     * that reads them.
     */
    public static int bg_ai_chat_entrance = 2131689477;
    /**
     * The ids jump here from 2131689477 to 2131689480, so adding 1 to bg_ai_chat_entrance does not
     * give gif_audio_recording. Any code that steps through ids by offset would land on values no
     * field holds.
     */
    public static int gif_audio_recording = 2131689480;
    public static int gif_rri_detect = 2131689481;
    public static int ic_add_attachment = 2131689482;
    public static int ic_add_family = 2131689483;
    public static int ic_af_rate = 2131689484;
    public static int ic_ai_chat_send = 2131689485;
    /**
     * The numbered pair ic_ai_entrance1 and ic_ai_entrance2 sits on the consecutive ids 2131689486
     * and 2131689487. Picking one by adding an index to the first id works only while the two stay
     * adjacent, and a field placed between them would break that.
     */
    public static int ic_ai_entrance1 = 2131689486;
    public static int ic_ai_entrance2 = 2131689487;
    public static int ic_app_logo = 2131689488;
    public static int ic_avatar_label = 2131689489;
    public static int ic_avatar_stroke_blue = 2131689490;
    public static int ic_battery_ignore = 2131689491;
    public static int ic_bind_btn = 2131689492;
    public static int ic_bind_for_family = 2131689493;
    public static int ic_bind_for_myself = 2131689494;
    /**
     * The plain and _bind versions of this icon are neighbours, 2131689495 and 2131689496. Each is
     * still a separate value, so code that needs both has to name both fields.
     */
    public static int ic_bio_small_device_bp = 2131689495;
    public static int ic_bio_small_device_bp_bind = 2131689496;
    public static int ic_bp_goal = 2131689497;
    public static int ic_bs_control_target = 2131689498;
    public static int ic_chat_stop = 2131689499;
    public static int ic_choose_location_point = 2131689500;
    public static int ic_coming_rate = 2131689501;
    public static int ic_cvd_blood_pressure = 2131689502;
    public static int ic_cvd_cholesterol = 2131689503;
    public static int ic_cvd_diabetes = 2131689504;
    public static int ic_cvd_heart = 2131689505;
    public static int ic_cvd_kidney = 2131689506;
    public static int ic_cvd_money = 2131689507;
    public static int ic_cvd_skeletal = 2131689508;
    public static int ic_cvd_smoke = 2131689509;
    public static int ic_cvd_weight = 2131689510;
    public static int ic_def_doctor = 2131689511;
    public static int ic_def_doctor_large = 2131689512;
    public static int ic_def_health_mgr = 2131689513;
    /**
     * These four ring icons take the run 2131689514 to 2131689517 with no gaps. A lookup that maps
     * a connection state to an icon must name each field, since the ids themselves carry no
     * ordering the code checks.
     */
    public static int ic_device_connect_error_ring = 2131689514;
    public static int ic_device_connected_ring = 2131689515;
    public static int ic_device_not_connected_ring = 2131689516;
    public static int ic_device_syncing_data_ring = 2131689517;
    public static int ic_doctor_order = 2131689518;
    public static int ic_dynamic_default = 2131689519;
    public static int ic_ecg_analyze = 2131689520;
    public static int ic_enlargement = 2131689521;
    public static int ic_error_tip = 2131689522;
    public static int ic_facebook = 2131689523;
    public static int ic_female_icon = 2131689524;
    public static int ic_find_device = 2131689525;
    public static int ic_gif_heart = 2131689526;
    public static int ic_glucometer_icon = 2131689527;
    public static int ic_google = 2131689528;
    public static int ic_group_avatar = 2131689529;
    public static int ic_health_analyse = 2131689530;
    public static int ic_health_cvd = 2131689531;
    public static int ic_health_expert = 2131689532;
    public static int ic_health_monitor = 2131689533;
    public static int ic_health_portrait = 2131689534;
    public static int ic_health_portrait_bar_right = 2131689535;
    public static int ic_health_report = 2131689536;
    public static int ic_health_report_2 = 2131689537;
    public static int ic_heart_age = 2131689538;
    public static int ic_heart_interrupt = 2131689539;
    public static int ic_home_xintai_ring = 2131689540;
    public static int ic_home_xintai_watch = 2131689541;
    public static int ic_hr_line_label = 2131689542;
    public static int ic_huawei_device = 2131689543;
    public static int ic_hw_sport_health = 2131689544;
    public static int ic_kh_hr = 2131689545;
    public static int ic_kh_spo2h = 2131689546;
    /**
     * A second hole appears here: ic_kh_spo2h is 2131689546 and ic_launcher_round is 2131689549,
     * so 2131689547 and 2131689548 belong to no field in this class.
     */
    public static int ic_launcher_round = 2131689549;
    public static int ic_location_pass_point = 2131689550;
    public static int ic_location_stay_point = 2131689551;
    public static int ic_male_icon = 2131689552;
    public static int ic_marker_end = 2131689553;
    public static int ic_marker_start = 2131689554;
    public static int ic_measure_btn = 2131689555;
    public static int ic_message_comments = 2131689556;
    public static int ic_message_system = 2131689557;
    public static int ic_micro_chat = 2131689558;
    public static int ic_mine_config = 2131689559;
    public static int ic_mine_device_manage = 2131689560;
    public static int ic_mine_family_manage = 2131689561;
    public static int ic_mine_my_manager = 2131689562;
    public static int ic_mine_my_order = 2131689563;
    public static int ic_mine_phone_connect_yes = 2131689564;
    public static int ic_mine_phone_connect_yes_ring = 2131689565;
    public static int ic_mine_report = 2131689566;
    public static int ic_mine_service_package = 2131689567;
    public static int ic_mine_status_no = 2131689568;
    public static int ic_mine_status_yes = 2131689569;
    public static int ic_module_heart = 2131689570;
    public static int ic_navigate_arrow = 2131689571;
    public static int ic_no_disease = 2131689572;
    public static int ic_notification_center = 2131689573;
    public static int ic_ppg_interference = 2131689574;
    public static int ic_ppg_irr = 2131689575;
    public static int ic_ppg_normal = 2131689576;
    public static int ic_ppg_pre_beat = 2131689577;
    public static int ic_pulse_line_label = 2131689578;
    public static int ic_real_location_point = 2131689579;
    public static int ic_relative_manager = 2131689580;
    public static int ic_report_ide = 2131689581;
    public static int ic_sanno = 2131689582;
    public static int ic_scan_to_bind_health_mgr = 2131689583;
    public static int ic_share_link = 2131689584;
    public static int ic_share_moment = 2131689585;
    public static int ic_share_qq = 2131689586;
    public static int ic_share_wechat = 2131689587;
    public static int ic_sports_basketball = 2131689588;
    public static int ic_sports_cricket = 2131689589;
    public static int ic_sports_default = 2131689590;
    public static int ic_sports_distance = 2131689591;
    public static int ic_sports_duration = 2131689592;
    public static int ic_sports_elliptical = 2131689593;
    public static int ic_sports_free_workout = 2131689594;
    public static int ic_sports_heart_rate = 2131689595;
    public static int ic_sports_hiking = 2131689596;
    public static int ic_sports_pause = 2131689597;
    public static int ic_sports_ride = 2131689598;
    public static int ic_sports_rowing = 2131689599;
    public static int ic_sports_run = 2131689600;
    public static int ic_sports_speed = 2131689601;
    public static int ic_sports_stepper = 2131689602;
    public static int ic_sports_steps = 2131689603;
    public static int ic_sports_strength = 2131689604;
    public static int ic_sports_swim = 2131689605;
    public static int ic_sports_walk = 2131689606;
    public static int ic_sports_yoga = 2131689607;
    public static int ic_start_sport = 2131689608;
    public static int ic_stop_sport = 2131689609;
    public static int ic_sub_module_bs = 2131689610;
    public static int ic_sub_module_hb_a1c = 2131689611;
    /**
     * The tab icons come in pairs, but the suffixes differ between pairs: ai_chat, data, mall, me,
     * more, msg and order use 0 and 1, while health, home, mine and shop use 1 and 2. Code that
     * builds a choice from a suffix number must follow each pair's own numbering. Otherwise it
     * would ask for ic_tab_home0 or ic_tab_data2, and neither exists.
     */
    public static int ic_tab_ai_chat0 = 2131689612;
    public static int ic_tab_ai_chat1 = 2131689613;
    public static int ic_tab_data0 = 2131689614;
    public static int ic_tab_data1 = 2131689615;
    public static int ic_tab_health1 = 2131689616;
    public static int ic_tab_health2 = 2131689617;
    public static int ic_tab_home1 = 2131689618;
    public static int ic_tab_home2 = 2131689619;
    public static int ic_tab_mall0 = 2131689620;
    public static int ic_tab_mall1 = 2131689621;
    public static int ic_tab_me0 = 2131689622;
    public static int ic_tab_me1 = 2131689623;
    public static int ic_tab_mine1 = 2131689624;
    public static int ic_tab_mine2 = 2131689625;
    public static int ic_tab_more0 = 2131689626;
    public static int ic_tab_more1 = 2131689627;
    public static int ic_tab_msg0 = 2131689628;
    public static int ic_tab_msg1 = 2131689629;
    public static int ic_tab_order0 = 2131689630;
    public static int ic_tab_order1 = 2131689631;
    public static int ic_tab_shop1 = 2131689632;
    public static int ic_tab_shop2 = 2131689633;
    public static int ic_tongue_entrance = 2131689634;
    public static int ic_tool_cvd = 2131689635;
    public static int ic_tool_expert = 2131689636;
    public static int ic_tool_portrait = 2131689637;
    public static int ic_tool_report = 2131689638;
    public static int ic_use_guide = 2131689639;
    public static int ic_vip_badge_active = 2131689640;
    public static int ic_vip_badge_inactive = 2131689641;
    public static int ic_vip_diamond_active = 2131689642;
    public static int ic_vip_diamond_inactive = 2131689643;
    public static int ic_vip_icon = 2131689644;
    public static int ic_vip_mark = 2131689645;
    public static int ic_watch_ring = 2131689646;
    public static int ic_wechat = 2131689647;
    public static int ic_wei_tai = 2131689648;
    public static int ic_xt_cardiovascular_disease = 2131689649;
    public static int ic_xt_expert_consult = 2131689650;
    public static int ic_xt_health_portrait = 2131689651;
    public static int ic_xt_report_analyza = 2131689652;
    public static int ic_xt_service_communcation = 2131689653;
    /**
     * The widest hole in the list sits here, from 2131689653 for ic_xt_service_communcation to
     * 2131689680 for img_ai_chat_loading. The ic_ fields end before it and the img_ fields begin
     * after it.
     */
    public static int img_ai_chat_loading = 2131689680;
    public static int img_audio = 2131689681;
    public static int img_audio_cancel = 2131689682;
    public static int img_audio_cancel_send = 2131689683;
    public static int img_audio_def = 2131689684;
    public static int img_audio_ing = 2131689685;
    public static int img_audio_send = 2131689686;
    public static int img_audio_text = 2131689687;
    public static int img_bg_ppg_measure = 2131689688;
    public static int img_bio_bp_device = 2131689689;
    public static int img_blood_pressure_placeholder = 2131689690;
    public static int img_boy = 2131689691;
    public static int img_bp_detecting = 2131689692;
    public static int img_connect_failed = 2131689693;
    public static int img_connecting_device = 2131689694;
    public static int img_connecting_device_ring = 2131689695;
    public static int img_contact_us_bg = 2131689696;
    public static int img_custom_recipes = 2131689697;
    public static int img_cvd_cover = 2131689698;
    public static int img_default_avatar = 2131689699;
    public static int img_default_placeholder = 2131689700;
    public static int img_detect_ble_disconnect = 2131689701;
    public static int img_detect_keep_quit = 2131689702;
    public static int img_detect_no_wear = 2131689703;
    public static int img_detect_no_wear_gif = 2131689704;
    public static int img_detect_starting_soon = 2131689705;
    public static int img_device_purchase_link = 2131689706;
    public static int img_doctor_default_avatar = 2131689707;
    /**
     * The six img_ecg_ images run from 2131689708 to 2131689713 without a break. The next field
     * skips one id, which matters to any code that treats this block as a range.
     */
    public static int img_ecg_af = 2131689708;
    public static int img_ecg_measuring = 2131689709;
    public static int img_ecg_pb1 = 2131689710;
    public static int img_ecg_pb2 = 2131689711;
    public static int img_ecg_sinus = 2131689712;
    public static int img_ecg_uncertainty = 2131689713;
    /**
     * img_ecg_uncertainty is 2131689713 and img_equipment_b9 is 2131689715, so 2131689714 has no
     * field here.
     */
    public static int img_equipment_b9 = 2131689715;
    public static int img_error_3d = 2131689716;
    public static int img_example_face = 2131689717;
    public static int img_example_tongue1 = 2131689718;
    public static int img_example_tongue2 = 2131689719;
    public static int img_exercise_course = 2131689720;
    public static int img_face_fail_tip = 2131689721;
    public static int img_face_rec_fail = 2131689722;
    public static int img_family_health_banner = 2131689723;
    public static int img_family_health_banner_2 = 2131689724;
    public static int img_girl = 2131689725;
    public static int img_glucometer = 2131689726;
    public static int img_health_doc = 2131689727;
    public static int img_health_doc_mid = 2131689728;
    public static int img_health_document = 2131689729;
    public static int img_health_majordomo = 2131689730;
    public static int img_health_report_cover1 = 2131689731;
    public static int img_health_report_cover2 = 2131689732;
    public static int img_health_report_cover3 = 2131689733;
    public static int img_health_week_report_cover1 = 2131689734;
    public static int img_heart_ecg_detect_start = 2131689735;
    public static int img_heart_placeholder = 2131689736;
    public static int img_home_health_portrait = 2131689737;
    public static int img_hrv_placeholder = 2131689738;
    public static int img_ht_doc = 2131689739;
    public static int img_ht_doctor = 2131689740;
    public static int img_ht_new = 2131689741;
    public static int img_ht_report = 2131689742;
    public static int img_huawei_sport_health = 2131689743;
    public static int img_kh_detecting = 2131689744;
    public static int img_little_sleep = 2131689745;
    public static int img_load_failed = 2131689746;
    public static int img_loading = 2131689747;
    public static int img_measure_by_watch = 2131689748;
    public static int img_new_bottom_logo = 2131689749;
    public static int img_no_blood_fats = 2131689750;
    public static int img_no_blood_sugar = 2131689751;
    public static int img_no_data = 2131689752;
    public static int img_no_data_body = 2131689753;
    public static int img_no_data_box = 2131689754;
    public static int img_no_device = 2131689755;
    public static int img_no_health_report_data = 2131689756;
    public static int img_no_mini_chat_data = 2131689757;
    public static int img_no_survey_report_tip = 2131689758;
    public static int img_no_weight = 2131689759;
    /**
     * Each of these heart rhythm images has a _detail partner on the very next id. For example,
     * img_paroxysmal_atrial_fibrillation is 2131689760 and its detail image is 2131689761. The
     * pattern holds for the sinus rhythm and premature beat pairs further down as well.
     */
    public static int img_paroxysmal_atrial_fibrillation = 2131689760;
    public static int img_paroxysmal_atrial_fibrillation_detail = 2131689761;
    public static int img_pay_fail = 2131689762;
    public static int img_pay_success = 2131689763;
    public static int img_persistent_atrial_fibrillation = 2131689764;
    public static int img_persistent_atrial_fibrillation_detail = 2131689765;
    public static int img_pre_take_photo = 2131689766;
    public static int img_privacy_permission = 2131689767;
    public static int img_product_b9 = 2131689768;
    public static int img_professor_read = 2131689769;
    public static int img_question_page = 2131689770;
    public static int img_riding_indoor = 2131689771;
    public static int img_riding_outdoor = 2131689772;
    public static int img_rope_skipping = 2131689773;
    public static int img_rri_build_report_fail = 2131689774;
    public static int img_rri_building_report = 2131689775;
    public static int img_run_indoor = 2131689776;
    public static int img_run_outdoor = 2131689777;
    public static int img_shadow = 2131689778;
    public static int img_shop_entrance = 2131689779;
    public static int img_sinus_rhythm = 2131689780;
    public static int img_sinus_rhythm_detail = 2131689781;
    public static int img_sitting_posture = 2131689782;
    public static int img_sleep_placeholder = 2131689783;
    public static int img_sos_mobile_setting = 2131689784;
    public static int img_spo2h_placeholder = 2131689785;
    public static int img_sport_placeholder = 2131689786;
    public static int img_sport_record = 2131689787;
    public static int img_sr8_ecg_detect_tip = 2131689788;
    public static int img_sr9_ppg_measure = 2131689789;
    public static int img_supraventricular_premature_beats = 2131689790;
    public static int img_supraventricular_premature_beats_detail = 2131689791;
    public static int img_swiming = 2131689792;
    public static int img_take_report_photo = 2131689793;
    public static int img_temperature_placeholder = 2131689794;
    public static int img_tongue_analyzing = 2131689795;
    public static int img_tongue_back_rec_fail = 2131689796;
    public static int img_tongue_front_rec_fail = 2131689797;
    public static int img_upgrade = 2131689798;
    public static int img_upgrade2 = 2131689799;
    public static int img_upgrade_bg = 2131689800;
    public static int img_ventricular_premature_beats = 2131689801;
    public static int img_ventricular_premature_beats_detail = 2131689802;
    public static int img_vip_bar_bg = 2131689803;
    public static int img_vip_crown = 2131689804;
    public static int img_vip_diamond = 2131689805;
    public static int img_vip_layout_bg = 2131689806;
    public static int img_vo2_max_empty_data_holder = 2131689807;
    public static int img_waist_diagram = 2131689808;
    public static int img_watch_pic_buy_dialog = 2131689809;
    public static int img_xintai_shop_entrance = 2131689810;
    public static int img_xt_heart_ecg_detect_start = 2131689811;
    /**
     * The xintai_ group starts after another hole, going from 2131689811 to 2131689822. From here
     * to the end it runs unbroken up to 2131689837.
     */
    public static int xintai_img_guide1 = 2131689822;
    public static int xintai_img_guide2 = 2131689823;
    public static int xintai_img_guide3 = 2131689824;
    public static int xintai_img_home_bf_def_bg = 2131689825;
    public static int xintai_img_home_bp_def_bg = 2131689826;
    public static int xintai_img_home_bs_def_bg = 2131689827;
    public static int xintai_img_home_grip_strength_empty_bitmap = 2131689828;
    public static int xintai_img_home_hr_def_bg = 2131689829;
    public static int xintai_img_home_sleep_def_bg = 2131689830;
    public static int xintai_img_home_spo2h_def_bg = 2131689831;
    public static int xintai_img_home_sport_def_bg = 2131689832;
    public static int xintai_img_home_step_def_bg = 2131689833;
    public static int xintai_img_home_stress_bg = 2131689834;
    public static int xintai_img_home_temp_def_bg = 2131689835;
    public static int xintai_img_home_vital_capacity_empty_bitmap = 2131689836;
    /**
     * The last and highest id in the class, 2131689837. No count or bound field exists, so the
     * only way to know how many images there are is to read the list itself.
     */
    public static int xintai_img_home_weight_def_bg = 2131689837;
}
