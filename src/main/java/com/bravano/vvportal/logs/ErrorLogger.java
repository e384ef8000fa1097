/*
 * Logs a throwable at error level under TAG with its stack trace; a null message is written as the
 * text null.
 */
package com.bravano.vvportal.logs;

import android.util.Log;

public class ErrorLogger {

    public static final String TAG = "ErrorLogger";

    public static void log(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
