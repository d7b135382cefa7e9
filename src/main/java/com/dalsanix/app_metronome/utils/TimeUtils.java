/*
 * Formats and parses dates with SimpleDateFormat, creating a new formatter on each call. The
 * wall-clock methods use the device default time zone, while formatTime fixes UTC so that a
 * duration prints as minutes and seconds.
 */
package com.dalsanix.app_metronome.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 工具类：时间和日期格式化
 */

public final class TimeUtils {
    //获取当前时间-具体到时分秒
    public static String getNowTime() {
        // Locale.CHINA keeps the numeric output independent of the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(new Date(System.currentTimeMillis()));
    }
    //获取当前时间-具体到时分
    public static String getNowMin() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return sdf.format(new Date(System.currentTimeMillis()));
    }
    //获取当前时间-具体到天
    public static String getNowDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(new Date(System.currentTimeMillis()));
    }
    //时间戳按指定格式转字符串
    public static String getStrTime(String cc_time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        // cc_time must be epoch milliseconds written as a decimal string; non-numeric text throws
        // NumberFormatException.
        long lcc_time = Long.valueOf(cc_time);
        return sdf.format(new Date(lcc_time));
    }
    //将秒转格式处理
    /**
     * 将秒格式化为字符串,mm:ss,HH:mm:ss两种,一小时以内就是mm:ss,超过之后再用HH:mm:ss,不足位数补0
     */
    public static String getTimeFormat(final int time) {
        // Each field is zero-padded to two digits, and the hour is shown only when it is nonzero.
        // For 3725 seconds this gives hour 1, minute 2 and second 5, so "01:02:05"; 125 seconds
        // gives "02:05".
        int hour = time / 3600;
        String hourStr;
        if (hour > 9) {
            hourStr = hour + "";
        } else {
            hourStr = "0" + hour;
        }

        int minNumber = (time % 3600) / 60;
        String minStr;
        if (minNumber > 9) {
            minStr = minNumber + "";
        } else {
            minStr = "0" + minNumber;
        }

        String secondStr;
        int second = (time % 3600) % 60;
        if (second > 9) {
            secondStr = second + "";
        } else {
            secondStr = "0" + second;
        }

        if (TextUtils.equals(hourStr, "00")) {
            return minStr + ":" + secondStr;
        } else {
            return hourStr + ":" + minStr + ":" + secondStr;
        }
    }
    /**
     * 将毫秒格式化为mm:ss字符串
     */
    public static String formatTime(final int time) {
        // Reading the milliseconds as a UTC instant makes mm:ss show elapsed time, but whole hours
        // drop out: 65000 gives "01:05" and 3725000 gives "02:05".
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

     public static long getTimeMillis(String time) {
        // The default pattern matches the output of getNowMin.
        return getTimeMillis(time,"yyyy-MM-dd HH:mm");
    }

    public static long getTimeMillis(String time,String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern,Locale.CHINA);
        Date date = null;
        long millis=0;
        try {
            date = dateFormat.parse(time);
            // A parse failure leaves millis at 0, so 0 is returned both for bad input and for a
            // time that parses to the epoch.
            millis=date.getTime();
        } catch (ParseException e) {
        }


        return millis;
    }

 }
