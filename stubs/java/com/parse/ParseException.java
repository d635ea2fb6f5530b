package com.parse;

/** Stand-in for the Parse SDK's error type. */
public class ParseException extends Exception {

	public ParseException(String message) {
		super(message);
	}
}
