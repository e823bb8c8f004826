/*
 * Static helpers for blank checks, lenient int parsing and turning a yyyy-MM-dd HH:mm:ss timestamp
 * into a relative Chinese phrase. Date formatting goes through three ThreadLocal holders, so each
 * thread reuses its own SimpleDateFormat objects.
 */
package com.belvimex.hxticool.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 字符串及时间格式化工具类
 */
public final class StringUtil {
	
	//格式：2011-02-24 17:02:22
	private static final ThreadLocal dateTimeFormat = new DateTimeFormatHolder(); //线程内独享
	//格式：2011-02-24
	private static final ThreadLocal dateFormat = new DateFormatHolder(); //线程内独享
	//格式：17:02:22
	private static final ThreadLocal timeFormat = new TimeFormatHolder(); //线程内独享
	//邮件格式
	private static final Pattern emailPattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	
	/**
	 * 转化字符串为int型
	 * @param obj
	 * @return 默认返回0
	 */
	public static int toInt(Object obj) {
		// Example: toInt(12L) returns 12 by way of "12", but toInt(" 12") returns 0 because
		// Integer.parseInt does not trim spaces.
		return obj==null ? 0 : parseIntSafe(obj.toString());
	}
	
	/**
	 * 将日期格式化成友好的字符串：几分钟前、几小时前、昨天、前天、几天前
	 * @param sdate
	 * @return
	 */
    public static String formatRelativeTime(String sdate) {
        // Input must match yyyy-MM-dd HH:mm:ss; text that cannot be parsed returns "Unknown".
        Date time = parseDateTime(sdate);
        if(time == null) {
            return "Unknown";
        }
        String ftime = "";
        Calendar cal = Calendar.getInstance(); 
        String curDate = ((SimpleDateFormat)dateFormat.get()).format(cal.getTime());
        String paramDate = ((SimpleDateFormat)dateFormat.get()).format(time);
        
        String timeStr = ((SimpleDateFormat)timeFormat.get()).format(time);
        // Same local calendar day: whole hours elapsed, or minutes with a floor of 1. Example:
        // posted 10:00 and now 10:00:30 gives "1分钟前"; now 12:59 gives "2小时前".
        if(curDate.equals(paramDate)) {
            //判断是否是同一天
            int hour = (int)((cal.getTimeInMillis() - time.getTime()) / 3600000);
            if(hour == 0)
                ftime = Math.max((cal.getTimeInMillis() - time.getTime()) / 60000, 1)
                        + "分钟前";
            else
                ftime = hour + "小时前";
            return ftime;
        }
        // This counts whole UTC days since the epoch rather than local dates, so it can disagree
        // with the calendar-day test above near midnight. The days == 0 branch covers a different
        // local date that falls in the same UTC day.
        long lt = time.getTime() / 86400000;
        long ct = cal.getTimeInMillis() / 86400000;
        int days = (int)(ct - lt);
        if(days == 0) {
            int hour = (int)((cal.getTimeInMillis() - time.getTime()) / 3600000);
            if(hour == 0)
                ftime = Math.max((cal.getTimeInMillis() - time.getTime()) / 60000, 1)
                        + "分钟前";
            else
                ftime = hour + "小时前";
        } else  if (days == 1) {
            ftime = "昨天" + timeStr;
        } else if (days == 2) {
        	ftime = "前天" + timeStr;
        } else if (days > 2 && days <= 10) {
        	ftime = days + "天前" + timeStr;
        } else if (days > 10) {
        	ftime = ((SimpleDateFormat)dateTimeFormat.get()).format(time);
        }
        return ftime;
    }
    
    /**
     * 判断给定字符串是否空白串。
     * 空白串是指由空格、制表符、回车符、换行符组成的字符串
     * 若输入字符串为null或空字符串或被排除的对象，返回true
     * @param input
     * @return boolean
     */
    public static boolean isBlank(final String input) {
    	// Only space, tab, CR and LF count as whitespace, so a string of other blank characters,
    	// such as a full-width space, is not blank.
    	if (input == null || "".equals(input) || "null".equals(input) || "[]".equals(input))
    		return true;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * 若输入字符串为null或空字符串，返回true
     */
    public static boolean isEmpty(final String input) {
        return input == null || input.length() == 0;
    }
    
	/**
	 * 将字符串转位日期类型
	 * @param sdate
	 * @return
	 */
    private static Date parseDateTime(String sdate) {
    	try {
			return ((SimpleDateFormat)dateTimeFormat.get()).parse(sdate); 
		} catch (ParseException e) {
			return null;
		} 
    }
    
	/**
	 * 将字符串转为int型
	 * @param s
	 * @return 转换失败返回0
	 */
    private static int parseIntSafe(String s) {
    	// Any failure, including null, a value outside int range or surrounding spaces, returns 0,
    	// which cannot be told apart from a real 0.
    	int out = 0;
    	try {
			out = Integer.parseInt(s); 
		} catch (Exception e) {} 
		return out;
    }
    
}
