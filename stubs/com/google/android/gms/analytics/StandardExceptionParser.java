// Stand-in for com.google.android.gms.analytics.StandardExceptionParser (Google Analytics): describes a
// crash in one line, as "<exception> (@<class>:<method>:<line>) {<thread>}". The exception is the root
// cause; the place is its first stack frame in the app's package (or in one of the extra packages given),
// else its first stack frame.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StandardExceptionParser {

    private final List<String> packages = new ArrayList<>();

    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
        packages.add(context.getApplicationContext().getPackageName());
        if (additionalPackages != null) {
            packages.addAll(additionalPackages);
        }
    }

    public String getDescription(String threadName, Throwable t) {
        Throwable cause = t;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        StringBuilder description = new StringBuilder(cause.getClass().getSimpleName());
        StackTraceElement element = bestElement(cause.getStackTrace());
        if (element != null) {
            String className = element.getClassName();
            description.append(String.format(" (@%s:%s:%s)",
                    className.substring(className.lastIndexOf('.') + 1),
                    element.getMethodName(), element.getLineNumber()));
        }
        description.append(String.format(" {%s}", threadName));
        return description.toString();
    }

    private StackTraceElement bestElement(StackTraceElement[] elements) {
        for (StackTraceElement element : elements) {
            for (String name : packages) {
                if (element.getClassName().startsWith(name + ".")) {
                    return element;
                }
            }
        }
        return elements.length > 0 ? elements[0] : null;
    }
}
