package com.bravano.vvportal.util;

import com.bravano.vvportal.database.dao.manager.DatabaseHandle;

public class DefaultDataHelper {

    // Each table with an app id column, and that column.
    private static final String[][] APP_ID_COLUMNS = {
            {"channel", "channel_app_id"},
            {"category_new", "category_app_id"},
            {"category_child_new", "category_child_app_id"},
            {"series", "series_app_id"},
            {"rel_web_url_series", "app_id"},
    };

    /**
     * Gives appId to the rows whose app id is 0; rows of another app keep theirs.
     */
    public static void initDefaultData(DatabaseHandle database, int appId) {
        for (String[] table : APP_ID_COLUMNS) {
            database.getDatabase().execSQL("UPDATE " + table[0] + " SET " + table[1] + " = ? WHERE " + table[1] + " = 0",
                    new Object[]{appId});
        }
    }
}
