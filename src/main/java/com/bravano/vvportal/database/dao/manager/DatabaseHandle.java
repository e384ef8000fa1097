package com.bravano.vvportal.database.dao.manager;

import android.database.sqlite.SQLiteDatabase;

/**
 * The open shared database, as DatabaseManager hands it out.
 */
public class DatabaseHandle {

    private final SQLiteDatabase mDatabase;

    DatabaseHandle(SQLiteDatabase database) {
        mDatabase = database;
    }

    public SQLiteDatabase getDatabase() {
        return mDatabase;
    }
}
