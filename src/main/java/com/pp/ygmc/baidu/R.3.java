package com.pp.ygmc.baidu;

public final class R {
	public static final class mipmap {
		public static final int ic_launcher = 2130903040;
		public static final int ic_launcher_round = 2130903041;
		public static final int xiuxian_logo = 2130903042;
	}

	public static final class string {
		public static final int app_name = 2131230720;
		public static final int bd_game_init_fail = 2131230722;
		public static final int bd_game_init_success = 2131230721;
		public static final int bd_game_login_success = 2131230723;
		public static final int bd_game_login_suspend_window_fail = 2131230724;
		public static final int bd_game_login_user_cancel = 2131230725;
		public static final int bd_game_session_invalid = 2131230726;
		public static final int bd_game_sdkversion_invalid = 2131230727;
		public static final int bd_game_sdkversion_invalid_desc = 2131230728;
		public static final int bd_ad_continue_title = 2131231340;

		public static final int bdp_account_authenticate_bind_btn = 2131230902;

		public static final int bdp_account_authenticate_bind_content = 2131230901;

		public static final int bdp_account_authenticate_bind_title = 2131230900;

		public static final int bdp_account_authenticate_failed = 2131230895;

		public static final int bdp_account_authenticate_id_card = 2131230891;

		public static final int bdp_account_authenticate_name = 2131230890;

		public static final int bdp_account_authenticate_submit = 2131230892;

		public static final int bdp_account_authenticate_success_age = 2131230899;

		public static final int bdp_account_authenticate_success_id = 2131230898;

		public static final int bdp_account_authenticate_success_name = 2131230897;

		public static final int bdp_account_authenticate_success_title = 2131230896;

		public static final int bdp_account_authenticate_title = 2131230889;

		public static final int bdp_account_authenticate_wrong_id = 2131230894;

		public static final int bdp_account_authenticate_wrong_name = 2131230893;

		public static final int bdp_account_auto_logining = 2131231267;

		public static final int bdp_account_autologin_fail = 2131230805;

		public static final int bdp_account_autologin_guest = 2131230797;

		public static final int bdp_account_autologin_now_loading = 2131230799;

		public static final int bdp_account_autologin_now_logining = 2131230798;

		public static final int bdp_account_autologin_switch_account = 2131230800;

		public static final int bdp_account_autologin_type_91 = 2131230802;

		public static final int bdp_account_autologin_type_baidu = 2131230801;

		public static final int bdp_account_autologin_type_dk = 2131230803;

		public static final int bdp_account_autologin_type_guest = 2131230804;

		public static final int bdp_account_bind_bd_account = 2131231253;

		public static final int bdp_account_bind_bd_phone = 2131231251;

		public static final int bdp_account_bind_dk_account = 2131231252;

		public static final int bdp_account_bind_dk_phone = 2131231250;

		public static final int bdp_account_bind_fail = 2131231263;

		public static final int bdp_account_bind_phone_check_mail_binded = 2131230821;

		public static final int bdp_account_bind_phone_check_mail_des = 2131230820;

		public static final int bdp_account_bind_phone_check_mail_hint = 2131230827;

		public static final int bdp_account_bind_phone_check_mail_login = 2131230822;

		public static final int bdp_account_bind_phone_check_mail_sent_tip = 2131230826;

		public static final int bdp_account_bind_phone_check_mail_tip = 2131230819;

		public static final int bdp_account_bind_phone_check_mail_title = 2131230818;

		public static final int bdp_account_bind_phone_check_mail_verifycode_get = 2131230823;

		public static final int bdp_account_bind_phone_check_mail_verifycode_getting = 2131230824;

		public static final int bdp_account_bind_phone_check_mail_verifycode_reget = 2131230825;

		public static final int bdp_account_bind_phone_check_phone_binded = 2131230844;

		public static final int bdp_account_bind_phone_check_phone_des = 2131230843;

		public static final int bdp_account_bind_phone_check_phone_hint_verifycode = 2131230849;

		public static final int bdp_account_bind_phone_check_phone_sent_tip = 2131230848;

		public static final int bdp_account_bind_phone_check_phone_success_remark = 2131230851;

		public static final int bdp_account_bind_phone_check_phone_success_tip = 2131230850;

		public static final int bdp_account_bind_phone_check_phone_tip = 2131230842;

		public static final int bdp_account_bind_phone_check_phone_title = 2131230841;

		public static final int bdp_account_bind_phone_check_phone_verifycode_get = 2131230845;

		public static final int bdp_account_bind_phone_check_phone_verifycode_getting = 2131230846;

		public static final int bdp_account_bind_phone_check_phone_verifycode_reget = 2131230847;

		public static final int bdp_account_bind_phone_hint_phone_no = 2131230834;

		public static final int bdp_account_bind_phone_hint_verifycode = 2131230835;

		public static final int bdp_account_bind_phone_new_tip = 2131230831;

		public static final int bdp_account_bind_phone_new_title = 2131230829;

		public static final int bdp_account_bind_phone_sent_tip = 2131230839;

		public static final int bdp_account_bind_phone_submit = 2131230840;

		public static final int bdp_account_bind_phone_success_remark = 2131230833;

		public static final int bdp_account_bind_phone_success_tip = 2131230832;

		public static final int bdp_account_bind_phone_tip = 2131230830;

		public static final int bdp_account_bind_phone_title = 2131230828;

		public static final int bdp_account_bind_phone_verifycode_get = 2131230836;

		public static final int bdp_account_bind_phone_verifycode_getting = 2131230837;

		public static final int bdp_account_bind_phone_verifycode_reget = 2131230838;

		public static final int bdp_account_bind_success = 2131231266;

		public static final int bdp_account_change_account_bind = 2131231264;

		public static final int bdp_account_change_verifycode = 2131230770;

		public static final int bdp_account_customer_service = 2131230784;

		public static final int bdp_account_customer_service_phone = 2131230785;

		public static final int bdp_account_editpass_title = 2131230796;

		public static final int bdp_account_enter_game = 2131231261;

		public static final int bdp_account_enter_pay = 2131231268;

		public static final int bdp_account_fast_play = 2131230778;

		public static final int bdp_account_go_and_register = 2131231270;

		public static final int bdp_account_guest = 2131231262;

		public static final int bdp_account_guest_beyond_quota = 2131230779;

		public static final int bdp_account_guest_login = 2131231241;

		public static final int bdp_account_login = 2131230771;

		public static final int bdp_account_login_by_phone_baidu = 2131231242;

		public static final int bdp_account_login_by_phone_dk = 2131231243;

		public static final int bdp_account_login_find_pass = 2131230769;

		public static final int bdp_account_login_forgot_pass = 2131230768;

		public static final int bdp_account_login_hint_account_91 = 2131230764;

		public static final int bdp_account_login_hint_account_baidu = 2131230763;

		public static final int bdp_account_login_hint_account_dk = 2131230765;

		public static final int bdp_account_login_hint_pass = 2131230766;

		public static final int bdp_account_login_hint_verifycode = 2131230767;

		public static final int bdp_account_login_title_91 = 2131230760;

		public static final int bdp_account_login_title_baidu = 2131230759;

		public static final int bdp_account_login_title_baidu_long = 2131230758;

		public static final int bdp_account_login_title_dk = 2131230761;

		public static final int bdp_account_title_back = 2131230762;

		public static final int bdp_account_login_type_confirm = 2131230772;

		public static final int bdp_account_login_type_confirm_phone = 2131230773;

		public static final int bdp_account_login_type_confirm_username = 2131230774;

		public static final int bdp_account_login_welcome = 2131230775;

		public static final int bdp_account_login_welcome_guest = 2131230776;

		public static final int bdp_account_one_key_register = 2131230777;

		public static final int bdp_account_other_login = 2131230781;

		public static final int bdp_account_other_login_91 = 2131230782;

		public static final int bdp_account_other_login_dk = 2131230783;

		public static final int bdp_account_pass_login = 2131231269;

		public static final int bdp_account_phonereg_btn_reg = 2131230876;

		public static final int bdp_account_phonereg_btn_submit = 2131230879;

		public static final int bdp_account_phonereg_hint_captcha = 2131230875;

		public static final int bdp_account_phonereg_hint_phone = 2131230873;

		public static final int bdp_account_phonereg_hint_sms_verifycode = 2131230874;

		public static final int bdp_account_phonereg_phone_exist_toast = 2131230885;

		public static final int bdp_account_phonereg_sent_verifycode = 2131230884;

		public static final int bdp_account_phonereg_set_pass_hint = 2131230881;

		public static final int bdp_account_phonereg_set_pass_ok = 2131230882;

		public static final int bdp_account_phonereg_set_pass_skip = 2131230883;

		public static final int bdp_account_phonereg_set_pass_title = 2131230880;

		public static final int bdp_account_phonereg_title = 2131230872;

		public static final int bdp_account_phonereg_valid_empty_captcha = 2131230878;

		public static final int bdp_account_phonereg_valid_title = 2131230877;

		public static final int bdp_account_phonereg_verifycode_get = 2131230886;

		public static final int bdp_account_phonereg_verifycode_getting = 2131230887;

		public static final int bdp_account_phonereg_verifycode_reget = 2131230888;

		public static final int bdp_account_pwd_modify_hint_new_pwd_91 = 2131230811;

		public static final int bdp_account_pwd_modify_hint_new_pwd_dk = 2131230812;

		public static final int bdp_account_pwd_modify_hint_old_pwd = 2131230810;

		public static final int bdp_account_pwd_modify_pass_success = 2131230817;

		public static final int bdp_account_pwd_modify_show_pwd = 2131230813;

		public static final int bdp_account_pwd_modify_success_remark = 2131230816;

		public static final int bdp_account_pwd_modify_success_tip = 2131230815;

		public static final int bdp_account_pwd_modify_success_title = 2131230814;

		public static final int bdp_account_pwd_modify_title = 2131230809;

		public static final int bdp_account_reg_and_bind = 2131231254;

		public static final int bdp_account_reg_by_phone_baidu = 2131231244;

		public static final int bdp_account_reg_by_phone_dk = 2131231245;

		public static final int bdp_account_reg_by_username_dk = 2131231246;

		public static final int bdp_account_reg_user_name = 2131231255;

		public static final int bdp_account_reg_user_use_bd = 2131231256;

		public static final int bdp_account_reg_user_use_dkphone = 2131231257;

		public static final int bdp_account_register = 2131230793;

		public static final int bdp_account_register_accept = 2131230791;

		public static final int bdp_account_register_baidu_agreement = 2131230792;

		public static final int bdp_account_register_hint_account_baidu = 2131230787;

		public static final int bdp_account_register_hint_pass_baidu = 2131230788;

		public static final int bdp_account_register_hint_verifycode = 2131230789;

		public static final int bdp_account_register_name_exist_tip = 2131230794;

		public static final int bdp_account_register_show_pass = 2131230790;

		public static final int bdp_account_register_suggest_name_tip = 2131230795;

		public static final int bdp_account_register_title_baidu = 2131230786;

		public static final int bdp_account_select_login_type = 2131231247;

		public static final int bdp_account_third_no_bind_suggest = 2131230808;

		public static final int bdp_account_third_no_bind_tip = 2131230807;

		public static final int bdp_account_third_no_bind_title = 2131230806;

		public static final int bdp_account_upgrade = 2131231248;

		public static final int bdp_account_upgrade_btn_login = 2131230908;

		public static final int bdp_account_upgrade_btn_register = 2131230909;

		public static final int bdp_account_upgrade_fast = 2131230904;

		public static final int bdp_account_upgrade_fast_can_not_send_sms = 2131230910;

		public static final int bdp_account_upgrade_float_hint = 2131231259;

		public static final int bdp_account_upgrade_login_hint = 2131231258;

		public static final int bdp_account_upgrade_now = 2131231249;

		public static final int bdp_account_upgrade_pay_hint = 2131231260;

		public static final int bdp_account_upgrade_roger = 2131230903;

		public static final int bdp_account_upgrade_tab_login = 2131230905;

		public static final int bdp_account_upgrade_tab_register = 2131230906;

		public static final int bdp_account_upgrade_tip = 2131230907;

		public static final int bdp_account_use_account_login = 2131231265;

		public static final int bdp_account_user_login = 2131231240;

		public static final int bdp_account_username_register = 2131230780;

		public static final int bdp_account_visitor_bind_hint_account = 2131230856;

		public static final int bdp_account_visitor_bind_hint_account_not_baidu = 2131230857;

		public static final int bdp_account_visitor_bind_hint_password = 2131230858;

		public static final int bdp_account_visitor_bind_hint_verifycode = 2131230859;

		public static final int bdp_account_visitor_bind_hint_verifycode_not_baidu = 2131230860;

		public static final int bdp_account_visitor_bind_login_mail = 2131230868;

		public static final int bdp_account_visitor_bind_sent_tip_mail = 2131230867;

		public static final int bdp_account_visitor_bind_sent_tip_sms = 2131230866;

		public static final int bdp_account_visitor_bind_success_remark_mail = 2131230871;

		public static final int bdp_account_visitor_bind_success_remark_phone = 2131230870;

		public static final int bdp_account_visitor_bind_success_tip = 2131230869;

		public static final int bdp_account_visitor_bind_tip = 2131230855;

		public static final int bdp_account_visitor_bind_tip_not_baidu = 2131230854;

		public static final int bdp_account_visitor_bind_tip_ok_not_baidu = 2131230861;

		public static final int bdp_account_visitor_bind_title = 2131230852;

		public static final int bdp_account_visitor_bind_title_not_baidu = 2131230853;

		public static final int bdp_account_visitor_bind_verifycode_get = 2131230863;

		public static final int bdp_account_visitor_bind_verifycode_getting = 2131230864;

		public static final int bdp_account_visitor_bind_verifycode_reget = 2131230865;

		public static final int bdp_account_visitor_bind_wrong_account = 2131230862;

		public static final int bdp_alipay_confirm_install_alipay = 2131231202;

		public static final int bdp_alipay_install_fail = 2131231225;

		public static final int bdp_alipay_remote_call_failed = 2131231204;

		public static final int bdp_amazing_loading = 2131230968;

		public static final int bdp_amazing_loading_fail = 2131230969;

		public static final int bdp_amazing_loading_no_more_page = 2131230970;

		public static final int bdp_cancel = 2131230733;

		public static final int bdp_check_pay_version = 2131231203;

		public static final int bdp_complete = 2131230732;

		public static final int bdp_confirm = 2131230734;

		public static final int bdp_confirm_install_hint = 2131231201;

		public static final int bdp_customer_support = 2131230737;

		public static final int bdp_customer_support_phone = 2131230738;

		public static final int bdp_dialog_accountforbidden_desc = 2131230757;

		public static final int bdp_dialog_accountforbidden_ok = 2131230754;

		public static final int bdp_dialog_accountforbidden_phonenumber = 2131230755;

		public static final int bdp_dialog_accountforbidden_title = 2131230756;

		public static final int bdp_dialog_loading = 2131230744;

		public static final int bdp_dialog_loading_account_create = 2131230747;

		public static final int bdp_dialog_loading_account_created_login = 2131230748;

		public static final int bdp_dialog_loading_bind = 2131230751;

		public static final int bdp_dialog_loading_login = 2131230745;

		public static final int bdp_dialog_loading_pay_result = 2131230752;

		public static final int bdp_dialog_loading_paycenter_tips = 2131230753;

		public static final int bdp_dialog_loading_pwd_modify = 2131230749;

		public static final int bdp_dialog_loading_register = 2131230746;

		public static final int bdp_dialog_loading_verify = 2131230750;

		public static final int bdp_error_can_not_use_username = 2131230963;

		public static final int bdp_error_empty_password = 2131230948;

		public static final int bdp_error_empty_password_new = 2131230950;

		public static final int bdp_error_empty_password_old = 2131230949;

		public static final int bdp_error_empty_phone_no = 2131230952;

		public static final int bdp_error_empty_username = 2131230947;

		public static final int bdp_error_empty_verifycode = 2131230951;

		public static final int bdp_error_exist_phone_no = 2131230957;

		public static final int bdp_error_exist_username = 2131230958;

		public static final int bdp_error_fail_get_address = 2131230940;

		public static final int bdp_error_fail_login = 2131230941;

		public static final int bdp_error_fail_network = 2131230943;

		public static final int bdp_error_fail_register = 2131230942;

		public static final int bdp_error_fail_send_sms = 2131230937;

		public static final int bdp_error_fail_send_sms_fast_play = 2131230938;

		public static final int bdp_error_fail_send_sms_register = 2131230939;

		public static final int bdp_error_format_password = 2131230955;

		public static final int bdp_error_format_sms = 2131230953;

		public static final int bdp_error_format_username = 2131230954;

		public static final int bdp_error_format_verifycode = 2131230956;

		public static final int bdp_error_frequently_login_request = 2131230961;

		public static final int bdp_error_frequently_request = 2131230959;

		public static final int bdp_error_frequently_sms_request = 2131230960;

		public static final int bdp_error_need_activating_mail = 2131230962;

		public static final int bdp_error_network_error = 2131230967;

		public static final int bdp_error_same_password = 2131230965;

		public static final int bdp_error_token_invalid = 2131230966;

		public static final int bdp_error_unkown = 2131230936;

		public static final int bdp_error_weak_password = 2131230964;

		public static final int bdp_error_wrong_password = 2131230946;

		public static final int bdp_error_wrong_username = 2131230945;

		public static final int bdp_error_wrong_verifycode = 2131230944;

		public static final int bdp_fail = 2131230741;

		public static final int bdp_free_baidubean = 2131231208;

		public static final int bdp_game_need_open_bdhelp = 2131231286;

		public static final int bdp_game_update_high_speed = 2131231285;

		public static final int bdp_game_update_nomal_speed = 2131231284;

		public static final int bdp_hint_bind_mobile = 2131231238;

		public static final int bdp_hint_modify_pass = 2131231237;

		public static final int bdp_hint_rebind_mobile = 2131231239;

		public static final int bdp_image = 2131230729;

		public static final int bdp_inner_error = 2131231206;

		public static final int bdp_next = 2131230731;

		public static final int bdp_no = 2131230743;

		public static final int bdp_null_orderinfo = 2131231207;

		public static final int bdp_ok = 2131230730;

		public static final int bdp_passport_invalid_passport = 2131230934;

		public static final int bdp_passport_login = 2131230921;

		public static final int bdp_passport_login_cancel = 2131230935;

		public static final int bdp_passport_logut = 2131230922;

		public static final int bdp_passport_pay = 2131230924;

		public static final int bdp_passport_pay_cancel = 2131230929;

		public static final int bdp_passport_pay_fail = 2131230927;

		public static final int bdp_passport_pay_invalid_login = 2131230931;

		public static final int bdp_passport_pay_login_fail = 2131230932;

		public static final int bdp_passport_pay_logout = 2131230933;

		public static final int bdp_passport_pay_submit = 2131230928;

		public static final int bdp_passport_pay_unsupport = 2131230930;

		public static final int bdp_passport_register = 2131230923;

		public static final int bdp_passport_visitor_bind = 2131230925;

		public static final int bdp_passport_visitor_bind_cancel = 2131230926;

		public static final int bdp_pay = 2131230735;

		public static final int bdp_paycente_voucher_no_use = 2131231276;

		public static final int bdp_paycenter_91_bean = 2131231073;

		public static final int bdp_paycenter_91_bi = 2131230984;

		public static final int bdp_paycenter_91bean_balance = 2131231076;

		public static final int bdp_paycenter_add_amount_pay = 2131231209;

		public static final int bdp_paycenter_alifast_confirm_not_installed = 2131231164;

		public static final int bdp_paycenter_alifast_confirm_open_content = 2131231160;

		public static final int bdp_paycenter_alifast_confirm_open_no = 2131231162;

		public static final int bdp_paycenter_alifast_confirm_open_yes = 2131231161;

		public static final int bdp_paycenter_alifast_confirm_pay_content = 2131231163;

		public static final int bdp_paycenter_alipay_cancel = 2131231114;

		public static final int bdp_paycenter_alipay_ensure = 2131231113;

		public static final int bdp_paycenter_baidu_balance_card = 2131231278;

		public static final int bdp_paycenter_baidu_bean = 2131231072;

		public static final int bdp_paycenter_baidubean_balance = 2131231071;

		public static final int bdp_paycenter_baidubean_exchange_ratio_unit = 2131231061;

		public static final int bdp_paycenter_baifubao = 2131230979;

		public static final int bdp_paycenter_balance_kudian_pay_tips = 2131231222;
	}

	public static final class raw {
		public static final int bdp_error = 2131427328;
	}

}
