/*
 * Only null or zero-length text counts; an empty list or a single space does not.
 */
package com.veldania.souyue.utils;

public class EmptyCheckUtil {

	/**
	 * null 或空字符串
	 */
	public static boolean isEmpty(Object o) {
		return o == null || (o instanceof CharSequence && ((CharSequence) o).length() == 0);
	}
}
