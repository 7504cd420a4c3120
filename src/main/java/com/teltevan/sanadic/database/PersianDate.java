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
		int gy = now.get(Calendar.YEAR);
		int gm = now.get(Calendar.MONTH) + 1;
		int gd = now.get(Calendar.DAY_OF_MONTH);

		// days counted from a fixed epoch, then split into 33-year and 4-year Jalali cycles
		int gy2 = (gm > 2) ? gy + 1 : gy;
		int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + DAYS_BEFORE_MONTH[gm - 1];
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
