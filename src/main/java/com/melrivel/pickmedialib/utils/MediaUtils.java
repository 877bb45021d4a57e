package com.melrivel.pickmedialib.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaUtils {

    /**
     * Tells the media store about a new file, so galleries list it without a rescan.
     */
    public static void refreshSystemMedia(Context context, String path) {
        // The application context is passed so the scan does not hold on to an activity that may
        // be closing.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
