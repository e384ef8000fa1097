/*
 * Checks that each table built from its older form by the schema's step methods ends with the same
 * column names, types and index definitions as its full create, each on its own in-memory
 * database. describe reduces a table to a sorted set of column lines and index CREATE statements,
 * so column order does not matter but index text must match exactly. The channel steps are also
 * run through the net.sqlcipher API on files, series_channel_name is checked against a literal,
 * and one step is shown to fail when repeated.
 */
package com.bravano.vvportal.database.migration;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.TreeSet;
import java.util.function.Consumer;

/**
 * Each older table, brought forward by its steps, must end with the columns and indexes of the full
 * create. The app itself is not started here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SchemaTest {

    /**
     * The channel table before any step: nine columns, each with a default.
     */
    private static final String OLD_CHANNEL = "CREATE TABLE channel(channel_id INTEGER DEFAULT 0,"
            + "channel_name TEXT DEFAULT '',channel_show_type INTEGER DEFAULT 0,channel_show_in_client INTEGER DEFAULT 0,"
            + "channel_type INTEGER DEFAULT 0,channel_order INTEGER DEFAULT 0,channel_series_id TEXT DEFAULT '',"
            + "channel_location INTEGER DEFAULT 0,channel_identifier TEXT DEFAULT '')";

    /**
     * Created with the older table so the comparison also covers this index, which the full create
     * must define with the same text.
     */
    private static final String CHANNEL_INDEX =
            "CREATE INDEX tbl_channel_l_o_ci ON channel(channel_location,channel_order,channel_id)";

    // The older channel table with every Android step but org/logo and style.
    private static void olderChannel(SQLiteDatabase db) {
        // Shared by both channel tests, which then run only the last two steps in their own way.
        db.execSQL(OLD_CHANNEL);
        db.execSQL(CHANNEL_INDEX);
        ChannelSchema.addChannelPageLineCount(db);
        ChannelSchema.addChannelPageColumns(db);
        ChannelSchema.addChannelPictureColumn(db);
        ChannelSchema.addChannelSplitColumns(db);
        ChannelSchema.addChannelInsideSplitColumns(db);
        ChannelSchema.addChannelCompanyAndApp(db, "''", "''", 0);
    }

    private static String describe(SQLiteDatabase db, String table) {
        TreeSet<String> parts = new TreeSet<>();
        try (Cursor c = db.rawQuery("SELECT name || ' ' || type FROM pragma_table_info(?) UNION ALL "
                + "SELECT sql FROM sqlite_master WHERE type = 'index' AND tbl_name = ?", new String[]{table, table})) {
            while (c.moveToNext()) {
                parts.add(c.getString(0));
            }
        }
        return parts.toString();
    }

    private static String created(String table, Consumer<SQLiteDatabase> steps) {
        // A new in-memory database per call, so the full and older builds never see each other's
        // tables.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        steps.accept(db);
        return describe(db, table);
    }

    private static void assertSameTable(String table, Consumer<SQLiteDatabase> full, Consumer<SQLiteDatabase> older) {
        assertEquals(created(table, full), created(table, older));
    }

    @Test
    public void channelStepsMatchFullCreate() {
        assertSameTable("channel", ChannelSchema::createChannelTable, db -> {
            olderChannel(db);
            // The two steps left out of olderChannel, run here on the plain database.
            ChannelSchema.addChannelOrgAndLogo(db);
            ChannelSchema.addChannelStyleColumns(db);
        });
    }

    @Test
    public void channelCipherStepsMatchFullCreate() {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String full = new File(dir, "full.db").getPath();
        String older = new File(dir, "older.db").getPath();
        // The full table is created through the cipher API on its own file.
        ChannelSchema.createChannelTableCipher(net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(full, "secret", null));
        SQLiteDatabase plain = SQLiteDatabase.openOrCreateDatabase(older, null);
        olderChannel(plain);
        // The older table is built and closed with the plain API, then reopened through the cipher
        // API for its last two steps.
        plain.close();
        net.sqlcipher.database.SQLiteDatabase cipher =
                net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(older, "secret", null);
        ChannelSchema.addChannelOrgAndLogoCipher(cipher);
        ChannelSchema.addChannelStyleColumnsCipher(cipher);
        // Both files, read back read-only with the plain API, must match the plain full create.
        String expected = created("channel", ChannelSchema::createChannelTable);
        assertEquals(expected, describe(SQLiteDatabase.openDatabase(full, null, SQLiteDatabase.OPEN_READONLY), "channel"));
        assertEquals(expected, describe(SQLiteDatabase.openDatabase(older, null, SQLiteDatabase.OPEN_READONLY), "channel"));
    }

    @Test
    public void categoryStepsMatchFullCreate() {
        assertSameTable("category_new", CategorySchema::createCategoryTable, db -> {
            CategorySchema.createLegacyCategoryTable(db);
            CategorySchema.addCategoryCoverColumns(db);
            CategorySchema.addCategoryCompanyAndApp(db, 0, "''", "''");
        });
    }

    @Test
    public void categoryChildStepsMatchFullCreate() {
        assertSameTable("category_child_new", CategoryChildSchema::createCategoryChildTable, db -> {
            CategoryChildSchema.createLegacyCategoryChildTable(db);
            CategoryChildSchema.addCategoryChildCompanyAndApp(db, 0, "''", "''");
        });
    }

    @Test
    public void seriesStepsMatchFullCreate() {
        assertSameTable("series", SeriesSchema::createSeriesTable, db -> {
            // The series table before its steps: fifteen columns plus its id index.
            db.execSQL("CREATE TABLE series(series_id INTEGER DEFAULT 0,series_identifier TEXT DEFAULT '',"
                    + "series_company_id INTEGER DEFAULT 0,series_company_identifier TEXT DEFAULT '',"
                    + "series_name TEXT DEFAULT '',series_type INTEGER DEFAULT 0,series_cover TEXT DEFAULT '',"
                    + "series_book_id TEXT DEFAULT '',series_sell_status INTEGER DEFAULT 0,"
                    + "series_current_price REAL DEFAULT 0,series_original_price REAL DEFAULT 0,"
                    + "series_url TEXT DEFAULT '',series_channel_cover TEXT DEFAULT '',"
                    + "series_thumb TEXT DEFAULT '',update_time INTEGER DEFAULT 0)");
            db.execSQL("CREATE INDEX tbl_series_si ON series(series_id)");
            SeriesSchema.addSeriesValidPeriod(db);
            SeriesSchema.addSeriesSecondaryStatus(db);
            SeriesSchema.addSeriesCoverShowStatus(db);
            SeriesSchema.addSeriesIntroAndPageId(db);
            SeriesSchema.createSeriesPageIndex(db);
            SeriesSchema.addSeriesShortName(db);
            SeriesSchema.addSeriesAppId(db);
        });
    }

    @Test
    public void webUrlSeriesStepsMatchFullCreate() {
        assertSameTable("rel_web_url_series", WebUrlSeriesSchema::createRelWebUrlSeriesTable, db -> {
            WebUrlSeriesSchema.createLegacyRelWebUrlSeriesTable(db);
            WebUrlSeriesSchema.addRelWebUrlSeriesColumns(db);
        });
        // A row from before the steps gets the app id that a fresh install's row gets.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        WebUrlSeriesSchema.createLegacyRelWebUrlSeriesTable(db);
        // Inserted before the steps add app_id, so its value comes from the steps themselves.
        db.execSQL("INSERT INTO rel_web_url_series(web_url_id) VALUES (1)");
        WebUrlSeriesSchema.addRelWebUrlSeriesColumns(db);
        // The same value the app-start test expects after the default fill.
        assertEquals(1459219552, DatabaseUtils.longForQuery(db, "SELECT app_id FROM rel_web_url_series", null));
    }

    @Test
    public void seriesChannelNameTableHasItsColumnsAndIndex() {
        // Sorted text: the index line starts with an uppercase C and so precedes the lowercase
        // column lines, which follow alphabetically.
        assertEquals("[CREATE INDEX tbl_series_channel_name_pi_tai ON series_channel_name(page_id,target_app_id), "
                        + "name_text TEXT, page_id INTEGER, target_app_id INTEGER]",
                created("series_channel_name", SeriesChannelNameSchema::createSeriesChannelNameTable));
    }

    @Test(expected = SQLiteException.class)
    public void alterStepRunTwiceFails() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        WebUrlSeriesSchema.createLegacyRelWebUrlSeriesTable(db);
        WebUrlSeriesSchema.addRelWebUrlSeriesColumns(db);
        WebUrlSeriesSchema.addRelWebUrlSeriesColumns(db);
    }
}
