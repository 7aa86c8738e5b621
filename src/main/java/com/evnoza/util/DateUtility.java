/*
 * Static helpers for the current time and for the whole seconds between two timestamps.
 */
package com.evnoza.util;

import java.util.Date;

public class DateUtility {

	/**
	 * The current date and time.
	 */
	public static Date getToday() {
		return new Date();
	}

	/**
	 * Whole seconds between two System.currentTimeMillis() values.
	 */
	public static long getSecondsBetween(long startMillis, long endMillis) {
		// Integer division truncates toward zero, so 1999 ms gives 1 and -1999 ms gives -1.
		return (endMillis - startMillis) / 1000;
	}

}
