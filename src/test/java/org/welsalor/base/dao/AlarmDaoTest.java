/*
 * Checks AlarmDao's repeat rules by saving a rule from a type and a start time, then asking for
 * the next occurrence from a given moment. In the shown cases, type 1 repeats daily, 2 weekly, 3
 * monthly and 4 yearly, each keeping the start's 9:30. An occurrence exactly at the given moment
 * counts as the next one. A type-0 rule and an unknown id both give null.
 */
package org.welsalor.base.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;

import org.junit.Test;
import org.welsalor.tl.AppTestBase;

/** The repeat rules behind ActivityHelper.calcNextAlarmTime. */
public class AlarmDaoTest extends AppTestBase {
	private static long at(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.clear();
		// Calendar months are zero-based, hence month - 1. clear() zeroes the seconds and
		// milliseconds, so every value lands exactly on 9:30.
		c.set(year, month - 1, day, 9, 30);
		return c.getTimeInMillis();
	}

	private static long next(int type, long start, long from) {
		return AlarmDao.me().calcNextTime(AlarmDao.me().add(type, start), from).getTime();
	}

	@Test
	public void nextOccurrenceKeepsTheStartsTimeOfDay() {
		long start = at(2024, 1, 31);
		// a day after an occurrence: the next day, the next week, the next month with a 31st, the next 29 February
		assertEquals(at(2024, 2, 1), next(1, start, start + 86400000L));
		assertEquals(at(2024, 2, 7), next(2, start, start + 86400000L));
		// The month after January 31 is skipped because February has no 31st, so the answer is
		// March 31.
		assertEquals(at(2024, 3, 31), next(3, start, at(2024, 2, 1)));
		// From March 1, 2024, the yearly rule skips 2025 to 2027, which have no February 29, and
		// lands in 2028.
		assertEquals(at(2028, 2, 29), next(4, at(2024, 2, 29), at(2024, 3, 1)));
		// an occurrence at the given time itself is the next one; before the start comes the start
		assertEquals(at(2024, 2, 1), next(1, start, at(2024, 2, 1)));
		assertEquals(start, next(3, start, at(2023, 5, 5)));

		assertNull(AlarmDao.me().calcNextTime(AlarmDao.me().add(0, start), start));
		assertNull(AlarmDao.me().calcNextTime(999, start));
	}
}
