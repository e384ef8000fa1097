/*
 * Defines the rel_web_url_series table, which links a web URL id to a series with an order and a
 * service type and id. A new database uses createRelWebUrlSeriesTable. An older one uses
 * createLegacyRelWebUrlSeriesTable, and addRelWebUrlSeriesColumns later brings it to the same
 * column names. Both creates build the same four-column index.
 */
package com.bravano.vvportal.database.migration;

import android.database.sqlite.SQLiteDatabase;

public class WebUrlSeriesSchema {

    /**
     * series_secondary_status comes before app_id here, while the migration adds them in the
     * opposite order. Their positions therefore differ between new and migrated tables.
     */
    public static void createRelWebUrlSeriesTable(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE rel_web_url_series(" +
                        "web_url_id INTEGER DEFAULT 0," +
                        "series_id INTEGER DEFAULT 0," +
                        "web_order INTEGER DEFAULT 0," +
                        "service_type INTEGER DEFAULT 0," +
                        "service_id INTEGER DEFAULT 0," +
                        "series_secondary_status INTEGER DEFAULT 0," +
                        "app_id INTEGER  DEFAULT 1459219552" +
                        ")");
        // The index covers web_url_id, series_id, service_id and service_type in that order.
        // web_order is not in it.
        db.execSQL("CREATE INDEX tbl_rel_web_url_series_id_ty_or_st_si ON rel_web_url_series(web_url_id,series_id,service_id,service_type)");
    }

    /**
     * Makes the five-column layout without app_id and series_secondary_status. It fails if the
     * table already exists.
     */
    public static void createLegacyRelWebUrlSeriesTable(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE rel_web_url_series(" +
                        "web_url_id INTEGER DEFAULT 0," +
                        "series_id INTEGER DEFAULT 0," +
                        "web_order INTEGER DEFAULT 0," +
                        "service_type INTEGER DEFAULT 0," +
                        "service_id INTEGER DEFAULT 0" +
                        ")");
        db.execSQL("CREATE INDEX tbl_rel_web_url_series_id_ty_or_st_si ON rel_web_url_series(web_url_id,series_id,service_id,service_type)");
    }

    /**
     * Here app_id defaults to 1459219552, as in the full create, so migrated rows read it. SQLite
     * rejects adding a column that already exists, so run this once per table.
     */
    public static void addRelWebUrlSeriesColumns(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE rel_web_url_series ADD app_id INTEGER DEFAULT 1459219552");
        // Defaults to 0, so migrated links start with series_secondary_status 0.
        db.execSQL("ALTER TABLE rel_web_url_series ADD series_secondary_status INTEGER DEFAULT 0");
    }
}
