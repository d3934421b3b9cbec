package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.Collection;

/**
 * Stand-in for Google Analytics v3's StandardExceptionParser: describes an exception for a hit.
 */
public class StandardExceptionParser {

	public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
	}

	public String getDescription(String threadName, Throwable t) {
		StackTraceElement[] trace = t.getStackTrace();
		return t.getClass().getSimpleName() + (trace.length > 0 ? " (@" + trace[0].getClassName() + ":"
				+ trace[0].getMethodName() + ":" + trace[0].getLineNumber() + ")" : "") + " {" + threadName + "}";
	}
}
