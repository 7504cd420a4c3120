package com.teltevan.sanadic.database;

import java.util.Calendar;

/**
 * Today's date in the Solar Hijri (Jalali) calendar, converted from the system's Gregorian date.
 */
public class PersianDate {
	private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

	private int year;
	private int month;
	private int day;

	public PersianDate() {
		Calendar now = Calendar.getInstance();
		int gregorianYear = now.get(Calendar.YEAR);
		int gregorianMonth = now.get(Calendar.MONTH) + 1;
		int gregorianDay = now.get(Calendar.DAY_OF_MONTH);

		// days counted from a fixed epoch, then split into 33-year and 4-year Jalali cycles
		int leapDayYear = (gregorianMonth > 2) ? gregorianYear + 1 : gregorianYear;
		int days = 355666 + 365 * gregorianYear + (leapDayYear + 3) / 4 - (leapDayYear + 99) / 100 + (leapDayYear + 399) / 400 + gregorianDay + DAYS_BEFORE_MONTH[gregorianMonth - 1];
		year = -1595 + 33 * (days / 12053);
		days %= 12053;
		year += 4 * (days / 1461);
		days %= 1461;
		if (days > 365) {
			year += (days - 1) / 365;
			days = (days - 1) % 365;
		}
		if (days < 186) {
			month = 1 + days / 31;
			day = 1 + days % 31;
		} else {
			month = 7 + (days - 186) / 30;
			day = 1 + (days - 186) % 30;
		}
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	/**
	 * @return "y/m/d" without leading zeros, e.g. "1395/3/1"
	 */
	public String getDateString() {
		return year + "/" + month + "/" + day;
	}

	public String getDateText() {
		return getDateString();
	}
}
