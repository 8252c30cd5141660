/*
 * Application subclass, built on the multidex base, whose startup turns on ACRA crash reporting on
 * devices below API level 26, using the report fields and HTTP POST target set in the class
 * annotation.
 */
package com.bralanor.ultimatepoker.playstore;

import android.os.Build;
import android.support.multidex.MultiDexApplication;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

/**
 * This class is to initialise the application.
 **/
@ReportsCrashes(customReportContent = {ReportField.APP_VERSION_NAME, ReportField.ANDROID_VERSION, ReportField.PHONE_MODEL,
        ReportField.CUSTOM_DATA, ReportField.STACK_TRACE}, formUri = "http://crash-reports.example/AcraCrashReporter/acraServlet", httpMethod = HttpSender.Method.POST)

public class MyApplicationPoker extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Any exception from the setup is printed and swallowed, so application startup continues
        // without crash reporting.
        try {
            if (Build.VERSION.SDK_INT < 26) {
                ACRA.init(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
