/*
 * Splits millisecond durations into day, hour, minute and second parts, and parses and formats
 * date strings in several fixed patterns. It also describes how long ago a date was. The duration
 * methods take a count of milliseconds, not a point in time. Parsing and formatting use
 * SimpleDateFormat in the default time zone, with a new formatter for each call.
 */
package cn.garberio.nafushan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 时间帮助类
 */
public class TimeUtils {
    private static final long minute = 60 * 1000;// 1分钟
    private static final long hour = 60 * minute;// 1小时
    private static final long day = 24 * hour;// 1天
    /**
     * A month is fixed at 31 days and a year at 12 such months, which is 372 days.
     */
    private static final long month = 31 * day;// 月
    private static final long year = 12 * month;// 年

    /**
     * 返回文字描述的日期
     **/
    public static String getOrderTime(long frontTime) {
        long newDate;
        newDate = frontTime;
        // Whole days are subtracted out, so only hours within the day show, without padding:
        // 90061000 ms (1 day, 1 h, 1 min, 1 s) gives "1:1:1".
        long day1 = newDate / day;
        long hour1 = newDate / hour - day1 * 24;
        long min = newDate / minute - day1 * 24 * 60 - hour1 * 60;
        long sec = newDate / 1000 - day1 * 24 * 60 * 60 - hour1 * 60 * 60 - min * 60;
        String strtime = "";
        strtime = hour1 + ":" + min + ":" + sec;
        return strtime;
    }


    /**
     * 返回文字描述的日期
     **/
    public static String getOrderTime1(long frontTime) {
        long newDate;
        newDate = frontTime;
        long day1 = newDate / day;
        long hour1 = newDate / hour - day1 * 24;
        long min = newDate / minute - day1 * 24 * 60 - hour1 * 60;
        long sec = newDate / 1000 - day1 * 24 * 60 * 60 - hour1 * 60 * 60 - min * 60;
        String strtime = "";
        // Same split with days kept: 90061000 ms gives "1天1小时1分1".
        strtime = day1 + "天" + hour1 + "小时" + min + "分" + sec;
        return strtime;
    }


    /**
     * 返回文字描述的日期
     **/

    public static String getDayTime(long frontTime) {
        long newDate;
        newDate = frontTime;
        // Whole days only, truncated: 172799999 ms gives "1天".
        long dayTi = newDate / day;
        String strTime = "";
        strTime = dayTi+"天";
        return strTime;
    }

    /**
     * 返回文字描述的日期
     **/

    public static String getHourTime(long frontTime) {
        long newDate;
        newDate = frontTime;
        long day1 = newDate / day;
        long hour1 = newDate / hour;
        String strTime = "";
        // Hours left after whole days: 90061000 ms gives "1".
        strTime = hour1 - day1 * 24+"";
        return strTime;
    }

    /**
     * 返回文字描述的日期
     **/
    public static String getMinuteTime(long frontTime) {
        long newDate;
        newDate = frontTime;
        long day1 = newDate / day;
        long hour1 = newDate / hour;
        long min = newDate / minute;

        String strTime = "";
        // Minutes within the hour: 3725000 ms (1 h 2 min 5 s) gives "2".
        strTime = min - day1 * 24 * 60 - (hour1 - day1 * 24) * 60 +"";
        return strTime;
    }

    /**
     * 返回文字描述的日期
     **/

    public static String getSecondTime(long frontTime) {
        long newDate;
        newDate = frontTime;
        long day1 = newDate / day;
        long hour1 = newDate / hour;
        long min = newDate / minute;
        long sec = newDate / 1000;
        String strTime = "";
        // Seconds within the minute: 3725000 ms gives 3725 - 3600 - 120 = "5".
        strTime = sec-day1 * 24*60 *60 -(hour1 -day1 * 24)*60*60 -(min - day1*24*60 -(hour1-day1*24)*60)*60+"";
        return strTime;
    }

    /**
     * 给时间字符串加上指定分钟数，解析失败返回空串
     */
    public static String addDate(String date, int minute) {

        // The parameter minute shadows the minute constant, so inside this method it is the count
        // to add.
        SimpleDateFormat smft = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date days = null;

        try {
            days = smft.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (days == null) {
            return "";
        }
        // Calendar.add rolls over into higher fields, so adding 90 minutes to 23:30 gives 01:00 on
        // the next day.
        Calendar cl = Calendar.getInstance();
        cl.setTime(days);
        // 添加分钟
        cl.add(Calendar.MINUTE, minute);

        return smft.format(cl.getTime());

    }


    /**
     * 将字符串转为时间戳
     */
    public static long getStringToDate(String user_time) {
        long l = 0;
        // Seconds are not part of the pattern. If parsing fails, date keeps its new Date() value,
        // so the current time is returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();

        try {
            date = sdf.parse(user_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        l = date.getTime();
        return l;
    }


    /**
     * 时间戳转字符串
     */
    public static String getDateToString(long time) {

        // Formats in the default time zone; getDateToString1 to 4 work the same way and differ
        // only in pattern.
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }


    /**
     * 时间戳转字符串
     */
    public static String getDateToString1(long time) {

        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        return simpleDateFormat.format(date);
    }

     /**
     * 时间戳转字符串
     */
    public static String getDateToString2(long time) {

        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        return simpleDateFormat.format(date);
    }
    /**
     * 时间戳转字符串
     */
    public static String getDateToString3(long time) {

        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    public static String getDateToString4(long time) {

        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd HH:mm");
        return simpleDateFormat.format(date);
    }

    /***
     * 计算两个时间之间的天数
     */
    public static int CalculateDays(String startDate, String endDate) {
        //date a
        SimpleDateFormat myFormatterA = new SimpleDateFormat("yyyy年MM月dd日");
        // Both inputs must match the pattern with 年, 月 and 日; otherwise the date stays null.
        Date dateA = null;
        try {
            dateA = myFormatterA.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //date b
        SimpleDateFormat myFormatterB = new SimpleDateFormat("yyyy年MM月dd日");
        Date dateB = null;
        try {
            dateB = myFormatterB.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        GregorianCalendar gc = new GregorianCalendar();
        GregorianCalendar gcB = new GregorianCalendar();

        gc.setTime(dateA);
        gcB.setTime(dateB);

        int days;
        // The millisecond gap is divided by a 24-hour day and truncated toward zero, so an end
        // date before the start date gives a negative count.
        days = (int) ((gcB.getTimeInMillis() - gc.getTimeInMillis()) / day);
        return days;

    }


    // 将字符串转为时间戳
    public static long getLongTime(String user_time) {
        long l = 0;
        // With a date-only pattern the result is local midnight of that day; a parse failure
        // returns the current time, as in getStringToDate.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = sdf.parse(user_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        l = date.getTime();
        return l;
    }


    public static String getAmOrPm(String str) {
        String am_pm = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
            // AM_PM是0 或者 1 ,0代表AM,1代表PM
            int am = calendar.get(Calendar.AM_PM);
            // Gives "上午" for hours 0 to 11 and "下午" for 12 to 23; text that does not parse gives
            // an empty string.
            if (am == 0) {
                am_pm = "上午";
            } else {
                am_pm = "下午";
            }
            return am_pm;
        }
        return am_pm;
    }


    /**
     * In milliseconds, the same spans as the lowercase constants above: 372 days, 31 days, one
     * day, one hour and one minute.
     */
    private static final long YEAR = 32140800000L;
    private static final long MONTH = 2678400000L;
    private static final long DAY = 86400000L;
    private static final long HOUR = 3600000L;
    private static final long MINUTE = 60000L;

    public static String getTimeFormatText(Date date) {

        if (null == date) {

            return null;

        }

        // A future date makes diff negative, and it falls through every check to "刚刚".
        long diff = new Date().getTime() - date.getTime();

        long r = 0;

        // Checks run from the largest unit down with strict greater-than, so a gap of exactly one
        // day reads "24个小时前". Counts are truncated, so 90 minutes gives "1个小时前".
        if (diff > YEAR) {

            r = (diff / YEAR);

            return r + "年前";

        }

        if (diff > MONTH) {

            r = (diff / MONTH);

            return r + "个月前";

        }

        if (diff > DAY) {

            r = (diff / DAY);

            return r + "天前";

        }

        if (diff > HOUR) {

            r = (diff / HOUR);

            return r + "个小时前";

        }

        if (diff > MINUTE) {

            r = (diff / MINUTE);

            return r + "分钟前";

        }

        // Reached for any gap up to one minute, exactly 60000 ms included.
        return "刚刚";

    }

}
