/*
 * Collects shared constants: int codes for handler messages and fragment types, string keys that
 * other code uses to store and look up values, and channel name strings. Most handler codes run
 * from 10000 to 10027, and the fragment types fill the gap from 10009 to 10012. The SDK code shown
 * here uses EXCLUSIVE_GIFT_URL and HIDE_EXCLUSIVE_GIFT as keys in the presenter's extras and in an
 * action bundle.
 */
package com.selvora.mobile.utils;

public class Constants {
	
    public static final int HANDLER_FLOATPOSITION = 10000;

    public static final int HANDLER_ATTACHTOVIEW = 10001;
    public static final int HANDLER_RUNONBACKGROUND = 10002;
    public static final int HANDLER_POPSHOW_RIGHT = 10003;
    /**
     * Has six digits, unlike its neighbours 10003 and 10004, so it matches no other code here;
     * HANDLER_FLOAT_MOVE holds 10023.
     */
    public static final int HANDLER_POPSHOW_LEFT = 100023;
    public static final int HANDLER_PERSONCENTER = 10004;
    public static final int HANDLER_MSG = 10005;
    public static final int  HANDLER_MSGUPDATA = 10006;
    public static final int  HANDLER_GIFT = 10007;
    public static final int HANDLER_DOWNLOAD = 10008;
    
    /**
     * Has the same value as HANDLER_PROVE_FCM, so one switch cannot list both as case labels, and
     * a receiver sees the same number for either.
     */
    public static final int HANDLER_POP_SHOW = 10020;

    //fragment 类型
    public static final int FRAGMENT_HOMEPAGE = 10009;
    public static final int FRAGMENT_MSG = 10010;
    public static final int FRAGMENT_GIFT= 10011;
    public static final int FRAGMENT_DOWNLOAD = 10012;

    public static final int HANDLER_GIFTPOP = 10013;
    
    /**
     * Has the same value as HANDLER_GIFTPOP, so the two cannot be told apart by value.
     */
    public static final int HANDLER_POSITION_LEFT = 10013;
    
    /**
     * The only negative code, outside the positive run that every other handler code uses.
     */
    public static final int HANDLER_ERROR = -10000;

    public static final int  HANDLER_AFTERGITGIFT = 10014;
    public static final int  HANDLER_MSGUPDATAREFRESH = 10015;
    public static final int  HANDLER_AFTERGETGIFTREFRESH = 10016;
    /**
     * 从后台切换到前台
     */
    public static final int  HANDLER_RUNONFOREGROUND = 10017;
    
    /**
     * 附到别的页面
     */
    public static final int  HANDLER_ATTACHLEAVEVIEW = 10018;
    
    public static final int HANDLER_BIND_PHONE = 10019;
    public static final int HANDLER_PROVE_FCM = 10020;
	public static final int HANDLER_FLOAT_SMALL = 10021;
	public static final int HANDLER_POSITION_RIGHT = 10022;

    public static final int HANDLER_FLOAT_MOVE = 10023;
    
    public static final int HANDLER_POPDISMISS = 10024;
    
    public static final int HANDLER_POP_HINT = 10025;
    
    public static final int HANDLER_POP_AUTO_HINT = 10026;
    public static final int HANDLER_FLOAT_AUTO_ZOOM = 10027;
    /**
     * Has six digits like HANDLER_POPSHOW_LEFT and matches no other code here, although
     * HANDLER_GIFT holds 10007.
     */
    public static final int HANDLER_GIFT_CLOSE= 100071;

    public static final String WXGZH_NAME = "wx_gzh_name";
    public static final String WXGZH_QRCODE = "wx_gzh_qrcode";
    public static final String WXGZH_QUIT_IMG = "wxgzh_quit_img";
    public static final String WXGZH_TITLE_INFO = "wxgzh_title_info";
    public static final String IS_SHOW_UID = "is_show_userid";
    /**
     * 未读消息
     */
    public static final String MSG_NOREAD_NUM = "message_no_read_num";

    /**
     * 是否弹窗提示绑定手机
     */
    public static final String IS_SHOW_BPDIALOG = "is_show_bpdialog";

    /**
     * 是否在一小时以内出现弹窗
     */
    public static final String IS_HOUR_SHOW_BPDIALOG = "is_hour_show_bpdialog";

    /**
     * 弹窗时间限制
     */
    public static final String SHOW_BPDIALOG_LIMIT_TIME = "show_bpdialog_limit_time";

    /**
     * 独家礼包链接地址
     */
    public static final String EXCLUSIVE_GIFT_URL = "exclusive_gift_url";

    public static final String HIDE_MENU_MAIL= "hide_mail";

    public static final String HIDE_MENU_GIFT= "hide_gift";
    /**
     * 是否隐藏独家礼包按钮
     */
    public static final String HIDE_EXCLUSIVE_GIFT= "hide_ex_gift";

    /**
     * 是否隐藏新手引导的tip
     */
    public static final String HIDE_GUIDE_TIP = "hide_guide";


    public static final String YSDKK_CHANNEL_KEY = "YSDK";
    public static final String VIVOSDK_CHANNEL_KEY = "Vivosdk";
    public static final String HUAWEISDK_CHANNEL_KEY = "Huaweisdk";
    public static final String NUOERSDK_CHANNEL_KEY = "Nuoersdk";
    public static final String OPPOSDK_CHANNEL_KEY = "Opposdk";
    /**
     * The value is MHSDK, which differs from the letters in the constant's name.
     */
    public static final String YJSDK_CHANNEL_KEY = "MHSDK";
    public static final String YOULIANGHUISDK_CHANNEL_KEY = "YLHSDK";
    public static final String XIAOMISDK_CHANNEL_KEY = "Xiaomisdk";
}
