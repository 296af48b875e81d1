package unnamed;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Reports caught exceptions: log prints the stack trace, postCatchedException hands the exception
 * to the crash reporter.
 */
public class ErrorLogger {

    public static void log(Throwable throwable) {
        // This only writes to standard error; nothing is reported.
        throwable.printStackTrace();
    }

    public static void postCatchedException(Throwable throwable) {
        // The exception is reported as caught, and the app keeps running.
        CrashReport.postCatchedException(throwable);
    }
}
