/*
 * Defines the SQLite schema for the category_new table, either in full or as an older layout that
 * is later brought up to date. createCategoryTable makes all thirteen columns.
 * createLegacyCategoryTable makes seven, after which addCategoryCoverColumns and
 * addCategoryCompanyAndApp each add their own columns. Applying both adds gives the same column
 * names as the full create, with the added ones placed last.
 */
package com.bravano.vvportal.database.migration;

import android.database.sqlite.SQLiteDatabase;

public class CategorySchema {

    /**
     * Company and app columns default to 0 and empty text here, unlike the migration path, where
     * addCategoryCompanyAndApp sets their defaults from its arguments.
     */
    public static void createCategoryTable(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE category_new(" +
                        "category_id INTEGER DEFAULT 0," +
                        "category_company_id INTEGER DEFAULT 0," +
                        "category_company_identifier TEXT DEFAULT ''," +
                        "category_app_id INTEGER DEFAULT 0," +
                        "category_app_identifier TEXT DEFAULT ''," +
                        "category_channel_id INTEGER DEFAULT 0," +
                        "category_name TEXT DEFAULT ''," +
                        "category_book_count INTEGER DEFAULT 0," +
                        "category_open_book_count INTEGER DEFAULT 0," +
                        "category_order INTEGER DEFAULT 0," +
                        "category_cover_url TEXT DEFAULT ''," +
                        "category_cover_pad TEXT DEFAULT ''," +
                        "category_cover_phone TEXT DEFAULT ''" +
                        ")");
        // Both create methods build this index on id, channel and order under the same name, so
        // either path ends up with it.
        db.execSQL("CREATE INDEX tbl_category_new_id_ci_or ON category_new(" +
                "category_id," +
                "category_channel_id," +
                "category_order)");
    }

    /**
     * Builds the layout without the two cover columns and the four company and app columns. It
     * fails if category_new already exists, because there is no IF NOT EXISTS.
     */
    public static void createLegacyCategoryTable(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE category_new(" +
                        "category_id INTEGER DEFAULT 0," +
                        "category_channel_id INTEGER DEFAULT 0," +
                        "category_name TEXT DEFAULT ''," +
                        "category_book_count INTEGER DEFAULT 0," +
                        "category_open_book_count INTEGER DEFAULT 0," +
                        "category_order INTEGER DEFAULT 0," +
                        "category_cover_url TEXT DEFAULT ''" +
                        ")");
        db.execSQL("CREATE INDEX tbl_category_new_id_ci_or ON category_new(" +
                "category_id," +
                "category_channel_id," +
                "category_order)");
    }

    /**
     * Adds the pad and phone cover columns with empty-text defaults, matching the full create.
     * This does not depend on addCategoryCompanyAndApp, and each of the two may run only once per
     * table.
     */
    public static void addCategoryCoverColumns(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE category_new ADD category_cover_pad TEXT DEFAULT ''");
        db.execSQL("ALTER TABLE category_new ADD category_cover_phone TEXT DEFAULT ''");
    }

    /**
     * ALTER TABLE ADD fills the default into every existing row, so stored categories take
     * companyId and the fixed app id 1459219552. The two text columns get whatever the spliced
     * strings give. Rerunning this fails, since SQLite rejects adding a duplicate column.
     */
    public static void addCategoryCompanyAndApp(SQLiteDatabase db, int companyId, String companyIdentifier, String appIdentifier) {
        db.execSQL("ALTER TABLE category_new ADD category_company_id INTEGER  DEFAULT " + companyId);
        db.execSQL("ALTER TABLE category_new ADD category_company_identifier TEXT  DEFAULT " + companyIdentifier);
        db.execSQL("ALTER TABLE category_new ADD category_app_id INTEGER  DEFAULT 1459219552");
        db.execSQL("ALTER TABLE category_new ADD category_app_identifier TEXT  DEFAULT " + appIdentifier);
    }
}
