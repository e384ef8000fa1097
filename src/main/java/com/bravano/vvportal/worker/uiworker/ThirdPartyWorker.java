/*
 * Looks up a cover image in the app's memory cache, falling back to the disk cache, and returns an
 * 80x100 thumbnail of it; it also holds two key constants and three availability checks built from
 * string literals.
 */
package com.bravano.vvportal.worker.uiworker;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bravano.vvportal.MyApplication;
import com.bravano.vvportal.tools.VVPMD5;

public class ThirdPartyWorker {

    /**
     * Returns null when neither cache holds the image; otherwise returns a scaled copy.
     */
    public static Bitmap getThumbBitmap(String cover) {
        // Both lookups use the MD5 digest of the cover string, so they only find entries stored
        // under that same digest.
        String coverMD5 = VVPMD5.md5(cover);
        Bitmap bm = MyApplication.instance.mMemoryCache.getBitmapFromCache(coverMD5);
        if (bm == null) {
            // The disk cache is read only after a memory miss.
            bm = MyApplication.instance.mDiskCache.getImageSync(coverMD5);
        }
        Bitmap thumb = null;
        if (bm != null) {
            // The size is fixed and filtered without keeping the source aspect ratio, so non-4:5
            // covers come out stretched.
            thumb = Bitmap.createScaledBitmap(bm, 80, 100, true);
        }
        return thumb;
    }

    public static final String KEY_COVER = "KEY_COVER";

    public static final String KEY_INTRO = "KEY_INTRO";


    // A value of "-1" marks the platform as not configured
    public static boolean getWXExist() {
        return !TextUtils.isEmpty("-1") && !"-1".equals("-1");
    }

    public static boolean getQQExist() {
        return !TextUtils.isEmpty("YOUR_QQ_APP_ID") && !"-1".equals("YOUR_QQ_APP_ID");
    }

    public static boolean getWeiboExist() {
        return !TextUtils.isEmpty("-1") &&
                !"-1".equals("-1") &&
                !TextUtils.isEmpty("-1") &&
                !"-1".equals("-1");
    }
}
