/*
 * Shares one SQLite database across the process behind a count of open calls. initializeInstance
 * must run before getInstance, which returns null until then; callers then pair each openDatabase
 * with one closeDatabase, all synchronized on the same instance. The first open asks the helper
 * for the writable database, which creates every table when the file is new, and the last close
 * closes the helper.
 */
package com.bravano.vvportal.database.dao.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bravano.vvportal.database.migration.CategoryChildSchema;
import com.bravano.vvportal.database.migration.CategorySchema;
import com.bravano.vvportal.database.migration.ChannelSchema;
import com.bravano.vvportal.database.migration.SeriesChannelNameSchema;
import com.bravano.vvportal.database.migration.SeriesSchema;
import com.bravano.vvportal.database.migration.WebUrlSeriesSchema;

/**
 * The one shared database of the app. Opens are counted: the first open opens it, the last close
 * closes it.
 */
public class DatabaseManager {

    private static DatabaseManager instance;

    private final SQLiteOpenHelper mDatabaseHelper;

    private int mOpenCounter;

    /**
     * Set only when the count goes from 0 to 1; a handle kept past the last close refers to a
     * closed database.
     */
    private DatabaseHandle mDatabase;

    private DatabaseManager(SQLiteOpenHelper helper) {
        mDatabaseHelper = helper;
    }

    /**
     * Each call builds a new manager, so calling again discards the old count and handle.
     */
    public static synchronized void initializeInstance(Context context) {
        instance = new DatabaseManager(new DatabaseHelper(context));
    }

    public static synchronized DatabaseManager getInstance() {
        return instance;
    }

    public synchronized DatabaseHandle openDatabase() {
        // Post-increment: with the count at 0 the test sees 0 and opens, leaving 1; a second
        // caller sees 1 and gets the same handle.
        if (mOpenCounter++ == 0) {
            mDatabase = new DatabaseHandle(mDatabaseHelper.getWritableDatabase());
        }
        return mDatabase;
    }

    public synchronized void closeDatabase() {
        // With two opens, the first close leaves 1 and keeps the database open; the second reaches
        // 0 and closes it.
        if (--mOpenCounter == 0) {
            mDatabaseHelper.close();
        }
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, "vvportal.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is new, creating all six tables in this order.
            ChannelSchema.createChannelTable(db);
            CategorySchema.createCategoryTable(db);
            CategoryChildSchema.createCategoryChildTable(db);
            SeriesSchema.createSeriesTable(db);
            SeriesChannelNameSchema.createSeriesChannelNameTable(db);
            WebUrlSeriesSchema.createRelWebUrlSeriesTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
