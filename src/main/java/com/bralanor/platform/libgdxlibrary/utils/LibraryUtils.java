/*
 * Debug helpers that write to standard output. One prints a dated dump of the current call stack;
 * the other prints a dated log line, but only while IS_PRODUCTION is false.
 */
package com.bralanor.platform.libgdxlibrary.utils;

import java.util.Date;

public class LibraryUtils {

    public static void printStackTrace(String tag) {
        // Provokes an exception only to obtain the current call stack
        try {
            String s = null;
            s.length();
        } catch(Exception e) {
            String addThis = "\n***********************************************************************\n";
            addThis += new Date().toString()+" : "+tag;
            // The first frame listed is this method itself. The dump prints whatever the value of
            // IS_PRODUCTION.
            for(StackTraceElement t : e.getStackTrace()) {
                addThis += "\n" + t.getClassName() + ":" + t.getMethodName() + ":" + t.getLineNumber();
            }
            String lastLine = "\n-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-\n\n";
            addThis += lastLine;
            System.out.println(addThis);
        }
    }

    public static void showLog(String tag, String exp) {
        if(!LibraryData.IS_PRODUCTION) {
            System.out.println(new Date().toString()+" : "+tag+" : "+exp);
        }
    }
}
