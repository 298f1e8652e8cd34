/*
 * Central constants: API and advertising identifiers, preference key names, and integer codes.
 * Only the final fields are compile-time constants; the rest are plain static fields and can be
 * reassigned at run time. The CODE_9xxx values travel inside CommonEventbusBean events, where
 * HomeActivity posts one code and reacts to another.
 */
package com.peldanex.asouti.constant;

public class SpConfig {
    public static final String AppKey = "YOUR_APP_KEY";
    public static final String isAppShow = "isAppShow";
    /**
     * Four consecutive codes, 101 to 104, distinct from each other and from the 107 request code
     * that HomeActivity uses for text recognition.
     */
    public static final int P2PFRA1_CODE = 101;
    public static final int P2PFRA1_CODE2 = 102;
    public static final int P2PFRA1_CODE3 = 103;
    public static final int P2PFRA1_CODE4 = 104;
    //*********非加密存储配置
    public static String IS_FIRST_START = "IS_FIRST_START";
    /**
     * When one of these strings is used as a storage key, changing the string changes which stored
     * entry it refers to.
     */
    public static String NET_FIRST = "NET_FIRST";
    public static String TOKEN = "token";
    public static String USERID = "userid";    //用户id
    public static String USERINFO = "userinfo";//用户信息
    public static String ACCOUNT = "account";
    public static String INSURANCETEL = "insurance_tel";
    public static String TYPECARD = "type_card";                    //证件类型
    public static String CREDIT_ACCOUNT = "credit_account";         //信用卡编号
    public static String CREDIT_CK_ = "credit_ck_";                 //信用卡cookie
    public static String STRUTS_TOKEN = "struts_token";             //信用卡token
    public static String CREDIT_CARD_FILTERS = "CREDITCARDFILTERS"; //信用卡筛选
    public static String INSURANCE_CLASS = "INSURANCE_CLASS";       //保险类别
    public static String CREDIT_CARD_BANK_ID = "CREDITCARDBANKID"; //信用卡银行  id
    public static String CREDIT_CARD_BANK_NAME = "CREDITCARDBANKNAME";//信用卡银行名称
    public static String CREDIT_CARD_BANK_ID2 = "CREDITCARDBANKID2";//信用卡银行id2
    public static String CREDIT_CARD_BANK_NAME2 = "CREDITCARDBANKNAME2";//信用卡银行名称2
    public static String REGISTRATIONID = "registrationId";
    public static String IMFORMATIONNUM = "imformationNum";//信息编号
    public static String PRO_POSITION = "pro_position";//省份位置
    public static String INSUPROVINCE = "insu_province";//保险省份
    public static String CARINSUBANK = "car_insubank";
    public static String PROVINCE = "province";//通用的省份

    public static String COMPANY = "COMPANY";
    public static String CARVALUE = "my_car_value";//车险估价
    //*************appid及其它运营号
    public static String APPID = "YOUR_APP_ID";
    public static String KaiPingId = "YOUR_SPLASH_AD_ID";//开屏ID
    public static String BannerId = "YOUR_BANNER_AD_ID";//Banner ID


    //*************对称加密key
    public static String AESKey = "YOUR_AES_KEY";
    /**
     * Codes carried by CommonEventbusBean: HomeActivity sends CODE_9004 with recognized text and
     * switches tabs on CODE_9010, so each number must stay unique for events to be told apart.
     */
    public static int CODE_9001 = 9001;
    public static int CODE_9002 = 9002;
    public static int CODE_9003 = 9003;
    /**
     * Its payload is only the first line of the recognition result, as HomeActivity builds it.
     */
    public static int CODE_9004 = 9004; //发送识别出的文字
    public static int CODE_9005 = 9005;
    public static int CODE_9006 = 9006;
    public static int CODE_9007 = 9007;
    public static int CODE_9008 = 9008;
    public static int CODE_9009 = 9009;
    public static int CODE_9010 = 9010;//返回操作
    public static int CODE_9011 = 9011;
    public static int CODE_9012 = 9012;
    public static int CODE_9013 = 9013;
    public static int CODE_9014 = 9014;
}
