package com.privivik.board.sthree.util;

import java.io.File;

public class FileUtils {

    /**
     * Creates the folder with its parents; true when it exists afterwards.
     */
    public static boolean createFolder(String path) {
        File folder = new File(path);
        // An existing folder is kept as it is. A plain file at the path gives false.
        return folder.isDirectory() || folder.mkdirs();
    }
}
