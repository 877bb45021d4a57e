package com.privivik.board.sthree.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.privivik.board.sthree.App;
import com.privivik.board.sthree.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ThisUtils {

    /**
     * The photo just taken, shown by PhotoActivity; null when there is none.
     */
    public static Bitmap currentPhoto;

    /**
     * The picture editor's history: index 0 the original, each edit appended after it.
     */
    public static final LinkedList<Bitmap> PICTURE_EDIT = new LinkedList<>();

    /**
     * The background pictures of the editors.
     */
    public static List<Integer> getSticker() {
        return Arrays.asList(R.drawable.sticker_bg1, R.drawable.sticker_bg2, R.drawable.sticker_bg3,
                R.drawable.sticker_bg4, R.drawable.sticker_bg5);
    }

    /**
     * The stickers put on a picture.
     */
    public static List<Integer> getIcon() {
        return Arrays.asList(R.drawable.sticker_icon1, R.drawable.sticker_icon2, R.drawable.sticker_icon3,
                R.drawable.sticker_icon4);
    }

    /**
     * The colour palette: white, black, then the colours.
     */
    public static List<Integer> getColors() {
        // White and black come first, so palette position 1 is black and position 2 is the first
        // listed colour, #f44336.
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.WHITE);
        colors.add(Color.BLACK);
        for (String color : new String[]{"#f44336", "#e91e63", "#9c27b0", "#3f51b5", "#2196f3", "#00bcd4",
                "#4caf50", "#cddc39", "#ffeb3b", "#ff9800", "#795548", "#607d8b"}) {
            colors.add(Color.parseColor(color));
        }
        return colors;
    }

    /**
     * The text of the asset file, read as UTF-8; empty when it cannot be read.
     */
    public static String getStringFromAssets(String name) {
        // Try-with-resources closes the asset stream on both the normal and the failing path.
        try (InputStream in = App.getContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // All bytes are decoded in one go, so a multi-byte character split across two
            // 4096-byte reads stays whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // For a missing or unreadable asset, callers get an empty string, never null.
            return "";
        }
    }
}
