/*
 * Defines the series table, its two indexes and the migrations that add columns to an older series
 * table. createSeriesTable makes all twenty-two columns, indexes series_id, and then calls
 * createSeriesPageIndex. The add methods each add one or two columns that the full create already
 * contains. createSeriesPageIndex is public so a migration can build the page index once
 * series_page_id exists.
 */
package com.bravano.vvportal.database.migration;

import android.database.sqlite.SQLiteDatabase;

public class SeriesSchema {

    /**
     * series_app_id defaults to 0 here, but addSeriesAppId gives migrated rows 1459219552, so new
     * and migrated tables differ when an insert leaves it out.
     */
    public static void createSeriesTable(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE series(" +
                        "series_id INTEGER DEFAULT 0," +
                        "series_app_id INTEGER DEFAULT 0," +
                        "series_identifier TEXT DEFAULT ''," +
                        "series_company_id INTEGER DEFAULT 0," +
                        "series_company_identifier TEXT DEFAULT ''," +
                        "series_name TEXT DEFAULT ''," +
                        "series_short_name TEXT DEFAULT ''," +
                        "series_type INTEGER DEFAULT 0," +
                        "series_cover TEXT DEFAULT ''," +
                        "series_book_id TEXT DEFAULT ''," +
                        "series_sell_status INTEGER DEFAULT 0," +
                        "series_current_price REAL DEFAULT 0," +
                        "series_original_price REAL DEFAULT 0," +
                        "series_url TEXT DEFAULT ''," +
                        "series_channel_cover TEXT DEFAULT ''," +
                        "series_thumb TEXT DEFAULT ''," +
                        "update_time INTEGER DEFAULT 0," +
                        "series_valid_period INTEGER DEFAULT 0," +
                        "series_intro TEXT DEFAULT ''," +
                        "series_page_id INTEGER DEFAULT 0," +
                        "secondary_status INTEGER DEFAULT 0," +
                        "cover_show_status INTEGER DEFAULT 0" +
                        ")");
        db.execSQL("CREATE INDEX tbl_series_si ON series(series_id)");
        // Called last, because the index needs series_page_id, and this table already has it.
        createSeriesPageIndex(db);
    }

    /**
     * On a migrated table, run this only after addSeriesIntroAndPageId has added series_page_id.
     * Running it twice fails, because the index name already exists and there is no IF NOT EXISTS.
     */
    public static void createSeriesPageIndex(SQLiteDatabase db) {
        db.execSQL("CREATE INDEX tbl_series_pi ON series(series_page_id)");
    }

    public static void addSeriesValidPeriod(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE series ADD series_valid_period INTEGER DEFAULT 0");
    }

    public static void addSeriesSecondaryStatus(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE series ADD secondary_status INTEGER DEFAULT 0");
    }

    public static void addSeriesCoverShowStatus(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE series ADD cover_show_status INTEGER DEFAULT 0");
    }

    /**
     * Adds series_page_id, which createSeriesPageIndex needs before it can run on a migrated
     * table.
     */
    public static void addSeriesIntroAndPageId(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE series ADD series_intro TEXT DEFAULT ''");
        db.execSQL("ALTER TABLE series ADD series_page_id INTEGER DEFAULT 0");
    }

    public static void addSeriesShortName(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE series ADD series_short_name TEXT DEFAULT ''");
    }

    /**
     * Every existing row gets 1459219552 as its series_app_id through the column default.
     */
    public static void addSeriesAppId(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE series ADD series_app_id INTEGER  DEFAULT 1459219552");
    }
}
