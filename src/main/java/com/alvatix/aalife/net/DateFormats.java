/*
 * Shared SimpleDateFormat instances turn epoch milliseconds into fixed-pattern strings, with one
 * format method per pattern. The slash date pattern is also used in reverse, to parse a birthday
 * and compute an age.
 */
package com.alvatix.aalife.net;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormats {

	/**
	 * The E field gives the abbreviated weekday name in the default locale.
	 */
	public static SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat(
			"MM月dd日 E HH:mm");

	public static SimpleDateFormat dotDateTimeFormat = new SimpleDateFormat(
			"MM.dd E HH:mm");

	public static SimpleDateFormat dashDateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	public static SimpleDateFormat slashDateFormat = new SimpleDateFormat(
			"yyyy/MM/dd");

	public static SimpleDateFormat slashDateTimeFormat = new SimpleDateFormat(
			"yyyy/MM/dd HH:mm:ss");

	// 获取年龄
	public static int getAge(String birthDay)  {
			try {
				// The input must match yyyy/MM/dd; when parsing fails the method falls through to
				// return 18.
				Date date = slashDateFormat.parse(birthDay);
				Date now = new Date();
				// one year less until this year's birthday has come
				boolean beforeBirthday = now.getMonth() < date.getMonth()
						|| (now.getMonth() == date.getMonth() && now.getDate() < date.getDate());
				return now.getYear() - date.getYear() - (beforeBirthday ? 1 : 0);
			} catch (ParseException e) {
				e.printStackTrace();			
			}
		return 18;
	}

	public static String formatChineseDateTime(long millis) {
		Date date = new Date(millis);
		return chineseDateTimeFormat.format(date);
	}

	public static String formatDotDateTime(long millis) {
		Date date = new Date(millis);
		return dotDateTimeFormat.format(date);
	}

	public static String formatDashDateTime(long millis) {
		Date date = new Date(millis);
		return dashDateTimeFormat.format(date);
	}

	public static String formatSlashDate(long millis) {
		Date date = new Date(millis);
		return slashDateFormat.format(date);
	}
	
	public static String formatSlashDateTime(long millis) {
		Date date = new Date(millis);
		return slashDateTimeFormat.format(date);
	}

}
