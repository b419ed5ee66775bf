/*
 * Counts null, whitespace-only text and the word null after trimming as empty, so " null " is
 * empty.
 */
package com.syvalio.lovehdwallpaper;

public final class StringUtils {
	public static boolean isEmpty(final String argString){
	    return argString == null || argString.trim().equals("null") || !(argString.trim().length() > 0);
	}
}
