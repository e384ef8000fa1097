/*
 * Creates the series_channel_name table and starts loading the app's default data. The table holds
 * a name per page and target app, indexed on both. initDefaultAppData returns at once and runs on
 * an RxJava io thread. It opens a database handle, passes it with the app id 1459219552 to
 * DefaultDataHelper, and closes the handle again.
 */
package com.bravano.vvportal.database.migration;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;

import com.bravano.vvportal.database.dao.manager.DatabaseHandle;
import com.bravano.vvportal.database.dao.manager.DatabaseManager;
import com.bravano.vvportal.logs.ErrorLogger;
import com.bravano.vvportal.util.DefaultDataHelper;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class SeriesChannelNameSchema {

    public static void createSeriesChannelNameTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE series_channel_name(" +
                "page_id INTEGER DEFAULT 0," +
                "target_app_id INTEGER DEFAULT 0," +
                "name_text TEXT DEFAULT ''" +
                ")");
        // Indexes page_id first, then target_app_id, so a lookup by page, or by page and app
        // together, can use it.
        db.execSQL("CREATE INDEX tbl_series_channel_name_pi_tai ON series_channel_name(" +
                "page_id," +
                "target_app_id)");
    }

    // Fills in the default data for the app in the background; the database is always released afterwards.
    @SuppressLint("CheckResult")
    public static void initDefaultAppData() {
        // The subscription is discarded, which is why CheckResult is suppressed. Callers cannot
        // wait for completion, so the data may not be there yet when this returns.
        Completable.create(emitter -> {
            // openDatabase sits outside the try, so if it throws, the error goes to the
            // subscriber's ErrorLogger::log handler instead of the catch below.
            DatabaseHandle database = DatabaseManager.getInstance().openDatabase();
            try {
                DefaultDataHelper.initDefaultData(database, 1459219552);
            } catch (Exception e) {
                // Failures from initDefaultData are caught and logged here, so they never reach
                // the subscriber's error handler.
                ErrorLogger.log(e);
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        }).subscribeOn(Schedulers.io()).subscribe(() -> {
        }, ErrorLogger::log);
    }
}
