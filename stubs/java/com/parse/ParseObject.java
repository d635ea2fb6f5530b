package com.parse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Parse SDK's data object: a class name and its fields; a save
 * is recorded in memory (SAVED) instead of being sent to the Parse server.
 */
public class ParseObject {

	public static final List<ParseObject> SAVED = new ArrayList<ParseObject>();

	private final String className;
	protected final Map<String, Object> fields = new HashMap<String, Object>();

	public ParseObject(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	public Object get(String key) {
		return fields.get(key);
	}

	public void increment(String key) {
		Object value = fields.get(key);
		fields.put(key, value == null ? 1 : ((Number) value).intValue() + 1);
	}

	public void saveInBackground() {
		synchronized (SAVED) {
			SAVED.add(this);
		}
	}
}
