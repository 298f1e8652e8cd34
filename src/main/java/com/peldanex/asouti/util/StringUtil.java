/*
 * String helpers for Android code: joining values, zero padding, hex conversion, emptiness checks,
 * trimming trailing characters, colon formatting, masking, format validation, money formatting, a
 * sorted key=value string and reading the app's version code. All methods are static and keep no
 * state. formatColon strips trailing colons through removeLastChar, which builds its regex with
 * getMatchLastCharRegex, and then appends the chosen colon through addSuffix. The padding helpers
 * delegate to formatStringTo_N_Times. The three isEmpty overloads apply different rules, and a
 * call with one String argument resolves to isEmpty(String).
 */
package com.peldanex.asouti.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil  {
    public static final String ALLCHAR="0123456789abcdefghijklmnopqrstuvwxyz";//数字与小写字母

    /**
     * 如有N个字符串字符串，用特定分割符按顺序拼接
     * @param splitLine:特殊分隔符
     * @param args:拼接的字符串
     * @return:拼接后的字符串
     * 如果splitLine为null,则用""分割
     */
    public static String mergeMutableArgs(String splitLine, Object ... args){
        // A null separator becomes "", so the values are concatenated directly.
        if(splitLine==null){
            splitLine="";
        }
        StringBuffer sb = new StringBuffer();
        if (args!=null && args.length>0) {
            for (int i = 0; i < args.length; i++) {
                Object item;
                // A null element becomes "" but still gets its separator, e.g. ("-", "a", null,
                // "b") gives "a--b".
                if (args[i]==null) {
                    item="";
                }else{
                    item=args[i];
                }

                // Only the first item has no leading separator, so separators fall between items.
                // Null or empty args gives "".
                if(i==0){
                    sb.append(""+item);
                }else{
                    sb.append(splitLine+item);
                }
            }

        }
        return sb.toString();
    }

    public static String mergeMutableArgs(Object[] objects){
        // Passes the array as the varargs with no separator, e.g. {"a", 1} gives "a1".
        return mergeMutableArgs(null, objects);
    }

    /**
     * 格式化为长度是8的倍数的字符串，末尾补0
     */
    public static String formatStringTo8Times(String srcStr){
        return formatStringTo_N_Times(8,srcStr, true);
    }
    /**
     * 格式化为长度是2的倍数的字符串，前面补0
     */
    public static String formatStringTo2TimesInFront(String srcStr){
        return formatStringTo_N_Times(2,srcStr, false);
    }
    /**
     * 将字符串补"0"格式化为长度是N的倍数的字符串
     * @param srcStr add0PositionIsEnd:"0"位置[true放在末尾,false放在最前,]
     * @return 当N为3时，格式化前：2192814/格式化后：219281400
     *                  add0PositionIsEnd的值:false/格式化后：002192814
     */
    public static String formatStringTo_N_Times(int N, String srcStr, boolean add0PositionIsEnd){
        StringBuffer sb=new StringBuffer();
        if (srcStr!=null) {
            // The order of the two appends decides whether the zeros follow or precede srcStr. A
            // null srcStr gives "".
            if(add0PositionIsEnd){
                sb.append(srcStr);
            }
            int length=srcStr.length();
            // Pads by N minus the remainder. For N=3 and "2192814" (length 7), 7%3=1, so two zeros
            // are added. A length that is already a multiple gets no zeros. N=0 throws
            // ArithmeticException.
            if(length%N!=0){
                int addCount=N-(length%N);
                for(int i=0;i<addCount;i++){
                    sb.append("0");
                }
            }
            if(!add0PositionIsEnd){
                sb.append(srcStr);
            }

        }
        return sb.toString();
    }
    /**
     * 将字节数组转换为十六进制字符串，数组为空时返回null
     * @param src
     * @return
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking to 0..255 keeps negative bytes from turning into long sign-extended hex,
            // e.g. (byte)-1 becomes 255, which gives "ff".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Adds a leading 0 to one-digit values, e.g. 10 gives "a" and is written as "0a", so
            // each byte is always two characters.
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }
    /**
     * 是不是空字符串
     */
    public static boolean isEmpty(String str) {
        // Whitespace-only input and the literal text "null" also count as empty.
        return str == null || str.trim().length()==0 || "null".equals(str);
    }

    /**
     * 去除末尾的字符(一个或者多个):
     * 如：当给定"、，abc,、"(chars = {'、','，'})时，
     * 则返回字符串"、，abc,"(最后的、被去掉了)；
     * 如果'、'和'，'换成'a'、则返回"、，abc,、";
     * 再如：当给定"abc,、aa,"(chars = {'a' ','})时，
     * 则返回字符串为"abc,、"(末尾所有的a和,都被去除了)；
     */
    public static String removeLastChar(String src, char... chars){
        String value = src;
        if (src!=null && (chars!=null && chars.length>=1)) {

            String regex = getMatchLastCharRegex(false, chars);
            // For chars {':','：'} the regex is "[:：]+$", so replaceAll removes the whole trailing
            // run of those characters, not just the last one.
            value= src.replaceAll(regex, "");
        }
        return value;
    }
    /**
     * 去除字符串中最后的冒号（包含中文与英文）
     */
    public static String removeLastColon(String src){
        return removeLastChar(src, new char[]{':','：'});
    }

    /**
     * 获取匹配的正则式.
     * @param isOne 末尾仅有1个字符?
     */
    private static String getMatchLastCharRegex(boolean isOne, char... chars){
        // When isOne is false, "+" matches one or more trailing characters. removeLastChar always
        // passes false.
        return "["+String.valueOf(chars)+"]"+(isOne?"":"+")+"$";
    }
    /**
     * 给src加上后缀suffix
     */
    public static String addSuffix(String src, String suffix){
        // If either argument is null, src is returned unchanged.
        if (src!=null && suffix!=null) {
            return src+suffix;
        }
        return src;
    }

    /**
     * 去除末尾的冒号, 再加上中文冒号.
     */
    public static String convertCnColon(CharSequence strColon){
        return formatColon(strColon, true);
    }

    /**
     * 将字符串末尾的冒号换成给定的冒号(中文或英文)：
     */
    public static String formatColon(CharSequence strColon, boolean isCn){
        // Blank input returns "" with no colon. Otherwise "Name:" with isCn true becomes "Name"
        // and then "Name：".
        if (strColon ==null || strColon.toString().trim().length()<1) {
            return "";
        }
        // 去除末尾的
        strColon=removeLastChar(strColon.toString(), getColon(true), getColon(false));
        // 加上末尾符号
        strColon=addSuffix(strColon.toString(), String.valueOf(getColon(isCn)));
        return strColon.toString();
    }
    /** 获取中文或者英文冒号 */
    public static char getColon(boolean isCn){
        return isCn?'：':':';
    }
    /**
     *  隐藏手机号
     * @param mobile 手机号
     * @return 隐藏后的手机号
     */
    public static String hiddenPhoneNum(String mobile){
        // Masks indexes 3 to 6, e.g. "13812345678" gives "138****5678". Input shorter than 7
        // characters throws IllegalStateException.
        return hideSpecifiedPositionString(mobile, 3, 7);
    }

    /** 判断str是否是十进制数 */
    public static boolean  isDecimal(String str){
        // matches() requires the whole string to be digits, so signs, decimal points and "" return
        // false. A null str throws NullPointerException.
        return Pattern.compile("[\\d]+").matcher( str ).matches();
    }

    /**
     * 当给定str是1231,start是2,end是3时，
     * 则返回结果是12*1，即，把从下标 start到end位置的字符换成*
     */
    public static String hideSpecifiedPositionString(String str, int start, int end) {

        if (str!=null && str.length()>=1) {
            StringBuilder sb = new StringBuilder();
            // Null or empty str skips this check and is returned as is. A negative start is not
            // checked here and makes StringBuilder.replace throw.
            if(!(start<=end && end <= str.length())){
                throw  new IllegalStateException("Start 不能大于 end, 或 end 不能大于 str.length() 字符串的长度");
            }

            String star ;
            StringBuilder starSB = new StringBuilder();
            // Writes one star per replaced character, so the length is kept, e.g. "1231" with
            // start 2 and end 3 gives "12*1".
            for (int i=0; i<end-start; i++){
                starSB.append("*");
            }
            star = starSB.toString();

            sb.append(str);
            sb.replace(start, end, star);
            str = sb.toString();
        }
        return str;
    }
    /**
     * 匹配 str1与str2之间的字符串,去掉两边的字符串
     */
    public static String InterceptionStr(String value,String str1,String str2){
        if (value!=null && value.length()>=1) {
            // Skips one character past str1's index, so only a single-character str1 is fully
            // removed; if str1 is absent, start becomes 0. Without str2 after it, value is kept.
            int start = value.indexOf(str1)+1;
            int end = value.indexOf(str2);
            if (end >= start) {
                value = value.substring(start,end);
            }
        }
        return value;
    }

    /**
     * 如果s存在小数点，去除小数点末尾0。
     * @param s
     * @return
     */
    public static String subZeroAndDot(String s){
        // Blank input or "null" gives "0".
        if(isEmpty(s)) s = "0";
        else{
            // Only a dot after the first character triggers trimming, e.g. "12.500" gives "12.5"
            // and "12.000" gives "12." and then "12". ".50" is left unchanged.
            if(s.indexOf(".") > 0){
                s = s.replaceAll("0+?$", "");//去掉多余的0
                s = s.replaceAll("[.]$", "");//如最後一位是.则去掉
            }
        }
        return s;
    }


    public static boolean isEmpty(String ...data) {
        // Returns true as soon as any element is null, "", "[]" or "null", or contains "异常". Zero
        // arguments give false, and a null array throws NullPointerException.
        boolean isEmpty = false;

        for (String temp : data) {
            if (temp == null || temp.equals("") || temp.equals("[]") || temp.contains("异常") || temp.equals("null")) {
                isEmpty = true;
                break;
            }
        }
        return isEmpty;
    }


    public static boolean isEmpty(Object object) {
        // Unlike isEmpty(String), this does not trim, and it also treats "[ ]" as empty. The
        // matches hold only when object is an equal String.
        if(object==null || object.equals("") || object.equals("null")||object.equals("[]")||object.equals("[ ]") ){
            return true;
        }
        return false;
    }

    public static boolean isPhoneNumber(String data) {
        // Blank input and "null" return false before the regex runs. It accepts exactly 11 digits
        // beginning with 1.
        if (isEmpty(data)) return false;

        boolean flag = false;
            String geShi="^[1][0-9]{10}$";

        Pattern regex = Pattern.compile(geShi);
        Matcher matcher = regex.matcher(data);
        flag = matcher.matches();
        return flag;
    }

    public static boolean isPassWord(String data) {
        String geShi="^[a-zA-Z0-9]{6,10}$";//6-10位字母数字组合
        Pattern regex = Pattern.compile(geShi);
        // A null data throws NullPointerException in matcher(), and the same holds in isVerifyNum.
        Matcher matcher = regex.matcher(data);
        boolean flag = matcher.matches();
        return flag;
    }
    public static boolean isVerifyNum(String data) {
        String geShi="^[0-9]{4}$";//4位数字
        Pattern regex = Pattern.compile(geShi);
        Matcher matcher = regex.matcher(data);
        boolean flag = matcher.matches();
        return flag;
    }

    public static boolean isPersonId(String simpleName){
        String str1="[0-9]{17}[xyzXYZ]";//17位数字加末位字母
        String str2="[0-9]{14}[xyzXYZ]";//14位数字加末位字母
        String str3="[0-9]{18}";//18位数字
        String str4="[0-9]{15}";//15位数字
        // Accepts 15 or 18 characters: all digits, or digits with a final x, y or z. A null
        // simpleName throws NullPointerException.
        return simpleName.matches(str1) || simpleName.matches(str2) || simpleName.matches(str3) || simpleName.matches(str4);
    }

    /**格式化金额**/
    public static String getFormatMoney(String strMoney){
       Double  money=0.00;
        String strFormat="%,.2f";
        // Empty input gives "0.00". Commas are stripped before parsing, and unparsable text is
        // logged and formatted as 0.00. The format groups thousands with the default locale, e.g.
        // "1234567.891" gives "1,234,567.89" in an English locale.
        if(isEmpty(strMoney)) return String.format(strFormat,money);
        strMoney=strMoney.replace(",","");
        try {
            money=Double.valueOf(strMoney);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return String.format(strFormat,money);
    }


    public static String createLinkString(Map<String, Object> params){
        // Keys are sorted in natural String order, so equal maps always produce the same string.
        // Values are appended through their toString without encoding. A null params throws
        // NullPointerException.
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        StringBuffer linkStr = new StringBuffer();
        for(int i=0;i<keys.size();i++){
            String key = keys.get(i);
            Object value = params.get(key);
            if(value==null){
                continue;
            }
            // "&" goes only between pairs, e.g. {b=2, a=1, c=null} gives "a=1&b=2".
            if(linkStr.length() > 0){//拼接时，不包括最后一个&字符
                linkStr.append("&");
            }
            linkStr.append(key).append("=").append(value);
        }
        return linkStr.toString();
    }

    public static int getAppVersionCode(Context context) {
        int vCode = -1;
        // Returns -1 for a null context or when the package lookup throws NameNotFoundException.
        if(context == null) {
            return vCode;
        }

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);
            vCode = pInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return vCode;
    }
}
