package com.parse;

import java.util.UUID;

/**
 * Stand-in for the Parse SDK's installation: this device's one installation, whose
 * save gives it a device token and calls the callback back at once.
 */
public class ParseInstallation extends ParseObject {

	private static ParseInstallation current;

	private ParseInstallation() {
		super("_Installation");
	}

	public static synchronized ParseInstallation getCurrentInstallation() {
		if (current == null) {
			current = new ParseInstallation();
		}
		return current;
	}

	public void saveInBackground(SaveCallback callback) {
		if (get("deviceToken") == null) {
			fields.put("deviceToken", UUID.randomUUID().toString());
		}
		saveInBackground();
		callback.done(null);
	}
}
