/*
 * Defines a fixed table of named int values as public static final constants, with no state, no
 * methods and no instances. Each value is 0x7f09 in the upper 16 bits plus an entry number in the
 * lower 16 bits. The entry numbers run without gaps from 0 for ALT to 2277 for zoom, so the 2278
 * names map to 2278 distinct values. Entry numbers follow the ASCII order of the names, so names
 * starting with an uppercase letter come first, and drabelio_container near the end is placed out
 * of that order. Other code reads the constants directly, and Java copies each constant's value
 * into every class that uses it.
 */
package my.gov.norlenix.paybills;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated, and every member is reached statically. Each field is a constant variable in the
 * Java sense, which has three consequences. Its value is inlined into calling classes, so editing
 * a value here does not reach classes that were compiled earlier until they are recompiled. It can
 * serve as a switch case label. Two constants can share one switch only because their values
 * differ. Every value is below 0x80000000, so all are positive and none equals 0 or -1.
 */
public final class R$id {

  /**
   * ALT is entry 0, the lowest value in the table: 0x7f090000, which is 2131296256 in decimal. In
   * ASCII every uppercase letter sorts before every lowercase one, so names beginning with a
   * capital take entries 0 to 46, ahead of all lowercase names.
   */
  public static final int ALT = 0x7f090000;

  public static final int BLOCK = 0x7f090001;

  public static final int BOTH = 0x7f090002;

  /**
   * Java names are case-sensitive, so BOTTOM (entry 3) and bottom (entry 224, 0x7f0900e0) are
   * separate constants with different values. Writing one in place of the other still compiles but
   * yields the other number.
   */
  public static final int BOTTOM = 0x7f090003;

  public static final int BOTTOM_END = 0x7f090004;

  public static final int BOTTOM_START = 0x7f090005;

  /**
   * CTRL is entry 6 and ClBg is entry 7 because 'T' (0x54) sorts before 'l' (0x6c). The order is
   * by character code, not by dictionary-style case folding.
   */
  public static final int CTRL = 0x7f090006;

  public static final int ClBg = 0x7f090007;

  /**
   * FILL is entry 8, while the lowercase fill further down is entry 669 (0x29d), so the two are
   * not interchangeable.
   */
  public static final int FILL = 0x7f090008;

  public static final int FUNCTION = 0x7f090009;

  public static final int FirstMenu = 0x7f09000a;

  public static final int FixedBehind = 0x7f09000b;

  public static final int FixedFront = 0x7f09000c;

  public static final int GiftReceiveFromTv = 0x7f09000d;

  public static final int GiftReceiveTipTv = 0x7f09000e;

  /**
   * LEFT is entry 15 (0x0f). The lowercase left is entry 964 (0x3c4), which is 949 entries later.
   */
  public static final int LEFT = 0x7f09000f;

  public static final int LevelDescTv = 0x7f090010;

  public static final int LevelTv = 0x7f090011;

  public static final int META = 0x7f090012;

  public static final int MatchLayout = 0x7f090013;

  /**
   * NONE is entry 20 and NORMAL is entry 21. Their lowercase counterparts none and normal are
   * entries 1212 and 1213, so the pairs keep the same adjacency but differ in value by 1192.
   */
  public static final int NONE = 0x7f090014;

  public static final int NORMAL = 0x7f090015;

  public static final int NO_DEBUG = 0x7f090016;

  public static final int NameTv = 0x7f090017;

  /**
   * RIGHT is entry 24 (0x18). The lowercase right is entry 1456 (0x5b0), and tv_Right and tv_right
   * differ in the same way.
   */
  public static final int RIGHT = 0x7f090018;

  public static final int SELECT = 0x7f090019;

  public static final int SHIFT = 0x7f09001a;

  public static final int SHOW_ALL = 0x7f09001b;

  public static final int SHOW_PATH = 0x7f09001c;

  public static final int SHOW_PROGRESS = 0x7f09001d;

  public static final int STROKE = 0x7f09001e;

  public static final int SYM = 0x7f09001f;

  /**
   * Scale is entry 32 (0x20) and scale is entry 1503 (0x5df). Only the first letter's case
   * separates them, and that alone moves the name into the uppercase block.
   */
  public static final int Scale = 0x7f090020;

  public static final int SecondMenu = 0x7f090021;

  public static final int ShowBarcodeIv = 0x7f090022;

  public static final int ShowBtmNfcIv = 0x7f090023;

  public static final int ShowBtmQrIv = 0x7f090024;

  public static final int ShowNfcIv = 0x7f090025;

  public static final int ShowQRCodeIv = 0x7f090026;

  /**
   * TOP is entry 39 (0x27), while top is entry 1785 (0x6f9). TOP_END and TOP_START follow at 40
   * and 41 because "TOP" is a prefix of both names.
   */
  public static final int TOP = 0x7f090027;

  public static final int TOP_END = 0x7f090028;

  public static final int TOP_START = 0x7f090029;

  /**
   * TRIANGLE is entry 42 and triangle is entry 1836 (0x72c). Code matching on one will not match
   * the other.
   */
  public static final int TRIANGLE = 0x7f09002a;

  public static final int TitleCaptionText = 0x7f09002b;

  public static final int Translate = 0x7f09002c;

  public static final int ZFACE_FILL = 0x7f09002d;

  /**
   * ZFACE_STROKE is entry 46 (0x2e), the last name that begins with an uppercase letter.
   */
  public static final int ZFACE_STROKE = 0x7f09002e;

  /**
   * aac is entry 47 (0x2f), the first lowercase name, because 'Z' (0x5a) sorts before 'a' (0x61).
   * Every later entry in the table begins with a lowercase letter.
   */
  public static final int aac = 0x7f09002f;

  public static final int aacEld = 0x7f090030;

  /**
   * abc_tab is entry 49 and sorts after aacEld (entry 48) because 'b' follows 'a' in the second
   * character. Names are compared character by character from the left.
   */
  public static final int abc_tab = 0x7f090031;

  public static final int ablePointTv = 0x7f090032;

  public static final int accelerate = 0x7f090033;

  public static final int accessibility_action_clickable_span = 0x7f090034;

  /**
   * The 32 accessibility_custom_action_N names take entries 53 to 84 in string order, not numeric
   * order. _0 is 53, _1 is 54, _10 is 55, and _19 is 64. So accessibility_custom_action_0 + N
   * equals the constant for N only when N is 0 or 1.
   */
  public static final int accessibility_custom_action_0 = 0x7f090035;

  public static final int accessibility_custom_action_1 = 0x7f090036;

  public static final int accessibility_custom_action_10 = 0x7f090037;

  public static final int accessibility_custom_action_11 = 0x7f090038;

  public static final int accessibility_custom_action_12 = 0x7f090039;

  public static final int accessibility_custom_action_13 = 0x7f09003a;

  public static final int accessibility_custom_action_14 = 0x7f09003b;

  public static final int accessibility_custom_action_15 = 0x7f09003c;

  public static final int accessibility_custom_action_16 = 0x7f09003d;

  public static final int accessibility_custom_action_17 = 0x7f09003e;

  public static final int accessibility_custom_action_18 = 0x7f09003f;

  public static final int accessibility_custom_action_19 = 0x7f090040;

  /**
   * accessibility_custom_action_2 is entry 65 (0x41), immediately after _19 at 64, because the
   * character '2' sorts after "19" begins with '1'.
   */
  public static final int accessibility_custom_action_2 = 0x7f090041;

  public static final int accessibility_custom_action_20 = 0x7f090042;

  public static final int accessibility_custom_action_21 = 0x7f090043;

  public static final int accessibility_custom_action_22 = 0x7f090044;

  public static final int accessibility_custom_action_23 = 0x7f090045;

  public static final int accessibility_custom_action_24 = 0x7f090046;

  public static final int accessibility_custom_action_25 = 0x7f090047;

  public static final int accessibility_custom_action_26 = 0x7f090048;

  public static final int accessibility_custom_action_27 = 0x7f090049;

  public static final int accessibility_custom_action_28 = 0x7f09004a;

  public static final int accessibility_custom_action_29 = 0x7f09004b;

  public static final int accessibility_custom_action_3 = 0x7f09004c;

  public static final int accessibility_custom_action_30 = 0x7f09004d;

  public static final int accessibility_custom_action_31 = 0x7f09004e;

  public static final int accessibility_custom_action_4 = 0x7f09004f;

  public static final int accessibility_custom_action_5 = 0x7f090050;

  public static final int accessibility_custom_action_6 = 0x7f090051;

  public static final int accessibility_custom_action_7 = 0x7f090052;

  public static final int accessibility_custom_action_8 = 0x7f090053;

  /**
   * accessibility_custom_action_9 is entry 84 (0x54) and closes the run. _3 is 76, _30 is 77, _31
   * is 78 and _4 is 79, confirming the string ordering once more.
   */
  public static final int accessibility_custom_action_9 = 0x7f090054;

  public static final int action0 = 0x7f090055;

  public static final int actionDown = 0x7f090056;

  public static final int actionDownUp = 0x7f090057;

  public static final int actionUp = 0x7f090058;

  public static final int action_bar = 0x7f090059;

  public static final int action_bar_activity_content = 0x7f09005a;

  public static final int action_bar_container = 0x7f09005b;

  public static final int action_bar_root = 0x7f09005c;

  public static final int action_bar_spinner = 0x7f09005d;

  public static final int action_bar_subtitle = 0x7f09005e;

  public static final int action_bar_title = 0x7f09005f;

  public static final int action_container = 0x7f090060;

  public static final int action_context_bar = 0x7f090061;

  public static final int action_divider = 0x7f090062;

  public static final int action_image = 0x7f090063;

  public static final int action_menu_divider = 0x7f090064;

  public static final int action_menu_presenter = 0x7f090065;

  public static final int action_mode_bar = 0x7f090066;

  public static final int action_mode_bar_stub = 0x7f090067;

  public static final int action_mode_close_button = 0x7f090068;

  public static final int action_text = 0x7f090069;

  public static final int actionbarLayoutId = 0x7f09006a;

  public static final int actions = 0x7f09006b;

  public static final int activeTv = 0x7f09006c;

  public static final int activity_chooser_view_content = 0x7f09006d;

  public static final int activity_contacs = 0x7f09006e;

  public static final int activity_finger = 0x7f09006f;

  public static final int activity_gesture = 0x7f090070;

  public static final int activity_gesture_login = 0x7f090071;

  public static final int activity_gesture_set = 0x7f090072;

  public static final int activity_lead = 0x7f090073;

  public static final int activity_message_center = 0x7f090074;

  public static final int activity_show_image = 0x7f090075;

  public static final int add = 0x7f090076;

  public static final int addCardLl = 0x7f090077;

  public static final int addCardSb = 0x7f090078;

  public static final int addIv = 0x7f090079;

  public static final int addressNameTv = 0x7f09007a;

  public static final int addressTv = 0x7f09007b;

  public static final int adjust_height = 0x7f09007c;

  public static final int adjust_width = 0x7f09007d;

  public static final int agreeCbLl = 0x7f09007e;

  public static final int agreeTv = 0x7f09007f;

  public static final int agree_terms = 0x7f090080;

  public static final int albumIv = 0x7f090081;

  public static final int albumLl = 0x7f090082;

  public static final int albumTv = 0x7f090083;

  public static final int alertTitle = 0x7f090084;

  public static final int aligned = 0x7f090085;

  public static final int all = 0x7f090086;

  public static final int allStates = 0x7f090087;

  public static final int allTv = 0x7f090088;

  public static final int always = 0x7f090089;

  public static final int amount = 0x7f09008a;

  public static final int amountCl = 0x7f09008b;

  public static final int amountDes = 0x7f09008c;

  /**
   * amountDesTV is entry 141 and amountDesTv is entry 142, because 'V' (0x56) sorts before 'v'
   * (0x76). The two spellings are distinct constants one apart.
   */
  public static final int amountDesTV = 0x7f09008d;

  public static final int amountDesTv = 0x7f09008e;

  public static final int amountEt = 0x7f09008f;

  /**
   * amountLL is entry 144, amountLabelTv is 145 and amountLl is 146. 'L' (0x4c) < 'a' (0x61) < 'l'
   * (0x6c) places amountLabelTv between the two case variants.
   */
  public static final int amountLL = 0x7f090090;

  public static final int amountLabelTv = 0x7f090091;

  public static final int amountLl = 0x7f090092;

  public static final int amountTv = 0x7f090093;

  public static final int amount_KeyPad = 0x7f090094;

  /**
   * amt1Tv, amt2Tv and amt3Tv are consecutive entries 149, 150 and 151, so amt1Tv + (n - 1) gives
   * amtnTv for n from 1 to 3 as declared here.
   */
  public static final int amt1Tv = 0x7f090095;

  public static final int amt2Tv = 0x7f090096;

  public static final int amt3Tv = 0x7f090097;

  public static final int amtEt = 0x7f090098;

  public static final int amtTv = 0x7f090099;

  public static final int animateToEnd = 0x7f09009a;

  public static final int animateToStart = 0x7f09009b;

  public static final int animation_view = 0x7f09009c;

  public static final int antiClockwise = 0x7f09009d;

  public static final int anticipate = 0x7f09009e;

  public static final int appDiscount = 0x7f09009f;

  public static final int appDiscountType = 0x7f0900a0;

  public static final int appStoreTitle = 0x7f0900a1;

  public static final int application = 0x7f0900a2;

  public static final int applicationTv = 0x7f0900a3;

  public static final int applyTv = 0x7f0900a4;

  public static final int asConfigured = 0x7f0900a5;

  public static final int async = 0x7f0900a6;

  public static final int auto = 0x7f0900a7;

  public static final int autoComplete = 0x7f0900a8;

  public static final int autoCompleteToEnd = 0x7f0900a9;

  public static final int autoCompleteToStart = 0x7f0900aa;

  public static final int autoDownCl = 0x7f0900ab;

  public static final int autoDownSb = 0x7f0900ac;

  public static final int autoDownWalletTv = 0x7f0900ad;

  public static final int autoFocus = 0x7f0900ae;

  public static final int autoTopUpCl = 0x7f0900af;

  public static final int auto_emailTip = 0x7f0900b0;

  public static final int auto_focus = 0x7f0900b1;

  public static final int auto_wallet_email = 0x7f0900b2;

  public static final int auto_wallet_status = 0x7f0900b3;

  public static final int automatic = 0x7f0900b4;

  public static final int availablePointTv = 0x7f0900b5;

  public static final int availableTv = 0x7f0900b6;

  public static final int avatar = 0x7f0900b7;

  public static final int avatar_container = 0x7f0900b8;

  public static final int back = 0x7f0900b9;

  public static final int backHint = 0x7f0900ba;

  public static final int backIv = 0x7f0900bb;

  public static final int backRl = 0x7f0900bc;

  public static final int backTv = 0x7f0900bd;

  public static final int bankCardRv = 0x7f0900be;

  public static final int bankIv = 0x7f0900bf;

  public static final int bankNameTv = 0x7f0900c0;

  public static final int bankWebTitle = 0x7f0900c1;

  public static final int banner = 0x7f0900c2;

  public static final int bannerCv = 0x7f0900c3;

  public static final int barcode = 0x7f0900c4;

  public static final int barcode_no = 0x7f0900c5;

  public static final int barrier = 0x7f0900c6;

  /**
   * baseLine is entry 199, base_title is 200 and baseline is 201. '_' (0x5f) lies between 'L'
   * (0x4c) and 'l' (0x6c), so an underscore name splits the two case variants.
   */
  public static final int baseLine = 0x7f0900c7;

  public static final int base_title = 0x7f0900c8;

  public static final int baseline = 0x7f0900c9;

  public static final int basicAmt = 0x7f0900ca;

  public static final int basicLl = 0x7f0900cb;

  public static final int basicTransferIv = 0x7f0900cc;

  public static final int basicUpgradeIv = 0x7f0900cd;

  public static final int basicWithIv = 0x7f0900ce;

  public static final int beginOnFirstDraw = 0x7f0900cf;

  public static final int beginning = 0x7f0900d0;

  public static final int belowUseTermView = 0x7f0900d1;

  public static final int bestChoice = 0x7f0900d2;

  public static final int bg = 0x7f0900d3;

  public static final int bgCl = 0x7f0900d4;

  public static final int bgIv = 0x7f0900d5;

  public static final int bgView = 0x7f0900d6;

  public static final int bg_item_card = 0x7f0900d7;

  public static final int bgaqrcode_camera_preview = 0x7f0900d8;

  public static final int bio_framework_container = 0x7f0900d9;

  public static final int blankView = 0x7f0900da;

  public static final int blocking = 0x7f0900db;

  public static final int body = 0x7f0900dc;

  public static final int body_tv = 0x7f0900dd;

  public static final int bonusCl = 0x7f0900de;

  public static final int both_month_week_view = 0x7f0900df;

  public static final int bottom = 0x7f0900e0;

  public static final int bottomBg = 0x7f0900e1;

  public static final int bottomFragment = 0x7f0900e2;

  public static final int bottomTv = 0x7f0900e3;

  public static final int bounce = 0x7f0900e4;

  public static final int bounceBoth = 0x7f0900e5;

  public static final int bounceEnd = 0x7f0900e6;

  public static final int bounceStart = 0x7f0900e7;

  public static final int box_count = 0x7f0900e8;

  public static final int brandIv = 0x7f0900e9;

  public static final int brandTv = 0x7f0900ea;

  public static final int brlBackground = 0x7f0900eb;

  public static final int browser_actions_header_text = 0x7f0900ec;

  public static final int browser_actions_menu_item_icon = 0x7f0900ed;

  public static final int browser_actions_menu_item_text = 0x7f0900ee;

  public static final int browser_actions_menu_items = 0x7f0900ef;

  public static final int browser_actions_menu_view = 0x7f0900f0;

  public static final int btNextButton = 0x7f0900f1;

  public static final int btmBtnLl = 0x7f0900f2;

  public static final int btmTip = 0x7f0900f3;

  public static final int btmTipTv = 0x7f0900f4;

  public static final int btnBack = 0x7f0900f5;

  public static final int btnCancel = 0x7f0900f6;

  public static final int btnCapture = 0x7f0900f7;

  public static final int btnConfirm = 0x7f0900f8;

  public static final int btnLineView = 0x7f0900f9;

  public static final int btnOk = 0x7f0900fa;

  public static final int btnPlay = 0x7f0900fb;

  public static final int btnRecapture = 0x7f0900fc;

  public static final int btnSubmit = 0x7f0900fd;

  public static final int btnTv = 0x7f0900fe;

  /**
   * btn_0 is entry 255 and btn_1 is 256, but btn_123 takes 257, so btn_2 is 258 and btn_9 is 265.
   * btn_0 + d matches btn_d only for d equal to 0 or 1; for other digits the result is off by one.
   */
  public static final int btn_0 = 0x7f0900ff;

  public static final int btn_1 = 0x7f090100;

  /**
   * btn_123 sorts between btn_1 and btn_2 because after the shared "btn_1" its next character '2'
   * comes before the end of btn_2's digit in string comparison.
   */
  public static final int btn_123 = 0x7f090101;

  public static final int btn_2 = 0x7f090102;

  public static final int btn_3 = 0x7f090103;

  public static final int btn_4 = 0x7f090104;

  public static final int btn_5 = 0x7f090105;

  public static final int btn_6 = 0x7f090106;

  public static final int btn_7 = 0x7f090107;

  public static final int btn_8 = 0x7f090108;

  public static final int btn_9 = 0x7f090109;

  public static final int btn_X = 0x7f09010a;

  public static final int btn_X_label = 0x7f09010b;

  public static final int btn_cancel = 0x7f09010c;

  public static final int btn_confirm = 0x7f09010d;

  public static final int btn_d = 0x7f09010e;

  public static final int btn_finish = 0x7f09010f;

  public static final int btn_h5_help = 0x7f090110;

  public static final int btn_h5_scan = 0x7f090111;

  public static final int btn_left = 0x7f090112;

  public static final int btn_ok = 0x7f090113;

  public static final int btn_press = 0x7f090114;

  public static final int btn_right = 0x7f090115;

  public static final int btn_space = 0x7f090116;

  public static final int btn_t = 0x7f090117;

  public static final int btn_x = 0x7f090118;

  public static final int businessDesTv = 0x7f090119;

  public static final int businessName = 0x7f09011a;

  public static final int businessNameTv = 0x7f09011b;

  public static final int businessTv = 0x7f09011c;

  public static final int button = 0x7f09011d;

  public static final int button2 = 0x7f09011e;

  public static final int buttonPanel = 0x7f09011f;

  public static final int button_back = 0x7f090120;

  public static final int byTypeLl = 0x7f090121;

  public static final int byTypeTv = 0x7f090122;

  public static final int cache_measures = 0x7f090123;

  public static final int callMeasure = 0x7f090124;

  /**
   * camera, camera1 and camera2 are consecutive entries 293, 294 and 295. A shorter name sorts
   * before any longer name that extends it.
   */
  public static final int camera = 0x7f090125;

  public static final int camera1 = 0x7f090126;

  public static final int camera2 = 0x7f090127;

  public static final int cameraOverlay = 0x7f090128;

  public static final int campaignCl = 0x7f090129;

  public static final int campaignTagTv = 0x7f09012a;

  public static final int cancel = 0x7f09012b;

  public static final int cancelCatTv = 0x7f09012c;

  public static final int cancelDownWalletTv = 0x7f09012d;

  public static final int cancelIv = 0x7f09012e;

  public static final int cancelTv = 0x7f09012f;

  public static final int cancel_action = 0x7f090130;

  public static final int cancel_button = 0x7f090131;

  public static final int captured_image_layout_content = 0x7f090132;

  public static final int carBg = 0x7f090133;

  public static final int cardCl = 0x7f090134;

  public static final int cardInfo = 0x7f090135;

  public static final int cardItemCl = 0x7f090136;

  public static final int cardNo = 0x7f090137;

  public static final int cardNoTv = 0x7f090138;

  public static final int cardNum = 0x7f090139;

  public static final int cardTv = 0x7f09013a;

  public static final int cardType = 0x7f09013b;

  public static final int cardView = 0x7f09013c;

  public static final int card_websiteTv = 0x7f09013d;

  public static final int carryVelocity = 0x7f09013e;

  public static final int cateListTitle = 0x7f09013f;

  public static final int categoriesTv = 0x7f090140;

  public static final int categoryLl = 0x7f090141;

  public static final int categoryTv = 0x7f090142;

  public static final int categoryTypeTv = 0x7f090143;

  public static final int cb = 0x7f090144;

  public static final int cbView = 0x7f090145;

  public static final int cb_contact = 0x7f090146;

  public static final int center = 0x7f090147;

  public static final int centerFrameView = 0x7f090148;

  public static final int center_horizontal = 0x7f090149;

  public static final int center_vertical = 0x7f09014a;

  public static final int chain = 0x7f09014b;

  public static final int chain2 = 0x7f09014c;

  public static final int chains = 0x7f09014d;

  public static final int changePinLl = 0x7f09014e;

  public static final int chargeDes = 0x7f09014f;

  public static final int chargeDesTv = 0x7f090150;

  public static final int checkBoxLl = 0x7f090151;

  public static final int checkHintTv1 = 0x7f090152;

  public static final int checkHintTv2 = 0x7f090153;

  public static final int check_agree = 0x7f090154;

  public static final int check_not_agree = 0x7f090155;

  public static final int checkbox = 0x7f090156;

  public static final int checked = 0x7f090157;

  /**
   * chip is entry 344, and chip1 to chip3 follow as 345 to 347. chip_group comes after them at 348
   * because '_' (0x5f) sorts after the digits (0x30 to 0x39).
   */
  public static final int chip = 0x7f090158;

  public static final int chip1 = 0x7f090159;

  public static final int chip2 = 0x7f09015a;

  public static final int chip3 = 0x7f09015b;

  public static final int chip_group = 0x7f09015c;

  public static final int chk1 = 0x7f09015d;

  public static final int chk2 = 0x7f09015e;

  public static final int chronometer = 0x7f09015f;

  public static final int circle = 0x7f090160;

  public static final int circleIv = 0x7f090161;

  public static final int circle_center = 0x7f090162;

  public static final int cityEt = 0x7f090163;

  public static final int cityIv = 0x7f090164;

  public static final int cityTil = 0x7f090165;

  public static final int cl = 0x7f090166;

  public static final int clSuccess = 0x7f090167;

  public static final int clTop = 0x7f090168;

  public static final int cl_bg = 0x7f090169;

  public static final int cl_bottom = 0x7f09016a;

  /**
   * cl_col_1_1 to cl_col_1_6 are entries 363 to 368, and cl_col_2_1 to cl_col_2_5 are 369 to 373.
   * The first row has six names and the second has five, so the second row starts six entries
   * after cl_col_1_1, not five.
   */
  public static final int cl_col_1_1 = 0x7f09016b;

  public static final int cl_col_1_2 = 0x7f09016c;

  public static final int cl_col_1_3 = 0x7f09016d;

  public static final int cl_col_1_4 = 0x7f09016e;

  public static final int cl_col_1_5 = 0x7f09016f;

  public static final int cl_col_1_6 = 0x7f090170;

  /**
   * cl_col_2_1 is entry 369, directly after cl_col_1_6 at 368. A row and column can be turned into
   * an offset from cl_col_1_1 only by using 6 for the first row's length.
   */
  public static final int cl_col_2_1 = 0x7f090171;

  public static final int cl_col_2_2 = 0x7f090172;

  public static final int cl_col_2_3 = 0x7f090173;

  public static final int cl_col_2_4 = 0x7f090174;

  public static final int cl_col_2_5 = 0x7f090175;

  public static final int cl_main = 0x7f090176;

  public static final int cl_merchant_account = 0x7f090177;

  public static final int cl_merchant_list = 0x7f090178;

  public static final int cl_middle = 0x7f090179;

  public static final int cl_refresh = 0x7f09017a;

  public static final int cl_root = 0x7f09017b;

  public static final int cl_search = 0x7f09017c;

  public static final int cl_search_bg = 0x7f09017d;

  public static final int cl_title = 0x7f09017e;

  public static final int cl_top = 0x7f09017f;

  public static final int cl_total = 0x7f090180;

  public static final int clamp = 0x7f090181;

  public static final int clear_text = 0x7f090182;

  public static final int clickToViewTv = 0x7f090183;

  public static final int clip_horizontal = 0x7f090184;

  public static final int clip_vertical = 0x7f090185;

  public static final int clockwise = 0x7f090186;

  public static final int closeIv = 0x7f090187;

  public static final int closeTv = 0x7f090188;

  public static final int closest = 0x7f090189;

  public static final int cloudy = 0x7f09018a;

  public static final int codeEt = 0x7f09018b;

  public static final int codeEtIv = 0x7f09018c;

  public static final int collapseActionView = 0x7f09018d;

  public static final int com_facebook_body_frame = 0x7f09018e;

  public static final int com_facebook_button_xout = 0x7f09018f;

  public static final int com_facebook_device_auth_instructions = 0x7f090190;

  public static final int com_facebook_fragment_container = 0x7f090191;

  public static final int com_facebook_login_fragment_progress_bar = 0x7f090192;

  public static final int com_facebook_smart_instructions_0 = 0x7f090193;

  public static final int com_facebook_smart_instructions_or = 0x7f090194;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f090195;

  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f090196;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f090197;

  public static final int completeTv = 0x7f090198;

  public static final int conAll = 0x7f090199;

  public static final int conNewWallet = 0x7f09019a;

  public static final int conTv = 0x7f09019b;

  public static final int conWalletRv = 0x7f09019c;

  public static final int con_add_card = 0x7f09019d;

  public static final int con_email_status = 0x7f09019e;

  public static final int con_enable_auto = 0x7f09019f;

  public static final int con_select_month = 0x7f0901a0;

  public static final int con_spaceLeftAmt = 0x7f0901a1;

  public static final int confirmBtn = 0x7f0901a2;

  public static final int confirmPsdEt = 0x7f0901a3;

  public static final int confirmPsdIv = 0x7f0901a4;

  public static final int confirmTv = 0x7f0901a5;

  public static final int confirm_button = 0x7f0901a6;

  public static final int confirmation_code = 0x7f0901a7;

  public static final int congratulationsTv = 0x7f0901a8;

  public static final int constraint = 0x7f0901a9;

  public static final int consumptionNumTv = 0x7f0901aa;

  public static final int consumptionTv = 0x7f0901ab;

  public static final int container = 0x7f0901ac;

  public static final int content = 0x7f0901ad;

  public static final int contentCl = 0x7f0901ae;

  public static final int contentFl = 0x7f0901af;

  public static final int contentIv1 = 0x7f0901b0;

  public static final int contentIv2 = 0x7f0901b1;

  public static final int contentIv3 = 0x7f0901b2;

  public static final int contentPanel = 0x7f0901b3;

  public static final int contentRv = 0x7f0901b4;

  public static final int contentTv = 0x7f0901b5;

  public static final int contentVp = 0x7f0901b6;

  public static final int content_container = 0x7f0901b7;

  public static final int contiguous = 0x7f0901b8;

  public static final int continuousVelocity = 0x7f0901b9;

  public static final int convenienceAmountTv = 0x7f0901ba;

  public static final int convenienceTv = 0x7f0901bb;

  public static final int coordinator = 0x7f0901bc;

  public static final int cornor_view = 0x7f0901bd;

  public static final int cos = 0x7f0901be;

  public static final int countTv = 0x7f0901bf;

  public static final int counterclockwise = 0x7f0901c0;

  public static final int countryEt = 0x7f0901c1;

  public static final int countryIv = 0x7f0901c2;

  public static final int countryTil = 0x7f0901c3;

  public static final int countryTv = 0x7f0901c4;

  public static final int coupon = 0x7f0901c5;

  public static final int couponCl = 0x7f0901c6;

  public static final int couponDetailLl = 0x7f0901c7;

  public static final int couponNoTv = 0x7f0901c8;

  public static final int couponStatusTagTv = 0x7f0901c9;

  public static final int couponTv = 0x7f0901ca;

  public static final int creditColorBlock = 0x7f0901cb;

  public static final int ctl_title = 0x7f0901cc;

  public static final int currencyTv = 0x7f0901cd;

  public static final int currentSelectNameTv = 0x7f0901ce;

  public static final int currentState = 0x7f0901cf;

  public static final int currentWalletAmt = 0x7f0901d0;

  public static final int currentWalletTv = 0x7f0901d1;

  public static final int curryTv = 0x7f0901d2;

  public static final int custom = 0x7f0901d3;

  public static final int customPanel = 0x7f0901d4;

  public static final int cut = 0x7f0901d5;

  public static final int cv_date = 0x7f0901d6;

  public static final int cv_item = 0x7f0901d7;

  public static final int cvn2 = 0x7f0901d8;

  public static final int cvn2Tv = 0x7f0901d9;

  public static final int cvvCl = 0x7f0901da;

  public static final int cvvEt = 0x7f0901db;

  public static final int cvvIv = 0x7f0901dc;

  public static final int dailyLl = 0x7f0901dd;

  public static final int dailyTv = 0x7f0901de;

  public static final int dark = 0x7f0901df;

  public static final int dashboard_bg = 0x7f0901e0;

  public static final int dataBinding = 0x7f0901e1;

  public static final int dataTimeTv = 0x7f0901e2;

  public static final int dataTv = 0x7f0901e3;

  public static final int date = 0x7f0901e4;

  public static final int dateTimeTv = 0x7f0901e5;

  public static final int dateTv = 0x7f0901e6;

  public static final int date_picker_actions = 0x7f0901e7;

  public static final int day = 0x7f0901e8;

  /**
   * dayWheel is entry 489 (0x1e9). monthWheel is 1139 and yearWheel is 2250, so the three related
   * names are far apart in value.
   */
  public static final int dayWheel = 0x7f0901e9;

  public static final int daylight = 0x7f0901ea;

  public static final int debitColorBlock = 0x7f0901eb;

  public static final int decelerate = 0x7f0901ec;

  public static final int decelerateAndComplete = 0x7f0901ed;

  public static final int decode = 0x7f0901ee;

  public static final int decode_failed = 0x7f0901ef;

  public static final int decode_succeeded = 0x7f0901f0;

  public static final int decor_content_parent = 0x7f0901f1;

  public static final int deductionNumTv = 0x7f0901f2;

  public static final int deductionTv = 0x7f0901f3;

  public static final int deduteCampalgnContent = 0x7f0901f4;

  public static final int deduteCampalgnName = 0x7f0901f5;

  public static final int deduteUsedVoucherContent = 0x7f0901f6;

  public static final int deduteUsedVoucherName = 0x7f0901f7;

  public static final int defaultCardIv = 0x7f0901f8;

  public static final int defaultSb = 0x7f0901f9;

  public static final int default_activity_button = 0x7f0901fa;

  public static final int default_mode = 0x7f0901fb;

  public static final int deleteItemIv = 0x7f0901fc;

  public static final int deleteIv = 0x7f0901fd;

  public static final int deletedTv = 0x7f0901fe;

  public static final int deltaRelative = 0x7f0901ff;

  public static final int demotionRuleCl = 0x7f090200;

  public static final int demotionRuleFirstTitle = 0x7f090201;

  public static final int demotionRuleSecondTitle = 0x7f090202;

  public static final int demotionRuleSmallTitle = 0x7f090203;

  public static final int demotionRuleTitle = 0x7f090204;

  public static final int dependency_ordering = 0x7f090205;

  public static final int des = 0x7f090206;

  public static final int desTv = 0x7f090207;

  public static final int descTv = 0x7f090208;

  public static final int design_bottom_sheet = 0x7f090209;

  public static final int design_menu_item_action_area = 0x7f09020a;

  public static final int design_menu_item_action_area_stub = 0x7f09020b;

  public static final int design_menu_item_text = 0x7f09020c;

  public static final int design_navigation_view = 0x7f09020d;

  public static final int detailsTv = 0x7f09020e;

  public static final int deviceDefault = 0x7f09020f;

  public static final int dialog_btn_cancel = 0x7f090210;

  public static final int dialog_btn_cancel_center = 0x7f090211;

  public static final int dialog_btn_confirm = 0x7f090212;

  public static final int dialog_button = 0x7f090213;

  public static final int dialog_buttons = 0x7f090214;

  public static final int dialog_cancle = 0x7f090215;

  public static final int dialog_content = 0x7f090216;

  public static final int dialog_content_sub_title = 0x7f090217;

  public static final int dialog_content_title = 0x7f090218;

  public static final int dialog_msg = 0x7f090219;

  public static final int dialog_ok = 0x7f09021a;

  public static final int dialog_protocol = 0x7f09021b;

  public static final int dialog_view = 0x7f09021c;

  public static final int dimensions = 0x7f09021d;

  public static final int direct = 0x7f09021e;

  public static final int directTv = 0x7f09021f;

  public static final int disableHome = 0x7f090220;

  public static final int disableIntraAutoTransition = 0x7f090221;

  public static final int disablePostScroll = 0x7f090222;

  public static final int disableScroll = 0x7f090223;

  public static final int disableTv = 0x7f090224;

  public static final int disabled = 0x7f090225;

  public static final int discountTv = 0x7f090226;

  public static final int disjoint = 0x7f090227;

  public static final int display_always = 0x7f090228;

  public static final int distanceTv = 0x7f090229;

  public static final int distributionCouponsTv = 0x7f09022a;

  public static final int districtEt = 0x7f09022b;

  public static final int districtTil = 0x7f09022c;

  public static final int divisionEt = 0x7f09022d;

  public static final int divisionTil = 0x7f09022e;

  public static final int dng = 0x7f09022f;

  public static final int dobEt = 0x7f090230;

  public static final int dobTil = 0x7f090231;

  public static final int documentTv = 0x7f090232;

  public static final int donationLl = 0x7f090233;

  public static final int doneTv = 0x7f090234;

  public static final int doubleValueDetailTv = 0x7f090235;

  public static final int downIv = 0x7f090236;

  public static final int downWalletCl = 0x7f090237;

  public static final int downWalletStatementTip = 0x7f090238;

  public static final int downWalletTv = 0x7f090239;

  public static final int dragAnticlockwise = 0x7f09023a;

  public static final int dragClockwise = 0x7f09023b;

  public static final int dragDown = 0x7f09023c;

  public static final int dragEnd = 0x7f09023d;

  public static final int dragLeft = 0x7f09023e;

  public static final int dragRight = 0x7f09023f;

  public static final int dragStart = 0x7f090240;

  public static final int dragUp = 0x7f090241;

  /**
   * draw3x3 and draw4x4 are consecutive entries 578 and 579 (0x242 and 0x243). Their order comes
   * from the digit '3' sorting before '4'.
   */
  public static final int draw3x3 = 0x7f090242;

  public static final int draw4x4 = 0x7f090243;

  public static final int drawPhi = 0x7f090244;

  public static final int dropdown_menu = 0x7f090245;

  public static final int eCreditTv = 0x7f090246;

  public static final int eGiftLl = 0x7f090247;

  public static final int eGiftTv = 0x7f090248;

  public static final int easeIn = 0x7f090249;

  public static final int easeInOut = 0x7f09024a;

  public static final int easeOut = 0x7f09024b;

  public static final int east = 0x7f09024c;

  public static final int edit = 0x7f09024d;

  public static final int edit_amount = 0x7f09024e;

  public static final int edit_login = 0x7f09024f;

  public static final int edit_query = 0x7f090250;

  public static final int effectivePeriodDescTv = 0x7f090251;

  public static final int effectivePeriodTv = 0x7f090252;

  public static final int elastic = 0x7f090253;

  public static final int emailEt = 0x7f090254;

  public static final int emailEtIv = 0x7f090255;

  public static final int emailInfo = 0x7f090256;

  public static final int emailIv = 0x7f090257;

  public static final int emailTil = 0x7f090258;

  public static final int emailTip = 0x7f090259;

  public static final int emailTv = 0x7f09025a;

  public static final int emailVerify = 0x7f09025b;

  public static final int employerEt = 0x7f09025c;

  public static final int employerIv = 0x7f09025d;

  public static final int employerNameEt = 0x7f09025e;

  public static final int employerNameIv = 0x7f09025f;

  public static final int employerNameTil = 0x7f090260;

  public static final int employerTil = 0x7f090261;

  public static final int emptyCl = 0x7f090262;

  public static final int emptyIcon = 0x7f090263;

  public static final int emptyTopIv = 0x7f090264;

  public static final int empty_bg = 0x7f090265;

  public static final int enableAutoSb = 0x7f090266;

  public static final int enableTv = 0x7f090267;

  public static final int enable_service_text = 0x7f090268;

  public static final int encode_failed = 0x7f090269;

  public static final int encode_succeeded = 0x7f09026a;

  public static final int end = 0x7f09026b;

  public static final int endDateEt = 0x7f09026c;

  public static final int endToStart = 0x7f09026d;

  public static final int endTv = 0x7f09026e;

  public static final int end_padder = 0x7f09026f;

  public static final int enterAlways = 0x7f090270;

  public static final int enterAlwaysCollapsed = 0x7f090271;

  public static final int errorTipTv = 0x7f090272;

  public static final int et_confirm = 0x7f090273;

  public static final int et_enter_merchant = 0x7f090274;

  public static final int et_idType = 0x7f090275;

  public static final int et_idno = 0x7f090276;

  public static final int et_ip = 0x7f090277;

  public static final int et_mobile = 0x7f090278;

  public static final int et_new = 0x7f090279;

  public static final int et_nric = 0x7f09027a;

  public static final int et_old = 0x7f09027b;

  public static final int et_search = 0x7f09027c;

  public static final int et_userName = 0x7f09027d;

  public static final int et_xip = 0x7f09027e;

  public static final int ewalletSwitch = 0x7f09027f;

  public static final int exitUntilCollapsed = 0x7f090280;

  public static final int expand = 0x7f090281;

  public static final int expand_activities_button = 0x7f090282;

  public static final int expanded_menu = 0x7f090283;

  public static final int expirationDate = 0x7f090284;

  public static final int expirationDateTv = 0x7f090285;

  public static final int expireDateTv = 0x7f090286;

  public static final int expireTv = 0x7f090287;

  public static final int expiredTv = 0x7f090288;

  public static final int exposureCorrection = 0x7f090289;

  public static final int faceOverlay = 0x7f09028a;

  public static final int face_circle_face_distance = 0x7f09028b;

  public static final int face_circle_face_gaussian = 0x7f09028c;

  public static final int face_circle_face_id = 0x7f09028d;

  public static final int face_circle_face_integrity = 0x7f09028e;

  public static final int face_circle_face_left_eye_occlusion = 0x7f09028f;

  public static final int face_circle_face_light = 0x7f090290;

  public static final int face_circle_face_live_score = 0x7f090291;

  public static final int face_circle_face_motion = 0x7f090292;

  public static final int face_circle_face_pitch = 0x7f090293;

  public static final int face_circle_face_quality = 0x7f090294;

  public static final int face_circle_face_rectWidth = 0x7f090295;

  public static final int face_circle_face_right_eye_occlusion = 0x7f090296;

  public static final int face_circle_face_yaw = 0x7f090297;

  public static final int face_circle_has_face = 0x7f090298;

  public static final int face_circle_reset = 0x7f090299;

  public static final int face_shake = 0x7f09029a;

  public static final int fade = 0x7f09029b;

  public static final int feeCl = 0x7f09029c;

  public static final int fill = 0x7f09029d;

  public static final int fill_horizontal = 0x7f09029e;

  public static final int fill_vertical = 0x7f09029f;

  public static final int filled = 0x7f0902a0;

  public static final int filterCl = 0x7f0902a1;

  public static final int filterControl1 = 0x7f0902a2;

  public static final int filterControl2 = 0x7f0902a3;

  public static final int filterTv = 0x7f0902a4;

  public static final int financeLl = 0x7f0902a5;

  public static final int finishIv = 0x7f0902a6;

  public static final int firstTv = 0x7f0902a7;

  public static final int firstView = 0x7f0902a8;

  public static final int first_day_of_month = 0x7f0902a9;

  public static final int fitToContents = 0x7f0902aa;

  public static final int fixed = 0x7f0902ab;

  public static final int flBg = 0x7f0902ac;

  public static final int fl_transaction_list = 0x7f0902ad;

  public static final int flip = 0x7f0902ae;

  public static final int floating = 0x7f0902af;

  public static final int flowLayout = 0x7f0902b0;

  public static final int fluorescent = 0x7f0902b1;

  public static final int focusMarkerContainer = 0x7f0902b2;

  public static final int focusMarkerFill = 0x7f0902b3;

  public static final int forTv = 0x7f0902b4;

  public static final int forever = 0x7f0902b5;

  public static final int forgotTv = 0x7f0902b6;

  public static final int fpxTermTv = 0x7f0902b7;

  public static final int frameBackground = 0x7f0902b8;

  public static final int frameContent = 0x7f0902b9;

  public static final int freeRange = 0x7f0902ba;

  public static final int freeRangeCl = 0x7f0902bb;

  public static final int front = 0x7f0902bc;

  public static final int frontHint = 0x7f0902bd;

  public static final int frontIv = 0x7f0902be;

  public static final int frost = 0x7f0902bf;

  public static final int fullName = 0x7f0902c0;

  public static final int fullNameEt = 0x7f0902c1;

  public static final int fullNameHint = 0x7f0902c2;

  public static final int fullNameIv = 0x7f0902c3;

  public static final int fullNameTv = 0x7f0902c4;

  public static final int fullWebView = 0x7f0902c5;

  public static final int full_bg = 0x7f0902c6;

  public static final int garfield_back_btn = 0x7f0902c7;

  public static final int garfield_layout_all_view = 0x7f0902c8;

  public static final int garfield_mask_view = 0x7f0902c9;

  public static final int garfield_root_view = 0x7f0902ca;

  public static final int garfield_scene_text = 0x7f0902cb;

  public static final int genderEt = 0x7f0902cc;

  public static final int genderIv = 0x7f0902cd;

  public static final int genderTil = 0x7f0902ce;

  public static final int ghost_view = 0x7f0902cf;

  public static final int ghost_view_holder = 0x7f0902d0;

  public static final int giftAmountLL = 0x7f0902d1;

  public static final int giftAmountTv = 0x7f0902d2;

  public static final int giftCountTv = 0x7f0902d3;

  public static final int giftDateLl = 0x7f0902d4;

  public static final int giftDateTv = 0x7f0902d5;

  public static final int giftDownIv = 0x7f0902d6;

  public static final int giftExpiredTipTv = 0x7f0902d7;

  public static final int giftHistoryIv = 0x7f0902d8;

  public static final int giftNoLl = 0x7f0902d9;

  public static final int giftNoTv = 0x7f0902da;

  public static final int giftOpenIconIv = 0x7f0902db;

  public static final int giftPersonLl = 0x7f0902dc;

  public static final int giftPersonTv = 0x7f0902dd;

  public static final int giftRefundAmountTv = 0x7f0902de;

  public static final int giftRefundDateTv = 0x7f0902df;

  public static final int giftRefundLl = 0x7f0902e0;

  public static final int giftRuleCb = 0x7f0902e1;

  public static final int giftRuleContentTv = 0x7f0902e2;

  public static final int giftRuleTitleTv = 0x7f0902e3;

  public static final int giftTransactionAmountTv = 0x7f0902e4;

  public static final int giftTransactionTipTv = 0x7f0902e5;

  public static final int giftTypeLl = 0x7f0902e6;

  public static final int giftTypeTv = 0x7f0902e7;

  public static final int giftWebRuleTv = 0x7f0902e8;

  public static final int glSurface = 0x7f0902e9;

  public static final int gl_surface_view = 0x7f0902ea;

  public static final int glide_custom_view_target_tag = 0x7f0902eb;

  public static final int goTv = 0x7f0902ec;

  public static final int gone = 0x7f0902ed;

  public static final int graph = 0x7f0902ee;

  public static final int graph_wrap = 0x7f0902ef;

  public static final int graphicOverlay = 0x7f0902f0;

  public static final int grayBgView = 0x7f0902f1;

  public static final int gridview = 0x7f0902f2;

  public static final int group_divider = 0x7f0902f3;

  public static final int grouping = 0x7f0902f4;

  public static final int groups = 0x7f0902f5;

  public static final int guideBack = 0x7f0902f6;

  public static final int guideFront = 0x7f0902f7;

  public static final int guideImg = 0x7f0902f8;

  public static final int guideVp = 0x7f0902f9;

  public static final int guideline = 0x7f0902fa;

  /**
   * h263 and h264 are consecutive entries 763 and 764. heAac follows at 780 because 'e' (0x65)
   * sorts after '2' (0x32).
   */
  public static final int h263 = 0x7f0902fb;

  public static final int h264 = 0x7f0902fc;

  public static final int h5_ll_title = 0x7f0902fd;

  public static final int h5_loading_body = 0x7f0902fe;

  public static final int h5_loading_progress = 0x7f0902ff;

  public static final int h5_nav_back = 0x7f090300;

  public static final int h5_nav_close = 0x7f090301;

  public static final int h5_nav_loading = 0x7f090302;

  public static final int h5_nav_loading_stub = 0x7f090303;

  public static final int h5_rl_title = 0x7f090304;

  public static final int h5_rl_title_bar = 0x7f090305;

  public static final int h5_title_bar = 0x7f090306;

  public static final int h5_title_bar_layout = 0x7f090307;

  public static final int h5_tv_subtitle = 0x7f090308;

  public static final int h5_tv_title = 0x7f090309;

  public static final int h5_tv_title_img = 0x7f09030a;

  public static final int h5_v_divider = 0x7f09030b;

  public static final int heAac = 0x7f09030c;

  public static final int headerIv = 0x7f09030d;

  public static final int header_title = 0x7f09030e;

  public static final int helpTv = 0x7f09030f;

  public static final int hideable = 0x7f090310;

  /**
   * hint is entry 785, followed by hint1 786, hint1Tv 787, hint2 788, hint2Tv 789 and hint3 790.
   * Because the Tv names interleave, hint1 and hint2 are two apart rather than one.
   */
  public static final int hint = 0x7f090311;

  public static final int hint1 = 0x7f090312;

  public static final int hint1Tv = 0x7f090313;

  public static final int hint2 = 0x7f090314;

  public static final int hint2Tv = 0x7f090315;

  public static final int hint3 = 0x7f090316;

  public static final int hint3Tv = 0x7f090317;

  public static final int hintIv1 = 0x7f090318;

  public static final int hintTv = 0x7f090319;

  public static final int hintTv1 = 0x7f09031a;

  public static final int hisRv = 0x7f09031b;

  public static final int history = 0x7f09031c;

  public static final int holdWalletAmt = 0x7f09031d;

  public static final int holdWalletTv = 0x7f09031e;

  public static final int home = 0x7f09031f;

  public static final int homeAsUp = 0x7f090320;

  public static final int honorRequest = 0x7f090321;

  public static final int horizontal_only = 0x7f090322;

  public static final int horizontal_scroll_view = 0x7f090323;

  public static final int hour = 0x7f090324;

  public static final int ib_add = 0x7f090325;

  public static final int ib_add_group = 0x7f090326;

  public static final int ib_chat_list = 0x7f090327;

  public static final int ic_top = 0x7f090328;

  public static final int icon = 0x7f090329;

  public static final int iconFont2 = 0x7f09032a;

  public static final int iconIv = 0x7f09032b;

  public static final int icon_group = 0x7f09032c;

  public static final int icon_only = 0x7f09032d;

  public static final int idTypeEt = 0x7f09032e;

  public static final int idTypeIv = 0x7f09032f;

  public static final int ifRoom = 0x7f090330;

  public static final int ignore = 0x7f090331;

  public static final int ignoreRequest = 0x7f090332;

  public static final int image = 0x7f090333;

  public static final int imageBackground = 0x7f090334;

  public static final int imageView = 0x7f090335;

  public static final int imageView2 = 0x7f090336;

  public static final int imgIv = 0x7f090337;

  public static final int imgRichpushBtnBack = 0x7f090338;

  public static final int imgView = 0x7f090339;

  public static final int img_cancel = 0x7f09033a;

  public static final int immediateStop = 0x7f09033b;

  public static final int immersion_fits_layout_overlap = 0x7f09033c;

  public static final int immersion_navigation_bar_view = 0x7f09033d;

  public static final int immersion_status_bar_view = 0x7f09033e;

  public static final int incandescent = 0x7f09033f;

  public static final int includeTitle = 0x7f090340;

  public static final int include_title = 0x7f090341;

  public static final int included = 0x7f090342;

  public static final int indexSb = 0x7f090343;

  public static final int indicateLayout = 0x7f090344;

  public static final int info = 0x7f090345;

  public static final int inline = 0x7f090346;

  public static final int inside = 0x7f090347;

  public static final int instantLdCv = 0x7f090348;

  public static final int instantRiv = 0x7f090349;

  public static final int institutionCv = 0x7f09034a;

  public static final int invisible = 0x7f09034b;

  public static final int inward = 0x7f09034c;

  public static final int italic = 0x7f09034d;

  public static final int itemCl = 0x7f09034e;

  public static final int item_touch_helper_previous_elevation = 0x7f09034f;

  public static final int itemsRv = 0x7f090350;

  public static final int iv = 0x7f090351;

  public static final int ivCapturedImage = 0x7f090352;

  public static final int ivEmptyIdScanOverlay = 0x7f090353;

  public static final int ivIdScanOverlay = 0x7f090354;

  public static final int ivScanCancel = 0x7f090355;

  public static final int ivScanNext = 0x7f090356;

  public static final int iv_arrow = 0x7f090357;

  public static final int iv_back = 0x7f090358;

  public static final int iv_banner = 0x7f090359;

  /**
   * iv_barCode is entry 858 and iv_barcode is entry 859, because 'C' (0x43) sorts before 'c'
   * (0x63). They are separate constants.
   */
  public static final int iv_barCode = 0x7f09035a;

  public static final int iv_barcode = 0x7f09035b;

  public static final int iv_bg = 0x7f09035c;

  public static final int iv_bgMaskQRCode = 0x7f09035d;

  public static final int iv_bonus_back = 0x7f09035e;

  public static final int iv_borneoshop = 0x7f09035f;

  public static final int iv_busAsia = 0x7f090360;

  public static final int iv_cancel = 0x7f090361;

  public static final int iv_caps = 0x7f090362;

  public static final int iv_code = 0x7f090363;

  /**
   * iv_col_1_1 to iv_col_1_6 are entries 868 to 873, and iv_col_2_1 to iv_col_2_5 are 874 to 878.
   * The layout mirrors cl_col: a six-name first row and a five-name second row.
   */
  public static final int iv_col_1_1 = 0x7f090364;

  public static final int iv_col_1_2 = 0x7f090365;

  public static final int iv_col_1_3 = 0x7f090366;

  public static final int iv_col_1_4 = 0x7f090367;

  public static final int iv_col_1_5 = 0x7f090368;

  public static final int iv_col_1_6 = 0x7f090369;

  public static final int iv_col_2_1 = 0x7f09036a;

  public static final int iv_col_2_2 = 0x7f09036b;

  public static final int iv_col_2_3 = 0x7f09036c;

  public static final int iv_col_2_4 = 0x7f09036d;

  public static final int iv_col_2_5 = 0x7f09036e;

  public static final int iv_confirm = 0x7f09036f;

  public static final int iv_dBazzar = 0x7f090370;

  public static final int iv_email = 0x7f090371;

  public static final int iv_filter = 0x7f090372;

  public static final int iv_filter_merchant = 0x7f090373;

  public static final int iv_fullName = 0x7f090374;

  public static final int iv_fullNric = 0x7f090375;

  public static final int iv_head = 0x7f090376;

  public static final int iv_heard = 0x7f090377;

  public static final int iv_hint = 0x7f090378;

  public static final int iv_icon = 0x7f090379;

  public static final int iv_iconShowBarcode = 0x7f09037a;

  public static final int iv_iconShowQRCode = 0x7f09037b;

  public static final int iv_idType = 0x7f09037c;

  public static final int iv_idno = 0x7f09037d;

  public static final int iv_image = 0x7f09037e;

  public static final int iv_inflow = 0x7f09037f;

  public static final int iv_item_icon = 0x7f090380;

  public static final int iv_itemaa_green = 0x7f090381;

  public static final int iv_itemaa_onephoto = 0x7f090382;

  public static final int iv_itemaa_twophoto = 0x7f090383;

  public static final int iv_itemmessage_url = 0x7f090384;

  public static final int iv_left = 0x7f090385;

  public static final int iv_line1 = 0x7f090386;

  public static final int iv_line2 = 0x7f090387;

  public static final int iv_load = 0x7f090388;

  public static final int iv_logo = 0x7f090389;

  public static final int iv_mask = 0x7f09038a;

  public static final int iv_mobile = 0x7f09038b;

  public static final int iv_more = 0x7f09038c;

  public static final int iv_my_bill = 0x7f09038d;

  public static final int iv_new = 0x7f09038e;

  public static final int iv_newMobile = 0x7f09038f;

  public static final int iv_newPsd = 0x7f090390;

  public static final int iv_nric = 0x7f090391;

  public static final int iv_old = 0x7f090392;

  public static final int iv_ooha = 0x7f090393;

  public static final int iv_opacity = 0x7f090394;

  public static final int iv_outflow = 0x7f090395;

  public static final int iv_pay_bill = 0x7f090396;

  public static final int iv_photo = 0x7f090397;

  public static final int iv_price = 0x7f090398;

  public static final int iv_propertyaxis = 0x7f090399;

  public static final int iv_propertyaxisprime = 0x7f09039a;

  public static final int iv_right = 0x7f09039b;

  public static final int iv_right_arr = 0x7f09039c;

  public static final int iv_search = 0x7f09039d;

  public static final int iv_separate = 0x7f09039e;

  public static final int iv_set = 0x7f09039f;

  public static final int iv_statement = 0x7f0903a0;

  public static final int iv_tab_icon = 0x7f0903a1;

  public static final int iv_text_bg = 0x7f0903a2;

  public static final int iv_top = 0x7f0903a3;

  public static final int iv_touch = 0x7f0903a4;

  public static final int iv_touchId = 0x7f0903a5;

  public static final int iv_tv_select_month = 0x7f0903a6;

  public static final int iv_userName = 0x7f0903a7;

  public static final int iv_wallet_status = 0x7f0903a8;

  public static final int joinNowTv = 0x7f0903a9;

  public static final int join_again = 0x7f0903aa;

  public static final int jpeg = 0x7f0903ab;

  public static final int jumpIv = 0x7f0903ac;

  public static final int jumpOther = 0x7f0903ad;

  public static final int jumpToEnd = 0x7f0903ae;

  public static final int jumpToStart = 0x7f0903af;

  public static final int keyboard = 0x7f0903b0;

  public static final int keyboard_view = 0x7f0903b1;

  public static final int labelGroup = 0x7f0903b2;

  public static final int labeled = 0x7f0903b3;

  public static final int lalayRB = 0x7f0903b4;

  public static final int large = 0x7f0903b5;

  public static final int largeLabel = 0x7f0903b6;

  public static final int last1month = 0x7f0903b7;

  public static final int last3month = 0x7f0903b8;

  public static final int last_select_day = 0x7f0903b9;

  public static final int last_select_day_ignore_current = 0x7f0903ba;

  public static final int launch_product_query = 0x7f0903bb;

  public static final int lay_down = 0x7f0903bc;

  public static final int layout = 0x7f0903bd;

  public static final int layoutMain = 0x7f0903be;

  public static final int layout_mask_view = 0x7f0903bf;

  public static final int layout_message = 0x7f0903c0;

  public static final int layout_pay = 0x7f0903c1;

  public static final int layout_root = 0x7f0903c2;

  public static final int layout_titlebar = 0x7f0903c3;

  public static final int left = 0x7f0903c4;

  public static final int leftAmtLL = 0x7f0903c5;

  public static final int leftIv = 0x7f0903c6;

  public static final int leftToRight = 0x7f0903c7;

  public static final int leftTv = 0x7f0903c8;

  public static final int leftView = 0x7f0903c9;

  public static final int leftWalletAmt = 0x7f0903ca;

  public static final int left_bottom = 0x7f0903cb;

  public static final int left_bottom_triangle = 0x7f0903cc;

  public static final int left_triangle = 0x7f0903cd;

  public static final int legacy = 0x7f0903ce;

  public static final int lessAmtCl = 0x7f0903cf;

  public static final int lessAmtEt = 0x7f0903d0;

  public static final int lessAmtLine = 0x7f0903d1;

  public static final int lessAmtRm = 0x7f0903d2;

  public static final int lessAmtTip = 0x7f0903d3;

  public static final int lessAmtTitle = 0x7f0903d4;

  public static final int lessAmtTv = 0x7f0903d5;

  public static final int levelBackgroundIv = 0x7f0903d6;

  public static final int levelStrategyCl = 0x7f0903d7;

  public static final int levelStrategyTitle = 0x7f0903d8;

  public static final int li_show = 0x7f0903d9;

  public static final int light = 0x7f0903da;

  public static final int lin = 0x7f0903db;

  public static final int lin1 = 0x7f0903dc;

  public static final int lin2 = 0x7f0903dd;

  public static final int lin3 = 0x7f0903de;

  public static final int lin_root = 0x7f0903df;

  public static final int line = 0x7f0903e0;

  /**
   * line1 to line8 are consecutive entries 993 to 1000 (0x3e1 to 0x3e8), so line1 + (n - 1) gives
   * linen for n from 1 to 8 as declared. lineView follows at 1001.
   */
  public static final int line1 = 0x7f0903e1;

  public static final int line2 = 0x7f0903e2;

  public static final int line3 = 0x7f0903e3;

  public static final int line4 = 0x7f0903e4;

  public static final int line5 = 0x7f0903e5;

  public static final int line6 = 0x7f0903e6;

  public static final int line7 = 0x7f0903e7;

  public static final int line8 = 0x7f0903e8;

  public static final int lineView = 0x7f0903e9;

  public static final int lineView2 = 0x7f0903ea;

  public static final int lineView3 = 0x7f0903eb;

  public static final int lineViewSuccess = 0x7f0903ec;

  public static final int line_service = 0x7f0903ed;

  public static final int line_total_amount = 0x7f0903ee;

  public static final int linear = 0x7f0903ef;

  public static final int linearLayout = 0x7f0903f0;

  public static final int linear_layout = 0x7f0903f1;

  public static final int linear_pass = 0x7f0903f2;

  public static final int listMode = 0x7f0903f3;

  public static final int list_item = 0x7f0903f4;

  public static final int ll = 0x7f0903f5;

  public static final int llBtnLayout = 0x7f0903f6;

  public static final int llInstruction = 0x7f0903f7;

  public static final int llInstruction2 = 0x7f0903f8;

  public static final int llInstruction3 = 0x7f0903f9;

  public static final int llLoginContent = 0x7f0903fa;

  public static final int ll_col_1 = 0x7f0903fb;

  public static final int ll_col_2 = 0x7f0903fc;

  public static final int ll_goto_add_contact = 0x7f0903fd;

  public static final int ll_goto_add_group = 0x7f0903fe;

  public static final int ll_goto_group_chat = 0x7f0903ff;

  public static final int ll_header = 0x7f090400;

  public static final int ll_letter = 0x7f090401;

  public static final int ll_loading = 0x7f090402;

  public static final int ll_message = 0x7f090403;

  public static final int ll_number = 0x7f090404;

  public static final int ll_serch_bar_surface = 0x7f090405;

  public static final int ll_symbol = 0x7f090406;

  public static final int ll_tap = 0x7f090407;

  public static final int ll_title = 0x7f090408;

  public static final int ll_type = 0x7f090409;

  public static final int ll_week = 0x7f09040a;

  public static final int loadingViewCl = 0x7f09040b;

  /**
   * lock_9_view is entry 1036 and lock__9view is entry 1037, because '9' (0x39) sorts before '_'
   * (0x5f). The names differ only in underscore placement, and the constants are not
   * interchangeable.
   */
  public static final int lock_9_view = 0x7f09040c;

  public static final int lock__9view = 0x7f09040d;

  public static final int lottie_animation_view = 0x7f09040e;

  public static final int lottie_layer_name = 0x7f09040f;

  public static final int luckyDrawCl = 0x7f090410;

  public static final int luckyDrawCloseIv = 0x7f090411;

  public static final int luckyDrawCloseTv = 0x7f090412;

  public static final int luckyDrawIconIv = 0x7f090413;

  public static final int luckyDrawIv = 0x7f090414;

  public static final int luckyDrawRl = 0x7f090415;

  public static final int luckyOneIv = 0x7f090416;

  public static final int luckyOneTv = 0x7f090417;

  public static final int luckyTypeTv = 0x7f090418;

  public static final int lv_contact = 0x7f090419;

  public static final int lv_order = 0x7f09041a;

  public static final int mProgressBar = 0x7f09041b;

  public static final int malaAbove18_3 = 0x7f09041c;

  public static final int malaAbove18_4 = 0x7f09041d;

  public static final int malaysiaRB = 0x7f09041e;

  public static final int malaysinaIv = 0x7f09041f;

  public static final int malaysinaTv = 0x7f090420;

  public static final int maskBarcode = 0x7f090421;

  public static final int maskQrCode = 0x7f090422;

  public static final int mask_img = 0x7f090423;

  public static final int masked = 0x7f090424;

  public static final int match_constraint = 0x7f090425;

  public static final int match_parent = 0x7f090426;

  public static final int material_clock_display = 0x7f090427;

  public static final int material_clock_face = 0x7f090428;

  public static final int material_clock_hand = 0x7f090429;

  public static final int material_clock_period_am_button = 0x7f09042a;

  public static final int material_clock_period_pm_button = 0x7f09042b;

  public static final int material_clock_period_toggle = 0x7f09042c;

  public static final int material_hour_text_input = 0x7f09042d;

  public static final int material_hour_tv = 0x7f09042e;

  public static final int material_label = 0x7f09042f;

  public static final int material_minute_text_input = 0x7f090430;

  public static final int material_minute_tv = 0x7f090431;

  public static final int material_textinput_timepicker = 0x7f090432;

  public static final int material_timepicker_cancel_button = 0x7f090433;

  public static final int material_timepicker_container = 0x7f090434;

  public static final int material_timepicker_edit_text = 0x7f090435;

  public static final int material_timepicker_mode_button = 0x7f090436;

  public static final int material_timepicker_ok_button = 0x7f090437;

  public static final int material_timepicker_view = 0x7f090438;

  public static final int material_value_index = 0x7f090439;

  public static final int maxNumTipTv = 0x7f09043a;

  public static final int media_actions = 0x7f09043b;

  public static final int memberAvailableTv = 0x7f09043c;

  public static final int memberCardCl = 0x7f09043d;

  public static final int memberCardNoTv = 0x7f09043e;

  public static final int memberHint = 0x7f09043f;

  public static final int memberLevel = 0x7f090440;

  public static final int memberProgressSmallTv = 0x7f090441;

  public static final int memberProgressTv = 0x7f090442;

  public static final int memberProgressTvName = 0x7f090443;

  public static final int memberRechargeBottomView = 0x7f090444;

  public static final int memberRechargeLeftIv = 0x7f090445;

  public static final int memberRechargeTopLine = 0x7f090446;

  public static final int memberRechargeTv = 0x7f090447;

  public static final int member_active = 0x7f090448;

  public static final int membersPoint = 0x7f090449;

  public static final int membersPointIv = 0x7f09044a;

  public static final int membersPointTv = 0x7f09044b;

  public static final int membershipCardDetailsLeftIv = 0x7f09044c;

  public static final int membershipCardDetailsTopLine = 0x7f09044d;

  public static final int membershipCardDetailsTv = 0x7f09044e;

  public static final int membershipCardRechargeLeftIv = 0x7f09044f;

  public static final int membershipCardRechargeNumTv = 0x7f090450;

  public static final int membershipCardRechargeTv = 0x7f090451;

  public static final int membershipRights = 0x7f090452;

  public static final int membershipRightsIv = 0x7f090453;

  public static final int membershipRightsTv = 0x7f090454;

  public static final int membershipTv = 0x7f090455;

  public static final int membership_cardTv = 0x7f090456;

  public static final int membership_rewardsTv = 0x7f090457;

  public static final int mentioned = 0x7f090458;

  public static final int merNameTv = 0x7f090459;

  public static final int merchantId = 0x7f09045a;

  public static final int merchantIdTv = 0x7f09045b;

  public static final int message = 0x7f09045c;

  public static final int messageEt = 0x7f09045d;

  public static final int messageHintTv = 0x7f09045e;

  public static final int messageTv = 0x7f09045f;

  public static final int message_opt_layout = 0x7f090460;

  public static final int messagelist_layout = 0x7f090461;

  public static final int messenger_send_button = 0x7f090462;

  public static final int middle = 0x7f090463;

  public static final int middleView = 0x7f090464;

  public static final int min = 0x7f090465;

  public static final int minAmountTipTv = 0x7f090466;

  public static final int mini = 0x7f090467;

  public static final int mirror = 0x7f090468;

  public static final int mobileEt = 0x7f090469;

  public static final int mobileIv = 0x7f09046a;

  public static final int mobileTv = 0x7f09046b;

  public static final int mode_all = 0x7f09046c;

  public static final int mode_fix = 0x7f09046d;

  public static final int mode_only_current = 0x7f09046e;

  public static final int mon = 0x7f09046f;

  public static final int moneyTv = 0x7f090470;

  public static final int mono = 0x7f090471;

  public static final int month = 0x7f090472;

  public static final int monthWheel = 0x7f090473;

  public static final int month_grid = 0x7f090474;

  public static final int month_navigation_bar = 0x7f090475;

  public static final int month_navigation_fragment_toggle = 0x7f090476;

  public static final int month_navigation_next = 0x7f090477;

  public static final int month_navigation_previous = 0x7f090478;

  public static final int month_title = 0x7f090479;

  public static final int monthlyLl = 0x7f09047a;

  public static final int monthlyTv = 0x7f09047b;

  public static final int moreDetailsInfoCl = 0x7f09047c;

  public static final int moreDetailsIv = 0x7f09047d;

  public static final int moreDetailsTv = 0x7f09047e;

  public static final int moreLl = 0x7f09047f;

  public static final int moreTv = 0x7f090480;

  public static final int motion_base = 0x7f090481;

  public static final int msgBtn = 0x7f090482;

  public static final int msg_number = 0x7f090483;

  public static final int msg_state = 0x7f090484;

  public static final int mtrl_anchor_parent = 0x7f090485;

  public static final int mtrl_calendar_day_selector_frame = 0x7f090486;

  public static final int mtrl_calendar_days_of_week = 0x7f090487;

  public static final int mtrl_calendar_frame = 0x7f090488;

  public static final int mtrl_calendar_main_pane = 0x7f090489;

  public static final int mtrl_calendar_months = 0x7f09048a;

  public static final int mtrl_calendar_selection_frame = 0x7f09048b;

  public static final int mtrl_calendar_text_input_frame = 0x7f09048c;

  public static final int mtrl_calendar_year_selector_frame = 0x7f09048d;

  public static final int mtrl_card_checked_layer_id = 0x7f09048e;

  public static final int mtrl_child_content_container = 0x7f09048f;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090490;

  public static final int mtrl_motion_snapshot_view = 0x7f090491;

  public static final int mtrl_picker_fullscreen = 0x7f090492;

  public static final int mtrl_picker_header = 0x7f090493;

  public static final int mtrl_picker_header_selection_text = 0x7f090494;

  public static final int mtrl_picker_header_title_and_selection = 0x7f090495;

  public static final int mtrl_picker_header_toggle = 0x7f090496;

  public static final int mtrl_picker_text_input_date = 0x7f090497;

  public static final int mtrl_picker_text_input_range_end = 0x7f090498;

  public static final int mtrl_picker_text_input_range_start = 0x7f090499;

  public static final int mtrl_picker_title_text = 0x7f09049a;

  public static final int mtrl_view_tag_bottom_padding = 0x7f09049b;

  public static final int multi_mode = 0x7f09049c;

  public static final int multiply = 0x7f09049d;

  public static final int myPrerogativeRv = 0x7f09049e;

  public static final int myPrerogativeTitle = 0x7f09049f;

  public static final int myProfileLeftIv = 0x7f0904a0;

  public static final int myProfileTopLine = 0x7f0904a1;

  public static final int myProfileTv = 0x7f0904a2;

  public static final int name = 0x7f0904a3;

  public static final int nameDownIv = 0x7f0904a4;

  public static final int nameTv = 0x7f0904a5;

  public static final int navigation_header_container = 0x7f0904a6;

  public static final int nearbyLl = 0x7f0904a7;

  public static final int nearbyTv = 0x7f0904a8;

  public static final int nestedScrollView = 0x7f0904a9;

  public static final int never = 0x7f0904aa;

  public static final int neverCompleteToEnd = 0x7f0904ab;

  public static final int neverCompleteToStart = 0x7f0904ac;

  public static final int never_display = 0x7f0904ad;

  public static final int newMobileEt = 0x7f0904ae;

  public static final int nextIv = 0x7f0904af;

  public static final int nextTipTv = 0x7f0904b0;

  public static final int nextTv = 0x7f0904b1;

  public static final int nfcIv = 0x7f0904b2;

  public static final int nfcPayBtn = 0x7f0904b3;

  public static final int nfcPayCl = 0x7f0904b4;

  public static final int nfcPayIv = 0x7f0904b5;

  public static final int nfcPayTipBtmTv = 0x7f0904b6;

  public static final int nfcPayTipTopTv = 0x7f0904b7;

  public static final int nfc_hint = 0x7f0904b8;

  public static final int nfc_icon = 0x7f0904b9;

  public static final int noScroll = 0x7f0904ba;

  public static final int noState = 0x7f0904bb;

  public static final int none = 0x7f0904bc;

  public static final int normal = 0x7f0904bd;

  public static final int north = 0x7f0904be;

  public static final int not_agree_terms = 0x7f0904bf;

  public static final int notesTv = 0x7f0904c0;

  public static final int noticeTv = 0x7f0904c1;

  public static final int notification_background = 0x7f0904c2;

  public static final int notification_main_column = 0x7f0904c3;

  public static final int notification_main_column_container = 0x7f0904c4;

  public static final int nowTv = 0x7f0904c5;

  public static final int npv = 0x7f0904c6;

  public static final int nricEt = 0x7f0904c7;

  public static final int nricHint = 0x7f0904c8;

  public static final int nricIv = 0x7f0904c9;

  public static final int nullView = 0x7f0904ca;

  public static final int numEt = 0x7f0904cb;

  public static final int numLL = 0x7f0904cc;

  public static final int number = 0x7f0904cd;

  public static final int occasionIv = 0x7f0904ce;

  public static final int occasionLL = 0x7f0904cf;

  public static final int occasionThumbIv = 0x7f0904d0;

  public static final int occasionTv = 0x7f0904d1;

  public static final int occupationEt = 0x7f0904d2;

  public static final int occupationIv = 0x7f0904d3;

  public static final int occupationTil = 0x7f0904d4;

  public static final int off = 0x7f0904d5;

  public static final int offlinePaySb = 0x7f0904d6;

  public static final int offlinePayTv = 0x7f0904d7;

  public static final int ok = 0x7f0904d8;

  public static final int okCl = 0x7f0904d9;

  public static final int okIv = 0x7f0904da;

  public static final int okTv = 0x7f0904db;

  public static final int on = 0x7f0904dc;

  public static final int onAttachStateChangeListener = 0x7f0904dd;

  public static final int onDateChanged = 0x7f0904de;

  public static final int onInterceptTouchReturnSwipe = 0x7f0904df;

  public static final int only_month_view = 0x7f0904e0;

  public static final int only_week_view = 0x7f0904e1;

  public static final int openAlbumTv = 0x7f0904e2;

  public static final int openSnapshotTv = 0x7f0904e3;

  public static final int open_graph = 0x7f0904e4;

  public static final int operationTipsDescTv = 0x7f0904e5;

  public static final int operationTipsTv = 0x7f0904e6;

  /**
   * options1, options2 and options3 are consecutive entries 1255 to 1257 (0x4e7 to 0x4e9).
   * optionspicker follows at 1258.
   */
  public static final int options1 = 0x7f0904e7;

  public static final int options2 = 0x7f0904e8;

  public static final int options3 = 0x7f0904e9;

  public static final int optionspicker = 0x7f0904ea;

  public static final int orderStatusTv = 0x7f0904eb;

  public static final int orderTv = 0x7f0904ec;

  public static final int orderTypeTv = 0x7f0904ed;

  public static final int otherRB = 0x7f0904ee;

  public static final int othersIv = 0x7f0904ef;

  public static final int othersTv = 0x7f0904f0;

  public static final int outline = 0x7f0904f1;

  public static final int outmost_container = 0x7f0904f2;

  public static final int outward = 0x7f0904f3;

  public static final int overTv = 0x7f0904f4;

  public static final int overshoot = 0x7f0904f5;

  public static final int overviewTip = 0x7f0904f6;

  public static final int overviewTv = 0x7f0904f7;

  public static final int packed = 0x7f0904f8;

  public static final int page = 0x7f0904f9;

  public static final int page_content = 0x7f0904fa;

  public static final int page_scroll = 0x7f0904fb;

  public static final int parallax = 0x7f0904fc;

  public static final int parent = 0x7f0904fd;

  public static final int parentId = 0x7f0904fe;

  public static final int parentPanel = 0x7f0904ff;

  public static final int parentRelative = 0x7f090500;

  public static final int parent_matrix = 0x7f090501;

  /**
   * The partN names interleave as part1Iv 1282, part1Tv 1283, part2Iv 1284, part2Tv 1285, part3Iv
   * 1286 and part3Tv 1287. Same-kind names for consecutive parts are two apart.
   */
  public static final int part1Iv = 0x7f090502;

  public static final int part1Tv = 0x7f090503;

  public static final int part2Iv = 0x7f090504;

  public static final int part2Tv = 0x7f090505;

  public static final int part3Iv = 0x7f090506;

  public static final int part3Tv = 0x7f090507;

  public static final int passFailLl = 0x7f090508;

  public static final int passSuccLl = 0x7f090509;

  public static final int passportNfcLayout = 0x7f09050a;

  public static final int password = 0x7f09050b;

  public static final int passwordEt = 0x7f09050c;

  public static final int passwordHint = 0x7f09050d;

  public static final int passwordIv = 0x7f09050e;

  public static final int password_toggle = 0x7f09050f;

  public static final int path = 0x7f090510;

  public static final int pathRelative = 0x7f090511;

  public static final int payCancelTv = 0x7f090512;

  public static final int payForConsumptionLeftIv = 0x7f090513;

  public static final int payForConsumptionNumTv = 0x7f090514;

  public static final int payForConsumptionTv = 0x7f090515;

  public static final int payIv = 0x7f090516;

  public static final int payLimitCl = 0x7f090517;

  public static final int payLimitTv = 0x7f090518;

  public static final int payMethod = 0x7f090519;

  public static final int payMethodTv = 0x7f09051a;

  public static final int payPinCl = 0x7f09051b;

  public static final int payPinTv = 0x7f09051c;

  public static final int paySb = 0x7f09051d;

  public static final int paySettingCl = 0x7f09051e;

  public static final int paySettingTv = 0x7f09051f;

  public static final int paySuccTv = 0x7f090520;

  public static final int payTipTv = 0x7f090521;

  public static final int pay_KeyPad = 0x7f090522;

  public static final int paymentAmountTv = 0x7f090523;

  public static final int paymentDesTv = 0x7f090524;

  public static final int paymentTv = 0x7f090525;

  public static final int pbSpinner = 0x7f090526;

  public static final int peekHeight = 0x7f090527;

  public static final int percent = 0x7f090528;

  public static final int pet_passed = 0x7f090529;

  public static final int phoneIv = 0x7f09052a;

  public static final int phoneTv = 0x7f09052b;

  public static final int picture = 0x7f09052c;

  public static final int pin = 0x7f09052d;

  public static final int placeView = 0x7f09052e;

  public static final int platiniumAmt = 0x7f09052f;

  public static final int platiniumLl = 0x7f090530;

  public static final int platiniumRl = 0x7f090531;

  public static final int platiniumTransferIv = 0x7f090532;

  public static final int platiniumWithIv = 0x7f090533;

  public static final int platinumUpgradeIv = 0x7f090534;

  public static final int playNowTv = 0x7f090535;

  public static final int pointTv = 0x7f090536;

  public static final int pointsContent = 0x7f090537;

  public static final int pointsMallLeftIv = 0x7f090538;

  public static final int pointsMallTopLine = 0x7f090539;

  public static final int pointsMallTv = 0x7f09053a;

  public static final int pointsName = 0x7f09053b;

  public static final int pointsNumTv = 0x7f09053c;

  public static final int pointsTv = 0x7f09053d;

  public static final int pointsTypeTv = 0x7f09053e;

  public static final int popLayoutId = 0x7f09053f;

  public static final int position = 0x7f090540;

  public static final int postLayout = 0x7f090541;

  public static final int postcodeEt = 0x7f090542;

  public static final int postcodeIv = 0x7f090543;

  public static final int postcodeTil = 0x7f090544;

  public static final int ppv_content = 0x7f090545;

  public static final int premiumAmt = 0x7f090546;

  public static final int premiumLl = 0x7f090547;

  public static final int premiumTransferIv = 0x7f090548;

  public static final int premiumUpgradeIv = 0x7f090549;

  public static final int premiumWithIv = 0x7f09054a;

  public static final int preview = 0x7f09054b;

  public static final int priceIv = 0x7f09054c;

  public static final int print_ticket = 0x7f09054d;

  public static final int privilegeDescriptionDescTv = 0x7f09054e;

  public static final int privilegeDescriptionTv = 0x7f09054f;

  public static final int productDetailsCv = 0x7f090550;

  public static final int productDetailsRl = 0x7f090551;

  public static final int productDetailsSeeMoreIv = 0x7f090552;

  public static final int productDetailsTv = 0x7f090553;

  public static final int productIv = 0x7f090554;

  public static final int productNameTv = 0x7f090555;

  public static final int productsScopeContentTv = 0x7f090556;

  public static final int productsScopeTv = 0x7f090557;

  public static final int progress_bar = 0x7f090558;

  public static final int progress_bar_h = 0x7f090559;

  public static final int progress_circular = 0x7f09055a;

  public static final int progress_horizontal = 0x7f09055b;

  public static final int progressbar = 0x7f09055c;

  public static final int progressbar1 = 0x7f09055d;

  public static final int protocol = 0x7f09055e;

  public static final int pull_out = 0x7f09055f;

  public static final int purposeEt = 0x7f090560;

  public static final int purposeIv = 0x7f090561;

  public static final int purposeOthers = 0x7f090562;

  public static final int purposeOthersEt = 0x7f090563;

  public static final int pushPrograssBar = 0x7f090564;

  public static final int push_notification_bg = 0x7f090565;

  public static final int push_notification_big_icon = 0x7f090566;

  public static final int push_notification_content = 0x7f090567;

  public static final int push_notification_content_one_line = 0x7f090568;

  public static final int push_notification_date = 0x7f090569;

  public static final int push_notification_dot = 0x7f09056a;

  public static final int push_notification_layout_lefttop = 0x7f09056b;

  public static final int push_notification_small_icon = 0x7f09056c;

  public static final int push_notification_style_1 = 0x7f09056d;

  public static final int push_notification_style_1_big_icon = 0x7f09056e;

  public static final int push_notification_style_1_content = 0x7f09056f;

  public static final int push_notification_style_1_date = 0x7f090570;

  public static final int push_notification_style_1_title = 0x7f090571;

  public static final int push_notification_style_default = 0x7f090572;

  public static final int push_notification_sub_title = 0x7f090573;

  public static final int push_notification_title = 0x7f090574;

  public static final int push_root_view = 0x7f090575;

  public static final int query = 0x7f090576;

  public static final int quit = 0x7f090577;

  public static final int raceEt = 0x7f090578;

  public static final int raceIv = 0x7f090579;

  public static final int raceTil = 0x7f09057a;

  public static final int raceTv = 0x7f09057b;

  public static final int radio = 0x7f09057c;

  public static final int radio_aa = 0x7f09057d;

  public static final int radio_group_messagecenter = 0x7f09057e;

  public static final int radio_preferential = 0x7f09057f;

  public static final int rangeTitle = 0x7f090580;

  public static final int range_mode = 0x7f090581;

  public static final int rateTv = 0x7f090582;

  public static final int ratio = 0x7f090583;

  /**
   * rb_month_1 to rb_month_3 are entries 1412 to 1414, and rb_monthly is 1415. rb_month_ sorts
   * before rb_monthl because '_' (0x5f) sorts before 'l' (0x6c).
   */
  public static final int rb_month_1 = 0x7f090584;

  public static final int rb_month_2 = 0x7f090585;

  public static final int rb_month_3 = 0x7f090586;

  public static final int rb_monthly = 0x7f090587;

  public static final int rb_start = 0x7f090588;

  public static final int rb_today = 0x7f090589;

  public static final int rb_week = 0x7f09058a;

  public static final int re_line_gestures = 0x7f09058b;

  public static final int reason = 0x7f09058c;

  public static final int reasonTv = 0x7f09058d;

  public static final int receiveAmountLl = 0x7f09058e;

  public static final int receiveAmountTv = 0x7f09058f;

  public static final int receiveCountLl = 0x7f090590;

  public static final int receiveCountTv = 0x7f090591;

  public static final int receiveEmailCl = 0x7f090592;

  public static final int receiveFlagLl = 0x7f090593;

  public static final int receiveHeaderIv = 0x7f090594;

  public static final int receiveIconIv = 0x7f090595;

  public static final int receiveInfoLl = 0x7f090596;

  public static final int receiveNameTv = 0x7f090597;

  public static final int receiveNumTv = 0x7f090598;

  public static final int receiveTipTv = 0x7f090599;

  public static final int rectangles = 0x7f09059a;

  public static final int recycleView = 0x7f09059b;

  public static final int recyclerView = 0x7f09059c;

  public static final int redeemTv = 0x7f09059d;

  public static final int redemptionCodeEt = 0x7f09059e;

  public static final int redemptionCodeTv = 0x7f09059f;

  public static final int reg_req_code_gif_view = 0x7f0905a0;

  public static final int regulationsTv = 0x7f0905a1;

  public static final int remind_text = 0x7f0905a2;

  public static final int remind_text_hint = 0x7f0905a3;

  public static final int repeat = 0x7f0905a4;

  public static final int resetPinLl = 0x7f0905a5;

  public static final int residentialEt = 0x7f0905a6;

  public static final int residentialIv = 0x7f0905a7;

  public static final int residentialTil = 0x7f0905a8;

  public static final int restart_preview = 0x7f0905a9;

  public static final int retrieveTv = 0x7f0905aa;

  public static final int return_scan_result = 0x7f0905ab;

  public static final int reverseSawtooth = 0x7f0905ac;

  public static final int reward = 0x7f0905ad;

  public static final int rewardTv = 0x7f0905ae;

  public static final int rg_preset_date_range = 0x7f0905af;

  public static final int right = 0x7f0905b0;

  public static final int rightAmtLL = 0x7f0905b1;

  public static final int rightArrIv = 0x7f0905b2;

  public static final int rightIv = 0x7f0905b3;

  public static final int rightToLeft = 0x7f0905b4;

  public static final int rightTv = 0x7f0905b5;

  public static final int rightView = 0x7f0905b6;

  public static final int rightWalletAmt = 0x7f0905b7;

  public static final int right_bottom = 0x7f0905b8;

  public static final int right_bottom_triangle = 0x7f0905b9;

  public static final int right_icon = 0x7f0905ba;

  public static final int right_side = 0x7f0905bb;

  public static final int right_triangle = 0x7f0905bc;

  public static final int rightsContent = 0x7f0905bd;

  public static final int rightsName = 0x7f0905be;

  public static final int rlHologramInstruction = 0x7f0905bf;

  public static final int rlRecord = 0x7f0905c0;

  public static final int rlRichpushTitleBar = 0x7f0905c1;

  public static final int rl_content = 0x7f0905c2;

  public static final int rl_conversation_list_fragmnet_container = 0x7f0905c3;

  public static final int rl_itemaa_one = 0x7f0905c4;

  public static final int rl_itemaa_two = 0x7f0905c5;

  public static final int rl_main = 0x7f0905c6;

  public static final int rl_my_acc = 0x7f0905c7;

  public static final int rl_title = 0x7f0905c8;

  public static final int rmCardCl = 0x7f0905c9;

  public static final int rmMinusTv = 0x7f0905ca;

  public static final int rmPlusTv = 0x7f0905cb;

  public static final int rmTv = 0x7f0905cc;

  public static final int rootCl = 0x7f0905cd;

  public static final int rootView = 0x7f0905ce;

  public static final int round = 0x7f0905cf;

  public static final int rounded = 0x7f0905d0;

  public static final int row_index_key = 0x7f0905d1;

  public static final int rtv_msg_tip = 0x7f0905d2;

  public static final int ruleCb = 0x7f0905d3;

  public static final int rv_content = 0x7f0905d4;

  public static final int rv_dashboard = 0x7f0905d5;

  public static final int rv_history = 0x7f0905d6;

  public static final int rv_item = 0x7f0905d7;

  public static final int rv_topbar = 0x7f0905d8;

  public static final int sat = 0x7f0905d9;

  public static final int savePicTv = 0x7f0905da;

  public static final int saveTv = 0x7f0905db;

  public static final int save_non_transition_alpha = 0x7f0905dc;

  public static final int save_overlay_view = 0x7f0905dd;

  public static final int sawtooth = 0x7f0905de;

  public static final int scale = 0x7f0905df;

  public static final int scan_toolbar_container = 0x7f0905e0;

  public static final int screen = 0x7f0905e1;

  public static final int scroll = 0x7f0905e2;

  public static final int scrollIndicatorDown = 0x7f0905e3;

  public static final int scrollIndicatorUp = 0x7f0905e4;

  public static final int scrollView = 0x7f0905e5;

  public static final int scrollable = 0x7f0905e6;

  public static final int searchEt = 0x7f0905e7;

  public static final int searchIconIv = 0x7f0905e8;

  public static final int searchLl = 0x7f0905e9;

  public static final int searchRl = 0x7f0905ea;

  public static final int search_badge = 0x7f0905eb;

  public static final int search_bar = 0x7f0905ec;

  public static final int search_book_contents_failed = 0x7f0905ed;

  public static final int search_book_contents_succeeded = 0x7f0905ee;

  public static final int search_button = 0x7f0905ef;

  public static final int search_clear = 0x7f0905f0;

  public static final int search_close_btn = 0x7f0905f1;

  public static final int search_edit_frame = 0x7f0905f2;

  public static final int search_go_btn = 0x7f0905f3;

  public static final int search_mag_icon = 0x7f0905f4;

  public static final int search_plate = 0x7f0905f5;

  public static final int search_src_text = 0x7f0905f6;

  public static final int search_voice_btn = 0x7f0905f7;

  public static final int second = 0x7f0905f8;

  public static final int secondTv = 0x7f0905f9;

  public static final int secondView = 0x7f0905fa;

  public static final int seekBar = 0x7f0905fb;

  public static final int seekBarRightIv = 0x7f0905fc;

  public static final int selectCampaignIv = 0x7f0905fd;

  public static final int selectCouponIv = 0x7f0905fe;

  public static final int selectInfoTv = 0x7f0905ff;

  public static final int selectIv = 0x7f090600;

  public static final int selectLayout = 0x7f090601;

  public static final int selectPicCl = 0x7f090602;

  public static final int selectRangeCl = 0x7f090603;

  public static final int selectRg = 0x7f090604;

  public static final int selectTv = 0x7f090605;

  public static final int select_dialog_listview = 0x7f090606;

  public static final int selected = 0x7f090607;

  public static final int selection_type = 0x7f090608;

  public static final int selfie_image_layout_content = 0x7f090609;

  public static final int sendEmailOkCl = 0x7f09060a;

  public static final int sendGiftCl = 0x7f09060b;

  public static final int sendGiftTv = 0x7f09060c;

  public static final int sendLinkTv = 0x7f09060d;

  public static final int sendTv = 0x7f09060e;

  public static final int sendWishesTv = 0x7f09060f;

  public static final int seperator = 0x7f090610;

  public static final int serviceCharge = 0x7f090611;

  public static final int serviceChargeCl = 0x7f090612;

  public static final int serviceChargeLl = 0x7f090613;

  public static final int serviceChargeTv = 0x7f090614;

  public static final int setAsDefault = 0x7f090615;

  public static final int setAsDefaultCl = 0x7f090616;

  public static final int setPinCl = 0x7f090617;

  public static final int setTopUpTitle = 0x7f090618;

  public static final int settingImg = 0x7f090619;

  public static final int settingLl = 0x7f09061a;

  public static final int shape = 0x7f09061b;

  public static final int share = 0x7f09061c;

  public static final int shareGiftImgIv = 0x7f09061d;

  public static final int shareGiftQrIv = 0x7f09061e;

  public static final int shareGiftWishTv = 0x7f09061f;

  public static final int shareQRCl = 0x7f090620;

  public static final int sharedValueSet = 0x7f090621;

  public static final int sharedValueUnset = 0x7f090622;

  public static final int shortcut = 0x7f090623;

  public static final int showBarCodeCl = 0x7f090624;

  public static final int showBtmNfcCl = 0x7f090625;

  public static final int showBtmQrCl = 0x7f090626;

  public static final int showCustom = 0x7f090627;

  public static final int showHome = 0x7f090628;

  public static final int showIv = 0x7f090629;

  public static final int showMoneyBtn = 0x7f09062a;

  public static final int showNfcCl = 0x7f09062b;

  public static final int showQrCodeCl = 0x7f09062c;

  public static final int showTempCl = 0x7f09062d;

  public static final int showTempNSV = 0x7f09062e;

  public static final int showTempNameTv = 0x7f09062f;

  public static final int showTimeTv = 0x7f090630;

  public static final int showTitle = 0x7f090631;

  public static final int showVideo = 0x7f090632;

  public static final int shrink = 0x7f090633;

  public static final int sideIndexTv = 0x7f090634;

  public static final int sideTv = 0x7f090635;

  public static final int sin = 0x7f090636;

  public static final int singleLl = 0x7f090637;

  public static final int singleTv = 0x7f090638;

  public static final int single_mode = 0x7f090639;

  public static final int skipCollapsed = 0x7f09063a;

  public static final int skipped = 0x7f09063b;

  public static final int slide = 0x7f09063c;

  public static final int slidingTabLayout = 0x7f09063d;

  public static final int small = 0x7f09063e;

  public static final int smallLabel = 0x7f09063f;

  public static final int smile_machine_code = 0x7f090640;

  public static final int smile_version_name = 0x7f090641;

  public static final int snackbar_action = 0x7f090642;

  public static final int snackbar_text = 0x7f090643;

  public static final int snap = 0x7f090644;

  public static final int snapMargins = 0x7f090645;

  public static final int snapshotTv = 0x7f090646;

  public static final int sourceIv = 0x7f090647;

  public static final int sourceOfFundTv = 0x7f090648;

  public static final int sourceTv = 0x7f090649;

  public static final int south = 0x7f09064a;

  public static final int spaceColorBlock = 0x7f09064b;

  public static final int spaceLeftAmt = 0x7f09064c;

  public static final int spaceLeftTv = 0x7f09064d;

  public static final int spacer = 0x7f09064e;

  public static final int spline = 0x7f09064f;

  public static final int split_action_bar = 0x7f090650;

  public static final int spread = 0x7f090651;

  public static final int spread_inside = 0x7f090652;

  public static final int spring = 0x7f090653;

  public static final int square = 0x7f090654;

  public static final int src_atop = 0x7f090655;

  public static final int src_in = 0x7f090656;

  public static final int src_over = 0x7f090657;

  public static final int srl = 0x7f090658;

  public static final int srl_content = 0x7f090659;

  public static final int standard = 0x7f09065a;

  public static final int standardTypeTv = 0x7f09065b;

  public static final int start = 0x7f09065c;

  public static final int startDateEt = 0x7f09065d;

  public static final int startHorizontal = 0x7f09065e;

  public static final int startIv = 0x7f09065f;

  public static final int startToEnd = 0x7f090660;

  public static final int startTv = 0x7f090661;

  public static final int startVertical = 0x7f090662;

  public static final int state = 0x7f090663;

  public static final int stateEt = 0x7f090664;

  public static final int stateIv = 0x7f090665;

  public static final int stateTextEt = 0x7f090666;

  public static final int stateTextIv = 0x7f090667;

  public static final int stateTextTil = 0x7f090668;

  public static final int stateTil = 0x7f090669;

  public static final int stateTv = 0x7f09066a;

  public static final int staticLayout = 0x7f09066b;

  public static final int staticPostLayout = 0x7f09066c;

  public static final int status = 0x7f09066d;

  public static final int statusBar = 0x7f09066e;

  public static final int statusIv = 0x7f09066f;

  public static final int statusNameTv = 0x7f090670;

  public static final int statusTv = 0x7f090671;

  public static final int status_bar_latest_event_content = 0x7f090672;

  public static final int stereo = 0x7f090673;

  public static final int stop = 0x7f090674;

  public static final int storeLogoIv = 0x7f090675;

  public static final int storeNameTv = 0x7f090676;

  public static final int stretch = 0x7f090677;

  public static final int strong = 0x7f090678;

  public static final int sub_districtEt = 0x7f090679;

  public static final int sub_districtTil = 0x7f09067a;

  public static final int subheadingTv = 0x7f09067b;

  public static final int submenuarrow = 0x7f09067c;

  public static final int submitBtn = 0x7f09067d;

  public static final int submitInfo = 0x7f09067e;

  public static final int submitIv = 0x7f09067f;

  public static final int submitTip = 0x7f090680;

  public static final int submitTv = 0x7f090681;

  public static final int submit_area = 0x7f090682;

  public static final int subtractIv = 0x7f090683;

  public static final int successIv = 0x7f090684;

  public static final int successTv = 0x7f090685;

  public static final int sun = 0x7f090686;

  public static final int superTitle = 0x7f090687;

  public static final int supportScrollUp = 0x7f090688;

  public static final int surface = 0x7f090689;

  public static final int surface_view = 0x7f09068a;

  public static final int surface_view_root = 0x7f09068b;

  public static final int suspendedDate = 0x7f09068c;

  public static final int suspendedDateTv = 0x7f09068d;

  public static final int swarak = 0x7f09068e;

  public static final int swich_line = 0x7f09068f;

  public static final int swich_open = 0x7f090690;

  public static final int switchBtn = 0x7f090691;

  public static final int tabMode = 0x7f090692;

  public static final int tabRg = 0x7f090693;

  public static final int table_num = 0x7f090694;

  public static final int tagTv = 0x7f090695;

  public static final int tag_accessibility_actions = 0x7f090696;

  public static final int tag_accessibility_clickable_spans = 0x7f090697;

  public static final int tag_accessibility_heading = 0x7f090698;

  public static final int tag_accessibility_pane_title = 0x7f090699;

  public static final int tag_on_apply_window_listener = 0x7f09069a;

  public static final int tag_on_receive_content_listener = 0x7f09069b;

  public static final int tag_on_receive_content_mime_types = 0x7f09069c;

  public static final int tag_screen_reader_focusable = 0x7f09069d;

  public static final int tag_state_description = 0x7f09069e;

  public static final int tag_transition_group = 0x7f09069f;

  public static final int tag_unhandled_key_event_manager = 0x7f0906a0;

  public static final int tag_unhandled_key_listeners = 0x7f0906a1;

  public static final int tag_window_insets_animation_callback = 0x7f0906a2;

  public static final int takePicture = 0x7f0906a3;

  public static final int takePictureSnapshot = 0x7f0906a4;

  public static final int tapToPayTv = 0x7f0906a5;

  public static final int tap_borneoshop = 0x7f0906a6;

  public static final int tap_busAsia = 0x7f0906a7;

  public static final int tap_dBazzar = 0x7f0906a8;

  public static final int tap_ooha = 0x7f0906a9;

  public static final int tap_propertyaxis = 0x7f0906aa;

  public static final int tap_propertyaxisprime = 0x7f0906ab;

  public static final int tempImgIv = 0x7f0906ac;

  public static final int tempIv = 0x7f0906ad;

  public static final int tempNameTv = 0x7f0906ae;

  public static final int tempWishTv = 0x7f0906af;

  public static final int termConditionCl = 0x7f0906b0;

  public static final int termConditionTv = 0x7f0906b1;

  public static final int termTv = 0x7f0906b2;

  public static final int terminationDate = 0x7f0906b3;

  public static final int terminationDateTv = 0x7f0906b4;

  public static final int termsConditionTv = 0x7f0906b5;

  public static final int test_checkbox_android_button_tint = 0x7f0906b6;

  public static final int test_checkbox_app_button_tint = 0x7f0906b7;

  public static final int test_radiobutton_android_button_tint = 0x7f0906b8;

  public static final int test_radiobutton_app_button_tint = 0x7f0906b9;

  public static final int text = 0x7f0906ba;

  public static final int text2 = 0x7f0906bb;

  public static final int textEnd = 0x7f0906bc;

  public static final int textSpacerNoButtons = 0x7f0906bd;

  public static final int textSpacerNoTitle = 0x7f0906be;

  public static final int textStart = 0x7f0906bf;

  public static final int textTop = 0x7f0906c0;

  public static final int textView2 = 0x7f0906c1;

  public static final int textViewShow = 0x7f0906c2;

  public static final int textWatcher = 0x7f0906c3;

  public static final int text_input_end_icon = 0x7f0906c4;

  public static final int text_input_error_icon = 0x7f0906c5;

  public static final int text_input_start_icon = 0x7f0906c6;

  public static final int textinput_counter = 0x7f0906c7;

  public static final int textinput_error = 0x7f0906c8;

  public static final int textinput_helper_text = 0x7f0906c9;

  public static final int textinput_placeholder = 0x7f0906ca;

  public static final int textinput_prefix_text = 0x7f0906cb;

  public static final int textinput_suffix_text = 0x7f0906cc;

  public static final int texture = 0x7f0906cd;

  public static final int texture_view = 0x7f0906ce;

  public static final int textview_title = 0x7f0906cf;

  public static final int thirdTv = 0x7f0906d0;

  public static final int til_Country = 0x7f0906d1;

  public static final int til_NRIC = 0x7f0906d2;

  public static final int til_code = 0x7f0906d3;

  public static final int til_confirm = 0x7f0906d4;

  public static final int til_confirmPsd = 0x7f0906d5;

  public static final int til_email = 0x7f0906d6;

  public static final int til_fullName = 0x7f0906d7;

  public static final int til_idType = 0x7f0906d8;

  public static final int til_idno = 0x7f0906d9;

  public static final int til_mobile = 0x7f0906da;

  public static final int til_newMobile = 0x7f0906db;

  public static final int til_nric = 0x7f0906dc;

  public static final int til_old = 0x7f0906dd;

  public static final int til_password = 0x7f0906de;

  public static final int til_purpose = 0x7f0906df;

  /**
   * til_userName is entry 1760 and til_username is 1761, because 'N' (0x4e) sorts before 'n'
   * (0x6e). The two spellings resolve to different values.
   */
  public static final int til_userName = 0x7f0906e0;

  public static final int til_username = 0x7f0906e1;

  public static final int time = 0x7f0906e2;

  public static final int timeRange = 0x7f0906e3;

  public static final int timeTip = 0x7f0906e4;

  public static final int timeTv = 0x7f0906e5;

  public static final int timepicker = 0x7f0906e6;

  public static final int title = 0x7f0906e7;

  public static final int titleDesvTv = 0x7f0906e8;

  public static final int titleDividerNoCustom = 0x7f0906e9;

  public static final int titleRl = 0x7f0906ea;

  public static final int titleSuccessTv = 0x7f0906eb;

  public static final int titleTv = 0x7f0906ec;

  public static final int titleView = 0x7f0906ed;

  public static final int title_template = 0x7f0906ee;

  public static final int tiv = 0x7f0906ef;

  public static final int tl_tab = 0x7f0906f0;

  public static final int toHomeTv = 0x7f0906f1;

  public static final int toWalletTv = 0x7f0906f2;

  public static final int toast_icon = 0x7f0906f3;

  public static final int toast_message = 0x7f0906f4;

  public static final int toast_root = 0x7f0906f5;

  public static final int toast_text = 0x7f0906f6;

  public static final int toggle = 0x7f0906f7;

  public static final int toolbar = 0x7f0906f8;

  public static final int top = 0x7f0906f9;

  public static final int topBg = 0x7f0906fa;

  public static final int topIv = 0x7f0906fb;

  public static final int topLayout = 0x7f0906fc;

  public static final int topPanel = 0x7f0906fd;

  public static final int topUpAmtCl = 0x7f0906fe;

  public static final int topUpAmtEt = 0x7f0906ff;

  public static final int topUpAmtLine = 0x7f090700;

  public static final int topUpAmtRm = 0x7f090701;

  public static final int topUpAmtTip = 0x7f090702;

  public static final int topUpAmtTitle = 0x7f090703;

  public static final int topUpAmtTv = 0x7f090704;

  public static final int topUpCb = 0x7f090705;

  public static final int topUpContentCl = 0x7f090706;

  public static final int topUpDateCl = 0x7f090707;

  public static final int topUpDateTv = 0x7f090708;

  public static final int topUpLl = 0x7f090709;

  public static final int topUpRuleCb = 0x7f09070a;

  public static final int topUpTitleTv = 0x7f09070b;

  public static final int topUpWebRuleTv = 0x7f09070c;

  /**
   * topView is entry 1805 and top_view is 1806, because 'V' (0x56) sorts before '_' (0x5f). A
   * name's case and punctuation both decide which value a reference gets.
   */
  public static final int topView = 0x7f09070d;

  public static final int top_view = 0x7f09070e;

  public static final int torch = 0x7f09070f;

  public static final int total = 0x7f090710;

  public static final int totalAmount = 0x7f090711;

  public static final int totalAmountLL = 0x7f090712;

  public static final int totalAmountLl = 0x7f090713;

  public static final int totalAmountTv = 0x7f090714;

  public static final int totalMoney = 0x7f090715;

  public static final int totalMoneyTv = 0x7f090716;

  public static final int totalPointsNumTv = 0x7f090717;

  public static final int totalPointsTv = 0x7f090718;

  public static final int totalTv = 0x7f090719;

  public static final int totalWalletAmt = 0x7f09071a;

  public static final int touch_outside = 0x7f09071b;

  public static final int traceView = 0x7f09071c;

  public static final int tranTypeTv = 0x7f09071d;

  public static final int transactionEt = 0x7f09071e;

  public static final int transactionID = 0x7f09071f;

  public static final int transactionIv = 0x7f090720;

  public static final int transaction_list_bg = 0x7f090721;

  public static final int transaction_list_shadow = 0x7f090722;

  public static final int transactions = 0x7f090723;

  public static final int transferLl = 0x7f090724;

  public static final int transitionToEnd = 0x7f090725;

  public static final int transitionToStart = 0x7f090726;

  public static final int transition_current_scene = 0x7f090727;

  public static final int transition_layout_save = 0x7f090728;

  public static final int transition_position = 0x7f090729;

  public static final int transition_scene_layoutid_cache = 0x7f09072a;

  public static final int transition_transform = 0x7f09072b;

  public static final int triangle = 0x7f09072c;

  public static final int tv = 0x7f09072d;

  public static final int tvCaption = 0x7f09072e;

  public static final int tvCountDown = 0x7f09072f;

  public static final int tvDescription = 0x7f090730;

  public static final int tvDisclaimer = 0x7f090731;

  public static final int tvHologramHibiscus = 0x7f090732;

  public static final int tvHologramLine = 0x7f090733;

  public static final int tvHologramMap = 0x7f090734;

  public static final int tvRecording = 0x7f090735;

  public static final int tvRichpushTitle = 0x7f090736;

  public static final int tvScanTitle = 0x7f090737;

  public static final int tvSubCaption = 0x7f090738;

  public static final int tvSubDescription = 0x7f090739;

  public static final int tvTitle = 0x7f09073a;

  /**
   * tv_0 to tv_9 are consecutive entries 1851 to 1860 (0x73b to 0x744). So tv_0 + d equals tv_d
   * for every digit d from 0 to 9 as declared, unlike the btn_ digits, where btn_123 breaks the
   * run.
   */
  public static final int tv_0 = 0x7f09073b;

  public static final int tv_1 = 0x7f09073c;

  public static final int tv_2 = 0x7f09073d;

  public static final int tv_3 = 0x7f09073e;

  public static final int tv_4 = 0x7f09073f;

  public static final int tv_5 = 0x7f090740;

  public static final int tv_6 = 0x7f090741;

  public static final int tv_7 = 0x7f090742;

  public static final int tv_8 = 0x7f090743;

  public static final int tv_9 = 0x7f090744;

  public static final int tv_Cash_Rebate = 0x7f090745;

  public static final int tv_Cash_Rebate_des = 0x7f090746;

  /**
   * tv_Right is entry 1863, while tv_right is entry 2050 (0x802). Every capitalised tv_
   * continuation sorts before the lowercase ones.
   */
  public static final int tv_Right = 0x7f090747;

  public static final int tv_acc = 0x7f090748;

  public static final int tv_account_des = 0x7f090749;

  public static final int tv_accumulative = 0x7f09074a;

  public static final int tv_accumulative_des = 0x7f09074b;

  public static final int tv_activity_gestureset_check = 0x7f09074c;

  public static final int tv_activity_messagecenter_back = 0x7f09074d;

  public static final int tv_activity_messagecenter_title = 0x7f09074e;

  public static final int tv_add = 0x7f09074f;

  public static final int tv_address = 0x7f090750;

  public static final int tv_address_des = 0x7f090751;

  public static final int tv_amount = 0x7f090752;

  public static final int tv_amountDes = 0x7f090753;

  public static final int tv_amount_num = 0x7f090754;

  public static final int tv_auto_wallet_next = 0x7f090755;

  public static final int tv_auto_wallet_status = 0x7f090756;

  public static final int tv_back = 0x7f090757;

  public static final int tv_barCode = 0x7f090758;

  public static final int tv_barcode_no = 0x7f090759;

  public static final int tv_base_title = 0x7f09075a;

  public static final int tv_bgMaskBarcode = 0x7f09075b;

  public static final int tv_bonus_money = 0x7f09075c;

  public static final int tv_borneoshop = 0x7f09075d;

  public static final int tv_branding = 0x7f09075e;

  public static final int tv_bsn_bank = 0x7f09075f;

  public static final int tv_busAsia = 0x7f090760;

  public static final int tv_cancel = 0x7f090761;

  public static final int tv_category = 0x7f090762;

  public static final int tv_charge = 0x7f090763;

  public static final int tv_charge_num = 0x7f090764;

  public static final int tv_check = 0x7f090765;

  public static final int tv_choose_password = 0x7f090766;

  public static final int tv_click = 0x7f090767;

  /**
   * tv_col_1_1 to tv_col_1_6 are entries 1896 to 1901, and tv_col_2_1 to tv_col_2_5 are 1902 to
   * 1906. These repeat the six-then-five row sizes of the cl_col and iv_col groups.
   */
  public static final int tv_col_1_1 = 0x7f090768;

  public static final int tv_col_1_2 = 0x7f090769;

  public static final int tv_col_1_3 = 0x7f09076a;

  public static final int tv_col_1_4 = 0x7f09076b;

  public static final int tv_col_1_5 = 0x7f09076c;

  public static final int tv_col_1_6 = 0x7f09076d;

  public static final int tv_col_2_1 = 0x7f09076e;

  public static final int tv_col_2_2 = 0x7f09076f;

  public static final int tv_col_2_3 = 0x7f090770;

  public static final int tv_col_2_4 = 0x7f090771;

  public static final int tv_col_2_5 = 0x7f090772;

  public static final int tv_confirm = 0x7f090773;

  public static final int tv_confirm_msg = 0x7f090774;

  public static final int tv_contactNo = 0x7f090775;

  public static final int tv_content = 0x7f090776;

  public static final int tv_coupon = 0x7f090777;

  public static final int tv_coupon_des = 0x7f090778;

  public static final int tv_coupons = 0x7f090779;

  public static final int tv_credit_cards = 0x7f09077a;

  public static final int tv_current_month = 0x7f09077b;

  public static final int tv_dBazzar = 0x7f09077c;

  public static final int tv_dataTime = 0x7f09077d;

  public static final int tv_dataTime_des = 0x7f09077e;

  public static final int tv_date = 0x7f09077f;

  public static final int tv_date_des = 0x7f090780;

  public static final int tv_date_range = 0x7f090781;

  public static final int tv_delete = 0x7f090782;

  public static final int tv_des = 0x7f090783;

  public static final int tv_desBottom = 0x7f090784;

  public static final int tv_desTop = 0x7f090785;

  public static final int tv_description = 0x7f090786;

  public static final int tv_descriptionDes = 0x7f090787;

  public static final int tv_description_des = 0x7f090788;

  public static final int tv_discount = 0x7f090789;

  public static final int tv_discount_des = 0x7f09078a;

  public static final int tv_discount_hint = 0x7f09078b;

  public static final int tv_discount_num = 0x7f09078c;

  public static final int tv_discount_price = 0x7f09078d;

  public static final int tv_donate = 0x7f09078e;

  public static final int tv_done = 0x7f09078f;

  public static final int tv_download = 0x7f090790;

  public static final int tv_empty = 0x7f090791;

  public static final int tv_end_date = 0x7f090792;

  public static final int tv_filter = 0x7f090793;

  public static final int tv_filter_category = 0x7f090794;

  public static final int tv_filter_merchant = 0x7f090795;

  public static final int tv_finger = 0x7f090796;

  public static final int tv_finger_hint = 0x7f090797;

  public static final int tv_finger_statu = 0x7f090798;

  public static final int tv_food = 0x7f090799;

  public static final int tv_footer = 0x7f09079a;

  public static final int tv_forgetPwd = 0x7f09079b;

  public static final int tv_hd_fund_transfer = 0x7f09079c;

  public static final int tv_hd_split_bill = 0x7f09079d;

  public static final int tv_hint = 0x7f09079e;

  public static final int tv_hint2 = 0x7f09079f;

  public static final int tv_hint_bottom = 0x7f0907a0;

  public static final int tv_hint_top = 0x7f0907a1;

  public static final int tv_inflow = 0x7f0907a2;

  public static final int tv_instructions = 0x7f0907a3;

  public static final int tv_instructions_des = 0x7f0907a4;

  public static final int tv_internet_banking = 0x7f0907a5;

  /**
   * tv_item_detail_amount_1 to _4 are entries 1958 to 1961, the label_1 to _4 names are 1962 to
   * 1965, and the rm_label_1 to _4 names are 1966 to 1969. Within each group, item k is the
   * group's first value plus k - 1.
   */
  public static final int tv_item_detail_amount_1 = 0x7f0907a6;

  public static final int tv_item_detail_amount_2 = 0x7f0907a7;

  public static final int tv_item_detail_amount_3 = 0x7f0907a8;

  public static final int tv_item_detail_amount_4 = 0x7f0907a9;

  public static final int tv_item_detail_label_1 = 0x7f0907aa;

  public static final int tv_item_detail_label_2 = 0x7f0907ab;

  public static final int tv_item_detail_label_3 = 0x7f0907ac;

  public static final int tv_item_detail_label_4 = 0x7f0907ad;

  public static final int tv_item_detail_rm_label_1 = 0x7f0907ae;

  public static final int tv_item_detail_rm_label_2 = 0x7f0907af;

  public static final int tv_item_detail_rm_label_3 = 0x7f0907b0;

  public static final int tv_item_detail_rm_label_4 = 0x7f0907b1;

  public static final int tv_item_label = 0x7f0907b2;

  public static final int tv_item_name = 0x7f0907b3;

  public static final int tv_itemaa_onebutton = 0x7f0907b4;

  public static final int tv_itemaa_oneinfo = 0x7f0907b5;

  public static final int tv_itemaa_onenote = 0x7f0907b6;

  public static final int tv_itemaa_onestate = 0x7f0907b7;

  public static final int tv_itemaa_onetime = 0x7f0907b8;

  public static final int tv_itemaa_onetitle = 0x7f0907b9;

  public static final int tv_itemaa_time = 0x7f0907ba;

  public static final int tv_itemaa_twoinfo = 0x7f0907bb;

  public static final int tv_itemaa_twostate = 0x7f0907bc;

  public static final int tv_itemaa_twotime = 0x7f0907bd;

  public static final int tv_itemaa_twotitle = 0x7f0907be;

  public static final int tv_itemmessage_description = 0x7f0907bf;

  public static final int tv_itemmessage_go = 0x7f0907c0;

  public static final int tv_itemmessage_info = 0x7f0907c1;

  public static final int tv_itemmessage_time = 0x7f0907c2;

  public static final int tv_itemmessage_titletime = 0x7f0907c3;

  public static final int tv_itemorder_cumulative = 0x7f0907c4;

  public static final int tv_itemorder_go = 0x7f0907c5;

  public static final int tv_itemorder_info = 0x7f0907c6;

  public static final int tv_itemorder_money = 0x7f0907c7;

  public static final int tv_itemorder_other = 0x7f0907c8;

  public static final int tv_itemorder_payway = 0x7f0907c9;

  public static final int tv_itemorder_precumulative = 0x7f0907ca;

  public static final int tv_itemorder_premoney = 0x7f0907cb;

  public static final int tv_itemorder_preother = 0x7f0907cc;

  public static final int tv_itemorder_prepayway = 0x7f0907cd;

  public static final int tv_itemorder_pretransfer = 0x7f0907ce;

  public static final int tv_itemorder_time = 0x7f0907cf;

  public static final int tv_itemorder_transfer = 0x7f0907d0;

  public static final int tv_itemorder_type = 0x7f0907d1;

  public static final int tv_left = 0x7f0907d2;

  public static final int tv_level = 0x7f0907d3;

  public static final int tv_level_des = 0x7f0907d4;

  public static final int tv_main_message = 0x7f0907d5;

  public static final int tv_merchant = 0x7f0907d6;

  public static final int tv_merchant_des = 0x7f0907d7;

  public static final int tv_method = 0x7f0907d8;

  public static final int tv_method_des = 0x7f0907d9;

  public static final int tv_money = 0x7f0907da;

  public static final int tv_month = 0x7f0907db;

  public static final int tv_more = 0x7f0907dc;

  public static final int tv_name = 0x7f0907dd;

  public static final int tv_nice_des = 0x7f0907de;

  public static final int tv_nick = 0x7f0907df;

  public static final int tv_no = 0x7f0907e0;

  public static final int tv_no_des = 0x7f0907e1;

  public static final int tv_obtain = 0x7f0907e2;

  public static final int tv_obtain_des = 0x7f0907e3;

  public static final int tv_ok = 0x7f0907e4;

  public static final int tv_order = 0x7f0907e5;

  public static final int tv_order_des = 0x7f0907e6;

  public static final int tv_order_noidea = 0x7f0907e7;

  public static final int tv_outflow = 0x7f0907e8;

  /**
   * tv_pass1 to tv_pass6 are consecutive entries 2025 to 2030. Any digit n from 1 to 6 maps to
   * tv_pass1 + (n - 1).
   */
  public static final int tv_pass1 = 0x7f0907e9;

  public static final int tv_pass2 = 0x7f0907ea;

  public static final int tv_pass3 = 0x7f0907eb;

  public static final int tv_pass4 = 0x7f0907ec;

  public static final int tv_pass5 = 0x7f0907ed;

  public static final int tv_pass6 = 0x7f0907ee;

  public static final int tv_paySuccess = 0x7f0907ef;

  public static final int tv_paymentMethod = 0x7f0907f0;

  public static final int tv_paymentMethodDes = 0x7f0907f1;

  public static final int tv_phone = 0x7f0907f2;

  public static final int tv_phone_des = 0x7f0907f3;

  public static final int tv_pinyin_tab = 0x7f0907f4;

  public static final int tv_points = 0x7f0907f5;

  public static final int tv_points_num = 0x7f0907f6;

  public static final int tv_processing = 0x7f0907f7;

  public static final int tv_processing_des = 0x7f0907f8;

  public static final int tv_progress = 0x7f0907f9;

  public static final int tv_prompt = 0x7f0907fa;

  public static final int tv_propertyaxis = 0x7f0907fb;

  public static final int tv_propertyaxisprime = 0x7f0907fc;

  public static final int tv_real_name = 0x7f0907fd;

  public static final int tv_reference = 0x7f0907fe;

  public static final int tv_reference_des = 0x7f0907ff;

  public static final int tv_refresh = 0x7f090800;

  public static final int tv_result = 0x7f090801;

  public static final int tv_right = 0x7f090802;

  public static final int tv_rights = 0x7f090803;

  public static final int tv_rights_num = 0x7f090804;

  public static final int tv_select_month = 0x7f090805;

  public static final int tv_shape_corner = 0x7f090806;

  public static final int tv_shopName = 0x7f090807;

  public static final int tv_showBarCode = 0x7f090808;

  public static final int tv_showQRCode = 0x7f090809;

  public static final int tv_showing_month_of = 0x7f09080a;

  public static final int tv_srarch_bar_cancel = 0x7f09080b;

  public static final int tv_start_date = 0x7f09080c;

  public static final int tv_status = 0x7f09080d;

  public static final int tv_style = 0x7f09080e;

  public static final int tv_submit = 0x7f09080f;

  public static final int tv_tab_title = 0x7f090810;

  public static final int tv_testing_password = 0x7f090811;

  public static final int tv_tip = 0x7f090812;

  public static final int tv_title = 0x7f090813;

  public static final int tv_toast = 0x7f090814;

  public static final int tv_today = 0x7f090815;

  public static final int tv_total = 0x7f090816;

  public static final int tv_total_num = 0x7f090817;

  public static final int tv_transaction = 0x7f090818;

  public static final int tv_transaction_des = 0x7f090819;

  public static final int tv_type = 0x7f09081a;

  public static final int tv_update = 0x7f09081b;

  public static final int tv_usage_restriction = 0x7f09081c;

  public static final int tv_valid = 0x7f09081d;

  public static final int tv_valid_des = 0x7f09081e;

  public static final int tv_vip_car = 0x7f09081f;

  public static final int tv_wallet = 0x7f090820;

  public static final int tv_wallet_des = 0x7f090821;

  public static final int tv_wallet_next = 0x7f090822;

  public static final int tv_wallet_status = 0x7f090823;

  public static final int tv_wallet_tip_content = 0x7f090824;

  public static final int tv_wallet_verify_now = 0x7f090825;

  public static final int tv_week = 0x7f090826;

  public static final int tv_withdrawn = 0x7f090827;

  public static final int tv_withdrawn_list = 0x7f090828;

  public static final int tv_year = 0x7f090829;

  public static final int txt_pay_amount = 0x7f09082a;

  /**
   * typeDes_1 to typeDes_9 are entries 2091 to 2099, and typeDes_refund is 2100. Letters sort
   * after digits, which keeps the numbered names contiguous.
   */
  public static final int typeDes_1 = 0x7f09082b;

  public static final int typeDes_2 = 0x7f09082c;

  public static final int typeDes_3 = 0x7f09082d;

  public static final int typeDes_4 = 0x7f09082e;

  public static final int typeDes_5 = 0x7f09082f;

  public static final int typeDes_6 = 0x7f090830;

  public static final int typeDes_7 = 0x7f090831;

  public static final int typeDes_8 = 0x7f090832;

  public static final int typeDes_9 = 0x7f090833;

  public static final int typeDes_refund = 0x7f090834;

  public static final int typeLL = 0x7f090835;

  public static final int typeLl_8 = 0x7f090836;

  public static final int typeLl_9 = 0x7f090837;

  public static final int typeSwitchBtn = 0x7f090838;

  public static final int typeTap_8 = 0x7f090839;

  public static final int typeTipTv = 0x7f09083a;

  public static final int typeTv = 0x7f09083b;

  public static final int typeView_9 = 0x7f09083c;

  /**
   * type_1 to type_9 are entries 2109 to 2117, and type_refund is 2118. type_1 + (n - 1) gives
   * type_n for n from 1 to 9 as declared.
   */
  public static final int type_1 = 0x7f09083d;

  public static final int type_2 = 0x7f09083e;

  public static final int type_3 = 0x7f09083f;

  public static final int type_4 = 0x7f090840;

  public static final int type_5 = 0x7f090841;

  public static final int type_6 = 0x7f090842;

  public static final int type_7 = 0x7f090843;

  public static final int type_8 = 0x7f090844;

  public static final int type_9 = 0x7f090845;

  public static final int type_refund = 0x7f090846;

  public static final int unchecked = 0x7f090847;

  public static final int uniform = 0x7f090848;

  public static final int union = 0x7f090849;

  public static final int unitTv = 0x7f09084a;

  public static final int unknown = 0x7f09084b;

  public static final int unlabeled = 0x7f09084c;

  public static final int unsubscribe = 0x7f09084d;

  public static final int up = 0x7f09084e;

  public static final int upContent = 0x7f09084f;

  public static final int upLaterTv = 0x7f090850;

  public static final int upListCl = 0x7f090851;

  public static final int upRv = 0x7f090852;

  public static final int upTv = 0x7f090853;

  public static final int upType = 0x7f090854;

  public static final int upWalletTv = 0x7f090855;

  public static final int updateIv = 0x7f090856;

  public static final int updateTv = 0x7f090857;

  public static final int upgradeAwardLeftIv = 0x7f090858;

  public static final int upgradeAwardLeftTv = 0x7f090859;

  public static final int upgradeAwardNumTv = 0x7f09085a;

  public static final int uploadIv = 0x7f09085b;

  public static final int useHistoryDescTv = 0x7f09085c;

  public static final int useHistoryTv = 0x7f09085d;

  public static final int useLogo = 0x7f09085e;

  public static final int useNoticeDescTv = 0x7f09085f;

  public static final int useNoticeTv = 0x7f090860;

  public static final int useRangeContentTv = 0x7f090861;

  public static final int useRangeTv = 0x7f090862;

  public static final int useTempTv = 0x7f090863;

  public static final int useTermTv = 0x7f090864;

  public static final int usedAtTv = 0x7f090865;

  public static final int usedInstructionContentTv = 0x7f090866;

  public static final int usedInstructionTv = 0x7f090867;

  public static final int usedNoticeCv = 0x7f090868;

  public static final int usedNoticeRl = 0x7f090869;

  public static final int usedNoticeSeeMoreIv = 0x7f09086a;

  public static final int usedNoticeTv = 0x7f09086b;

  public static final int usedRulesTv = 0x7f09086c;

  public static final int usedTv = 0x7f09086d;

  public static final int userItNowTv = 0x7f09086e;

  public static final int userName = 0x7f09086f;

  public static final int userNameIv = 0x7f090870;

  public static final int userNameTv = 0x7f090871;

  public static final int userOtherCampaignTv = 0x7f090872;

  public static final int userOtherVoucherTv = 0x7f090873;

  public static final int usernameEt = 0x7f090874;

  public static final int usernameHint = 0x7f090875;

  public static final int v_item_detail_separator = 0x7f090876;

  public static final int v_top = 0x7f090877;

  public static final int valid = 0x7f090878;

  public static final int validPeriodRl = 0x7f090879;

  public static final int validPeriodTv = 0x7f09087a;

  public static final int validThru = 0x7f09087b;

  public static final int validThruTv = 0x7f09087c;

  public static final int validTv = 0x7f09087d;

  public static final int valueDescTv = 0x7f09087e;

  public static final int valueIv = 0x7f09087f;

  public static final int valueTitleTv = 0x7f090880;

  public static final int verCodeIv = 0x7f090881;

  public static final int verifyCodeEt = 0x7f090882;

  public static final int verifyCodeTv = 0x7f090883;

  public static final int vertical_only = 0x7f090884;

  public static final int video = 0x7f090885;

  public static final int videoView = 0x7f090886;

  public static final int view = 0x7f090887;

  public static final int view2 = 0x7f090888;

  public static final int viewBg = 0x7f090889;

  public static final int viewCardNoCl = 0x7f09088a;

  public static final int viewPage = 0x7f09088b;

  public static final int viewPager = 0x7f09088c;

  public static final int view_cardTv = 0x7f09088d;

  public static final int view_offset_helper = 0x7f09088e;

  public static final int view_transition = 0x7f09088f;

  public static final int view_tree_lifecycle_owner = 0x7f090890;

  public static final int view_tree_view_model_store_owner = 0x7f090891;

  public static final int viewfragment = 0x7f090892;

  public static final int visaIv = 0x7f090893;

  public static final int visaNumEt = 0x7f090894;

  public static final int visible = 0x7f090895;

  public static final int voucherCl = 0x7f090896;

  public static final int voucherIv = 0x7f090897;

  public static final int voucherLl = 0x7f090898;

  public static final int voucherRightIv = 0x7f090899;

  public static final int voucherTv = 0x7f09089a;

  public static final int vp_content = 0x7f09089b;

  public static final int vp_month = 0x7f09089c;

  public static final int vp_week = 0x7f09089d;

  public static final int waitCl = 0x7f09089e;

  public static final int waitIv = 0x7f09089f;

  public static final int wallet = 0x7f0908a0;

  public static final int walletCl = 0x7f0908a1;

  public static final int walletRuleCb = 0x7f0908a2;

  public static final int walletRv = 0x7f0908a3;

  public static final int walletTv = 0x7f0908a4;

  public static final int wallet_Title = 0x7f0908a5;

  public static final int wallet_email = 0x7f0908a6;

  public static final int wallet_iv_back = 0x7f0908a7;

  public static final int wallet_status = 0x7f0908a8;

  public static final int wallet_tv_base_title = 0x7f0908a9;

  public static final int wallet_tv_done = 0x7f0908aa;

  public static final int wb_webview = 0x7f0908ab;

  public static final int weak = 0x7f0908ac;

  /**
   * webView is entry 2221 and webview is 2222. The names differ only in the case of one letter, so
   * a reference picks one value or the other, never both.
   */
  public static final int webView = 0x7f0908ad;

  public static final int webview = 0x7f0908ae;

  public static final int west = 0x7f0908af;

  public static final int wheel = 0x7f0908b0;

  public static final int wide = 0x7f0908b1;

  public static final int wishesEt = 0x7f0908b2;

  public static final int wishesTv = 0x7f0908b3;

  public static final int withText = 0x7f0908b4;

  public static final int withinBounds = 0x7f0908b5;

  public static final int wrap = 0x7f0908b6;

  public static final int wrap_content = 0x7f0908b7;

  public static final int wrap_content_constrained = 0x7f0908b8;

  public static final int ws_face_liveness_display_layout_content = 0x7f0908b9;

  public static final int ws_hologram_layout_content = 0x7f0908ba;

  public static final int wv = 0x7f0908bb;

  public static final int wvPopwin = 0x7f0908bc;

  /**
   * x_left is entry 2237 and x_right is 2238. They are adjacent because no other name falls
   * between them in string order.
   */
  public static final int x_left = 0x7f0908bd;

  public static final int x_right = 0x7f0908be;

  public static final int xlistview_footer_content = 0x7f0908bf;

  public static final int xlistview_footer_hint_textview = 0x7f0908c0;

  public static final int xlistview_footer_progressbar = 0x7f0908c1;

  public static final int xlistview_header_arrow = 0x7f0908c2;

  public static final int xlistview_header_content = 0x7f0908c3;

  public static final int xlistview_header_hint_textview = 0x7f0908c4;

  public static final int xlistview_header_progressbar = 0x7f0908c5;

  public static final int xlistview_header_text = 0x7f0908c6;

  public static final int xlistview_header_time = 0x7f0908c7;

  /**
   * year is entry 2248, yearMonthTv is 2249 and yearWheel is 2250. The shortest name comes first,
   * then 'M' (0x4d) sorts before 'W' (0x57).
   */
  public static final int year = 0x7f0908c8;

  public static final int yearMonthTv = 0x7f0908c9;

  public static final int yearWheel = 0x7f0908ca;

  public static final int zXingView = 0x7f0908cb;

  public static final int zdoc_capture = 0x7f0908cc;

  public static final int zdoc_scan_ok_tag = 0x7f0908cd;

  public static final int zdoc_submit_text = 0x7f0908ce;

  public static final int zeroView = 0x7f0908cf;

  public static final int zero_corner_chip = 0x7f0908d0;

  public static final int zfac_brand_tv = 0x7f0908d1;

  public static final int zface_algorithm_schedule_progressbar = 0x7f0908d2;

  public static final int zface_arrow = 0x7f0908d3;

  public static final int zface_ball_end = 0x7f0908d4;

  public static final int zface_ball_start = 0x7f0908d5;

  public static final int zface_ball_success = 0x7f0908d6;

  public static final int zface_bottom_tips_tv = 0x7f0908d7;

  public static final int zface_circle = 0x7f0908d8;

  public static final int zface_circle_framelayout = 0x7f0908d9;

  public static final int zface_preview_img = 0x7f0908da;

  public static final int zface_surface_view = 0x7f0908db;

  public static final int zface_titlebar = 0x7f0908dc;

  public static final int zface_top_tip_tv = 0x7f0908dd;

  public static final int zface_upload_loading_process_text = 0x7f0908de;

  public static final int zface_upload_loading_progress = 0x7f0908df;

  public static final int zface_upload_loading_root_view = 0x7f0908e0;

  public static final int zface_upload_loading_view = 0x7f0908e1;

  public static final int zfwPc = 0x7f0908e2;

  public static final int znfc_divider = 0x7f0908e3;

  /**
   * drabelio_container is entry 2276 (0x7f0908e4), between znfc_divider at 2275 and zoom at 2277,
   * even though its name would sort among the d names. Code must not predict a value from name
   * order, or a name from value order.
   */
  public static final int drabelio_container = 0x7f0908e4;

  /**
   * zoom holds the highest value, 0x7f0908e5, which is entry 2277 and 2131298533 in decimal.
   * Subtracting 0x7f090000 from any value here gives an entry number from 0 to 2277.
   */
  public static final int zoom = 0x7f0908e5;

  /**
   * The private, empty constructor only keeps instances from being made outside the class. All
   * fields are static constants, so there is nothing to initialize.
   */
  private R$id() {}
}
