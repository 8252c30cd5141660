/*
 * Sets up the same ACRA crash reporting as the multidex application class, but on a plain
 * Application and with a different form URI; ACRA starts only below API 26.
 */
package com.bralanor.platform.androidspecificlibrary.acra;

import android.app.Application;
import android.os.Build;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(
        customReportContent = {ReportField.APP_VERSION_NAME, ReportField.ANDROID_VERSION, ReportField.PHONE_MODEL, ReportField.CUSTOM_DATA, ReportField.STACK_TRACE},
        formUri = "http://crashes-two.example/AcraCrashReporter/acraServlet",
        httpMethod = org.acra.sender.HttpSender.Method.POST
)
public class MyApplicationBets extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		try
		{
			// An Exception thrown by ACRA.init is printed and dropped rather than aborting
			// onCreate.
			if(Build.VERSION.SDK_INT < 26) {
				ACRA.init(this);
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		} 
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

}
