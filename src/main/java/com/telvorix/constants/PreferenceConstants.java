/*
 * Holds one fixed preference key string as a compile-time constant.
 */
package com.telvorix.constants;

public class PreferenceConstants {
	public static final String IS_JSON_DATA_SAVED = "IsJsonDataSaved";
}
