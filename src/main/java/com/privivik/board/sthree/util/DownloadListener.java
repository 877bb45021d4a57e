package com.privivik.board.sthree.util;

/**
 * Hears how a download by DownloadUtil ended, on the UI thread.
 */
public interface DownloadListener {

    /**
     * This receives the path of the finished download.
     */
    void success(String path);

    void fail();
}
