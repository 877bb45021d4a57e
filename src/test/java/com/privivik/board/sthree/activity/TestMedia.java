package com.privivik.board.sthree.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import com.privivik.board.sthree.Host;
import com.privivik.board.sthree.entity.PickerMediaParameter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** The device's media for tests (a media store holding the rows a test adds), and the picker's caller. */
public final class TestMedia {

    /** Tables images, video and audio of the media store, in an in-memory database. */
    public static class Provider extends ContentProvider {
        /**
         * There is one in-memory database per provider instance, so rows last only for the current
         * test's application.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            for (String table : new String[]{"images", "video", "audio"}) {
                // A query naming any column outside these four fails in SQLite.
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _data TEXT, duration INTEGER, date_added INTEGER)");
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Segment 1 of a media store URI names the table. For example, external/images/media
            // gives "images", and video and audio map the same way. Grouping is not supported, but
            // the caller's sort order is passed through.
            return db.query(uri.getPathSegments().get(1), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the URI, giving …/images/media/1 for the first image.
            // A failed insert gives id -1.
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(1), null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    public static void install() {
        // The provider is registered under the media store's authority, so the app's own resolver
        // queries reach it. Call this before the screen under test queries media.
        Robolectric.setupContentProvider(Provider.class, MediaStore.AUTHORITY);
    }

    /**
     * Only path and date_added are set, so duration stays null. A larger dateAdded means a newer
     * row.
     */
    public static void addRow(Uri table, String path, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateAdded);
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
    }

    /** A picture of one colour written as a PNG and listed in the media store; returns its path. */
    public static String addPicture(int color, int w, int h) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Every call writes the same file name. A second picture therefore overwrites the first
        // file, while both rows stay listed.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        addRow(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file.getPath(), 1);
        return file.getPath();
    }

    /** Starts the picker as the app does, through PickerMediaContract on the caller. */
    public static PickerMediaActivity openPicker(ComponentActivity caller, ActivityResultLauncher<PickerMediaParameter> launcher,
                                                 PickerMediaParameter options) {
        launcher.launch(options);
        // Launching records the start on the caller. The picker is then run from that recorded
        // intent.
        return Host.start(Host.nextStarted(caller));
    }

    /** Hands what the finished picker set back to its caller. */
    public static void returnResult(ComponentActivity caller, PickerMediaActivity picker) {
        // The picker's own intent is passed so the caller can match the result to the request that
        // started it.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Clicks the row once the list shows it. */
    public static void tap(RecyclerView list, int position) {
        // Holders exist only after layout, so the lookup is null until the list has laid out that
        // position.
        Host.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Whether the dialog shown last, such as a tip, shows the words. */
    public static boolean tipShows(String words) {
        ArrayList<View> found = new ArrayList<>();
        // The match is a case-insensitive substring search over the last dialog's window. This
        // throws if no dialog was ever shown.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
