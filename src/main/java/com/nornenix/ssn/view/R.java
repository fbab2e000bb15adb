package com.nornenix.ssn.view;

public final class R {
    public static final class anim {
        public static final int animation_progress = 0x7f040000;
        public static final int push_bottom_in = 0x7f040001;
        public static final int push_bottom_out = 0x7f040002;
    }
    public static final class animator {
        public static final int info = 0x7f050000;
    }
    public static final class attr {
        public static final int activeColor = 0x7f010001;
        public static final int activeRadius = 0x7f010009;
        public static final int activeType = 0x7f010007;
        public static final int centered = 0x7f010004;
        public static final int circleSeparation = 0x7f010008;
        public static final int fadeOut = 0x7f010005;
        public static final int inactiveColor = 0x7f010002;
        public static final int inactiveType = 0x7f010006;
        public static final int radius = 0x7f010003;
        /**  ViewFlow attributes
         */
        public static final int sidebuffer = 0x7f010000;
    }
    public static final class color {
        public static final int Gray = 0x7f090003;
        public static final int Red = 0x7f090004;
        public static final int bg = 0x7f090002;
        public static final int black = 0x7f09000e;
        public static final int busy_indicator = 0x7f090015;
        public static final int button_normal = 0x7f090016;
        public static final int button_pressed = 0x7f090017;
        public static final int canvas = 0x7f090012;
        public static final int gray_ = 0x7f090005;
        public static final int gray_rows = 0x7f090007;
        public static final int gray_text = 0x7f090006;
        public static final int home_title_type = 0x7f090009;
        public static final int home_top = 0x7f090008;
        public static final int level = 0x7f09000b;
        public static final int main_raido_text_nor = 0x7f090000;
        public static final int main_raido_text_sel = 0x7f090001;
        public static final int page_indicator = 0x7f090014;
        public static final int particulars_info = 0x7f09000a;
        public static final int seek_progress = 0x7f09001e;
        public static final int seek_thumb = 0x7f09001d;
        public static final int text_border_focused = 0x7f09001c;
        public static final int text_border_normal = 0x7f09001a;
        public static final int text_border_pressed = 0x7f09001b;
        public static final int text_normal = 0x7f090018;
        public static final int text_pressed = 0x7f090019;
        public static final int toolbar = 0x7f090013;
        public static final int translucence = 0x7f090010;
        public static final int transparent = 0x7f09000f;
        public static final int update_email = 0x7f09000c;
        public static final int white = 0x7f09000d;
        public static final int yellow = 0x7f090011;
    }
    public static final class dimen {
        /**  Default screen margins. 
         */
        public static final int activity_horizontal_margin = 0x7f080000;
        public static final int activity_vertical_margin = 0x7f080001;
        public static final int textSize = 0x7f080002;
        public static final int title_heigh = 0x7f080003;
    }
    public static final class drawable {
        public static final int about = 0x7f020000;
        public static final int active_ico = 0x7f020001;
        public static final int add_shopping_cart = 0x7f020002;
        public static final int advanced_btn_nor = 0x7f020003;
        public static final int advanced_search_btn_sel = 0x7f020004;
        public static final int advanced_sellector = 0x7f020005;
        public static final int app_ico = 0x7f020006;
        public static final int attention = 0x7f020007;
        public static final int attention_ico = 0x7f020008;
        public static final int auth_follow_cb_chd = 0x7f020009;
        public static final int auth_follow_cb_unc = 0x7f02000a;
        public static final int auth_title_back = 0x7f02000b;
        public static final int back = 0x7f02000c;
        public static final int banner = 0x7f02000d;
        public static final int basic_ico = 0x7f02000e;
        public static final int bdp_update_bg_dialog_btn = 0x7f02000f;
        public static final int bdp_update_bg_dialog_content = 0x7f020010;
        public static final int bdp_update_bg_dialog_title = 0x7f020011;
        public static final int bdp_update_logo = 0x7f020012;
        public static final int bdp_update_progress_download = 0x7f020013;
        public static final int binding_email = 0x7f020014;
        public static final int btn_back_nor = 0x7f020015;
        public static final int btn_cancel_back = 0x7f020016;
        public static final int btn_style_alert_dialog_background = 0x7f020017;
        public static final int btn_style_alert_dialog_button_normal = 0x7f020018;
        public static final int btn_style_alert_dialog_cancel_normal = 0x7f020019;
        public static final int busy = 0x7f02001a;
        public static final int button = 0x7f02001b;
        public static final int button_bg = 0x7f02001c;
        public static final int cancellation_ico = 0x7f02001d;
        public static final int check_btn_nor = 0x7f02001e;
        public static final int check_btn_sel = 0x7f02001f;
        public static final int clearing_ico = 0x7f020020;
        public static final int collect_ico_nor = 0x7f020021;
        public static final int collect_ico_sel = 0x7f020022;
        public static final int collect_selector = 0x7f020023;
        public static final int collect_title_nor = 0x7f020024;
        public static final int collect_title_sel = 0x7f020025;
        public static final int corners = 0x7f020026;
        public static final int corners_btn = 0x7f020027;
        public static final int corners_exit = 0x7f020028;
        public static final int corners_reset = 0x7f020029;
        public static final int corners_toast = 0x7f02002a;
        public static final int darkdenim3 = 0x7f02002b;
        public static final int desease = 0x7f02002c;
        public static final int disable_shopping_cart = 0x7f02002d;
        public static final int dot = 0x7f02002e;
        public static final int download_ico = 0x7f02002f;
        public static final int earthquake = 0x7f020030;
        public static final int edittext_back = 0x7f020031;
        public static final int envi = 0x7f020032;
        public static final int exitbtn_bg = 0x7f020033;
        public static final int filter_check_selector = 0x7f020034;
        public static final int food = 0x7f020035;
        public static final int gray_point = 0x7f020036;
        public static final int gridview_radio_selector = 0x7f020037;
        public static final int head_portrait = 0x7f020038;
        public static final int help_ico = 0x7f020039;
        public static final int home_btn_nor = 0x7f02003a;
        public static final int home_btn_sel = 0x7f02003b;
        public static final int ic_launcher = 0x7f02003c;
        public static final int ic_pulltorefresh_arrow = 0x7f02003d;
        public static final int ic_pulltorefresh_arrow_up = 0x7f02003e;
        public static final int img_cancel = 0x7f02003f;
        public static final int info_bg = 0x7f020040;
        public static final int instructions = 0x7f020041;
        public static final int library_ico = 0x7f020042;
        public static final int life_btn_nor = 0x7f020043;
        public static final int life_btn_sel = 0x7f020044;
        public static final int line_white_bg = 0x7f020045;
        public static final int login_btn = 0x7f020046;
        public static final int login_password = 0x7f020047;
        public static final int logo = 0x7f020048;
        public static final int logo_about = 0x7f020049;
        public static final int logo_login = 0x7f02004a;
        public static final int logo_qq = 0x7f02004b;
        public static final int logo_qzone = 0x7f02004c;
        public static final int logo_shortmessage = 0x7f02004d;
        public static final int logo_sinaweibo = 0x7f02004e;
        public static final int logo_tencentweibo = 0x7f02004f;
        public static final int logo_wechat = 0x7f020050;
        public static final int logo_wechatfavorite = 0x7f020051;
        public static final int logo_wechatmoments = 0x7f020052;
        public static final int main_radio_home_selector = 0x7f020053;
        public static final int main_radio_life_selector = 0x7f020054;
        public static final int main_radio_myself_selector = 0x7f020055;
        public static final int main_radio_search_selector = 0x7f020056;
        public static final int main_radio_shopping_mall_selector = 0x7f020057;
        public static final int main_radio_text_selector = 0x7f020058;
        public static final int message = 0x7f020059;
        public static final int message_btn = 0x7f02005a;
        public static final int message_title = 0x7f02005b;
        public static final int myself_btn_nor = 0x7f02005c;
        public static final int myself_btn_sel = 0x7f02005d;
        public static final int order_error = 0x7f02005e;
        public static final int order_ico = 0x7f02005f;
        public static final int order_succeed = 0x7f020060;
        public static final int page_num = 0x7f020061;
        public static final int pdd = 0x7f020062;
        public static final int pin = 0x7f020063;
        public static final int protocols_check_selector = 0x7f020064;
        public static final int purchase_btn_nor = 0x7f020065;
        public static final int purchase_btn_sel = 0x7f020066;
        public static final int purchase_one = 0x7f020067;
        public static final int purchase_three = 0x7f020068;
        public static final int purchase_two = 0x7f020069;
        public static final int range_ico = 0x7f02006a;
        public static final int rechargeable = 0x7f02006b;
        public static final int right_arrows = 0x7f02006c;
        public static final int rightangle = 0x7f02006d;
        public static final int rightangle_gray = 0x7f02006e;
        public static final int screen = 0x7f02006f;
        public static final int screen_nor = 0x7f020070;
        public static final int screen_sel = 0x7f020071;
        public static final int search = 0x7f020072;
        public static final int search_btn = 0x7f020073;
        public static final int search_btn_corners = 0x7f020074;
        public static final int search_btn_nor = 0x7f020075;
        public static final int search_btn_sel = 0x7f020076;
        public static final int search_delete_ico = 0x7f020077;
        public static final int search_edit_corners = 0x7f020078;
        public static final int search_time_ico = 0x7f020079;
        public static final int seek_progress = 0x7f02007a;
        public static final int seek_thumb = 0x7f02007b;
        public static final int service = 0x7f02007c;
        public static final int service_ico = 0x7f02007d;
        public static final int share = 0x7f02007e;
        public static final int share_ico = 0x7f02007f;
        public static final int share_vp_back = 0x7f020080;
        public static final int shopping_cart_check_sellector = 0x7f020081;
        public static final int shopping_mall = 0x7f020082;
        public static final int shopping_mall_btn_nor = 0x7f020083;
        public static final int shopping_mall_btn_sel = 0x7f020084;
        public static final int sina = 0x7f020085;
        public static final int sina_sel = 0x7f020086;
        public static final int ssdk_auth_title_back = 0x7f020087;
        public static final int ssdk_back_arr = 0x7f020088;
        public static final int ssdk_logo = 0x7f020089;
        public static final int ssdk_oks_ptr_ptr = 0x7f02008a;
        public static final int ssdk_oks_shake_to_share_back = 0x7f02008b;
        public static final int ssdk_oks_yaoyiyao = 0x7f02008c;
        public static final int ssdk_title_div = 0x7f02008d;
        public static final int standard_variety_btn = 0x7f02008e;
        public static final int tiled_background = 0x7f02008f;
        public static final int title_back = 0x7f020090;
        public static final int title_shadow = 0x7f020091;
        public static final int topic_bg_environmental = 0x7f020092;
        public static final int topic_bg_food = 0x7f020093;
        public static final int topic_bg_furmiture = 0x7f020094;
        public static final int topic_bg_hzp = 0x7f020095;
        public static final int topic_bg_jd = 0x7f020096;
        public static final int topic_bg_shoes = 0x7f020097;
        public static final int topic_bg_toy = 0x7f020098;
        public static final int type_ico = 0x7f020099;
        public static final int update_ico = 0x7f02009a;
        public static final int white_point = 0x7f02009b;
    }
    public static final class id {
        public static final int A104 = 0x7f0b0060;
        public static final int NoElect = 0x7f0b004f;
        public static final int _delete = 0x7f0b007c;
        public static final int about = 0x7f0b005e;
        public static final int accomplish = 0x7f0b003d;
        public static final int action_settings = 0x7f0b0091;
        public static final int add_shopping_cart = 0x7f0b0069;
        public static final int advanced_search = 0x7f0b0008;
        public static final int affirm_date = 0x7f0b0063;
        public static final int affirm_password = 0x7f0b006f;
        public static final int all = 0x7f0b0010;
        public static final int back = 0x7f0b003c;
        public static final int bottom = 0x7f0b0031;
        public static final int btn_action_1 = 0x7f0b0021;
        public static final int btn_cancel = 0x7f0b001d;
        public static final int btn_message = 0x7f0b008a;
        public static final int cancellation_date = 0x7f0b0064;
        public static final int cannel = 0x7f0b0004;
        public static final int check = 0x7f0b0076;
        public static final int check_all = 0x7f0b007b;
        public static final int china_btn = 0x7f0b0014;
        public static final int china_classify = 0x7f0b0067;
        public static final int china_text = 0x7f0b0013;
        public static final int chinese_name = 0x7f0b0066;
        public static final int clearing = 0x7f0b0033;
        public static final int code = 0x7f0b000c;
        public static final int collect = 0x7f0b0043;
        public static final int collect_btn = 0x7f0b0039;
        public static final int confirm = 0x7f0b0005;
        public static final int confirm_btn = 0x7f0b008f;
        public static final int content = 0x7f0b0003;
        public static final int criterionbtn = 0x7f0b0075;
        public static final int current_email = 0x7f0b008c;
        public static final int date = 0x7f0b004a;
        public static final int dial = 0x7f0b003b;
        public static final int docNameText = 0x7f0b0027;
        public static final int download = 0x7f0b004e;
        public static final int email = 0x7f0b006e;
        public static final int english_name = 0x7f0b005f;
        public static final int exit = 0x7f0b0050;
        public static final int exit_layout = 0x7f0b0002;
        public static final int fill = 0x7f0b0000;
        public static final int framelayout = 0x7f0b0041;
        public static final int head_portrait = 0x7f0b0057;
        public static final int home = 0x7f0b0006;
        public static final int immediately_register = 0x7f0b0053;
        public static final int implement_date = 0x7f0b0062;
        public static final int info = 0x7f0b002f;
        public static final int instructions = 0x7f0b005d;
        public static final int international_btn = 0x7f0b0012;
        public static final int international_classify = 0x7f0b0068;
        public static final int international_text = 0x7f0b0011;
        public static final int item = 0x7f0b0040;
        public static final int keyword = 0x7f0b000b;
        public static final int language = 0x7f0b0065;
        public static final int level_down = 0x7f0b0077;
        public static final int library = 0x7f0b0045;
        public static final int lin_other_btns = 0x7f0b0022;
        public static final int listview = 0x7f0b0034;
        public static final int loadingmsg = 0x7f0b006d;
        public static final int longin = 0x7f0b0052;
        public static final int lowerButtons = 0x7f0b002c;
        public static final int main = 0x7f0b0078;
        public static final int main_pull_refresh_view = 0x7f0b0035;
        public static final int menu_settings = 0x7f0b0090;
        public static final int message = 0x7f0b0044;
        public static final int message_btn = 0x7f0b0056;
        public static final int money = 0x7f0b0038;
        public static final int my_order = 0x7f0b005a;
        public static final int myself = 0x7f0b000a;
        public static final int nA000 = 0x7f0b0088;
        public static final int nA100 = 0x7f0b0086;
        public static final int nA101 = 0x7f0b0089;
        public static final int nA298_A302 = 0x7f0b0087;
        public static final int name = 0x7f0b0037;
        public static final int new_ = 0x7f0b008e;
        public static final int new_implemewnt = 0x7f0b0048;
        public static final int new_publish = 0x7f0b0047;
        public static final int new_withdraw = 0x7f0b0049;
        public static final int number = 0x7f0b0036;
        public static final int oA000 = 0x7f0b0084;
        public static final int oA100 = 0x7f0b0082;
        public static final int oA206 = 0x7f0b0085;
        public static final int oA298_A302 = 0x7f0b0083;
        public static final int order_id = 0x7f0b006c;
        public static final int organization = 0x7f0b0016;
        public static final int organization_text = 0x7f0b0015;
        public static final int original = 0x7f0b008d;
        public static final int pageNumber = 0x7f0b002e;
        public static final int pageSlider = 0x7f0b002d;
        public static final int password = 0x7f0b0051;
        public static final int pop_layout = 0x7f0b0018;
        public static final int protocols = 0x7f0b0070;
        public static final int publish_date = 0x7f0b0061;
        public static final int pushDate = 0x7f0b0080;
        public static final int pushType = 0x7f0b007f;
        public static final int qzone = 0x7f0b001c;
        public static final int register = 0x7f0b0071;
        public static final int release = 0x7f0b007a;
        public static final int remark = 0x7f0b0081;
        public static final int reset = 0x7f0b0017;
        public static final int right = 0x7f0b0054;
        public static final int right_ico = 0x7f0b008b;
        public static final int search = 0x7f0b0007;
        public static final int searchBack = 0x7f0b002a;
        public static final int searchForward = 0x7f0b002b;
        public static final int searchText = 0x7f0b0029;
        public static final int search_btn = 0x7f0b0072;
        public static final int search_delete = 0x7f0b0074;
        public static final int search_text = 0x7f0b0073;
        public static final int service = 0x7f0b0046;
        public static final int serviceTel = 0x7f0b005c;
        public static final int share = 0x7f0b005b;
        public static final int share_content = 0x7f0b0079;
        public static final int shopping_cart = 0x7f0b0009;
        public static final int sina = 0x7f0b0019;
        public static final int standard_variety_listview = 0x7f0b007e;
        public static final int state = 0x7f0b0055;
        public static final int step = 0x7f0b0030;
        public static final int stroke = 0x7f0b0001;
        public static final int submit_info = 0x7f0b006b;
        public static final int switcher = 0x7f0b0025;
        public static final int tel = 0x7f0b003a;
        public static final int title = 0x7f0b003e;
        public static final int top = 0x7f0b006a;
        public static final int topBar0Main = 0x7f0b0026;
        public static final int topBar1Search = 0x7f0b0028;
        public static final int total_money = 0x7f0b0032;
        public static final int txt_action_2 = 0x7f0b0023;
        public static final int txt_action_3 = 0x7f0b0024;
        public static final int txt_main_tip = 0x7f0b001f;
        public static final int txt_minor_tip = 0x7f0b0020;
        public static final int txt_title = 0x7f0b001e;
        public static final int type = 0x7f0b000d;
        public static final int typeid = 0x7f0b007d;
        public static final int update_email = 0x7f0b004c;
        public static final int update_password = 0x7f0b004b;
        public static final int userinfo_buttom = 0x7f0b0059;
        public static final int userinfo_top = 0x7f0b0058;
        public static final int view = 0x7f0b004d;
        public static final int viewflow = 0x7f0b0042;
        public static final int viewflowindic = 0x7f0b003f;
        public static final int wechat = 0x7f0b001a;
        public static final int wechatmoments = 0x7f0b001b;
        public static final int xxk = 0x7f0b000e;
        public static final int zfk = 0x7f0b000f;
    }
    public static final class layout {
        public static final int about = 0x7f030000;
        public static final int activity_exit_dialog = 0x7f030001;
        public static final int activity_main = 0x7f030002;
        public static final int advanced_search = 0x7f030003;
        public static final int alert_dialog = 0x7f030004;
        public static final int bdp_update_activity_confirm_dialog = 0x7f030005;
        public static final int buttons = 0x7f030006;
        public static final int check_orders = 0x7f030007;
        public static final int collect = 0x7f030008;
        public static final int collect_list_rows = 0x7f030009;
        public static final int contacts = 0x7f03000a;
        public static final int contacts_list_rows = 0x7f03000b;
        public static final int contacts_list_rows_list = 0x7f03000c;
        public static final int filtrate = 0x7f03000d;
        public static final int filtrate_list_rows = 0x7f03000e;
        public static final int filtrate_term = 0x7f03000f;
        public static final int flow_round = 0x7f030010;
        public static final int grid_view_item = 0x7f030011;
        public static final int home = 0x7f030012;
        public static final int home_list_rows = 0x7f030013;
        public static final int info = 0x7f030014;
        public static final int instructions = 0x7f030015;
        public static final int level_one = 0x7f030016;
        public static final int library = 0x7f030017;
        public static final int library_list_rows = 0x7f030018;
        public static final int life = 0x7f030019;
        public static final int loading = 0x7f03001a;
        public static final int loading_exit_dialog = 0x7f03001b;
        public static final int login = 0x7f03001c;
        public static final int message = 0x7f03001d;
        public static final int message_info = 0x7f03001e;
        public static final int message_list_rows = 0x7f03001f;
        public static final int my_order_list_rows_particularinfo = 0x7f030020;
        public static final int my_orders = 0x7f030021;
        public static final int my_orders_list_rows = 0x7f030022;
        public static final int myself = 0x7f030023;
        public static final int ordres_list_rows = 0x7f030024;
        public static final int organization_one = 0x7f030025;
        public static final int particulars = 0x7f030026;
        public static final int payment = 0x7f030027;
        public static final int progress_dialog = 0x7f030028;
        public static final int register = 0x7f030029;
        public static final int search = 0x7f03002a;
        public static final int search_history_list_rows = 0x7f03002b;
        public static final int search_result = 0x7f03002c;
        public static final int search_result_list_rows = 0x7f03002d;
        public static final int searching = 0x7f03002e;
        public static final int searching_list_rows = 0x7f03002f;
        public static final int share = 0x7f030030;
        public static final int shopping_cart = 0x7f030031;
        public static final int shopping_cart_list_rows = 0x7f030032;
        public static final int special = 0x7f030033;
        public static final int standard_push = 0x7f030034;
        public static final int standard_variety = 0x7f030035;
        public static final int standard_variety_list_rows = 0x7f030036;
        public static final int tracking_list_rows = 0x7f030037;
        public static final int update_email = 0x7f030038;
        public static final int update_password = 0x7f030039;
    }
    public static final class menu {
        public static final int activity_main = 0x7f0a0000;
        public static final int main = 0x7f0a0001;
    }
    public static final class string {
        public static final int about = 0x7f060073;
        public static final int accept = 0x7f06007a;
        public static final int action_settings = 0x7f060014;
        public static final int advanced_search = 0x7f060068;
        public static final int app_name = 0x7f060013;
        public static final int attention = 0x7f06006d;
        public static final int bdp_update_action_download = 0x7f060007;
        public static final int bdp_update_action_install = 0x7f060008;
        public static final int bdp_update_as_action_cancel = 0x7f060012;
        public static final int bdp_update_as_action_install = 0x7f060011;
        public static final int bdp_update_as_download_complete = 0x7f06000f;
        public static final int bdp_update_as_install_tip = 0x7f060010;
        public static final int bdp_update_as_notify_tip = 0x7f06000e;
        public static final int bdp_update_as_notify_title = 0x7f06000d;
        public static final int bdp_update_download_complete = 0x7f06000c;
        public static final int bdp_update_download_main_tip = 0x7f060004;
        public static final int bdp_update_ignore = 0x7f06000a;
        public static final int bdp_update_install_main_tip = 0x7f060005;
        public static final int bdp_update_minor_tip = 0x7f060006;
        public static final int bdp_update_new_download = 0x7f06000b;
        public static final int bdp_update_not_now = 0x7f060009;
        public static final int bdp_update_request_net_error = 0x7f060000;
        public static final int bdp_update_title_as = 0x7f060003;
        public static final int bdp_update_title_download = 0x7f060001;
        public static final int bdp_update_title_install = 0x7f060002;
        public static final int bluetooth = 0x7f060056;
        public static final int cancel = 0x7f060017;
        public static final int cannot_open_buffer = 0x7f06007b;
        public static final int cannot_open_document = 0x7f06007c;
        public static final int cannot_open_document_Reason = 0x7f06007d;
        public static final int cannot_open_file_Path = 0x7f06007e;
        public static final int choose_value = 0x7f06007f;
        public static final int dismiss = 0x7f060080;
        public static final int douban = 0x7f060042;
        public static final int dropbox = 0x7f06004d;
        public static final int email = 0x7f06003e;
        public static final int enter_password = 0x7f060081;
        public static final int evernote = 0x7f060044;
        public static final int facebook = 0x7f06003a;
        public static final int facebookmessenger = 0x7f06005f;
        public static final int fill_out_text_field = 0x7f060082;
        public static final int finish = 0x7f060018;
        public static final int flickr = 0x7f06004b;
        public static final int format_currently_not_supported = 0x7f060083;
        public static final int foursquare = 0x7f060047;
        public static final int google_plus_client_inavailable = 0x7f06002b;
        public static final int googleplus = 0x7f060046;
        public static final int hello_world = 0x7f060015;
        public static final int help = 0x7f060072;
        public static final int home = 0x7f060066;
        public static final int immediately_register = 0x7f060078;
        public static final int instagram = 0x7f06004f;
        public static final int instagram_client_inavailable = 0x7f06002e;
        public static final int instapager_email_or_password_incorrect = 0x7f06005e;
        public static final int instapager_login_html = 0x7f060016;
        public static final int instapaper = 0x7f060059;
        public static final int instapaper_email = 0x7f06005a;
        public static final int instapaper_login = 0x7f06005c;
        public static final int instapaper_logining = 0x7f06005d;
        public static final int instapaper_pwd = 0x7f06005b;
        public static final int kaixin = 0x7f06003d;
        public static final int kakaostory = 0x7f060054;
        public static final int kakaostory_client_inavailable = 0x7f060032;
        public static final int kakaotalk = 0x7f060053;
        public static final int kakaotalk_client_inavailable = 0x7f060031;
        public static final int line = 0x7f060055;
        public static final int line_client_inavailable = 0x7f060030;
        public static final int linkedin = 0x7f060045;
        public static final int list_friends = 0x7f060020;
        public static final int login = 0x7f060075;
        public static final int menu_settings = 0x7f06006b;
        public static final int message = 0x7f06006c;
        public static final int mingdao = 0x7f060052;
        public static final int mingdao_share_content = 0x7f060062;
        public static final int multi_share = 0x7f06001c;
        public static final int my_order = 0x7f060070;
        public static final int my_share = 0x7f060071;
        public static final int mylibrary = 0x7f06006e;
        public static final int myself = 0x7f06006a;
        public static final int neteasemicroblog = 0x7f060041;
        public static final int no_further_occurrences_found = 0x7f060084;
        public static final int no_media_hint = 0x7f060085;
        public static final int no_text_selected = 0x7f060086;
        public static final int not_supported = 0x7f060087;
        public static final int okay = 0x7f060088;
        public static final int pinterest = 0x7f06004a;
        public static final int pinterest_client_inavailable = 0x7f06002d;
        public static final int pocket = 0x7f060058;
        public static final int pull_to_refresh = 0x7f060022;
        public static final int qq = 0x7f060048;
        public static final int qq_client_inavailable = 0x7f06002c;
        public static final int qzone = 0x7f060036;
        public static final int refreshing = 0x7f060024;
        public static final int register = 0x7f060074;
        public static final int release_to_refresh = 0x7f060023;
        public static final int renren = 0x7f06003c;
        public static final int search = 0x7f060067;
        public static final int searching_ = 0x7f060089;
        public static final int select = 0x7f06008a;
        public static final int select_a_friend = 0x7f060026;
        public static final int select_one_plat_at_least = 0x7f06001f;
        public static final int select_text = 0x7f06008b;
        public static final int service = 0x7f06006f;
        public static final int shake2share = 0x7f060025;
        public static final int share = 0x7f06001b;
        public static final int share_canceled = 0x7f06001e;
        public static final int share_completed = 0x7f06001d;
        public static final int share_failed = 0x7f060021;
        public static final int share_to = 0x7f06001a;
        public static final int share_to_mingdao = 0x7f060063;
        public static final int share_to_qq = 0x7f060061;
        public static final int share_to_qzone = 0x7f060060;
        public static final int share_to_qzone_default = 0x7f060064;
        public static final int sharing = 0x7f060019;
        public static final int shopping_cart = 0x7f060069;
        public static final int shortmessage = 0x7f06003f;
        public static final int sinaweibo = 0x7f060034;
        public static final int sohumicroblog = 0x7f060040;
        public static final int sohusuishenkan = 0x7f060049;
        public static final int tencentweibo = 0x7f060035;
        public static final int text_not_found = 0x7f06008c;
        public static final int toggle_reflow_mode = 0x7f060079;
        public static final int tumblr = 0x7f06004c;
        public static final int twitter = 0x7f06003b;
        public static final int use_login_button = 0x7f060065;
        public static final int user_centre = 0x7f060076;
        public static final int user_register = 0x7f060077;
        public static final int vkontakte = 0x7f06004e;
        public static final int website = 0x7f060028;
        public static final int wechat = 0x7f060037;
        public static final int wechat_client_inavailable = 0x7f06002a;
        public static final int wechatfavorite = 0x7f060039;
        public static final int wechatmoments = 0x7f060038;
        public static final int weibo_oauth_regiseter = 0x7f060027;
        public static final int weibo_upload_content = 0x7f060029;
        public static final int whatsapp = 0x7f060057;
        public static final int whatsapp_client_inavailable = 0x7f060033;
        public static final int yes = 0x7f06008d;
        public static final int yixin = 0x7f060050;
        public static final int yixin_client_inavailable = 0x7f06002f;
        public static final int yixinmoments = 0x7f060051;
        public static final int youdao = 0x7f060043;
    }
    public static final class style {
        /**  Base application theme. 
         */
        public static final int AppBaseTheme = 0x7f070003;
        /**  Application theme. 
         */
        public static final int AppTheme = 0x7f070004;
        public static final int AnimBottom = 0x7f070005;
        public static final int PopupAnimation = 0x7f070006;
        /**  自定义Dialog样式 
         */
        public static final int bdp_update_dialog_style = 0x7f070000;
        public static final int bdp_update_dialog_style_fullscreen = 0x7f070001;
        /**  下载管理，进度条自定义样式 
         */
        public static final int bdp_update_progress_download = 0x7f070002;
        public static final int common_button = 0x7f07000f;
        public static final int edit_layout = 0x7f070008;
        public static final int edit_layout_edit = 0x7f07000b;
        public static final int edit_layout_layout = 0x7f070009;
        public static final int edit_layout_text = 0x7f07000a;
        public static final int main_radio_btn = 0x7f070017;
        public static final int myself_menu = 0x7f070013;
        public static final int myself_menu_left = 0x7f070014;
        public static final int myself_menu_line = 0x7f070015;
        public static final int myself_menu_right = 0x7f070016;
        public static final int home_btn = 0x7f070018;
        public static final int particulars_text = 0x7f070007;
        public static final int register_edit = 0x7f07000e;
        public static final int register_layout = 0x7f07000c;
        public static final int register_text = 0x7f07000d;
        public static final int textstyle = 0x7f070012;
        public static final int title_left = 0x7f070010;
        public static final int title_title = 0x7f070011;
    }
    public static final class styleable {
        /**  Attributes that can be used with a CircleFlowIndicator.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CircleFlowIndicator_activeColor com.nornenix.ssn.view:activeColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_activeRadius com.nornenix.ssn.view:activeRadius}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_activeType com.nornenix.ssn.view:activeType}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_centered com.nornenix.ssn.view:centered}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_circleSeparation com.nornenix.ssn.view:circleSeparation}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_fadeOut com.nornenix.ssn.view:fadeOut}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_inactiveColor com.nornenix.ssn.view:inactiveColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_inactiveType com.nornenix.ssn.view:inactiveType}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_radius com.nornenix.ssn.view:radius}</code></td><td></td></tr>
           </table>
           @see #CircleFlowIndicator_activeColor
           @see #CircleFlowIndicator_activeRadius
           @see #CircleFlowIndicator_activeType
           @see #CircleFlowIndicator_centered
           @see #CircleFlowIndicator_circleSeparation
           @see #CircleFlowIndicator_fadeOut
           @see #CircleFlowIndicator_inactiveColor
           @see #CircleFlowIndicator_inactiveType
           @see #CircleFlowIndicator_radius
         */
        public static final int[] CircleFlowIndicator = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009
        };
        /**
          <p>This symbol is the offset where the {@link com.nornenix.ssn.view.R.attr#activeColor}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          
          @attr name com.nornenix.ssn.view:activeColor
        */
        public static final int CircleFlowIndicator_activeColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.nornenix.ssn.view.R.attr#activeRadius}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          
          @attr name com.nornenix.ssn.view:activeRadius
        */
        public static final int CircleFlowIndicator_activeRadius = 8;
        /**
          <p>This symbol is the offset where the {@link com.nornenix.ssn.view.R.attr#activeType}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          
          @attr name com.nornenix.ssn.view:activeType
        */
        public static final int CircleFlowIndicator_activeType = 6;
        /**
          <p>This symbol is the offset where the {@link com.nornenix.ssn.view.R.attr#centered}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          
          @attr name com.nornenix.ssn.view:centered
        */
        public static final int CircleFlowIndicator_centered = 3;
        /**
          <p>This symbol is the offset where the {@link com.nornenix.ssn.view.R.attr#circleSeparation}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          
          @attr name com.nornenix.ssn.view:circleSeparation
        */
        public static final int CircleFlowIndicator_circleSeparation = 7;
        /**
          <p>This symbol is the offset where the {@link com.nornenix.ssn.view.R.attr#fadeOut}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          
          @attr name com.nornenix.ssn.view:fadeOut
        */
        public static final int CircleFlowIndicator_fadeOut = 4;
        /**
          <p>This symbol is the offset where the {@link com.nornenix.ssn.view.R.attr#inactiveColor}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          
          @attr name com.nornenix.ssn.view:inactiveColor
        */
        public static final int CircleFlowIndicator_inactiveColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.nornenix.ssn.view.R.attr#inactiveType}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          
          @attr name com.nornenix.ssn.view:inactiveType
        */
        public static final int CircleFlowIndicator_inactiveType = 5;
        /**
          <p>This symbol is the offset where the {@link com.nornenix.ssn.view.R.attr#radius}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          
          @attr name com.nornenix.ssn.view:radius
        */
        public static final int CircleFlowIndicator_radius = 2;
        /**  Attributes that can be used with a ViewFlow.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ViewFlow_sidebuffer com.nornenix.ssn.view:sidebuffer}</code></td><td></td></tr>
           </table>
           @see #ViewFlow_sidebuffer
         */
        public static final int[] ViewFlow = {
            0x7f010000
        };
        /**
          <p>This symbol is the offset where the {@link com.nornenix.ssn.view.R.attr#sidebuffer}
          attribute's value can be found in the {@link #ViewFlow} array.
          
          @attr name com.nornenix.ssn.view:sidebuffer
        */
        public static final int ViewFlow_sidebuffer = 0;
    };
}
