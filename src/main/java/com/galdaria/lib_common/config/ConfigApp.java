/*
 * Collects app-wide constants: storage paths, intent-extra key names, a debug switch, format
 * patterns for amounts and counts, default city labels, the API base path and shared date
 * formatters.
 */
package com.galdaria.lib_common.config;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ConfigApp {


    public static final String FILEPATH = "northwind/wxxd_app/file";
    public static final String IMAGEPATH = "/northwind/wxxd_app/image";
    public static final String CRASHLOG_FILE_PATH = "/northwind/wxxd_app/log/" + "tmpcache.tmp";
    /**
     * Not final, so any code can reassign this shared value at run time.
     */
    public static int RESULT_CODE = 0X12;
    public static final String MAX_SELECT_COUNT = "max_select_count"; // 多选 最大允许选择数量
    public static final String IS_SINGLE = "is_single"; // 是否单选
    public static final String IS_CONFIRM = "is_confirm"; // 是否确认
    public static final String POSITION = "position"; // 选择位置

    public static final boolean isDebug = true;
    public final static String APPNAME = "wxxd";

    /**
     * 产品名称属性
     */
    public static final String S_DEFAULT_VALUE_PRODCUT_TYPE = "WXXD";

    /**
     * The S_SPLIT_ patterns are String.format templates where %s takes the value. For example,
     * format(S_SPLIT_MONEY_YUAN, "5") puts 5 before the unit character.
     */
    public static final String S_SPLIT_MONEY_YUAN = "%s元";

    public static final String S_SPLIT_MONEY_WANYUAN = "%s万元";

    public static final String S_SPLIT_MONEY_YEAR = "%s年";

    public static final String S_SPLIT_STAGES = "%s期";

    public static final String S_SPLIT_PERSON = "%s人";

    /**
     * %% emits a literal percent sign, so format(S_SPLIT_PERCENT, "12") gives "12%".
     */
    public static final String S_SPLIT_PERCENT = "%s%%";

    /**
     * Takes two arguments and shows the second inside full-width parentheses.
     */
    public static final String S_SPLIT_CITY_CODE = "%s（%s）";

    public static final String APP_DEFAULT_CITY_LOADING = "定位中";
    public static final String APP_DEFAULT_CITY = "定位失败";
    public static final String baseUrl = "/api";


    /**
     * 时间格式
     */
    public static final SimpleDateFormat FORMAT_DATA_yyyy_MM = new SimpleDateFormat(
            "yyyy-MM", Locale.SIMPLIFIED_CHINESE);

    public static final SimpleDateFormat FORMAT_DATA_yyyy_MM_dd = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);

    public static final SimpleDateFormat FORMAT_DATA_TIME_yyyy_MM_dd_hh_mm_ss = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
}
