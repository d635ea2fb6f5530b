/*
 * Holds shared strings in public static, non-final fields, so any code can reassign them at
 * runtime.
 */
package com.telvorix.utility;

public class InterMountUtilis {

	public static String HEADER_INTERMOUNT_PATH = "";
	public static String INFORMATIONTEXT_INFORMATION = "";
	public static String TITLE_MOREINFORMAITON = "";
	public static String AMOUNT = "";

}
