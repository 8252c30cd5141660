/*
 * Starts ACRA crash reporting when the process starts, sending the listed report fields by HTTP
 * POST to the annotated form URI, while MultiDexApplication adds multidex support to the same
 * startup.
 */
package com.bralanor.platform.androidspecificlibrary.acra;

import android.support.multidex.MultiDexApplication;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(
		customReportContent = {ReportField.APP_VERSION_NAME, ReportField.ANDROID_VERSION, ReportField.PHONE_MODEL, ReportField.CUSTOM_DATA, ReportField.STACK_TRACE},
		formUri = "http://crashes-one.example/AcraCrashReporter/acraServlet",
		httpMethod = org.acra.sender.HttpSender.Method.POST
		)
public class MyApplication extends MultiDexApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		try
		{
			// On API 26 and above ACRA is never initialised here, so no reports are sent; an
			// Exception from init is printed and swallowed so that onCreate still completes.
			if(android.os.Build.VERSION.SDK_INT < 26) {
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
