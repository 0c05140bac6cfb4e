/*
 * Declares 881 int constants that identify Android resources, each in the platform's packed
 * 0xPPTTEEEE form. Every value has the package byte 0x7f and the same type byte 0x09 in its top
 * half. The low 16 bits rise by exactly one per field, from 0x0000 for ALT to 0x0370 for
 * zero_corner_chip. Fields appear in character-code order of their names, so a field's position in
 * that order is its entry index. Other code only reads these values, for example in view lookups
 * or as switch case labels; there is no shared mutable state and no required call order.
 */
package com.solrabex.qrcode.lingshi;

/**
 * Holds only public static final int fields initialised from literals, so each is a constant
 * variable in the Java sense. javac copies the value into every class that reads it instead of
 * loading it at run time, so a changed value reaches another class only when that class is
 * recompiled too. The same rule lets these fields serve as case labels in a switch. The class is
 * final and declares no constructor, so only the implicit public no-argument one exists, and an
 * instance carries no state.
 */
public final class R$id {
    /**
     * ALT takes entry index zero: 0x7f090000 splits into package byte 0x7f, type byte 0x09 and
     * entry 0x0000. In decimal it is 127 × 16777216 + 9 × 65536 = 2131296256, the form in which a
     * logged id usually appears. The top byte 0x7f is below 0x80, so the int's sign bit is clear
     * and every value in this class is positive.
     */
    public static final int ALT = 0x7f090000;
    public static final int BOTTOM_END = 0x7f090001;
    public static final int BOTTOM_START = 0x7f090002;
    /**
     * Names are ordered by character code, not case-insensitively. Uppercase letters (0x41–0x5A)
     * sort before the underscore (0x5F), and the underscore sorts before lowercase letters
     * (0x61–0x7A). BOTTOM_START, whose second character is 'O', therefore precedes
     * BaseQuickAdapter_databinding_support, whose second character is 'a'. The four
     * BaseQuickAdapter_ fields take entries 0x03 through 0x06.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f090003;
    public static final int BaseQuickAdapter_dragging_support = 0x7f090004;
    public static final int BaseQuickAdapter_swiping_support = 0x7f090005;
    public static final int BaseQuickAdapter_viewholder_support = 0x7f090006;
    public static final int CTRL = 0x7f090007;
    public static final int FUNCTION = 0x7f090008;
    /**
     * FixedBehind follows FUNCTION for the same reason: after the shared 'F', 'U' (0x55) is lower
     * than 'i' (0x69). Its value 0x7f090009 is entry 9, which equals the number of fields before
     * it, ALT through FUNCTION.
     */
    public static final int FixedBehind = 0x7f090009;
    public static final int FixedFront = 0x7f09000a;
    public static final int L2R = 0x7f09000b;
    public static final int META = 0x7f09000c;
    /**
     * MatchLayout comes after META because 'E' is lower than 'a'. Its entry 0x0d is 13, so
     * thirteen fields precede it.
     */
    public static final int MatchLayout = 0x7f09000d;
    public static final int NO_DEBUG = 0x7f09000e;
    public static final int R2L = 0x7f09000f;
    public static final int SHIFT = 0x7f090010;
    public static final int SHOW_ALL = 0x7f090011;
    public static final int SHOW_PATH = 0x7f090012;
    public static final int SHOW_PROGRESS = 0x7f090013;
    public static final int SYM = 0x7f090014;
    /**
     * Scale here (entry 0x15, decimal 21) and scale further down (entry 0x1f4, decimal 500) are
     * separate fields because Java names are case-sensitive. They hold different values, so an id
     * compared against one never equals the other. Translate at 0x18 likewise has a value
     * unrelated to the translate_-prefixed fields.
     */
    public static final int Scale = 0x7f090015;
    public static final int TOP_END = 0x7f090016;
    public static final int TOP_START = 0x7f090017;
    public static final int Translate = 0x7f090018;
    /**
     * accelerate opens the names that start with a lowercase letter, at entry 0x19, decimal 25.
     * Exactly 25 fields, ALT through Translate, start with an uppercase letter, and every field
     * from here to the end starts with a lowercase one.
     */
    public static final int accelerate = 0x7f090019;
    public static final int accessibility_action_clickable_span = 0x7f09001a;
    /**
     * The 32 accessibility_custom_action_ fields, suffixes 0 to 31, fill entries 0x1b to 0x3a
     * (0x3a − 0x1b + 1 = 32). Their suffixes compare as text, not as numbers, so the order runs 0,
     * 1, 10, 11, … 19, 2, 20, …. A suffix cannot be turned into a value by adding it to the value
     * of _0.
     */
    public static final int accessibility_custom_action_0 = 0x7f09001b;
    public static final int accessibility_custom_action_1 = 0x7f09001c;
    public static final int accessibility_custom_action_10 = 0x7f09001d;
    public static final int accessibility_custom_action_11 = 0x7f09001e;
    public static final int accessibility_custom_action_12 = 0x7f09001f;
    public static final int accessibility_custom_action_13 = 0x7f090020;
    public static final int accessibility_custom_action_14 = 0x7f090021;
    public static final int accessibility_custom_action_15 = 0x7f090022;
    public static final int accessibility_custom_action_16 = 0x7f090023;
    public static final int accessibility_custom_action_17 = 0x7f090024;
    public static final int accessibility_custom_action_18 = 0x7f090025;
    public static final int accessibility_custom_action_19 = 0x7f090026;
    /**
     * This field shows the text order at work. _2 holds 0x7f090027, twelve entries past _0 at
     * 0x7f09001b, because _1 and _10 to _19 sort between them. Computing 0x7f09001b + 2 would give
     * 0x7f09001d, which is the value of _10.
     */
    public static final int accessibility_custom_action_2 = 0x7f090027;
    public static final int accessibility_custom_action_20 = 0x7f090028;
    public static final int accessibility_custom_action_21 = 0x7f090029;
    public static final int accessibility_custom_action_22 = 0x7f09002a;
    public static final int accessibility_custom_action_23 = 0x7f09002b;
    public static final int accessibility_custom_action_24 = 0x7f09002c;
    public static final int accessibility_custom_action_25 = 0x7f09002d;
    public static final int accessibility_custom_action_26 = 0x7f09002e;
    public static final int accessibility_custom_action_27 = 0x7f09002f;
    public static final int accessibility_custom_action_28 = 0x7f090030;
    public static final int accessibility_custom_action_29 = 0x7f090031;
    /**
     * _3 at 0x32 is followed by _30 and _31 at 0x33 and 0x34, and only then by _4 at 0x35. From _4
     * to _9 no two-digit suffix within 0–31 sorts in between, so those six values rise by one per
     * suffix, from 0x35 to 0x3a.
     */
    public static final int accessibility_custom_action_3 = 0x7f090032;
    public static final int accessibility_custom_action_30 = 0x7f090033;
    public static final int accessibility_custom_action_31 = 0x7f090034;
    public static final int accessibility_custom_action_4 = 0x7f090035;
    public static final int accessibility_custom_action_5 = 0x7f090036;
    public static final int accessibility_custom_action_6 = 0x7f090037;
    public static final int accessibility_custom_action_7 = 0x7f090038;
    public static final int accessibility_custom_action_8 = 0x7f090039;
    public static final int accessibility_custom_action_9 = 0x7f09003a;
    /**
     * action0 precedes action_bar because the digit '0' (0x30) is lower than '_' (0x5F). It sits
     * at entry 0x3b, decimal 59, directly after the last accessibility_custom_action_ entry.
     */
    public static final int action0 = 0x7f09003b;
    /**
     * The action_ fields run from action_bar at 0x3c to action_text at 0x4c, seventeen entries.
     * actions follows them at 0x4d because at the seventh character '_' (0x5F) is lower than 's'
     * (0x73).
     */
    public static final int action_bar = 0x7f09003c;
    public static final int action_bar_activity_content = 0x7f09003d;
    public static final int action_bar_container = 0x7f09003e;
    public static final int action_bar_root = 0x7f09003f;
    public static final int action_bar_spinner = 0x7f090040;
    public static final int action_bar_subtitle = 0x7f090041;
    public static final int action_bar_title = 0x7f090042;
    public static final int action_container = 0x7f090043;
    public static final int action_context_bar = 0x7f090044;
    public static final int action_divider = 0x7f090045;
    public static final int action_image = 0x7f090046;
    public static final int action_menu_divider = 0x7f090047;
    public static final int action_menu_presenter = 0x7f090048;
    public static final int action_mode_bar = 0x7f090049;
    public static final int action_mode_bar_stub = 0x7f09004a;
    public static final int action_mode_close_button = 0x7f09004b;
    public static final int action_text = 0x7f09004c;
    public static final int actions = 0x7f09004d;
    public static final int activity_chooser_view_content = 0x7f09004e;
    /**
     * add is entry 0x4f, decimal 79. "ad" sorts after every "ac" name, including
     * activity_chooser_view_content at 0x4e.
     */
    public static final int add = 0x7f09004f;
    public static final int adjust_height = 0x7f090050;
    public static final int adjust_width = 0x7f090051;
    public static final int album_button = 0x7f090052;
    public static final int alertTitle = 0x7f090053;
    public static final int aligned = 0x7f090054;
    public static final int all = 0x7f090055;
    public static final int always = 0x7f090056;
    public static final int animateToEnd = 0x7f090057;
    public static final int animateToStart = 0x7f090058;
    public static final int asConfigured = 0x7f090059;
    public static final int ascending = 0x7f09005a;
    public static final int async = 0x7f09005b;
    public static final int auto = 0x7f09005c;
    public static final int autoComplete = 0x7f09005d;
    public static final int autoCompleteToEnd = 0x7f09005e;
    public static final int autoCompleteToStart = 0x7f09005f;
    public static final int automatic = 0x7f090060;
    public static final int barrier = 0x7f090061;
    public static final int baseline = 0x7f090062;
    public static final int beginOnFirstDraw = 0x7f090063;
    public static final int beginning = 0x7f090064;
    public static final int bidirectional = 0x7f090065;
    public static final int blocking = 0x7f090066;
    public static final int bottom = 0x7f090067;
    public static final int bounce = 0x7f090068;
    /**
     * bt_cancle, bt_quit, bt_set and bt_setting take 0x69 to 0x6c. bt_set precedes bt_setting
     * because a string sorts before any longer string that begins with it.
     */
    public static final int bt_cancle = 0x7f090069;
    public static final int bt_quit = 0x7f09006a;
    public static final int bt_set = 0x7f09006b;
    public static final int bt_setting = 0x7f09006c;
    /**
     * btnAlbum at 0x6d follows the bt_ fields because, after "bt", '_' (0x5F) is lower than 'n'
     * (0x6E). The btn fields then order by their uppercase letters: Album, Back, Barcode, Flash,
     * QrCode.
     */
    public static final int btnAlbum = 0x7f09006d;
    public static final int btnBack = 0x7f09006e;
    public static final int btnBarcode = 0x7f09006f;
    /**
     * btnFlash is 0x7f090070 and scan_btnFlash is 0x7f0901fa. A comparison against one never
     * matches the other, and the same holds for btnAlbum, btnBarcode and btnQrCode against their
     * scan_ counterparts.
     */
    public static final int btnFlash = 0x7f090070;
    public static final int btnQrCode = 0x7f090071;
    public static final int btn_generate = 0x7f090072;
    public static final int buttonPanel = 0x7f090073;
    public static final int camera_view = 0x7f090074;
    public static final int cancel_action = 0x7f090075;
    public static final int cancel_button = 0x7f090076;
    public static final int center = 0x7f090077;
    public static final int center_horizontal = 0x7f090078;
    public static final int center_vertical = 0x7f090079;
    public static final int chain = 0x7f09007a;
    public static final int chains = 0x7f09007b;
    public static final int checkbox = 0x7f09007c;
    public static final int checked = 0x7f09007d;
    public static final int chip = 0x7f09007e;
    /**
     * chip at 0x7e, chip1 to chip3 at 0x7f to 0x81 and chip_group at 0x82 show three ordering
     * rules together. The bare prefix comes first, then digits (0x31–0x33), then the underscore
     * (0x5F).
     */
    public static final int chip1 = 0x7f09007f;
    public static final int chip2 = 0x7f090080;
    public static final int chip3 = 0x7f090081;
    public static final int chip_group = 0x7f090082;
    public static final int chronometer = 0x7f090083;
    public static final int circle = 0x7f090084;
    public static final int circle_center = 0x7f090085;
    public static final int circular = 0x7f090086;
    public static final int cl_countdown = 0x7f090087;
    public static final int clear_text = 0x7f090088;
    public static final int clip_horizontal = 0x7f090089;
    public static final int clip_vertical = 0x7f09008a;
    public static final int collapseActionView = 0x7f09008b;
    public static final int column = 0x7f09008c;
    public static final int column_reverse = 0x7f09008d;
    public static final int compatible = 0x7f09008e;
    public static final int confirm_button = 0x7f09008f;
    public static final int confirm_result_container = 0x7f090090;
    public static final int container = 0x7f090091;
    public static final int content = 0x7f090092;
    public static final int contentPanel = 0x7f090093;
    public static final int coordinator = 0x7f090094;
    public static final int cos = 0x7f090095;
    public static final int countdown_swipe_layout = 0x7f090096;
    public static final int crop_container = 0x7f090097;
    public static final int crop_mask_view = 0x7f090098;
    public static final int crop_view = 0x7f090099;
    public static final int crop_view_container = 0x7f09009a;
    public static final int custom = 0x7f09009b;
    public static final int customPanel = 0x7f09009c;
    public static final int cut = 0x7f09009d;
    public static final int dark = 0x7f09009e;
    public static final int dataBinding = 0x7f09009f;
    public static final int date_picker_actions = 0x7f0900a0;
    public static final int decelerate = 0x7f0900a1;
    public static final int decelerateAndComplete = 0x7f0900a2;
    public static final int decor_content_parent = 0x7f0900a3;
    public static final int default_activity_button = 0x7f0900a4;
    public static final int deltaRelative = 0x7f0900a5;
    public static final int descending = 0x7f0900a6;
    public static final int design_bottom_sheet = 0x7f0900a7;
    public static final int design_menu_item_action_area = 0x7f0900a8;
    public static final int design_menu_item_action_area_stub = 0x7f0900a9;
    public static final int design_menu_item_text = 0x7f0900aa;
    public static final int design_navigation_view = 0x7f0900ab;
    public static final int dialog_button = 0x7f0900ac;
    public static final int dimensions = 0x7f0900ad;
    public static final int direct = 0x7f0900ae;
    public static final int disableHome = 0x7f0900af;
    public static final int disablePostScroll = 0x7f0900b0;
    public static final int disableScroll = 0x7f0900b1;
    public static final int display_image_view = 0x7f0900b2;
    public static final int doubleRipple = 0x7f0900b3;
    public static final int dragDown = 0x7f0900b4;
    public static final int dragEnd = 0x7f0900b5;
    public static final int dragLeft = 0x7f0900b6;
    public static final int dragRight = 0x7f0900b7;
    public static final int dragStart = 0x7f0900b8;
    public static final int dragUp = 0x7f0900b9;
    public static final int dropdown_menu = 0x7f0900ba;
    public static final int easeIn = 0x7f0900bb;
    public static final int easeInOut = 0x7f0900bc;
    public static final int easeOut = 0x7f0900bd;
    public static final int edit_query = 0x7f0900be;
    public static final int edt_add_countdown_title = 0x7f0900bf;
    public static final int end = 0x7f0900c0;
    public static final int end_padder = 0x7f0900c1;
    public static final int enterAlways = 0x7f0900c2;
    public static final int enterAlwaysCollapsed = 0x7f0900c3;
    /**
     * The ten et_ fields fill 0xc4 to 0xcd (0xcd − 0xc4 + 1 = 10), in text order of their
     * suffixes.
     */
    public static final int et_contact_one = 0x7f0900c4;
    public static final int et_contact_two = 0x7f0900c5;
    public static final int et_format = 0x7f0900c6;
    public static final int et_idea = 0x7f0900c7;
    public static final int et_name = 0x7f0900c8;
    public static final int et_password = 0x7f0900c9;
    public static final int et_phone = 0x7f0900ca;
    public static final int et_title = 0x7f0900cb;
    public static final int et_wangzhi = 0x7f0900cc;
    public static final int et_wenben = 0x7f0900cd;
    public static final int exitUntilCollapsed = 0x7f0900ce;
    public static final int expand_activities_button = 0x7f0900cf;
    public static final int expanded_menu = 0x7f0900d0;
    public static final int fade = 0x7f0900d1;
    public static final int fill = 0x7f0900d2;
    public static final int fillCenter = 0x7f0900d3;
    public static final int fillEnd = 0x7f0900d4;
    public static final int fillStart = 0x7f0900d5;
    public static final int fill_horizontal = 0x7f0900d6;
    public static final int fill_vertical = 0x7f0900d7;
    public static final int filled = 0x7f0900d8;
    public static final int fitCenter = 0x7f0900d9;
    public static final int fitEnd = 0x7f0900da;
    public static final int fitStart = 0x7f0900db;
    public static final int fitToContents = 0x7f0900dc;
    public static final int fixed = 0x7f0900dd;
    /**
     * fl_a_container (0xde) precedes fl_container (0xdf) since 'a' is lower than 'c'. flex_end
     * (0xe0) follows both because after "fl", '_' is lower than 'e'.
     */
    public static final int fl_a_container = 0x7f0900de;
    public static final int fl_container = 0x7f0900df;
    public static final int flex_end = 0x7f0900e0;
    public static final int flex_start = 0x7f0900e1;
    public static final int flip = 0x7f0900e2;
    public static final int floating = 0x7f0900e3;
    public static final int forever = 0x7f0900e4;
    public static final int fragment_container_view_tag = 0x7f0900e5;
    /**
     * The four fy_ fields fill 0xe6 to 0xe9. fy_scan_result at 0xe9 is a different value from
     * scan_fy_scan_result at 0x205.
     */
    public static final int fy_genertate = 0x7f0900e6;
    public static final int fy_image_typr = 0x7f0900e7;
    public static final int fy_qr_save = 0x7f0900e8;
    public static final int fy_scan_result = 0x7f0900e9;
    public static final int ghost_view = 0x7f0900ea;
    public static final int ghost_view_holder = 0x7f0900eb;
    public static final int glide_custom_view_target_tag = 0x7f0900ec;
    public static final int gone = 0x7f0900ed;
    public static final int graph = 0x7f0900ee;
    public static final int graph_wrap = 0x7f0900ef;
    public static final int group_divider = 0x7f0900f0;
    public static final int groups = 0x7f0900f1;
    public static final int guideline = 0x7f0900f2;
    public static final int hardware = 0x7f0900f3;
    public static final int header_title = 0x7f0900f4;
    public static final int hideable = 0x7f0900f5;
    public static final int home = 0x7f0900f6;
    public static final int homeAsUp = 0x7f0900f7;
    public static final int honorRequest = 0x7f0900f8;
    public static final int horizontal = 0x7f0900f9;
    public static final int icon = 0x7f0900fa;
    public static final int icon_group = 0x7f0900fb;
    public static final int icon_only = 0x7f0900fc;
    public static final int ifRoom = 0x7f0900fd;
    public static final int ignore = 0x7f0900fe;
    public static final int ignoreRequest = 0x7f0900ff;
    /**
     * im_image at 0x100 precedes image at 0x101 because "im_" sorts before "ima". It is entry 256,
     * the first value whose low half uses its upper byte. The step from ignoreRequest at 0x0ff is
     * still plain +1 inside the low 16 bits, so the type byte stays 0x09.
     */
    public static final int im_image = 0x7f090100;
    public static final int image = 0x7f090101;
    public static final int immersion_fits_layout_overlap = 0x7f090102;
    public static final int immersion_navigation_bar_view = 0x7f090103;
    public static final int immersion_status_bar_view = 0x7f090104;
    public static final int incoming = 0x7f090105;
    public static final int info = 0x7f090106;
    public static final int invisible = 0x7f090107;
    public static final int italic = 0x7f090108;
    public static final int item_touch_helper_previous_elevation = 0x7f090109;
    /**
     * ivBack, ivCheck and ivPhoto (0x10a–0x10c) precede iv_about_mine (0x10d) because uppercase
     * letters sort below '_'. ivBack at 0x10a, iv_back at 0x110, scan_iv_back at 0x20a and
     * translate_iv_back at 0x30e are four distinct ids, and each compares equal only to itself.
     */
    public static final int ivBack = 0x7f09010a;
    public static final int ivCheck = 0x7f09010b;
    public static final int ivPhoto = 0x7f09010c;
    public static final int iv_about_mine = 0x7f09010d;
    public static final int iv_add_countdown_back = 0x7f09010e;
    public static final int iv_agree = 0x7f09010f;
    public static final int iv_back = 0x7f090110;
    public static final int iv_choose_pic = 0x7f090111;
    /**
     * iv_close (0x112) and iv_colse (0x113) are separate fields with adjacent values, ordered by
     * 'l' (0x6C) before 'o' (0x6F) at their fifth character.
     */
    public static final int iv_close = 0x7f090112;
    public static final int iv_colse = 0x7f090113;
    public static final int iv_copy_password = 0x7f090114;
    public static final int iv_countdown_add = 0x7f090115;
    public static final int iv_delete = 0x7f090116;
    public static final int iv_delete_user = 0x7f090117;
    public static final int iv_ewmsm = 0x7f090118;
    public static final int iv_fock = 0x7f090119;
    /**
     * Word suffixes order alphabetically, not by the number they spell. iv_four is 0x11a, iv_one
     * 0x122, iv_three 0x12a and iv_two 0x12d, so no arithmetic leads from one to the next.
     */
    public static final int iv_four = 0x7f09011a;
    public static final int iv_good = 0x7f09011b;
    public static final int iv_gszh = 0x7f09011c;
    public static final int iv_make_sclxr = 0x7f09011d;
    public static final int iv_make_scwb = 0x7f09011e;
    public static final int iv_make_scwf = 0x7f09011f;
    public static final int iv_make_scwz = 0x7f090120;
    public static final int iv_menu = 0x7f090121;
    public static final int iv_one = 0x7f090122;
    public static final int iv_photo = 0x7f090123;
    public static final int iv_ptfy = 0x7f090124;
    /**
     * iv_quest_1 to iv_quest_4 have single-digit suffixes, so text order matches numeric order.
     * Each value is 0x7f090124 + n, for example 0x7f090125 for n = 1 and 0x7f090128 for n = 4.
     */
    public static final int iv_quest_1 = 0x7f090125;
    public static final int iv_quest_2 = 0x7f090126;
    public static final int iv_quest_3 = 0x7f090127;
    public static final int iv_quest_4 = 0x7f090128;
    public static final int iv_setting = 0x7f090129;
    public static final int iv_three = 0x7f09012a;
    public static final int iv_tip = 0x7f09012b;
    public static final int iv_translation_content = 0x7f09012c;
    public static final int iv_two = 0x7f09012d;
    public static final int iv_txmsm = 0x7f09012e;
    public static final int iv_update = 0x7f09012f;
    public static final int iv_user = 0x7f090130;
    public static final int iv_yjfk = 0x7f090131;
    public static final int iv_ys = 0x7f090132;
    public static final int jumpToEnd = 0x7f090133;
    public static final int jumpToStart = 0x7f090134;
    public static final int labeled = 0x7f090135;
    public static final int largeLabel = 0x7f090136;
    public static final int layout = 0x7f090137;
    public static final int left = 0x7f090138;
    public static final int light = 0x7f090139;
    public static final int light_button = 0x7f09013a;
    public static final int line = 0x7f09013b;
    /**
     * line1 (0x13c) and line3 (0x13d) hold consecutive values. A value depends only on the field's
     * position among the sorted names, never on the digit in its name.
     */
    public static final int line1 = 0x7f09013c;
    public static final int line3 = 0x7f09013d;
    public static final int linear = 0x7f09013e;
    public static final int listMode = 0x7f09013f;
    public static final int list_item = 0x7f090140;
    /**
     * The twelve ll_ fields fill 0x141 to 0x14c, ordered by suffix text, so ll_four, ll_one,
     * ll_three and ll_two are not in numeric order.
     */
    public static final int ll_feedback_main = 0x7f090141;
    public static final int ll_four = 0x7f090142;
    public static final int ll_lianxiren = 0x7f090143;
    public static final int ll_mine_mid = 0x7f090144;
    public static final int ll_one = 0x7f090145;
    public static final int ll_quest_content = 0x7f090146;
    public static final int ll_three = 0x7f090147;
    public static final int ll_two = 0x7f090148;
    public static final int ll_wangzhi = 0x7f090149;
    public static final int ll_wenben = 0x7f09014a;
    public static final int ll_wf_beian = 0x7f09014b;
    public static final int ll_wifi = 0x7f09014c;
    /**
     * The four load_more_ fields fill 0x14d to 0x150. load_more_loading_view comes last because
     * "load_" sorts before "loadi".
     */
    public static final int load_more_load_complete_view = 0x7f09014d;
    public static final int load_more_load_end_view = 0x7f09014e;
    public static final int load_more_load_fail_view = 0x7f09014f;
    public static final int load_more_loading_view = 0x7f090150;
    public static final int loading_progress = 0x7f090151;
    public static final int loading_text = 0x7f090152;
    public static final int lockHeight = 0x7f090153;
    public static final int lockWidth = 0x7f090154;
    /**
     * lot_ani at 0x155 precedes the three lottie_ fields (0x156–0x158) because after "lot", '_' is
     * lower than 't'.
     */
    public static final int lot_ani = 0x7f090155;
    public static final int lottie_fcwjc = 0x7f090156;
    public static final int lottie_layer_name = 0x7f090157;
    public static final int lottie_wfbb = 0x7f090158;
    /**
     * The nine ly_ fields fill 0x159 to 0x161. Each has a scan_ly_ namesake, for example ly_bar at
     * 0x159 against scan_ly_bar at 0x22b, with a different value.
     */
    public static final int ly_bar = 0x7f090159;
    public static final int ly_content = 0x7f09015a;
    public static final int ly_format = 0x7f09015b;
    public static final int ly_name = 0x7f09015c;
    public static final int ly_title = 0x7f09015d;
    public static final int ly_txt = 0x7f09015e;
    public static final int ly_type = 0x7f09015f;
    public static final int ly_url = 0x7f090160;
    public static final int ly_wifi = 0x7f090161;
    public static final int masked = 0x7f090162;
    /**
     * The material_ fields fill 0x163 to 0x175, nineteen entries (0x175 − 0x163 + 1).
     */
    public static final int material_clock_display = 0x7f090163;
    public static final int material_clock_face = 0x7f090164;
    public static final int material_clock_hand = 0x7f090165;
    public static final int material_clock_period_am_button = 0x7f090166;
    public static final int material_clock_period_pm_button = 0x7f090167;
    public static final int material_clock_period_toggle = 0x7f090168;
    public static final int material_hour_text_input = 0x7f090169;
    public static final int material_hour_tv = 0x7f09016a;
    public static final int material_label = 0x7f09016b;
    public static final int material_minute_text_input = 0x7f09016c;
    public static final int material_minute_tv = 0x7f09016d;
    public static final int material_textinput_timepicker = 0x7f09016e;
    public static final int material_timepicker_cancel_button = 0x7f09016f;
    public static final int material_timepicker_container = 0x7f090170;
    public static final int material_timepicker_edit_text = 0x7f090171;
    public static final int material_timepicker_mode_button = 0x7f090172;
    public static final int material_timepicker_ok_button = 0x7f090173;
    public static final int material_timepicker_view = 0x7f090174;
    public static final int material_value_index = 0x7f090175;
    public static final int media_actions = 0x7f090176;
    public static final int message = 0x7f090177;
    public static final int middle = 0x7f090178;
    public static final int mini = 0x7f090179;
    public static final int month_grid = 0x7f09017a;
    public static final int month_navigation_bar = 0x7f09017b;
    public static final int month_navigation_fragment_toggle = 0x7f09017c;
    public static final int month_navigation_next = 0x7f09017d;
    public static final int month_navigation_previous = 0x7f09017e;
    public static final int month_title = 0x7f09017f;
    public static final int motion_base = 0x7f090180;
    /**
     * The mtrl_ fields fill 0x181 to 0x195, twenty-one entries. Their values are fixed here rather
     * than looked up by name at run time.
     */
    public static final int mtrl_calendar_day_selector_frame = 0x7f090181;
    public static final int mtrl_calendar_days_of_week = 0x7f090182;
    public static final int mtrl_calendar_frame = 0x7f090183;
    public static final int mtrl_calendar_main_pane = 0x7f090184;
    public static final int mtrl_calendar_months = 0x7f090185;
    public static final int mtrl_calendar_selection_frame = 0x7f090186;
    public static final int mtrl_calendar_text_input_frame = 0x7f090187;
    public static final int mtrl_calendar_year_selector_frame = 0x7f090188;
    public static final int mtrl_card_checked_layer_id = 0x7f090189;
    public static final int mtrl_child_content_container = 0x7f09018a;
    public static final int mtrl_internal_children_alpha_tag = 0x7f09018b;
    public static final int mtrl_motion_snapshot_view = 0x7f09018c;
    public static final int mtrl_picker_fullscreen = 0x7f09018d;
    public static final int mtrl_picker_header = 0x7f09018e;
    public static final int mtrl_picker_header_selection_text = 0x7f09018f;
    public static final int mtrl_picker_header_title_and_selection = 0x7f090190;
    public static final int mtrl_picker_header_toggle = 0x7f090191;
    public static final int mtrl_picker_text_input_date = 0x7f090192;
    public static final int mtrl_picker_text_input_range_end = 0x7f090193;
    public static final int mtrl_picker_text_input_range_start = 0x7f090194;
    public static final int mtrl_picker_title_text = 0x7f090195;
    public static final int multiply = 0x7f090196;
    public static final int navigation_header_container = 0x7f090197;
    public static final int never = 0x7f090198;
    public static final int noScroll = 0x7f090199;
    public static final int none = 0x7f09019a;
    public static final int normal = 0x7f09019b;
    public static final int notification_background = 0x7f09019c;
    public static final int notification_main_column = 0x7f09019d;
    public static final int notification_main_column_container = 0x7f09019e;
    public static final int nowrap = 0x7f09019f;
    /**
     * np__numberpicker_input at 0x1a0 follows nowrap at 0x19f because 'o' (0x6F) is lower than 'p'
     * (0x70) at the second character. The double underscore is part of the field name.
     */
    public static final int np__numberpicker_input = 0x7f0901a0;
    /**
     * off (0x1a1) precedes on (0x1a2) since 'f' is lower than 'n'. onAttachStateChangeListener
     * (0x1a3) follows on as a longer string sharing that prefix.
     */
    public static final int off = 0x7f0901a1;
    public static final int on = 0x7f0901a2;
    public static final int onAttachStateChangeListener = 0x7f0901a3;
    public static final int onDateChanged = 0x7f0901a4;
    public static final int outgoing = 0x7f0901a5;
    public static final int outline = 0x7f0901a6;
    public static final int overlay_view = 0x7f0901a7;
    public static final int packed = 0x7f0901a8;
    public static final int parallax = 0x7f0901a9;
    public static final int parent = 0x7f0901aa;
    public static final int parentPanel = 0x7f0901ab;
    public static final int parentRelative = 0x7f0901ac;
    public static final int parent_matrix = 0x7f0901ad;
    public static final int password_toggle = 0x7f0901ae;
    public static final int path = 0x7f0901af;
    public static final int pathRelative = 0x7f0901b0;
    public static final int peekHeight = 0x7f0901b1;
    public static final int percent = 0x7f0901b2;
    public static final int performance = 0x7f0901b3;
    public static final int permission_tip_content = 0x7f0901b4;
    public static final int permission_tip_title = 0x7f0901b5;
    public static final int permission_tip_wm_title = 0x7f0901b6;
    public static final int pin = 0x7f0901b7;
    public static final int position = 0x7f0901b8;
    public static final int postLayout = 0x7f0901b9;
    public static final int previewView = 0x7f0901ba;
    public static final int progress_circular = 0x7f0901bb;
    public static final int progress_horizontal = 0x7f0901bc;
    public static final int radio = 0x7f0901bd;
    public static final int ratio = 0x7f0901be;
    /**
     * The eighteen rb_ fields fill 0x1bf to 0x1d0 (0x1d0 − 0x1bf = 17, plus one).
     */
    public static final int rb_auto = 0x7f0901bf;
    public static final int rb_bmp = 0x7f0901c0;
    public static final int rb_contact = 0x7f0901c1;
    public static final int rb_gif = 0x7f0901c2;
    public static final int rb_gz = 0x7f0901c3;
    public static final int rb_heic = 0x7f0901c4;
    public static final int rb_jpg = 0x7f0901c5;
    public static final int rb_jy = 0x7f0901c6;
    public static final int rb_none = 0x7f0901c7;
    public static final int rb_png = 0x7f0901c8;
    public static final int rb_qt = 0x7f0901c9;
    public static final int rb_text = 0x7f0901ca;
    public static final int rb_ts = 0x7f0901cb;
    public static final int rb_url = 0x7f0901cc;
    public static final int rb_wap = 0x7f0901cd;
    public static final int rb_web = 0x7f0901ce;
    public static final int rb_webp = 0x7f0901cf;
    public static final int rb_wifi = 0x7f0901d0;
    public static final int rectangle = 0x7f0901d1;
    public static final int rectangles = 0x7f0901d2;
    public static final int recyclerView_iamge = 0x7f0901d3;
    public static final int restart = 0x7f0901d4;
    public static final int reverse = 0x7f0901d5;
    public static final int reverseSawtooth = 0x7f0901d6;
    /**
     * The five rg_ fields fill 0x1d7 to 0x1db. rg_format_one precedes rg_format_two because 'o' is
     * lower than 't'.
     */
    public static final int rg_encryption = 0x7f0901d7;
    public static final int rg_feedback = 0x7f0901d8;
    public static final int rg_format_one = 0x7f0901d9;
    public static final int rg_format_two = 0x7f0901da;
    public static final int rg_type = 0x7f0901db;
    public static final int right = 0x7f0901dc;
    public static final int right_icon = 0x7f0901dd;
    public static final int right_side = 0x7f0901de;
    /**
     * The ten rl_ fields fill 0x1df to 0x1e8. Each is distinct from the ry_ and ll_ fields with
     * similar suffixes.
     */
    public static final int rl_add_countdown_top = 0x7f0901df;
    public static final int rl_ahout_mine = 0x7f0901e0;
    public static final int rl_countdown_top = 0x7f0901e1;
    public static final int rl_delete = 0x7f0901e2;
    public static final int rl_delete_user = 0x7f0901e3;
    public static final int rl_top = 0x7f0901e4;
    public static final int rl_update = 0x7f0901e5;
    public static final int rl_user = 0x7f0901e6;
    public static final int rl_yjfk_mine = 0x7f0901e7;
    public static final int rl_ys = 0x7f0901e8;
    public static final int rotate_button = 0x7f0901e9;
    public static final int rounded = 0x7f0901ea;
    public static final int row = 0x7f0901eb;
    public static final int row_index_key = 0x7f0901ec;
    public static final int row_reverse = 0x7f0901ed;
    public static final int rv_countdown_recycler = 0x7f0901ee;
    public static final int ry_title = 0x7f0901ef;
    public static final int same_level = 0x7f0901f0;
    public static final int save_non_transition_alpha = 0x7f0901f1;
    public static final int save_overlay_view = 0x7f0901f2;
    public static final int sawtooth = 0x7f0901f3;
    public static final int scale = 0x7f0901f4;
    /**
     * scanFrameView precedes every scan_ field because 'F' (0x46) is lower than '_' (0x5F). Worked
     * split: 0x7f0901f5 = (0x7f << 24) | (0x09 << 16) | 0x01f5, and 0x01f5 = 256 + 240 + 5 = 501,
     * its entry index. scan_scanFrameView, at 0x24c, is a separate id.
     */
    public static final int scanFrameView = 0x7f0901f5;
    /**
     * The scan_ fields form the largest run, from 0x1f6 to 0x28f. That is 655 − 502 + 1 = 154
     * consecutive entries, ordered by the text after the prefix.
     */
    public static final int scan_album_button = 0x7f0901f6;
    public static final int scan_album_button_one = 0x7f0901f7;
    public static final int scan_btnAlbum = 0x7f0901f8;
    public static final int scan_btnBarcode = 0x7f0901f9;
    public static final int scan_btnFlash = 0x7f0901fa;
    public static final int scan_btnQrCode = 0x7f0901fb;
    public static final int scan_camera_view = 0x7f0901fc;
    public static final int scan_crop_view = 0x7f0901fd;
    public static final int scan_et_content = 0x7f0901fe;
    public static final int scan_fl_aa = 0x7f0901ff;
    public static final int scan_fl_container = 0x7f090200;
    public static final int scan_fl_container_complte = 0x7f090201;
    public static final int scan_fl_crop = 0x7f090202;
    public static final int scan_fy_imags = 0x7f090203;
    public static final int scan_fy_more = 0x7f090204;
    public static final int scan_fy_scan_result = 0x7f090205;
    public static final int scan_gridview = 0x7f090206;
    public static final int scan_i_know_confirm = 0x7f090207;
    public static final int scan_i_know_content = 0x7f090208;
    public static final int scan_imgs_viewpager = 0x7f090209;
    public static final int scan_iv_back = 0x7f09020a;
    public static final int scan_iv_back_photo = 0x7f09020b;
    public static final int scan_iv_cameta_gril = 0x7f09020c;
    public static final int scan_iv_cameta_light = 0x7f09020d;
    public static final int scan_iv_card_bg = 0x7f09020e;
    public static final int scan_iv_card_selector_bg = 0x7f09020f;
    public static final int scan_iv_choose_pic = 0x7f090210;
    public static final int scan_iv_choose_state = 0x7f090211;
    public static final int scan_iv_close = 0x7f090212;
    public static final int scan_iv_copy_password = 0x7f090213;
    public static final int scan_iv_corp_colse = 0x7f090214;
    public static final int scan_iv_corp_complate = 0x7f090215;
    public static final int scan_iv_delete = 0x7f090216;
    public static final int scan_iv_doc = 0x7f090217;
    public static final int scan_iv_fun1 = 0x7f090218;
    public static final int scan_iv_fun2 = 0x7f090219;
    public static final int scan_iv_fun3 = 0x7f09021a;
    public static final int scan_iv_fun4 = 0x7f09021b;
    public static final int scan_iv_good = 0x7f09021c;
    public static final int scan_iv_img = 0x7f09021d;
    public static final int scan_iv_left_colse = 0x7f09021e;
    public static final int scan_iv_left_complate = 0x7f09021f;
    public static final int scan_iv_market = 0x7f090220;
    public static final int scan_iv_next_photo = 0x7f090221;
    public static final int scan_iv_one = 0x7f090222;
    public static final int scan_iv_pdf = 0x7f090223;
    public static final int scan_iv_photo = 0x7f090224;
    public static final int scan_iv_top_phone = 0x7f090225;
    public static final int scan_iv_two = 0x7f090226;
    public static final int scan_iv_txt = 0x7f090227;
    public static final int scan_layout_card_market = 0x7f090228;
    public static final int scan_ll_result_top_title = 0x7f090229;
    public static final int scan_lt_empty = 0x7f09022a;
    public static final int scan_ly_bar = 0x7f09022b;
    public static final int scan_ly_buttom = 0x7f09022c;
    public static final int scan_ly_camera = 0x7f09022d;
    public static final int scan_ly_complte = 0x7f09022e;
    public static final int scan_ly_content = 0x7f09022f;
    public static final int scan_ly_selector_index = 0x7f090230;
    public static final int scan_ly_title = 0x7f090231;
    public static final int scan_ly_top_title = 0x7f090232;
    public static final int scan_ly_txt = 0x7f090233;
    public static final int scan_ly_type = 0x7f090234;
    public static final int scan_ly_url = 0x7f090235;
    public static final int scan_ly_wifi = 0x7f090236;
    public static final int scan_nv_img_two = 0x7f090237;
    public static final int scan_overlay_view = 0x7f090238;
    public static final int scan_previewView = 0x7f090239;
    public static final int scan_progressBar_cirle = 0x7f09023a;
    public static final int scan_rb_take_more = 0x7f09023b;
    public static final int scan_rb_take_single = 0x7f09023c;
    public static final int scan_rg_single_more = 0x7f09023d;
    public static final int scan_rl_doc = 0x7f09023e;
    public static final int scan_rl_pdf = 0x7f09023f;
    public static final int scan_rl_top = 0x7f090240;
    public static final int scan_rl_txt = 0x7f090241;
    public static final int scan_rly_photo = 0x7f090242;
    public static final int scan_rv_photo_album = 0x7f090243;
    public static final int scan_ry_bottom_function = 0x7f090244;
    public static final int scan_ry_child_function = 0x7f090245;
    public static final int scan_ry_corp = 0x7f090246;
    public static final int scan_ry_photo = 0x7f090247;
    public static final int scan_ry_photo_choose = 0x7f090248;
    public static final int scan_ry_save_index = 0x7f090249;
    public static final int scan_ry_title = 0x7f09024a;
    public static final int scan_ry_to_left = 0x7f09024b;
    public static final int scan_scanFrameView = 0x7f09024c;
    public static final int scan_scan_progressbar = 0x7f09024d;
    /**
     * scan_take_photo_button (0x24e) and take_photo_button (0x2e4) are distinct values, as are
     * scan_previewView (0x239) and previewView (0x1ba).
     */
    public static final int scan_take_photo_button = 0x7f09024e;
    public static final int scan_tv_add = 0x7f09024f;
    public static final int scan_tv_agin_shoot = 0x7f090250;
    public static final int scan_tv_back_level = 0x7f090251;
    public static final int scan_tv_bar = 0x7f090252;
    public static final int scan_tv_brand = 0x7f090253;
    public static final int scan_tv_cancle = 0x7f090254;
    public static final int scan_tv_card_back = 0x7f090255;
    public static final int scan_tv_card_type = 0x7f090256;
    public static final int scan_tv_check_photo = 0x7f090257;
    public static final int scan_tv_child_title_tip = 0x7f090258;
    public static final int scan_tv_company = 0x7f090259;
    public static final int scan_tv_complate = 0x7f09025a;
    public static final int scan_tv_confirm = 0x7f09025b;
    public static final int scan_tv_content = 0x7f09025c;
    public static final int scan_tv_copy = 0x7f09025d;
    public static final int scan_tv_copy_txt = 0x7f09025e;
    public static final int scan_tv_copy_url = 0x7f09025f;
    public static final int scan_tv_corp_photo = 0x7f090260;
    public static final int scan_tv_current_progress = 0x7f090261;
    public static final int scan_tv_delete = 0x7f090262;
    public static final int scan_tv_edit = 0x7f090263;
    public static final int scan_tv_export = 0x7f090264;
    public static final int scan_tv_folder_name = 0x7f090265;
    public static final int scan_tv_immediate_verification = 0x7f090266;
    public static final int scan_tv_left = 0x7f090267;
    public static final int scan_tv_more = 0x7f090268;
    public static final int scan_tv_more_next = 0x7f090269;
    public static final int scan_tv_name = 0x7f09026a;
    public static final int scan_tv_new_create = 0x7f09026b;
    public static final int scan_tv_next_step = 0x7f09026c;
    public static final int scan_tv_number = 0x7f09026d;
    public static final int scan_tv_open_url = 0x7f09026e;
    public static final int scan_tv_origincountry = 0x7f09026f;
    public static final int scan_tv_packagetype = 0x7f090270;
    public static final int scan_tv_pdf = 0x7f090271;
    public static final int scan_tv_phone_number = 0x7f090272;
    public static final int scan_tv_photo = 0x7f090273;
    public static final int scan_tv_photo_number = 0x7f090274;
    public static final int scan_tv_photo_result_message = 0x7f090275;
    public static final int scan_tv_price = 0x7f090276;
    public static final int scan_tv_right = 0x7f090277;
    public static final int scan_tv_save = 0x7f090278;
    public static final int scan_tv_save_album = 0x7f090279;
    public static final int scan_tv_save_ben = 0x7f09027a;
    public static final int scan_tv_save_index = 0x7f09027b;
    public static final int scan_tv_selector_number = 0x7f09027c;
    public static final int scan_tv_share = 0x7f09027d;
    public static final int scan_tv_share_pdf = 0x7f09027e;
    public static final int scan_tv_share_photo = 0x7f09027f;
    public static final int scan_tv_sure = 0x7f090280;
    public static final int scan_tv_take_more_tip = 0x7f090281;
    public static final int scan_tv_tip = 0x7f090282;
    public static final int scan_tv_title = 0x7f090283;
    public static final int scan_tv_title_tip = 0x7f090284;
    /**
     * scan_tv_to_left (0x285), scan_tv_to_left_one (0x286) and scan_tv_to_left_one_action (0x287)
     * chain by the prefix rule. Each name extends the one before it, so each sorts directly after
     * it.
     */
    public static final int scan_tv_to_left = 0x7f090285;
    public static final int scan_tv_to_left_one = 0x7f090286;
    public static final int scan_tv_to_left_one_action = 0x7f090287;
    public static final int scan_tv_txt = 0x7f090288;
    public static final int scan_tv_type = 0x7f090289;
    public static final int scan_tv_url = 0x7f09028a;
    public static final int scan_tv_wate_matermark = 0x7f09028b;
    public static final int scan_tv_wifi_name = 0x7f09028c;
    public static final int scan_tv_wifi_password = 0x7f09028d;
    public static final int scan_tv_wifi_way = 0x7f09028e;
    public static final int scan_unspsc = 0x7f09028f;
    /**
     * screen at 0x290 follows scan_unspsc at 0x28f, the end of the scan_ run, because "scr" sorts
     * after "sca".
     */
    public static final int screen = 0x7f090290;
    public static final int scroll = 0x7f090291;
    /**
     * The scroll names show the full ordering in one place: scroll at 0x291, then
     * scrollIndicatorDown, scrollIndicatorUp and scrollView (uppercase), then
     * scroll_incident_select at 0x295 ('_'), then scrollable at 0x296 (lowercase).
     */
    public static final int scrollIndicatorDown = 0x7f090292;
    public static final int scrollIndicatorUp = 0x7f090293;
    public static final int scrollView = 0x7f090294;
    public static final int scroll_incident_select = 0x7f090295;
    public static final int scrollable = 0x7f090296;
    public static final int search_badge = 0x7f090297;
    public static final int search_bar = 0x7f090298;
    public static final int search_button = 0x7f090299;
    public static final int search_close_btn = 0x7f09029a;
    public static final int search_edit_frame = 0x7f09029b;
    public static final int search_go_btn = 0x7f09029c;
    public static final int search_mag_icon = 0x7f09029d;
    public static final int search_plate = 0x7f09029e;
    public static final int search_src_text = 0x7f09029f;
    public static final int search_voice_btn = 0x7f0902a0;
    public static final int select_dialog_listview = 0x7f0902a1;
    public static final int selected = 0x7f0902a2;
    public static final int selectedTextAlignCenter = 0x7f0902a3;
    public static final int selectedTextAlignLeft = 0x7f0902a4;
    public static final int selectedTextAlignRight = 0x7f0902a5;
    public static final int selection_type = 0x7f0902a6;
    /**
     * set_day, set_month and set_year fill 0x2a7 to 0x2a9 in alphabetical order of their suffixes.
     */
    public static final int set_day = 0x7f0902a7;
    public static final int set_month = 0x7f0902a8;
    public static final int set_year = 0x7f0902a9;
    public static final int shortcut = 0x7f0902aa;
    public static final int showCustom = 0x7f0902ab;
    public static final int showHome = 0x7f0902ac;
    public static final int showTitle = 0x7f0902ad;
    public static final int side_lines = 0x7f0902ae;
    public static final int simpleRipple = 0x7f0902af;
    public static final int sin = 0x7f0902b0;
    public static final int skipCollapsed = 0x7f0902b1;
    public static final int slide = 0x7f0902b2;
    public static final int smallLabel = 0x7f0902b3;
    public static final int snackbar_action = 0x7f0902b4;
    public static final int snackbar_text = 0x7f0902b5;
    public static final int snap = 0x7f0902b6;
    public static final int snapMargins = 0x7f0902b7;
    public static final int software = 0x7f0902b8;
    public static final int space_around = 0x7f0902b9;
    public static final int space_between = 0x7f0902ba;
    public static final int space_evenly = 0x7f0902bb;
    public static final int spacer = 0x7f0902bc;
    public static final int special_effects_controller_view_tag = 0x7f0902bd;
    public static final int spline = 0x7f0902be;
    public static final int split_action_bar = 0x7f0902bf;
    public static final int spread = 0x7f0902c0;
    public static final int spread_inside = 0x7f0902c1;
    public static final int square = 0x7f0902c2;
    public static final int src_atop = 0x7f0902c3;
    public static final int src_in = 0x7f0902c4;
    public static final int src_over = 0x7f0902c5;
    /**
     * The five srl_classics_ fields fill 0x2c6 to 0x2ca, ordered arrow, center, progress, title,
     * update.
     */
    public static final int srl_classics_arrow = 0x7f0902c6;
    public static final int srl_classics_center = 0x7f0902c7;
    public static final int srl_classics_progress = 0x7f0902c8;
    public static final int srl_classics_title = 0x7f0902c9;
    public static final int srl_classics_update = 0x7f0902ca;
    public static final int standard = 0x7f0902cb;
    public static final int start = 0x7f0902cc;
    public static final int startHorizontal = 0x7f0902cd;
    public static final int startVertical = 0x7f0902ce;
    public static final int staticLayout = 0x7f0902cf;
    public static final int staticPostLayout = 0x7f0902d0;
    public static final int status_bar_latest_event_content = 0x7f0902d1;
    public static final int stop = 0x7f0902d2;
    public static final int stretch = 0x7f0902d3;
    public static final int submenuarrow = 0x7f0902d4;
    public static final int submit_area = 0x7f0902d5;
    public static final int tabMode = 0x7f0902d6;
    /**
     * The thirteen tag_ fields fill 0x2d7 to 0x2e3 (0x2e3 − 0x2d7 + 1 = 13).
     */
    public static final int tag_accessibility_actions = 0x7f0902d7;
    public static final int tag_accessibility_clickable_spans = 0x7f0902d8;
    public static final int tag_accessibility_heading = 0x7f0902d9;
    public static final int tag_accessibility_pane_title = 0x7f0902da;
    public static final int tag_on_apply_window_listener = 0x7f0902db;
    public static final int tag_on_receive_content_listener = 0x7f0902dc;
    public static final int tag_on_receive_content_mime_types = 0x7f0902dd;
    public static final int tag_screen_reader_focusable = 0x7f0902de;
    public static final int tag_state_description = 0x7f0902df;
    public static final int tag_transition_group = 0x7f0902e0;
    public static final int tag_unhandled_key_event_manager = 0x7f0902e1;
    public static final int tag_unhandled_key_listeners = 0x7f0902e2;
    public static final int tag_window_insets_animation_callback = 0x7f0902e3;
    public static final int take_photo_button = 0x7f0902e4;
    public static final int take_picture_container = 0x7f0902e5;
    /**
     * The four test_ fields fill 0x2e6 to 0x2e9. "test_checkbox" sorts before "test_radiobutton",
     * and within each pair "android" before "app".
     */
    public static final int test_checkbox_android_button_tint = 0x7f0902e6;
    public static final int test_checkbox_app_button_tint = 0x7f0902e7;
    public static final int test_radiobutton_android_button_tint = 0x7f0902e8;
    public static final int test_radiobutton_app_button_tint = 0x7f0902e9;
    /**
     * The text names repeat the ordering rule again. text is 0x2ea and text2 is 0x2eb (digit),
     * then textAlignCenter through textWatcher (uppercase), then text_input_end_icon at 0x2f5
     * ('_'), then textinput_counter at 0x2f7 (lowercase).
     */
    public static final int text = 0x7f0902ea;
    public static final int text2 = 0x7f0902eb;
    public static final int textAlignCenter = 0x7f0902ec;
    public static final int textAlignLeft = 0x7f0902ed;
    public static final int textAlignRight = 0x7f0902ee;
    public static final int textEnd = 0x7f0902ef;
    public static final int textSpacerNoButtons = 0x7f0902f0;
    public static final int textSpacerNoTitle = 0x7f0902f1;
    public static final int textStart = 0x7f0902f2;
    public static final int textTop = 0x7f0902f3;
    public static final int textWatcher = 0x7f0902f4;
    public static final int text_input_end_icon = 0x7f0902f5;
    public static final int text_input_start_icon = 0x7f0902f6;
    public static final int textinput_counter = 0x7f0902f7;
    public static final int textinput_error = 0x7f0902f8;
    public static final int textinput_helper_text = 0x7f0902f9;
    public static final int textinput_placeholder = 0x7f0902fa;
    public static final int textinput_prefix_text = 0x7f0902fb;
    public static final int textinput_suffix_text = 0x7f0902fc;
    public static final int time = 0x7f0902fd;
    public static final int title = 0x7f0902fe;
    public static final int titleDividerNoCustom = 0x7f0902ff;
    public static final int title_root = 0x7f090300;
    public static final int title_template = 0x7f090301;
    public static final int toggle = 0x7f090302;
    public static final int top = 0x7f090303;
    public static final int topPanel = 0x7f090304;
    public static final int touch_outside = 0x7f090305;
    public static final int transitionToEnd = 0x7f090306;
    public static final int transitionToStart = 0x7f090307;
    public static final int transition_current_scene = 0x7f090308;
    public static final int transition_layout_save = 0x7f090309;
    public static final int transition_position = 0x7f09030a;
    public static final int transition_scene_layoutid_cache = 0x7f09030b;
    public static final int transition_transform = 0x7f09030c;
    /**
     * The fourteen translate_ fields fill 0x30d to 0x31a. They follow transition_transform at
     * 0x30c because "transl" sorts after "transi".
     */
    public static final int translate_fl_a_container = 0x7f09030d;
    public static final int translate_iv_back = 0x7f09030e;
    public static final int translate_iv_cameta_gril = 0x7f09030f;
    public static final int translate_iv_cameta_light = 0x7f090310;
    public static final int translate_iv_choose_pic = 0x7f090311;
    public static final int translate_iv_choose_state = 0x7f090312;
    public static final int translate_ly_top_title = 0x7f090313;
    public static final int translate_rl_top = 0x7f090314;
    public static final int translate_rv_photo_album = 0x7f090315;
    public static final int translate_tv_letter = 0x7f090316;
    public static final int translate_tv_next_step = 0x7f090317;
    public static final int translate_tv_selector_number = 0x7f090318;
    public static final int translate_tv_title = 0x7f090319;
    public static final int translate_tv_txt = 0x7f09031a;
    public static final int triangle = 0x7f09031b;
    /**
     * tvTitle at 0x31c precedes all tv_ fields because 'T' sorts below '_'. tvTitle, tv_title
     * (0x34d), scan_tv_title (0x283) and translate_tv_title (0x319) are four distinct ids.
     */
    public static final int tvTitle = 0x7f09031c;
    public static final int tv_add_countdown_date = 0x7f09031d;
    public static final int tv_add_countdown_incident = 0x7f09031e;
    public static final int tv_add_countdown_save = 0x7f09031f;
    public static final int tv_agreement = 0x7f090320;
    public static final int tv_bar = 0x7f090321;
    public static final int tv_brand = 0x7f090322;
    /**
     * tv_cancel (0x323) and tv_cancle (0x324) are separate fields with adjacent values, ordered by
     * 'e' before 'l' at their sixth character.
     */
    public static final int tv_cancel = 0x7f090323;
    public static final int tv_cancle = 0x7f090324;
    public static final int tv_commit = 0x7f090325;
    public static final int tv_company = 0x7f090326;
    public static final int tv_complate = 0x7f090327;
    public static final int tv_confirm = 0x7f090328;
    public static final int tv_content = 0x7f090329;
    public static final int tv_conversion = 0x7f09032a;
    public static final int tv_copy = 0x7f09032b;
    public static final int tv_copy_txt = 0x7f09032c;
    public static final int tv_copy_url = 0x7f09032d;
    public static final int tv_countdown_all = 0x7f09032e;
    public static final int tv_countdown_date = 0x7f09032f;
    public static final int tv_countdown_time = 0x7f090330;
    public static final int tv_date = 0x7f090331;
    public static final int tv_days = 0x7f090332;
    public static final int tv_delete = 0x7f090333;
    public static final int tv_edit = 0x7f090334;
    public static final int tv_format = 0x7f090335;
    /**
     * As with the iv_ fields, word suffixes sort alphabetically. tv_four is 0x336, tv_one 0x33b,
     * tv_three 0x34a and tv_two 0x350.
     */
    public static final int tv_four = 0x7f090336;
    public static final int tv_kf1 = 0x7f090337;
    public static final int tv_kf2 = 0x7f090338;
    public static final int tv_lxkf = 0x7f090339;
    public static final int tv_name = 0x7f09033a;
    public static final int tv_one = 0x7f09033b;
    public static final int tv_open_url = 0x7f09033c;
    public static final int tv_origincountry = 0x7f09033d;
    public static final int tv_packagetype = 0x7f09033e;
    public static final int tv_permission_content = 0x7f09033f;
    public static final int tv_permission_name = 0x7f090340;
    public static final int tv_price = 0x7f090341;
    public static final int tv_prompt = 0x7f090342;
    public static final int tv_save = 0x7f090343;
    public static final int tv_save_album = 0x7f090344;
    public static final int tv_select_cancel = 0x7f090345;
    public static final int tv_select_sure = 0x7f090346;
    public static final int tv_share_photo = 0x7f090347;
    public static final int tv_speedup = 0x7f090348;
    public static final int tv_sure = 0x7f090349;
    public static final int tv_three = 0x7f09034a;
    public static final int tv_time = 0x7f09034b;
    public static final int tv_tip = 0x7f09034c;
    public static final int tv_title = 0x7f09034d;
    public static final int tv_title_right = 0x7f09034e;
    public static final int tv_top = 0x7f09034f;
    public static final int tv_two = 0x7f090350;
    public static final int tv_txt = 0x7f090351;
    public static final int tv_type = 0x7f090352;
    public static final int tv_url = 0x7f090353;
    public static final int tv_version = 0x7f090354;
    public static final int tv_warn = 0x7f090355;
    public static final int tv_wifi_name = 0x7f090356;
    public static final int tv_wifi_password = 0x7f090357;
    public static final int tv_wifi_way = 0x7f090358;
    public static final int unchecked = 0x7f090359;
    public static final int underline = 0x7f09035a;
    public static final int uniform = 0x7f09035b;
    public static final int unlabeled = 0x7f09035c;
    /**
     * unspsc at 0x35d and scan_unspsc at 0x28f are different values despite sharing a suffix.
     */
    public static final int unspsc = 0x7f09035d;
    public static final int up = 0x7f09035e;
    public static final int useLogo = 0x7f09035f;
    public static final int vertical = 0x7f090360;
    public static final int view_anchor = 0x7f090361;
    public static final int view_delete = 0x7f090362;
    public static final int view_offset_helper = 0x7f090363;
    /**
     * The three view_tree_ fields fill 0x364 to 0x366, ordered lifecycle, saved, view by their
     * first differing letter.
     */
    public static final int view_tree_lifecycle_owner = 0x7f090364;
    public static final int view_tree_saved_state_registry_owner = 0x7f090365;
    public static final int view_tree_view_model_store_owner = 0x7f090366;
    public static final int visible = 0x7f090367;
    public static final int visible_removing_fragment_view_tag = 0x7f090368;
    public static final int webView = 0x7f090369;
    public static final int wide = 0x7f09036a;
    public static final int withText = 0x7f09036b;
    public static final int withinBounds = 0x7f09036c;
    public static final int wrap = 0x7f09036d;
    public static final int wrap_content = 0x7f09036e;
    public static final int wrap_reverse = 0x7f09036f;
    /**
     * zero_corner_chip ends the run at entry 0x370, decimal 880, so the class holds 881 fields.
     * Its decimal value is 2131296256 + 880 = 2131297136. The low 16 bits can reach 0xffff before
     * a carry would alter the type byte, which leaves 65535 − 880 = 64655 entries of headroom.
     */
    public static final int zero_corner_chip = 0x7f090370;
}
