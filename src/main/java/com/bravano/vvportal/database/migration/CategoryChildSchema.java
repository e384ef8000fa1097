/*
 * Defines the SQLite schema for the category_child_new table, built in one of two ways. A fresh
 * database gets createCategoryChildTable, which makes all twelve columns at once. An older layout
 * comes from createLegacyCategoryChildTable, and addCategoryChildCompanyAndApp later adds the four
 * company and app columns to it. Both paths end with the same column names and the same
 * four-column index, but in a migrated table the added columns sit at the end.
 */
package com.bravano.vvportal.database.migration;

import android.database.sqlite.SQLiteDatabase;

public class CategoryChildSchema {

    /**
     * The company and app columns default to 0 and empty text here, so a row inserted without them
     * reads 0 and '', not the values a migration would have supplied.
     */
    public static void createCategoryChildTable(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE category_child_new(" +
                        "category_child_id INTEGER DEFAULT 0," +
                        "category_child_app_id INTEGER DEFAULT 0," +
                        "category_child_app_identifier TEXT DEFAULT ''," +
                        "category_child_company_id INTEGER DEFAULT 0," +
                        "category_child_company_identifier TEXT DEFAULT ''," +
                        "category_channel_id INTEGER DEFAULT 0," +
                        "category_parent_id INTEGER DEFAULT 0," +
                        "category_name TEXT DEFAULT ''," +
                        "category_book_count INTEGER DEFAULT 0," +
                        "category_open_book_count INTEGER DEFAULT 0," +
                        "category_order INTEGER DEFAULT 0," +
                        "category_cover_url TEXT DEFAULT ''" +
                        ")");
        // Both create methods build this same index on child id, channel, parent and order, so a
        // table from either path has it. The index leads with category_child_id.
        db.execSQL("CREATE INDEX tbl_category_child_new_id_ci_pi_or ON category_child_new(" +
                "category_child_id," +
                "category_channel_id," +
                "category_parent_id," +
                "category_order)");
    }

    /**
     * Builds the eight-column layout without the company and app columns. Follow it with
     * addCategoryChildCompanyAndApp to reach the full column set. The statement has no IF NOT
     * EXISTS, so it fails if category_child_new already exists.
     */
    public static void createLegacyCategoryChildTable(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE category_child_new(" +
                        "category_child_id INTEGER DEFAULT 0," +
                        "category_channel_id INTEGER DEFAULT 0," +
                        "category_parent_id INTEGER DEFAULT 0," +
                        "category_name TEXT DEFAULT ''," +
                        "category_book_count INTEGER DEFAULT 0," +
                        "category_open_book_count INTEGER DEFAULT 0," +
                        "category_order INTEGER DEFAULT 0," +
                        "category_cover_url TEXT DEFAULT ''" +
                        ")");
        db.execSQL("CREATE INDEX tbl_category_child_new_id_ci_pi_or ON category_child_new(" +
                "category_child_id," +
                "category_channel_id," +
                "category_parent_id," +
                "category_order)");
    }

    /**
     * ALTER TABLE ADD gives every row already stored the new column's default. Existing rows
     * therefore read companyId and the fixed app id 1459219552, and the two text columns take the
     * passed strings as spliced into the SQL. A column can be added only once, so run this only on
     * a table from the legacy create.
     */
    public static void addCategoryChildCompanyAndApp(SQLiteDatabase db, int companyId, String companyIdentifier, String appIdentifier) {
        db.execSQL("ALTER TABLE category_child_new ADD category_child_company_id INTEGER  DEFAULT " + companyId);
        db.execSQL("ALTER TABLE category_child_new ADD category_child_company_identifier TEXT  DEFAULT " + companyIdentifier);
        db.execSQL("ALTER TABLE category_child_new ADD category_child_app_id INTEGER  DEFAULT 1459219552");
        db.execSQL("ALTER TABLE category_child_new ADD category_child_app_identifier TEXT  DEFAULT " + appIdentifier);
    }
}
