package com.bravano.vvportal;

import android.app.Application;

import com.bravano.vvportal.cache.DiskCache;
import com.bravano.vvportal.cache.MemoryCache;
import com.bravano.vvportal.database.dao.manager.DatabaseManager;
import com.bravano.vvportal.database.migration.SeriesChannelNameSchema;

import java.io.File;

/**
 * The application that the manifest names: holds the image caches, sets up the database and starts
 * the default-data fill.
 */
public class MyApplication extends Application {

    public static MyApplication instance;

    public MemoryCache mMemoryCache;

    public DiskCache mDiskCache;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mMemoryCache = new MemoryCache(64);
        mDiskCache = new DiskCache(new File(getCacheDir(), "images"));
        DatabaseManager.initializeInstance(this);
        SeriesChannelNameSchema.initDefaultAppData();
    }
}
