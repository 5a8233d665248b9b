/*
 * Holds a flat table of named int values and nothing else: no methods, no checks, no logic. Other
 * code reads a field by name to get its int, and the values shown are all distinct and rise in the
 * order they are declared. The fields are static and not final, so they are one shared set of
 * values for the whole program, and any class can overwrite one; every later read then sees the
 * new value. Because they are not compile-time constants, they cannot be used as case labels in a
 * switch.
 */
package app.config;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so the default public one still
 * lets callers create instances, but these have no fields of their own.
 */
public final class DrawableIds {
    /**
     * Each field starts at the value written here when the class is first initialized, and keeps
     * it only until some code assigns a new one.
     */
    public static int account_button = 2131230847;
    public static int account_button_bordered = 2131230848;
    public static int account_group_background = 2131230849;
    public static int back_to_top_button_background = 2131230852;
    public static int beneficiary_button = 2131230853;
    public static int beneficiary_button_small = 2131230854;
    public static int beneficiary_type_button = 2131230855;
    public static int bg_map_item = 2131230856;
    public static int bottom_divider_background = 2131230857;
    public static int bottom_layout_background = 2131230858;
    /**
     * card1 through card7 have consecutive values, but nothing here maps an index to a field, so
     * code that picks one by number must name each field itself.
     */
    public static int card1 = 2131230868;
    public static int card2 = 2131230869;
    public static int card3 = 2131230870;
    public static int card4 = 2131230871;
    public static int card5 = 2131230872;
    public static int card6 = 2131230873;
    public static int card7 = 2131230874;
    public static int days_button = 2131230905;
    public static int demo_end_button_background = 2131230906;
    public static int dialog_alert_background = 2131230914;
    public static int dialog_button_background = 2131230915;
    /**
     * edit_view and edit_view_error are separate fields; moving a view between the two is up to
     * the caller, since this class holds no state beyond the values.
     */
    public static int edit_view = 2131230916;
    public static int edit_view_error = 2131230917;
    public static int header_button = 2131230921;
    public static int header_button_tablet = 2131230922;
    /**
     * horizontal__divider and vertical__divider are spelled with a double underscore, and callers
     * must use that exact spelling.
     */
    public static int horizontal__divider = 2131230923;
    public static int ic_accountmark = 2131230924;
    public static int ic_back = 2131230927;
    public static int ic_backaccountmark = 2131230928;
    /**
     * The four ic_checkbox_ fields cover on or off combined with enabled or disabled, so a caller
     * needs both flags to choose one.
     */
    public static int ic_checkbox_off = 2131230929;
    public static int ic_checkbox_off_disabled = 2131230930;
    public static int ic_checkbox_on = 2131230931;
    public static int ic_checkbox_on_disabled = 2131230932;
    public static int ic_checkmark = 2131230933;
    public static int ic_close = 2131230936;
    public static int ic_close_circle = 2131230937;
    public static int ic_delete = 2131230938;
    /**
     * Each ic_flag_ entry is a separate field with no lookup by key, so a caller that starts from
     * a code string must map it to a field itself.
     */
    public static int ic_flag_australia = 2131230939;
    public static int ic_flag_eu = 2131230940;
    public static int ic_flag_gb = 2131230941;
    public static int ic_flag_japan = 2131230942;
    public static int ic_flag_lesotho = 2131230943;
    public static int ic_flag_malawi = 2131230944;
    public static int ic_flag_namibia = 2131230945;
    public static int ic_flag_new_zealand = 2131230946;
    public static int ic_flag_other = 2131230947;
    public static int ic_flag_south_africa = 2131230948;
    public static int ic_flag_swaziland = 2131230949;
    public static int ic_flag_switzerland = 2131230950;
    public static int ic_flag_usa = 2131230951;
    public static int ic_flag_zimbabwe = 2131230952;
    public static int ic_icoaccount = 2131230953;
    public static int ic_icoaccount_gray = 2131230954;
    public static int ic_icoadd = 2131230955;
    public static int ic_icoalert2 = 2131230956;
    public static int ic_icoatm = 2131230957;
    public static int ic_icoatm2 = 2131230958;
    public static int ic_icoback = 2131230959;
    public static int ic_icobanking = 2131230960;
    public static int ic_icobeneficiaries = 2131230961;
    public static int ic_icobeneficiaries2 = 2131230962;
    public static int ic_icobeneficiariesbank = 2131230963;
    public static int ic_icobill = 2131230964;
    public static int ic_icobill2 = 2131230965;
    public static int ic_icobranch = 2131230966;
    public static int ic_icobranch2 = 2131230967;
    public static int ic_icocalcdeposit = 2131230968;
    public static int ic_icocalcexchange = 2131230969;
    public static int ic_icocalchome = 2131230970;
    public static int ic_icocalcpersonal = 2131230971;
    public static int ic_icocalcvehicle = 2131230972;
    public static int ic_icocard = 2131230973;
    public static int ic_icocardactive = 2131230974;
    public static int ic_icoclose = 2131230975;
    public static int ic_icoclose2_green = 2131230976;
    public static int ic_icoclose5 = 2131230977;
    public static int ic_icoclose_green = 2131230978;
    public static int ic_icocontact = 2131230979;
    public static int ic_icodate = 2131230980;
    public static int ic_icodate_gray = 2131230981;
    public static int ic_icodemo = 2131230982;
    public static int ic_icodetails = 2131230983;
    public static int ic_icodot = 2131230984;
    public static int ic_icodown = 2131230985;
    public static int ic_icoedit = 2131230986;
    public static int ic_icoedit_green = 2131230987;
    public static int ic_icoelectricity = 2131230988;
    public static int ic_icoempty = 2131230989;
    public static int ic_icoexchange = 2131230990;
    public static int ic_icofeaturesactive = 2131230991;
    public static int ic_icofeedback = 2131230992;
    public static int ic_icofees = 2131230993;
    public static int ic_icofreeze2 = 2131230994;
    public static int ic_icoglobe = 2131230995;
    public static int ic_icohome = 2131230996;
    public static int ic_icoinfo = 2131230997;
    public static int ic_icoinsure = 2131230998;
    public static int ic_icoinvestments = 2131230999;
    public static int ic_icolist = 2131231000;
    public static int ic_icoloan = 2131231001;
    public static int ic_icoloans = 2131231002;
    public static int ic_icolocateme = 2131231003;
    public static int ic_icologout = 2131231004;
    public static int ic_icomail = 2131231005;
    public static int ic_icomaintenance = 2131231006;
    public static int ic_icomobilerecipient = 2131231007;
    public static int ic_icomobilerecipient_green = 2131231008;
    public static int ic_icomore = 2131231009;
    public static int ic_icomoreactive = 2131231010;
    public static int ic_iconavigate = 2131231011;
    public static int ic_iconext = 2131231012;
    public static int ic_iconone = 2131231013;
    public static int ic_iconone_big = 2131231014;
    public static int ic_iconotification = 2131231015;
    public static int ic_icooverdraft = 2131231016;
    public static int ic_icopassword = 2131231017;
    public static int ic_icopaybusiness = 2131231018;
    public static int ic_icopayment = 2131231019;
    public static int ic_icopayment2 = 2131231020;
    public static int ic_icopaymentinternational = 2131231021;
    public static int ic_icopaymentmobile = 2131231022;
    public static int ic_icopaymentmulti = 2131231023;
    public static int ic_icopaymenttax = 2131231024;
    public static int ic_icophone = 2131231025;
    public static int ic_icophone2 = 2131231026;
    public static int ic_icophone3 = 2131231027;
    public static int ic_icophoto = 2131231028;
    public static int ic_icophoto2 = 2131231029;
    public static int ic_icoprepaids = 2131231030;
    public static int ic_icoprepaids2 = 2131231031;
    public static int ic_icoprofile = 2131231032;
    public static int ic_icoprofile2 = 2131231033;
    public static int ic_icopurchase = 2131231034;
    public static int ic_icoqr = 2131231035;
    public static int ic_icoremove = 2131231036;
    public static int ic_icoremove2 = 2131231037;
    public static int ic_icorequest = 2131231038;
    public static int ic_icorequestin = 2131231039;
    public static int ic_icorequestout = 2131231040;
    public static int ic_icosearch = 2131231041;
    public static int ic_icosettings2 = 2131231042;
    public static int ic_icoshare = 2131231043;
    public static int ic_icoshare3 = 2131231044;
    public static int ic_icoshop = 2131231045;
    public static int ic_icostar = 2131231046;
    public static int ic_icostar3 = 2131231047;
    public static int ic_icostarfull = 2131231048;
    public static int ic_icostarfull2 = 2131231049;
    public static int ic_icosuccessful = 2131231050;
    public static int ic_icotapngo = 2131231051;
    public static int ic_icoterms = 2131231052;
    public static int ic_icotouchid2 = 2131231053;
    public static int ic_icotransact = 2131231054;
    public static int ic_icotransactactive = 2131231055;
    public static int ic_icotransactclose = 2131231056;
    public static int ic_icotransaction = 2131231057;
    public static int ic_icotransactionfrom = 2131231058;
    public static int ic_icotransactionto = 2131231059;
    public static int ic_icotransfer = 2131231060;
    public static int ic_icotransfer2 = 2131231061;
    public static int ic_icourl = 2131231062;
    public static int ic_icouser = 2131231063;
    public static int ic_icouser2 = 2131231064;
    public static int ic_icowater = 2131231065;
    public static int ic_launcher_background = 2131231067;
    public static int ic_launcher_foreground = 2131231068;
    public static int ic_locatemeback = 2131231069;
    public static int ic_nedbank_watermark = 2131231077;
    public static int ic_nedbanklogo = 2131231078;
    public static int ic_nedbanklogo_character = 2131231079;
    public static int ic_pinatm = 2131231080;
    public static int ic_pinblank = 2131231081;
    public static int ic_pinbranch = 2131231082;
    public static int ic_tabback = 2131231085;
    public static int ico_alert = 2131231086;
    public static int ico_checkmark = 2131231087;
    public static int ico_close = 2131231088;
    public static int ico_key = 2131231089;
    public static int ico_visibility_off = 2131231090;
    public static int ico_visibility_on = 2131231091;
    public static int list_item_background = 2131231092;
    public static int loader = 2131231093;
    public static int nedbank_spinner = 2131231153;
    public static int option_button = 2131231166;
    /**
     * pager_indicator_off and pager_indicator_on are a pair, and choosing between them by state is
     * left to the caller.
     */
    public static int pager_indicator_off = 2131231167;
    public static int pager_indicator_on = 2131231168;
    public static int primary_button = 2131231169;
    public static int secondary_button = 2131231170;
    public static int slider_progress = 2131231171;
    /**
     * switch_track has a base field plus disabled, selected and unselected variants, each with its
     * own value.
     */
    public static int switch_track = 2131231173;
    public static int switch_track_disabled = 2131231174;
    public static int switch_track_selected = 2131231175;
    public static int switch_track_unselected = 2131231176;
    public static int tab_background = 2131231177;
    public static int tablet_detail_header_background = 2131231178;
    public static int toolbar_background = 2131231180;
    public static int toolbar_background_with_shadow = 2131231181;
    public static int vertical__divider = 2131231184;
}
