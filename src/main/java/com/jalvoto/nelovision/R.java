package com.jalvoto.nelovision;

/**
 * Resource identifier constants.
 */
public final class R {

    /** Color resources. */
    public static final class color {
        public static final int black = 0x7f050021;
        public static final int green_dark = 0x7f05005e;
        public static final int green_light = 0x7f05005f;
        public static final int ic_launcher_background = 0x7f050062;
        public static final int orange = 0x7f0502f0;
        public static final int purple_200 = 0x7f0502f9;
        public static final int purple_500 = 0x7f0502fa;
        public static final int purple_700 = 0x7f0502fb;
        public static final int red = 0x7f0502fc;
        public static final int teal_200 = 0x7f050309;
        public static final int teal_700 = 0x7f05030a;
        public static final int transparent = 0x7f05030d;
        public static final int white = 0x7f050310;
        private color() {
        }
    }

    public static final class dimen {
        public static final int fab_margin = 0x7f060094;
        private dimen() {
        }
    }

    /** Drawable assets. */
    public static final class drawable {
        public static final int arrow_right = 0x7f07007f;
        public static final int dark_button = 0x7f07008c;
        public static final int ic_clear_white_24dp = 0x7f07009a;
        public static final int ic_delete_white_24dp = 0x7f07009c;
        public static final int ic_launcher_background = 0x7f07009e;
        public static final int ic_launcher_foreground = 0x7f07009f;
        public static final int ic_notification = 0x7f0700a7;
        public static final int ic_send_white_24dp = 0x7f0700a9;
        public static final int ic_settings = 0x7f0700aa;
        public static final int nelo_media = 0x7f0700e7;
        public static final int nelo_media_200 = 0x7f0700e8;
        public static final int nelo_media_300 = 0x7f0700e9;
        private drawable() {
        }
    }

    /** View identifiers. */
    public static final class id {
        public static final int First2Fragment = 0x7f080005;
        public static final int FirstFragment = 0x7f080006;
        public static final int Second2Fragment = 0x7f08000e;
        public static final int SecondFragment = 0x7f08000f;
        public static final int action_First2Fragment_to_Second2Fragment = 0x7f080037;
        public static final int action_FirstFragment_to_SecondFragment = 0x7f080038;
        public static final int action_Second2Fragment_to_First2Fragment = 0x7f080039;
        public static final int action_SecondFragment_to_FirstFragment = 0x7f08003a;
        public static final int action_date = 0x7f080044;
        public static final int action_refresh = 0x7f08004c;
        public static final int action_settings = 0x7f08004d;
        public static final int ble_scan_stop = 0x7f080076;
        public static final int bt_refresh = 0x7f08007d;
        public static final int bt_settings = 0x7f08007e;
        public static final int btnSet = 0x7f08007f;
        public static final int btn_set_current = 0x7f080080;
        public static final int button_calibrate = 0x7f080082;
        public static final int button_display = 0x7f080083;
        public static final int button_first = 0x7f080084;
        public static final int button_ledoff = 0x7f080085;
        public static final int button_ledon = 0x7f080086;
        public static final int button_pixels = 0x7f080087;
        public static final int button_reset = 0x7f080088;
        public static final int button_save_fan = 0x7f080089;
        public static final int button_save_settings = 0x7f08008a;
        public static final int button_second = 0x7f08008b;
        public static final int button_watt_reset = 0x7f08008c;
        public static final int card_size_radio = 0x7f080090;
        public static final int card_view = 0x7f080091;
        public static final int clear = 0x7f08009f;
        public static final int columns_spinner = 0x7f0800a6;
        public static final int cont_beep = 0x7f0800ac;
        public static final int data_heading = 0x7f0800ba;
        public static final int data_value = 0x7f0800bb;
        public static final int edit_heading = 0x7f0800de;
        public static final int etDate = 0x7f0800e6;
        public static final int etTime = 0x7f0800e7;
        public static final int fan_name = 0x7f0800ec;
        public static final int fan_params = 0x7f0800ed;
        public static final int fragment = 0x7f0800fb;
        public static final int heading_recycler = 0x7f080108;
        public static final int hex = 0x7f080109;
        public static final int high_color = 0x7f08010c;
        public static final int high_color_view = 0x7f08010d;
        public static final int high_pattern_spinner = 0x7f08010e;
        public static final int high_seekbar = 0x7f08010f;
        public static final int high_speed_text = 0x7f080110;
        public static final int high_threshold_edit = 0x7f080111;
        public static final int high_value = 0x7f080112;
        public static final int imageView = 0x7f08011d;
        public static final int imageView2 = 0x7f08011e;
        public static final int low_color = 0x7f080136;
        public static final int low_color_view = 0x7f080137;
        public static final int low_pattern_spinner = 0x7f080138;
        public static final int low_seekbar = 0x7f080139;
        public static final int low_speed_text = 0x7f08013a;
        public static final int low_threshold_edit = 0x7f08013b;
        public static final int low_value = 0x7f08013c;
        public static final int main = 0x7f08013f;
        public static final int med_color = 0x7f080159;
        public static final int med_color_view = 0x7f08015a;
        public static final int medium_pattern_spinner = 0x7f08015b;
        public static final int medium_seekbar = 0x7f08015c;
        public static final int medium_speed_text = 0x7f08015d;
        public static final int medium_value = 0x7f08015e;
        public static final int my_toolbar = 0x7f080181;
        public static final int nav_graph = 0x7f080183;
        public static final int nav_graph2 = 0x7f080184;
        public static final int nav_host_fragment_content_display_settings = 0x7f080186;
        public static final int newline = 0x7f080191;
        public static final int radioButton = 0x7f0801c1;
        public static final int radioButton2 = 0x7f0801c2;
        public static final int radioButton3 = 0x7f0801c3;
        public static final int recycler_fans = 0x7f0801c6;
        public static final int recycler_temperatures = 0x7f0801c7;
        public static final int recycler_voltages = 0x7f0801c8;
        public static final int sensor_name = 0x7f0801e9;
        public static final int sensor_spinner = 0x7f0801ea;
        public static final int single_beep = 0x7f0801f2;
        public static final int switch_heading = 0x7f080215;
        public static final int temp_heading = 0x7f080224;
        public static final int text1 = 0x7f080226;
        public static final int text2 = 0x7f080227;
        public static final int textView = 0x7f08022d;
        public static final int textView11 = 0x7f08022e;
        public static final int textView13 = 0x7f08022f;
        public static final int textView2 = 0x7f080230;
        public static final int textView3 = 0x7f080231;
        public static final int textView4 = 0x7f080232;
        public static final int textView5 = 0x7f080233;
        public static final int textView6 = 0x7f080234;
        public static final int textView8 = 0x7f080235;
        public static final int textView9 = 0x7f080236;
        public static final int text_temperatures = 0x7f08023a;
        public static final int text_voltages = 0x7f08023b;
        public static final int textview_first = 0x7f080242;
        public static final int textview_second = 0x7f080243;
        public static final int thresholdRadioGroup = 0x7f080244;
        public static final int threshold_heading = 0x7f080245;
        public static final int threshold_set = 0x7f080246;
        public static final int threshold_switch = 0x7f080247;
        public static final int threshold_value = 0x7f080248;
        public static final int toolbar = 0x7f08024e;
        private id() {
        }
    }

    /** Layout resources. */
    public static final class layout {
        public static final int activity_date_time = 0x7f0b001c;
        public static final int activity_devices = 0x7f0b001d;
        public static final int activity_display_settings = 0x7f0b001e;
        public static final int activity_fan = 0x7f0b001f;
        public static final int activity_main = 0x7f0b0020;
        public static final int activity_settings = 0x7f0b0021;
        public static final int activity_splash_screen = 0x7f0b0022;
        public static final int activity_wattage_heading = 0x7f0b0023;
        public static final int content_display_settings = 0x7f0b0026;
        public static final int device_list_header = 0x7f0b0037;
        public static final int device_list_item = 0x7f0b0038;
        public static final int display_card = 0x7f0b0039;
        public static final int display_card_small = 0x7f0b003a;
        public static final int display_card_vsmall = 0x7f0b003b;
        public static final int fan_card = 0x7f0b003c;
        public static final int fragment_first = 0x7f0b003d;
        public static final int fragment_first2 = 0x7f0b003e;
        public static final int fragment_second = 0x7f0b003f;
        public static final int fragment_second2 = 0x7f0b0040;
        public static final int heading_set = 0x7f0b0041;
        public static final int threshold_dialog = 0x7f0b0080;
        public static final int watt_heading_set = 0x7f0b0081;
        private layout() {
        }
    }

    /** Menu resources. */
    public static final class menu {
        public static final int menu_devices = 0x7f0d0000;
        public static final int menu_terminal = 0x7f0d0001;
        public static final int options_menu = 0x7f0d0002;
        private menu() {
        }
    }

    /** Launcher icons. */
    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_foreground = 0x7f0e0001;
        public static final int ic_launcher_round = 0x7f0e0002;
        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int nav_graph = 0x7f0f0000;
        public static final int nav_graph2 = 0x7f0f0001;
        private navigation() {
        }
    }

    /** Raw resources. */
    public static final class raw {
        public static final int warning1 = 0x7f110000;
        public static final int warning2 = 0x7f110001;
        private raw() {
        }
    }

    /** String resources. */
    public static final class string {
        public static final int alarm_type = 0x7f12001b;
        public static final int app_name = 0x7f12001d;
        public static final int bluetooth_permission_denied = 0x7f12001f;
        public static final int bluetooth_permission_grant = 0x7f120020;
        public static final int bluetooth_permission_title = 0x7f120021;
        public static final int card_size = 0x7f120033;
        public static final int date_set = 0x7f12005a;
        public static final int devices = 0x7f12005e;
        public static final int display_columns = 0x7f120060;
        public static final int display_conf = 0x7f120061;
        public static final int first_fragment_label = 0x7f120069;
        public static final int high_speed = 0x7f12006b;
        public static final int high_threshold = 0x7f12006c;
        public static final int link_sensor = 0x7f120071;
        public static final int location_permission_denied = 0x7f120072;
        public static final int location_permission_grant = 0x7f120073;
        public static final int location_permission_title = 0x7f120074;
        public static final int lorem_ipsum = 0x7f120075;
        public static final int low_speed = 0x7f120076;
        public static final int low_threshold = 0x7f120077;
        public static final int medium = 0x7f12009f;
        public static final int medium_speed = 0x7f1200a0;
        public static final int next = 0x7f1200e2;
        public static final int pairing_request = 0x7f1200e6;
        public static final int previous = 0x7f1200ec;
        public static final int refresh = 0x7f1200ef;
        public static final int reset_button = 0x7f1200f0;
        public static final int reset_watt = 0x7f1200f1;
        public static final int save_settings = 0x7f1200f2;
        public static final int second_fragment_label = 0x7f1200f8;
        public static final int set_current_datetime = 0x7f1200fa;
        public static final int set_date = 0x7f1200fb;
        public static final int set_time = 0x7f1200fc;
        public static final int setting = 0x7f1200fd;
        public static final int small = 0x7f120100;
        public static final int temperatures = 0x7f120106;
        public static final int threshold_heading = 0x7f120108;
        public static final int title_activity_main3 = 0x7f120115;
        public static final int value = 0x7f120118;
        public static final int very_small = 0x7f120119;
        public static final int voltages = 0x7f12011a;

        private string() {
        }
    }

    /** Style resources. */
    public static final class style {
        public static final int Base_Theme_NeloVision = 0x7f130078;
        public static final int MyDarkToolbarStyle = 0x7f130141;
        public static final int SplashTheme = 0x7f13019f;
        public static final int Theme_App_Starting = 0x7f130218;
        public static final int Theme_NeloVision = 0x7f13027f;
        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f150000;
        public static final int data_extraction_rules = 0x7f150001;
        private xml() {
        }
    }

    private R() {}
}
