package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics v3's MapBuilder: builds the field map of an event or exception hit.
 */
public class MapBuilder {

	private final Map<String, String> map = new HashMap<String, String>();

	public MapBuilder set(String key, String value) {
		if (value != null)
			map.put(key, value);
		return this;
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder().set(Fields.HIT_TYPE, "event").set(Fields.EVENT_CATEGORY, category)
				.set(Fields.EVENT_ACTION, action).set(Fields.EVENT_LABEL, label)
				.set(Fields.EVENT_VALUE, value == null ? null : value.toString());
	}

	public static MapBuilder createException(String description, Boolean fatal) {
		return new MapBuilder().set(Fields.HIT_TYPE, "exception").set(Fields.EX_DESCRIPTION, description)
				.set(Fields.EX_FATAL, fatal == null ? null : (fatal ? "1" : "0"));
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}
}
