/*
 * Holds a static check that treats null and zero-length strings alike as empty; a string of spaces
 * is not empty.
 */
package com.jalvotec.baize_android.utils;

public class StringUtils {
	
	/**
	 * 判断字符串是否为空, null or "" gives true
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
