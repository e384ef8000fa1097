/*
 * Checks what application start sets up: the default app-id fill, a failed fill being logged and
 * leaving the database closed, thumbnail lookup from memory, disk or neither, and three
 * share-platform answers. Work scheduled on RxJava's IO scheduler lands on one TestScheduler, so a
 * test decides when the queued fill runs by calling triggerActions.
 */
package com.bravano.vvportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;

import com.bravano.vvportal.database.dao.manager.DatabaseHandle;
import com.bravano.vvportal.database.dao.manager.DatabaseManager;
import com.bravano.vvportal.logs.ErrorLogger;
import com.bravano.vvportal.worker.uiworker.ThirdPartyWorker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Robolectric creates MyApplication from the manifest before each test; its default-data fill waits
 * on IO until a test triggers it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    private static final TestScheduler IO = new TestScheduler();

    private static final String[][] APP_ID_COLUMNS = {
            {"channel", "channel_app_id"},
            {"category_new", "category_app_id"},
            {"category_child_new", "category_child_app_id"},
            {"series", "series_app_id"},
            {"rel_web_url_series", "app_id"},
    };

    @BeforeClass
    public static void queueBackgroundWork() {
        // Installed before the application starts, so the fill queued in onCreate waits on IO
        // instead of running on a real thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> IO);
    }

    @Test
    public void startFillsDefaultAppIdOnRowsWithout() {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.instance);
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase().getDatabase();
        for (String[] table : APP_ID_COLUMNS) {
            // Each table gets one row without an app id (0) and one already owned by app 7.
            db.execSQL("INSERT INTO " + table[0] + "(" + table[1] + ") VALUES (0), (7)");
        }
        IO.triggerActions();
        for (String[] table : APP_ID_COLUMNS) {
            // The inner ORDER BY fixes the order group_concat sees, so the expected text lists the
            // kept 7 before the filled value.
            try (Cursor c = db.rawQuery("SELECT group_concat(" + table[1] + ") FROM (SELECT " + table[1]
                    + " FROM " + table[0] + " ORDER BY 1)", null)) {
                c.moveToFirst();
                assertEquals(table[0], "7,1459219552", c.getString(0));
            }
        }
        DatabaseManager.getInstance().closeDatabase();
    }

    @Test
    public void failedFillIsLoggedAndClosesTheDatabase() {
        DatabaseManager manager = DatabaseManager.getInstance();
        // Dropping series makes the fill's update on that table fail once it runs.
        manager.openDatabase().getDatabase().execSQL("DROP TABLE series");
        manager.closeDatabase();
        IO.triggerActions();
        assertTrue(ShadowLog.getLogsForTag(ErrorLogger.TAG).get(0).throwable instanceof SQLiteException);
        // This open and close reach a count of 0 only if the failed fill closed what it opened,
        // which the isOpen check confirms.
        DatabaseHandle handle = manager.openDatabase();
        manager.closeDatabase();
        assertFalse(handle.getDatabase().isOpen());
    }

    @Test
    public void thumbnailComesFromMemoryThenDiskElseNull() throws IOException {
        // A 20 by 30 source is stored in memory under one key and as a PNG on disk under another;
        // both lookups must return 80 by 100 thumbnails, and a name found in neither gives null.
        Bitmap cover = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
        MyApplication.instance.mMemoryCache.put("0b2effa47f3e2b824ef4d4820c334228", cover);
        File dir = new File(MyApplication.instance.getCacheDir(), "images");
        // mkdirs returns true only if it creates the folder, so the images folder must not exist
        // yet.
        assertTrue(dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "d6a6dd8144fff28833fc538b94ecae52"))) {
            cover.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (String hit : new String[]{"memory.jpg", "disk.jpg"}) {
            Bitmap thumb = ThirdPartyWorker.getThumbBitmap(hit);
            assertEquals(hit, 80, thumb.getWidth());
            assertEquals(hit, 100, thumb.getHeight());
        }
        assertNull(ThirdPartyWorker.getThumbBitmap("missing.jpg"));
    }

    @Test
    public void sharePlatformsAnswerFromTheirConfiguredValues() {
        // Expects the WX and Weibo checks false and the QQ check true.
        assertFalse(ThirdPartyWorker.getWXExist());
        assertTrue(ThirdPartyWorker.getQQExist());
        assertFalse(ThirdPartyWorker.getWeiboExist());
    }
}
