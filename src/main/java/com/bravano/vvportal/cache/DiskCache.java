package com.bravano.vvportal.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Image files in one folder, each named by the MD5 of its cover.
 */
public class DiskCache {

    private final File mDir;

    public DiskCache(File dir) {
        mDir = dir;
    }

    // Returns null when there is no such file or it does not decode.
    public Bitmap getImageSync(String key) {
        File file = new File(mDir, key);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
