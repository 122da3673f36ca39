/*
 * Turns single characters into toneless pinyin through pinyin4j's PinyinHelper; every method is
 * static and the constructor keeps no state.
 */
package org.welsalor.base.util;

import android.content.Context;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/** Pinyin of Han characters (pinyin4j), for sorting titles by their initial. */
public class HzToPy {
	public HzToPy(Context context) {
	}

	public static boolean isHzChar(char c) {
		// This tests the character's script, so any Han character in the basic plane counts, not
		// only one fixed block range.
		return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
	}

	/** The character's first reading without tone, e.g. '中' -> "zhong". */
	public static String Char2Py(char c) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		try {
			String[] py = PinyinHelper.toHanyuPinyinStringArray(c, format);
			// A character with no reading (a null or empty array), or a failed lookup, gives the
			// character itself, so callers always get a non-empty string.
			return py != null && py.length > 0 ? py[0] : String.valueOf(c);
		} catch (Exception e) {
			return String.valueOf(c);
		}
	}
}
