/*
 * Handles a thread dying from an uncaught exception: it saves a description of the exception and
 * its message through SharedPreference under "cause" and "errorOccuredIn". It then passes the
 * exception on to the handler that was the default when this object was constructed.
 */
package com.obvedex.clavo.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.StandardExceptionParser;

import java.io.PrintWriter;
import java.io.StringWriter;

public class UnCaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
	private Context context;
	SharedPreference myPreference;
	// the handler in place before this one (on a phone, the one that ends the app)
	private Thread.UncaughtExceptionHandler defaultHandler;

	public UnCaughtExceptionHandler(Context context) {
		this.context = context;
		this.myPreference = new SharedPreference(context);
		// Captured at construction, so the instance must be built before it is installed as the
		// default; otherwise this captures some other handler.
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Log.d("", "Registered for UnCaughtException");
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {

		e.printStackTrace();

		StringWriter stackTrace = new StringWriter();
		e.printStackTrace(new PrintWriter(stackTrace));

		StackTraceElement[] steArray;
		steArray = e.getStackTrace();

		System.out.println("IN uncaughtException throws exception: " + e.getMessage());
		// getMessage can be null; storing null removes the key, so getErrorOccuredIn then returns
		// "".
		String errorOccuredIn = e.getMessage();
		
		// Persist the crash details so they can be reported later
		String cause = new StandardExceptionParser(context, null).getDescription(t.getName(), e);
		// These puts commit synchronously, so the values are written before control passes to the
		// previous handler.
		this.myPreference.putCause(cause);
		this.myPreference.putErrorOccuredIn(errorOccuredIn);
		// Passing the exception on lets the previous handler finish the crash, which on Android
		// normally ends the process.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(t, e);
		}
	}
}
