package com.galtator.dytqds;

public final class R {

    private R() {
    }

    public static final class attr {

        public static int borderColor = 2130968823;

        public static int borderSize = 2130968826;

        public static int centerTextColor = 2130968885;

        public static int centerTitle = 2130968886;

        public static int circleRadius = 2130968922;

        public static int contentNumber = 2130969015;

        public static int contentShowMode = 2130969024;

        public static int corner_size = 2130969040;

        public static int cursorColor = 2130969049;

        public static int cursorDuration = 2130969050;

        public static int cursorHeight = 2130969051;

        public static int cursorWidth = 2130969052;

        public static int divisionLineColor = 2130969102;

        public static int divisionLineSize = 2130969103;

        public static int inputBoxSquare = 2130969302;

        public static int inputBoxStyle = 2130969303;

        public static int intervalNumner = 2130969305;

        public static int isSelect = 2130969310;

        public static int leftDrawble = 2130969441;

        public static int leftText = 2130969442;

        public static int leftTextColor = 2130969443;

        public static int radius = 2130969662;

        public static int ratio = 2130969667;

        public static int rightDrawable = 2130969679;

        public static int rightText = 2130969680;

        public static int rightTextColor = 2130969681;

        public static int sapcing = 2130969699;

        public static int selectNumber = 2130969713;

        public static int solidColor = 2130969755;

        public static int spaceSize = 2130969756;

        public static int statrFocus = 2130969848;

        public static int statrNormal = 2130969849;

        public static int stokeColor = 2130969853;

        public static int stokeWidth = 2130969854;

        public static int totalNumner = 2130970030;

        public static int underlineFocusColor = 2130970077;

        public static int underlineNormalColor = 2130970078;

        public static int yh1color = 2130970162;

        public static int yh2color = 2130970163;

        public static int yhsize = 2130970164;

        public static int yhtextcolor = 2130970165;

        public static int yhwidh = 2130970166;

        private attr() {
        }
    }

    public static final class color {

        public static int black = 2131099688;

        public static int colorAccent = 2131099712;

        public static int colorPrimary = 2131099713;

        public static int colorPrimaryDark = 2131099714;

        public static int color_00afff = 2131099715;

        public static int color_1416 = 2131099716;

        public static int color_22 = 2131099717;

        public static int color_33 = 2131099718;

        public static int color_4367 = 2131099719;

        public static int color_464C57 = 2131099720;

        public static int color_66 = 2131099721;

        public static int color_7f8a9c = 2131099722;

        public static int color_99 = 2131099723;

        public static int color_99547191 = 2131099724;

        public static int color_9ca5ba = 2131099725;

        public static int color_f6 = 2131099726;

        public static int color_ff3e3e = 2131099727;

        public static int color_main = 2131099728;

        public static int color_page_background = 2131099729;

        public static int color_white = 2131099730;

        private color() {
        }
    }

    public static final class dimen {

        public static int divider_height = 2131165331;

        public static int padding15 = 2131165757;

        public static int txt14 = 2131165794;

        private dimen() {
        }
    }

    public static final class drawable {

        public static int bg_1 = 2131230809;

        public static int bg_10 = 2131230810;

        public static int bg_11 = 2131230811;

        public static int bg_12 = 2131230812;

        public static int bg_13 = 2131230813;

        public static int bg_14 = 2131230814;

        public static int bg_3 = 2131230815;

        public static int bg_4 = 2131230816;

        public static int bg_5 = 2131230817;

        public static int bg_6 = 2131230818;

        public static int bg_7 = 2131230819;

        public static int bg_9 = 2131230820;

        public static int bg_blue_60 = 2131230821;

        public static int bg_dialog = 2131230822;

        public static int bg_dialog1 = 2131230823;

        public static int bg_dialog11 = 2131230824;

        public static int bg_dialog2 = 2131230825;

        public static int bg_home_1 = 2131230826;

        public static int bg_home_11 = 2131230827;

        public static int bg_home_12 = 2131230828;

        public static int bg_home_18 = 2131230829;

        public static int bg_home_19 = 2131230830;

        public static int bg_home_20 = 2131230831;

        public static int bg_home_21 = 2131230832;

        public static int bg_home_27 = 2131230833;

        public static int bg_home_28 = 2131230834;

        public static int bg_home_29 = 2131230835;

        public static int bg_home_3 = 2131230836;

        public static int bg_home_30 = 2131230837;

        public static int bg_home_31 = 2131230838;

        public static int bg_home_32 = 2131230839;

        public static int bg_home_33 = 2131230840;

        public static int bg_home_35 = 2131230841;

        public static int bg_home_36 = 2131230842;

        public static int bg_home_37 = 2131230843;

        public static int bg_home_39 = 2131230844;

        public static int bg_home_4 = 2131230845;

        public static int bg_home_41 = 2131230846;

        public static int bg_home_42 = 2131230847;

        public static int bg_home_43 = 2131230848;

        public static int bg_home_44 = 2131230849;

        public static int bg_home_46 = 2131230850;

        public static int bg_home_47 = 2131230851;

        public static int bg_home_48 = 2131230852;

        public static int bg_home_5 = 2131230853;

        public static int bg_home_6 = 2131230854;

        public static int bg_home_7 = 2131230855;

        public static int bg_home_9 = 2131230856;

        public static int bg_login = 2131230857;

        public static int bg_login11 = 2131230858;

        public static int bg_login12 = 2131230859;

        public static int bg_login_16 = 2131230860;

        public static int bg_login_2 = 2131230861;

        public static int bg_me_11 = 2131230862;

        public static int bg_me_12 = 2131230863;

        public static int bg_me_18 = 2131230864;

        public static int bg_me_20 = 2131230865;

        public static int bg_me_24 = 2131230866;

        public static int bg_me_4 = 2131230867;

        public static int bg_me_jianjie = 2131230868;

        public static int bg_me_radius_4_f5f5f5 = 2131230869;

        public static int bg_me_vip = 2131230870;

        public static int bg_me_yaoqing = 2131230871;

        public static int bg_null_blue = 2131230872;

        public static int bg_orange_rectangle = 2131230873;

        public static int bg_oval_green = 2131230874;

        public static int bg_oval_red = 2131230875;

        public static int bg_radius_40_3c8bf3 = 2131230876;

        public static int bg_radius_40_f2f6ff = 2131230877;

        public static int bg_radius_40_fea903 = 2131230878;

        public static int bg_radius_8_aff2f6ff = 2131230879;

        public static int bg_radius_8_f2f6ff = 2131230880;

        public static int bg_radius_8_ff = 2131230881;

        public static int bg_rectangle12 = 2131230882;

        public static int bg_rectangle_8_fff = 2131230883;

        public static int bg_red_rectangle = 2131230884;

        public static int bg_white_top_radius_5dp = 2131230885;

        public static int box_bg = 2131230886;

        public static int box_bg2 = 2131230887;

        public static int icon_weather_cloudy = 2131230937;

        public static int icon_weather_cloudy_day = 2131230938;

        public static int layer_list_lesson_progress_bar_zero = 2131230985;

        public static int ps_demo_permission_desc_bg = 2131231047;

        public static int rectangle_corner_14_ffffff = 2131231095;

        public static int selector_check = 2131231099;

        public static int selector_diaodian = 2131231100;

        public static int selector_diaodian_txt = 2131231101;

        public static int selector_password = 2131231102;

        public static int selector_register = 2131231104;

        public static int shape_linearlayout = 2131231110;

        public static int shape_theme6 = 2131231111;

        public static int tablayout_indicator = 2131231112;

        private drawable() {
        }
    }

    public static final class id {

        public static int _ll_kd = 2131296280;

        public static int app_bar = 2131296352;

        public static int btn_cancel = 2131296390;

        public static int btn_login = 2131296392;

        public static int btn_no = 2131296393;

        public static int btn_ok = 2131296394;

        public static int btn_tsls = 2131296396;

        public static int cb_Wechat = 2131296407;

        public static int cb_alipay = 2131296408;

        public static int cb_wechat = 2131296411;

        public static int cb_yanjin = 2131296412;

        public static int cb_ye = 2131296413;

        public static int cb_yhk = 2131296414;

        public static int cb_yuer = 2131296415;

        public static int checkbox = 2131296424;

        public static int cl = 2131296433;

        public static int cl_image = 2131296434;

        public static int connectBox = 2131296452;

        public static int container = 2131296454;

        public static int content = 2131296455;

        public static int et1 = 2131296523;

        public static int et_activation_code = 2131296524;

        public static int et_address = 2131296525;

        public static int et_alipayName = 2131296526;

        public static int et_alipayPhone = 2131296527;

        public static int et_bank_account = 2131296528;

        public static int et_code = 2131296529;

        public static int et_con_name = 2131296530;

        public static int et_content = 2131296531;

        public static int et_count = 2131296532;

        public static int et_invite_code = 2131296534;

        public static int et_mobile = 2131296535;

        public static int et_money = 2131296536;

        public static int et_money_max = 2131296537;

        public static int et_money_min = 2131296538;

        public static int et_name = 2131296539;

        public static int et_password = 2131296540;

        public static int et_password2 = 2131296541;

        public static int et_phone = 2131296542;

        public static int et_remark = 2131296543;

        public static int et_safe_code = 2131296544;

        public static int et_search = 2131296545;

        public static int et_search2 = 2131296546;

        public static int et_username = 2131296547;

        public static int et_verification = 2131296548;

        public static int et_weixinName = 2131296549;

        public static int fl_content = 2131296569;

        public static int flex_1 = 2131296570;

        public static int flex_2 = 2131296571;

        public static int head = 2131296596;

        public static int id_tv_loadingmsg = 2131296610;

        public static int imageView = 2131296615;

        public static int imageView2 = 2131296616;

        public static int img_back = 2131296623;

        public static int img_peice = 2131296625;

        public static int included = 2131296630;

        public static int indicator_container = 2131296631;

        public static int item_grid_image = 2131296640;

        public static int iv = 2131296642;

        public static int iv_1 = 2131296648;

        public static int iv_2 = 2131296649;

        public static int iv_3 = 2131296650;

        public static int iv_4 = 2131296651;

        public static int iv_5 = 2131296652;

        public static int iv_6 = 2131296653;

        public static int iv_7 = 2131296654;

        public static int iv_add = 2131296655;

        public static int iv_avatar = 2131296657;

        public static int iv_back = 2131296658;

        public static int iv_bg = 2131296659;

        public static int iv_cancel = 2131296660;

        public static int iv_close = 2131296661;

        public static int iv_code_aliPay = 2131296662;

        public static int iv_code_weChat = 2131296663;

        public static int iv_current = 2131296664;

        public static int iv_dw = 2131296666;

        public static int iv_finish = 2131296667;

        public static int iv_h_3 = 2131296668;

        public static int iv_h_7 = 2131296669;

        public static int iv_head = 2131296670;

        public static int iv_image = 2131296671;

        public static int iv_jia = 2131296672;

        public static int iv_jian = 2131296673;

        public static int iv_kuaidi = 2131296674;

        public static int iv_left = 2131296675;

        public static int iv_logo = 2131296676;

        public static int iv_lottery = 2131296677;

        public static int iv_more = 2131296678;

        public static int iv_new = 2131296679;

        public static int iv_old = 2131296680;

        public static int iv_phone = 2131296682;

        public static int iv_pic = 2131296684;

        public static int iv_qrcode = 2131296689;

        public static int iv_right = 2131296690;

        public static int iv_scgt = 2131296691;

        public static int iv_search = 2131296692;

        public static int iv_sx = 2131296693;

        public static int iv_title = 2131296694;

        public static int iv_vip = 2131296696;

        public static int iv_weather_img_day = 2131296697;

        public static int iv_weather_img_night = 2131296698;

        public static int iv_wx = 2131296699;

        public static int iv_zfb = 2131296700;

        public static int iv_ziti = 2131296701;

        public static int jz_video = 2131296704;

        public static int keyboard = 2131296705;

        public static int lay_peice = 2131296707;

        public static int layout_left = 2131296711;

        public static int layout_right = 2131296712;

        public static int ll_1 = 2131296727;

        public static int ll_2 = 2131296728;

        public static int ll_Wechat = 2131296729;

        public static int ll_add = 2131296730;

        public static int ll_address = 2131296731;

        public static int ll_alipay = 2131296732;

        public static int ll_b = 2131296733;

        public static int ll_bottom = 2131296734;

        public static int ll_box = 2131296735;

        public static int ll_cache = 2131296736;

        public static int ll_check = 2131296737;

        public static int ll_choujiang = 2131296738;

        public static int ll_d = 2131296740;

        public static int ll_daohang = 2131296741;

        public static int ll_del = 2131296742;

        public static int ll_diaodian = 2131296743;

        public static int ll_dimss = 2131296744;

        public static int ll_dsfxx = 2131296746;

        public static int ll_dtxd = 2131296747;

        public static int ll_f = 2131296748;

        public static int ll_fhfs = 2131296749;

        public static int ll_grxx = 2131296750;

        public static int ll_info = 2131296751;

        public static int ll_kdgs = 2131296752;

        public static int ll_loook = 2131296753;

        public static int ll_ls = 2131296754;

        public static int ll_lxpt = 2131296755;

        public static int ll_mima2 = 2131296756;

        public static int ll_mjly = 2131296757;

        public static int ll_mrrw = 2131296758;

        public static int ll_phone = 2131296759;

        public static int ll_qxsj = 2131296761;

        public static int ll_root = 2131296762;

        public static int ll_rqcode = 2131296763;

        public static int ll_sbxx = 2131296764;

        public static int ll_service = 2131296765;

        public static int ll_sx = 2131296766;

        public static int ll_syxx = 2131296767;

        public static int ll_t = 2131296768;

        public static int ll_time = 2131296769;

        public static int ll_tuichu = 2131296770;

        public static int ll_tx = 2131296771;

        public static int ll_updata = 2131296772;

        public static int ll_user = 2131296773;

        public static int ll_web = 2131296774;

        public static int ll_wechat = 2131296775;

        public static int ll_wldh = 2131296776;

        public static int ll_wx = 2131296777;

        public static int ll_yanzhengma2 = 2131296778;

        public static int ll_ye = 2131296779;

        public static int ll_yhk = 2131296780;

        public static int ll_yqm = 2131296781;

        public static int ll_yuer = 2131296782;

        public static int ll_yuqing6 = 2131296783;

        public static int ll_zffs = 2131296784;

        public static int ll_zfsj = 2131296785;

        public static int ll_zitidian = 2131296786;

        public static int ll_zx = 2131296787;

        public static int mBannerContainer = 2131296798;

        public static int mCb = 2131296799;

        public static int mGridView = 2131296800;

        public static int mHWMapView = 2131296801;

        public static int mSwipeRefresh = 2131296802;

        public static int mViewPage = 2131296803;

        public static int mySwitch = 2131296874;

        public static int navigation = 2131296876;

        public static int password = 2131296916;

        public static int pay_box1 = 2131296920;

        public static int pay_box2 = 2131296921;

        public static int pay_box3 = 2131296922;

        public static int pay_box4 = 2131296923;

        public static int pay_box5 = 2131296924;

        public static int pay_box6 = 2131296925;

        public static int pay_keyboard_close = 2131296926;

        public static int pay_keyboard_del = 2131296927;

        public static int pay_keyboard_eight = 2131296928;

        public static int pay_keyboard_five = 2131296929;

        public static int pay_keyboard_four = 2131296930;

        public static int pay_keyboard_nine = 2131296931;

        public static int pay_keyboard_one = 2131296932;

        public static int pay_keyboard_seven = 2131296933;

        public static int pay_keyboard_sex = 2131296934;

        public static int pay_keyboard_three = 2131296935;

        public static int pay_keyboard_two = 2131296936;

        public static int pay_keyboard_zero = 2131296937;

        public static int progress = 2131296951;

        public static int rb = 2131296977;

        public static int rb3 = 2131296978;

        public static int rb_diaodian = 2131296979;

        public static int rb_no = 2131296980;

        public static int rb_quanxuan = 2131296981;

        public static int rb_yes = 2131296982;

        public static int rg = 2131296999;

        public static int rim = 2131297004;

        public static int riv = 2131297006;

        public static int rl = 2131297007;

        public static int rl_kuaidi = 2131297008;

        public static int rl_title = 2131297009;

        public static int rl_ziti = 2131297011;

        public static int rv = 2131297021;

        public static int rv_1 = 2131297022;

        public static int rv_2 = 2131297023;

        public static int rv_3 = 2131297024;

        public static int rv_cjgt = 2131297025;

        public static int rv_fy = 2131297026;

        public static int rv_goods = 2131297027;

        public static int rv_h = 2131297028;

        public static int rv_img = 2131297029;

        public static int rv_params = 2131297030;

        public static int rv_pp = 2131297031;

        public static int rv_smgt = 2131297032;

        public static int rv_yz = 2131297034;

        public static int sfdwvSeven = 2131297067;

        public static int singleBox = 2131297080;

        public static int splash_container = 2131297096;

        public static int tabLayout = 2131297139;

        public static int text = 2131297160;

        public static int toolbar = 2131297188;

        public static int toolbar_layout = 2131297189;

        public static int tvApparentTemperature = 2131297218;

        public static int tvFeng = 2131297221;

        public static int tvSkyconTitle = 2131297224;

        public static int tv_1 = 2131297226;

        public static int tv_2 = 2131297227;

        public static int tv_3 = 2131297228;

        public static int tv_4 = 2131297229;

        public static int tv_5 = 2131297230;

        public static int tv_6 = 2131297231;

        public static int tv_7 = 2131297232;

        public static int tv_add = 2131297233;

        public static int tv_address = 2131297234;

        public static int tv_address2 = 2131297235;

        public static int tv_air_quality = 2131297236;

        public static int tv_bah = 2131297243;

        public static int tv_balance = 2131297244;

        public static int tv_bank_account = 2131297245;

        public static int tv_bank_name = 2131297246;

        public static int tv_bc = 2131297247;

        public static int tv_beizhu = 2131297248;

        public static int tv_bj = 2131297249;

        public static int tv_box = 2131297250;

        public static int tv_cache = 2131297252;

        public static int tv_cancel = 2131297253;

        public static int tv_cancle = 2131297254;

        public static int tv_cancle_order = 2131297255;

        public static int tv_cardName = 2131297256;

        public static int tv_card_no = 2131297257;

        public static int tv_card_type = 2131297258;

        public static int tv_ckwl = 2131297259;

        public static int tv_ckxq = 2131297260;

        public static int tv_code = 2131297261;

        public static int tv_comments_num = 2131297262;

        public static int tv_confirm = 2131297263;

        public static int tv_content = 2131297264;

        public static int tv_context = 2131297265;

        public static int tv_copy = 2131297266;

        public static int tv_copy_no = 2131297267;

        public static int tv_copy_num = 2131297268;

        public static int tv_count = 2131297269;

        public static int tv_coupon_money = 2131297270;

        public static int tv_coupon_percent = 2131297271;

        public static int tv_coupon_price = 2131297272;

        public static int tv_coupon_type = 2131297273;

        public static int tv_create_time = 2131297274;

        public static int tv_csj = 2131297275;

        public static int tv_customer_mobile = 2131297279;

        public static int tv_cz = 2131297280;

        public static int tv_daohang = 2131297281;

        public static int tv_date = 2131297283;

        public static int tv_del = 2131297284;

        public static int tv_des = 2131297285;

        public static int tv_detail = 2131297286;

        public static int tv_dh = 2131297287;

        public static int tv_distance = 2131297288;

        public static int tv_diwz = 2131297289;

        public static int tv_dlmm = 2131297290;

        public static int tv_edit = 2131297292;

        public static int tv_end_date = 2131297294;

        public static int tv_express_money = 2131297295;

        public static int tv_feiyong = 2131297296;

        public static int tv_fengsu = 2131297297;

        public static int tv_forget = 2131297299;

        public static int tv_fz = 2131297300;

        public static int tv_gb = 2131297301;

        public static int tv_gengxinshijian = 2131297302;

        public static int tv_getCode = 2131297303;

        public static int tv_gg = 2131297304;

        public static int tv_ghmm = 2131297305;

        public static int tv_gk3 = 2131297307;

        public static int tv_gk7 = 2131297308;

        public static int tv_goods_money = 2131297309;

        public static int tv_goods_name = 2131297310;

        public static int tv_grxx = 2131297311;

        public static int tv_gywm = 2131297312;

        public static int tv_hddw = 2131297313;

        public static int tv_hot = 2131297314;

        public static int tv_hy = 2131297315;

        public static int tv_index = 2131297317;

        public static int tv_info = 2131297319;

        public static int tv_jcgx = 2131297320;

        public static int tv_jczl = 2131297321;

        public static int tv_jia = 2131297322;

        public static int tv_jian = 2131297323;

        public static int tv_jiancha = 2131297324;

        public static int tv_jiaoshao = 2131297325;

        public static int tv_kc = 2131297326;

        public static int tv_kfdh = 2131297327;

        public static int tv_kgg = 2131297328;

        public static int tv_kuaidi = 2131297329;

        public static int tv_l_1 = 2131297330;

        public static int tv_l_2 = 2131297331;

        public static int tv_l_3 = 2131297332;

        public static int tv_l_4 = 2131297333;

        public static int tv_l_5 = 2131297334;

        public static int tv_l_6 = 2131297335;

        public static int tv_left = 2131297336;

        public static int tv_line = 2131297337;

        public static int tv_lingqu = 2131297338;

        public static int tv_linkman = 2131297339;

        public static int tv_ljlq = 2131297340;

        public static int tv_login = 2131297342;

        public static int tv_look = 2131297343;

        public static int tv_lottery_name = 2131297344;

        public static int tv_map_type = 2131297345;

        public static int tv_memo = 2131297347;

        public static int tv_message = 2131297348;

        public static int tv_message_waring = 2131297349;

        public static int tv_money_frozen = 2131297350;

        public static int tv_more = 2131297351;

        public static int tv_mrrw = 2131297352;

        public static int tv_ms = 2131297353;

        public static int tv_msg = 2131297354;

        public static int tv_name = 2131297355;

        public static int tv_nickname = 2131297356;

        public static int tv_no = 2131297357;

        public static int tv_nr = 2131297358;

        public static int tv_number = 2131297359;

        public static int tv_ok = 2131297360;

        public static int tv_ok2 = 2131297361;

        public static int tv_order_money = 2131297362;

        public static int tv_out_trade_no = 2131297363;

        public static int tv_outloging = 2131297364;

        public static int tv_pay = 2131297366;

        public static int tv_pay_time = 2131297367;

        public static int tv_pay_type = 2131297368;

        public static int tv_payee = 2131297369;

        public static int tv_paygcar = 2131297370;

        public static int tv_phone = 2131297373;

        public static int tv_postage_money = 2131297374;

        public static int tv_price = 2131297375;

        public static int tv_price1 = 2131297376;

        public static int tv_price2 = 2131297377;

        public static int tv_price_market = 2131297378;

        public static int tv_qd = 2131297380;

        public static int tv_qianbao = 2131297381;

        public static int tv_qpj = 2131297382;

        public static int tv_qrsh = 2131297383;

        public static int tv_quanhou = 2131297384;

        public static int tv_qx = 2131297385;

        public static int tv_qxsj = 2131297386;

        public static int tv_qy = 2131297387;

        public static int tv_region = 2131297388;

        public static int tv_register = 2131297389;

        public static int tv_reset = 2131297390;

        public static int tv_right = 2131297391;

        public static int tv_score = 2131297393;

        public static int tv_sd = 2131297394;

        public static int tv_search = 2131297395;

        public static int tv_select = 2131297396;

        public static int tv_send_type = 2131297398;

        public static int tv_setting = 2131297399;

        public static int tv_sex = 2131297400;

        public static int tv_sf = 2131297401;

        public static int tv_shdz = 2131297402;

        public static int tv_shegnri = 2131297403;

        public static int tv_sheng = 2131297404;

        public static int tv_shiwen = 2131297405;

        public static int tv_shop_address = 2131297406;

        public static int tv_shop_name = 2131297407;

        public static int tv_shoping = 2131297408;

        public static int tv_show_phone = 2131297409;

        public static int tv_sjh = 2131297410;

        public static int tv_sm = 2131297411;

        public static int tv_spec = 2131297412;

        public static int tv_spec_name = 2131297413;

        public static int tv_spec_price = 2131297414;

        public static int tv_state = 2131297415;

        public static int tv_state_date = 2131297416;

        public static int tv_status = 2131297417;

        public static int tv_sx = 2131297418;

        public static int tv_sy = 2131297419;

        public static int tv_tag = 2131297420;

        public static int tv_tel = 2131297421;

        public static int tv_time = 2131297423;

        public static int tv_title = 2131297424;

        public static int tv_total_price = 2131297426;

        public static int tv_total_price2 = 2131297427;

        public static int tv_tq = 2131297428;

        public static int tv_tuichu = 2131297429;

        public static int tv_tx = 2131297430;

        public static int tv_txskm = 2131297431;

        public static int tv_txsxf = 2131297432;

        public static int tv_type = 2131297433;

        public static int tv_user = 2131297435;

        public static int tv_username = 2131297436;

        public static int tv_versionName = 2131297437;

        public static int tv_vip = 2131297438;

        public static int tv_wd = 2131297440;

        public static int tv_wdbm = 2131297441;

        public static int tv_wddd = 2131297442;

        public static int tv_weather_day = 2131297443;

        public static int tv_weather_night = 2131297444;

        public static int tv_week = 2131297445;

        public static int tv_weizhi = 2131297446;

        public static int tv_wgcf = 2131297447;

        public static int tv_wgk_1 = 2131297448;

        public static int tv_wgk_2 = 2131297449;

        public static int tv_wgk_3 = 2131297450;

        public static int tv_wgk_4 = 2131297451;

        public static int tv_wgk_5 = 2131297452;

        public static int tv_wgk_6 = 2131297453;

        public static int tv_wgk_7 = 2131297454;

        public static int tv_wind = 2131297455;

        public static int tv_wind_level = 2131297456;

        public static int tv_wx = 2131297457;

        public static int tv_wxzf = 2131297458;

        public static int tv_wz = 2131297459;

        public static int tv_wzxx = 2131297460;

        public static int tv_xf = 2131297461;

        public static int tv_xfmx = 2131297462;

        public static int tv_xl = 2131297463;

        public static int tv_xz = 2131297464;

        public static int tv_yaoqing = 2131297465;

        public static int tv_yaoqingjilu = 2131297466;

        public static int tv_yes = 2131297467;

        public static int tv_yhxy = 2131297468;

        public static int tv_yhyszc = 2131297469;

        public static int tv_yincang = 2131297470;

        public static int tv_yixuan = 2131297471;

        public static int tv_yk = 2131297472;

        public static int tv_yqm = 2131297473;

        public static int tv_yszc = 2131297474;

        public static int tv_yuqing = 2131297475;

        public static int tv_yuzhong = 2131297476;

        public static int tv_zcsj = 2131297477;

        public static int tv_zcxy = 2131297478;

        public static int tv_zf = 2131297479;

        public static int tv_zfb = 2131297480;

        public static int tv_zhuangtai = 2131297481;

        public static int tv_zxzh = 2131297482;

        public static int txt_all = 2131297483;

        public static int txt_peice = 2131297484;

        public static int txt_xiaoliang = 2131297485;

        public static int underline = 2131297491;

        public static int v_bottom_line = 2131297501;

        public static int v_long_line = 2131297502;

        public static int v_short_line = 2131297503;

        public static int view = 2131297509;

        public static int view_shadow = 2131297515;

        public static int viewpager = 2131297520;

        private id() {
        }

        public static int tv_video_title = 2131297521;
    }

    public static final class layout {

        public static int activity_add_address = 2131492909;

        public static int activity_add_address2 = 2131492910;

        public static int activity_add_bank_card = 2131492911;

        public static int activity_add_diao_dian = 2131492912;

        public static int activity_address_list = 2131492913;

        public static int activity_address_select = 2131492914;

        public static int activity_announcement = 2131492915;

        public static int activity_bank_card_manage = 2131492916;

        public static int activity_change_pass_word = 2131492917;

        public static int activity_comment = 2131492918;

        public static int activity_complaint = 2131492919;

        public static int activity_complaint_list = 2131492920;

        public static int activity_complete_user_info2 = 2131492921;

        public static int activity_consult_details = 2131492922;

        public static int activity_contact_service = 2131492923;

        public static int activity_day_task = 2131492924;

        public static int activity_fish_shop_details = 2131492926;

        public static int activity_fish_shop_spot_details = 2131492927;

        public static int activity_footprint = 2131492928;

        public static int activity_forget = 2131492929;

        public static int activity_goods_details = 2131492930;

        public static int activity_goods_list = 2131492931;

        public static int activity_invite_friends = 2131492932;

        public static int activity_invite_list = 2131492933;

        public static int activity_join_league = 2131492934;

        public static int activity_login = 2131492935;

        public static int activity_logistis = 2131492936;

        public static int activity_lucky_draw = 2131492937;

        public static int activity_main = 2131492938;

        public static int activity_message = 2131492939;

        public static int activity_money_qrcode = 2131492940;

        public static int activity_more_comment = 2131492941;

        public static int activity_my_qr_code = 2131492942;

        public static int activity_my_share = 2131492943;

        public static int activity_navigation_point = 2131492944;

        public static int activity_order_affirm = 2131492945;

        public static int activity_order_details = 2131492946;

        public static int activity_pay = 2131492947;

        public static int activity_play_video = 2131492948;

        public static int activity_register = 2131492949;

        public static int activity_search_goods = 2131492951;

        public static int activity_setting = 2131492952;

        public static int activity_shopping_cart = 2131492953;

        public static int activity_splash = 2131492954;

        public static int activity_tab = 2131492955;

        public static int activity_three = 2131492956;

        public static int activity_top_up = 2131492957;

        public static int activity_user_info = 2131492958;

        public static int activity_vipmember = 2131492959;

        public static int activity_wallet = 2131492960;

        public static int activity_web = 2131492961;

        public static int activity_withdraw = 2131492962;

        public static int activity_yuemingx = 2131492963;

        public static int dialog_commom = 2131492988;

        public static int dialog_item = 2131492989;

        public static int dialog_item_account = 2131492990;

        public static int dialog_item_address = 2131492991;

        public static int dialog_item_beizhu = 2131492992;

        public static int dialog_item_chakan = 2131492993;

        public static int dialog_item_diaodian_details = 2131492994;

        public static int dialog_item_diaodian_details2 = 2131492995;

        public static int dialog_item_diaodian_name = 2131492996;

        public static int dialog_item_edit_count = 2131492997;

        public static int dialog_item_more = 2131492998;

        public static int dialog_item_outlogin = 2131492999;

        public static int dialog_item_select_card = 2131493000;

        public static int dialog_item_select_pay = 2131493001;

        public static int dialog_item_spec = 2131493002;

        public static int dialog_item_undata = 2131493003;

        public static int dialog_item_zhifutaifei = 2131493004;

        public static int empty_layout = 2131493006;

        public static int fragment_box = 2131493008;

        public static int fragment_child_home = 2131493009;

        public static int fragment_data_info = 2131493010;

        public static int fragment_fishing_spot = 2131493011;

        public static int fragment_home = 2131493012;

        public static int fragment_me = 2131493013;

        public static int fragment_money_list = 2131493014;

        public static int fragment_order = 2131493015;

        public static int fragment_ping_tai = 2131493016;

        public static int fragment_shopping_car = 2131493017;

        public static int item_album = 2131493022;

        public static int item_future_days_weather = 2131493023;

        public static int item_goods_img = 2131493024;

        public static int item_list_add_address = 2131493025;

        public static int item_list_address = 2131493026;

        public static int item_list_address_my = 2131493027;

        public static int item_list_chuzi = 2131493028;

        public static int item_list_complaint = 2131493029;

        public static int item_list_evaluate = 2131493030;

        public static int item_list_fish_spot = 2131493031;

        public static int item_list_foot = 2131493032;

        public static int item_list_home_child_goods = 2131493033;

        public static int item_list_image = 2131493034;

        public static int item_list_logistis = 2131493035;

        public static int item_list_main_search = 2131493036;

        public static int item_list_more_comment = 2131493037;

        public static int item_list_order = 2131493038;

        public static int item_list_pop_address = 2131493039;

        public static int item_list_pp = 2131493040;

        public static int item_list_shop_child_goods = 2131493041;

        public static int item_list_shoping_car = 2131493042;

        public static int item_list_spec_form_2 = 2131493043;

        public static int item_list_vip_member = 2131493044;

        public static int item_my_share_head = 2131493045;

        public static int item_paypassword = 2131493046;

        public static int item_user_b_map_adress = 2131493047;

        public static int layout_marker = 2131493059;

        public static int layout_title = 2131493060;

        public static int layout_view_search = 2131493061;

        public static int layout_viewholder = 2131493062;

        public static int layout_viewholder2 = 2131493063;

        public static int list_head_fishing = 2131493065;

        public static int list_item_announcement = 2131493066;

        public static int list_item_bankcard = 2131493067;

        public static int list_item_complaint = 2131493068;

        public static int list_item_firend = 2131493069;

        public static int list_item_login = 2131493070;

        public static int list_item_lucky_draw = 2131493071;

        public static int list_item_order_affirm = 2131493072;

        public static int list_item_order_detils = 2131493073;

        public static int list_item_share = 2131493074;

        public static int list_item_wallet = 2131493075;

        public static int list_item_wallet2 = 2131493076;

        public static int list_item_yhk = 2131493077;

        public static int list_order_child = 2131493078;

        public static int lists_item_diaodian = 2131493079;

        public static int lists_item_home = 2131493080;

        public static int lists_item_home_goods = 2131493081;

        public static int lists_item_home_shop = 2131493082;

        public static int my_dialog = 2131493130;

        public static int pop_goods_list = 2131493150;

        public static int pop_item_address = 2131493151;

        public static int pop_main_search = 2131493152;

        public static int titlebar_include = 2131493215;

        private layout() {
        }

        public static int item_select_card = 2131493216;
    }

    public static final class mipmap {

        public static int ac0 = 2131623936;

        public static int ac1 = 2131623937;

        public static int ac2 = 2131623938;

        public static int ac3 = 2131623939;

        public static int ac4 = 2131623940;

        public static int ac5 = 2131623941;

        public static int ac6 = 2131623942;

        public static int ac7 = 2131623943;

        public static int add = 2131623944;

        public static int add_ddian = 2131623945;

        public static int b_dfh = 2131623946;

        public static int b_dfk = 2131623947;

        public static int b_dsh = 2131623948;

        public static int b_dzt = 2131623949;

        public static int b_yqx = 2131623950;

        public static int b_ywc = 2131623951;

        public static int bg_lottery_item = 2131623952;

        public static int bj_page = 2131623953;

        public static int bj_tixian = 2131623954;

        public static int blue_s = 2131623955;

        public static int blue_x = 2131623956;

        public static int chuziduantu = 2131623957;

        public static int cjbj = 2131623958;

        public static int current_address = 2131623959;

        public static int daohang = 2131623960;

        public static int daohang2 = 2131623961;

        public static int dd_bzt = 2131623962;

        public static int dd_dh = 2131623963;

        public static int dd_hdw = 2131623964;

        public static int dd_wxt = 2131623965;

        public static int dd_xianshi = 2131623966;

        public static int dd_xinzeng = 2131623967;

        public static int dd_yinc = 2131623968;

        public static int ddjt = 2131623969;

        public static int del_address = 2131623970;

        public static int del_h = 2131623971;

        public static int dh = 2131623972;

        public static int dialog_gb = 2131623973;

        public static int dianhuahover = 2131623974;

        public static int diaoyushengq = 2131623975;

        public static int dituxuandian = 2131623976;

        public static int dl_bg = 2131623977;

        public static int dsfxx = 2131623978;

        public static int duihao = 2131623979;

        public static int dz_tiao = 2131623980;

        public static int erweim = 2131623981;

        public static int fenxiang = 2131623982;

        public static int free_fill = 2131623983;

        public static int gerenxinxshouji = 2131623984;

        public static int gexinghua = 2131623985;

        public static int ggbj = 2131623986;

        public static int gouwuches = 2131623987;

        public static int gray_more = 2131623988;

        public static int guanbi = 2131623989;

        public static int guankanwanbi = 2131623990;

        public static int hailiangyhq = 2131623991;

        public static int head = 2131623992;

        public static int home_shaxin = 2131623993;

        public static int home_taiyang = 2131623994;

        public static int hongbao = 2131623995;

        public static int huisey = 2131623996;

        public static int huisjt1 = 2131623997;

        public static int hyzxbj = 2131623998;

        public static int hzjb_bg = 2131623999;

        public static int icon_back = 2131624000;

        public static int icon_bianji = 2131624001;

        public static int icon_delete = 2131624002;

        public static int icon_dianpu = 2131624003;

        public static int icon_down = 2131624004;

        public static int icon_dqwz = 2131624005;

        public static int icon_dui = 2131624006;

        public static int icon_eyes = 2131624007;

        public static int icon_jhm = 2131624008;

        public static int icon_jt = 2131624009;

        public static int icon_lottery_shadow = 2131624010;

        public static int icon_return = 2131624011;

        public static int icon_setup = 2131624012;

        public static int icon_sx = 2131624013;

        public static int icon_sxjt1 = 2131624014;

        public static int icon_sxjt2 = 2131624015;

        public static int icon_sxjt3 = 2131624016;

        public static int icon_tjwz = 2131624017;

        public static int icon_wxz = 2131624018;

        public static int icon_wz = 2131624019;

        public static int icon_xs_red = 2131624020;

        public static int icon_yqm = 2131624021;

        public static int imagezpcj = 2131624022;

        public static int index = 2131624023;

        public static int index2 = 2131624024;

        public static int index_bule = 2131624025;

        public static int jiantouhe2 = 2131624026;

        public static int jilv_white = 2131624027;

        public static int list_dianh = 2131624028;

        public static int list_dingwei = 2131624029;

        public static int list_vip = 2131624030;

        public static int ljbmdl = 2131624033;

        public static int ljchoujiang = 2131624034;

        public static int login_log = 2131624035;

        public static int login_wechat = 2131624036;

        public static int login_xianshi = 2131624037;

        public static int login_yincang = 2131624038;

        public static int logo = 2131624039;

        public static int map_sx = 2131624040;

        public static int me_lxr = 2131624041;

        public static int me_lxrdh = 2131624042;

        public static int me_sf = 2131624043;

        public static int me_vipbj = 2131624044;

        public static int mima = 2131624045;

        public static int mrrwbg = 2131624046;

        public static int my_bbgx = 2131624047;

        public static int my_ghmm = 2131624048;

        public static int my_lxwm = 2131624049;

        public static int my_yhxy = 2131624050;

        public static int my_yszc = 2131624051;

        public static int my_zxzh = 2131624052;

        public static int payb = 2131624053;

        public static int payh = 2131624054;

        public static int pjxx = 2131624055;

        public static int pjxx2 = 2131624056;

        public static int qiujuyou = 2131624057;

        public static int qu_dianh = 2131624058;

        public static int qudaohang = 2131624059;

        public static int remove = 2131624060;

        public static int renqi = 2131624061;

        public static int sctp = 2131624062;

        public static int select_current = 2131624063;

        public static int shangcheng = 2131624064;

        public static int shezhi_tuicui = 2131624065;

        public static int shoujihao = 2131624066;

        public static int shoukuanma = 2131624067;

        public static int skm = 2131624068;

        public static int skmsz = 2131624069;

        public static int sousuo = 2131624070;

        public static int sousuo_hui = 2131624071;

        public static int sp = 2131624072;

        public static int syt = 2131624073;

        public static int tj_image = 2131624074;

        public static int touxiang2 = 2131624075;

        public static int tx_mr = 2131624076;

        public static int tx_wx = 2131624077;

        public static int tx_zfb = 2131624078;

        public static int vip_vip = 2131624079;

        public static int wdddi = 2131624080;

        public static int wddtianh = 2131624081;

        public static int weixin = 2131624082;

        public static int weixinpay = 2131624083;

        public static int wenzibj = 2131624084;

        public static int wxzhifu = 2131624085;

        public static int xfan = 2131624086;

        public static int xiangce_iocn_sc = 2131624087;

        public static int xinbanb = 2131624088;

        public static int xing_huang = 2131624089;

        public static int xing_hui = 2131624090;

        public static int xingxing = 2131624091;

        public static int xuanzs = 2131624092;

        public static int xuanzsf = 2131624093;

        public static int yanzhengma = 2131624094;

        public static int yaoqingma = 2131624095;

        public static int yaoqingrenwubeijing = 2131624096;

        public static int yezf = 2131624097;

        public static int yinhangkapay = 2131624098;

        public static int yinhangkazhifu = 2131624099;

        public static int yiqianshou = 2131624100;

        public static int yotxxx = 2131624101;

        public static int yuerpay = 2131624102;

        public static int yuery = 2131624103;

        public static int yujubj = 2131624104;

        public static int zhifubao = 2131624105;

        public static int zhifubaopay = 2131624106;

        public static int zhifubaozhifu = 2131624107;

        public static int zpjianglibjg = 2131624108;

        private mipmap() {
        }

        public static int huodongbiaoj = 2131624109;
    }

    public static final class string {

        public static int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131820571;

        public static int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131820572;

        public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131820573;

        public static int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131820574;

        public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131820575;

        public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131820576;

        public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131820577;

        public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131820578;

        public static int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131820579;

        public static int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131820580;

        public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131820581;

        public static int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131820582;

        public static int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131820583;

        public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131820584;

        public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131820585;

        public static int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131820586;

        public static int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131820587;

        public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131820588;

        public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131820589;

        public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131820590;

        public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131820591;

        public static int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131820592;

        public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131820593;

        public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131820594;

        public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131820595;

        public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131820596;

        public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131820597;

        public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131820598;

        public static int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131820599;

        public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131820600;

        public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131820601;

        public static int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131820602;

        public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131820603;

        public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131820604;

        public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131820605;

        public static int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131820606;

        public static int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131820607;

        public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131820608;

        public static int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131820609;

        public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131820610;

        public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131820611;

        public static int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131820612;

        public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131820613;

        public static int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131820614;

        public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131820615;

        public static int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131820616;

        public static int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131820617;

        public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131820618;

        public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131820619;

        public static int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131820620;

        public static int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131820621;

        public static int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131820622;

        public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131820623;

        public static int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131820624;

        public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131820625;

        public static int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131820626;

        public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131820627;

        public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131820628;

        public static int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131820629;

        public static int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131820630;

        public static int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131820631;

        public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131820632;

        public static int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131820633;

        public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131820634;

        public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131820635;

        public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2131820636;

        public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131820637;

        public static int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131820638;

        public static int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131820639;

        public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131820640;

        public static int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131820641;

        public static int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131820642;

        public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131820643;

        public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131820644;

        public static int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131820645;

        public static int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131820646;

        public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131820647;

        public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131820648;

        public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131820649;

        public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131820650;

        public static int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131820651;

        public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131820652;

        public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131820653;

        public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131820654;

        public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131820655;

        public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131820656;

        public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131820657;

        public static int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131820658;

        public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131820659;

        public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131820660;

        public static int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131820661;

        public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131820662;

        public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131820663;

        public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131820664;

        public static int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131820665;

        public static int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131820666;

        public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131820667;

        public static int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131820668;

        public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131820669;

        public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131820670;

        public static int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131820671;

        public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131820672;

        public static int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131820673;

        public static int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131820674;

        public static int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131820675;

        public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131820676;

        public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131820677;

        public static int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131820678;

        public static int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131820679;

        public static int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131820680;

        public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2131820681;

        public static int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131820682;

        public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131820683;

        public static int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131820684;

        public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131820685;

        public static int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131820686;

        public static int app_name = 2131820707;

        private string() {
        }
    }

    public static final class style {

        public static int AppTheme = 2131886090;

        public static int InputTextView = 2131886378;

        public static int LauncherTheme = 2131886379;

        public static int MyTabTextStyle = 2131886399;

        public static int MyTabTextStyle14 = 2131886400;

        public static int dialogNoBg = 2131887185;

        public static int divider_line = 2131887186;

        public static int progress_dialog = 2131887194;

        private style() {
        }
    }

    public static final class styleable {

        public static int[] MyRatingBar = {2130969305, 2130969310, 2130969713, 2130969848,
            2130969849, 2130970030
        };

        public static int MyRatingBar_intervalNumner = 0;

        public static int MyRatingBar_isSelect = 1;

        public static int MyRatingBar_selectNumber = 2;

        public static int MyRatingBar_statrFocus = 3;

        public static int MyRatingBar_statrNormal = 4;

        public static int MyRatingBar_totalNumner = 5;

        public static int[] NineGridLayout = {2130969699};

        public static int NineGridLayout_sapcing = 0;

        public static int[] RatioImageView = {2130969667};

        public static int RatioImageView_ratio = 0;

        public static int[] SplitEditTextView = {16842901, 16842904, 2130968823, 2130968826,
            2130968922, 2130969015, 2130969024, 2130969040, 2130969049, 2130969050, 2130969051,
            2130969052, 2130969102, 2130969103, 2130969302, 2130969303, 2130969756, 2130970077, 2130970078
        };

        public static int SplitEditTextView_android_textColor = 1;

        public static int SplitEditTextView_android_textSize = 0;

        public static int SplitEditTextView_borderColor = 2;

        public static int SplitEditTextView_borderSize = 3;

        public static int SplitEditTextView_circleRadius = 4;

        public static int SplitEditTextView_contentNumber = 5;

        public static int SplitEditTextView_contentShowMode = 6;

        public static int SplitEditTextView_corner_size = 7;

        public static int SplitEditTextView_cursorColor = 8;

        public static int SplitEditTextView_cursorDuration = 9;

        public static int SplitEditTextView_cursorHeight = 10;

        public static int SplitEditTextView_cursorWidth = 11;

        public static int SplitEditTextView_divisionLineColor = 12;

        public static int SplitEditTextView_divisionLineSize = 13;

        public static int SplitEditTextView_inputBoxSquare = 14;

        public static int SplitEditTextView_inputBoxStyle = 15;

        public static int SplitEditTextView_spaceSize = 16;

        public static int SplitEditTextView_underlineFocusColor = 17;

        public static int SplitEditTextView_underlineNormalColor = 18;

        public static int[] StepsView = {2130970162, 2130970163, 2130970164, 2130970165,
            2130970166
        };

        public static int StepsView_yh1color = 0;

        public static int StepsView_yh2color = 1;

        public static int StepsView_yhsize = 2;

        public static int StepsView_yhtextcolor = 3;

        public static int StepsView_yhwidh = 4;

        public static int[] TitlebarView = {2130968885, 2130968886, 2130969441, 2130969442,
            2130969443, 2130969679, 2130969680, 2130969681
        };

        public static int TitlebarView_centerTextColor = 0;

        public static int TitlebarView_centerTitle = 1;

        public static int TitlebarView_leftDrawble = 2;

        public static int TitlebarView_leftText = 3;

        public static int TitlebarView_leftTextColor = 4;

        public static int TitlebarView_rightDrawable = 5;

        public static int TitlebarView_rightText = 6;

        public static int TitlebarView_rightTextColor = 7;

        public static int[] test = {2130969662, 2130969755, 2130969853, 2130969854};

        public static int test_radius = 0;

        public static int test_solidColor = 1;

        public static int test_stokeColor = 2;

        public static int test_stokeWidth = 3;

        private styleable() {
        }
    }

    public static final class xml {

        public static int file_paths2 = 2132017152;

        public static int file_paths3 = 2132017153;

        public static int util_code_provider_paths = 2132017162;

        private xml() {
        }
    }
}
