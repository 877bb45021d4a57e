/*
 * Runs the whole picking flow. init reads the options and any earlier selection from the intent,
 * builds a four-column grid on an empty adapter, then asks for the read permission that fits the
 * media type. Once the permission is granted, load queries the media store on a worker thread and
 * hands the list to the adapter on the UI thread; a denial closes the screen. The confirm button
 * checks the minimum count before returning the adapter's checked models.
 */
package com.privivik.board.sthree.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivel.pickmedialib.utils.permission.MyPermissionsUtils;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.adapter.PickerMediaAdapter;
import com.privivik.board.sthree.base.BaseActivity;
import com.privivik.board.sthree.entity.MediaModel;
import com.privivik.board.sthree.entity.PickerMediaParameter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the device's pictures, videos or audio from the media store for picking; the picked ones
 * go back under PickerMediaParameter.PICKER_MEDIA with result PickerMediaParameter.RESULT_OK.
 */
public class PickerMediaActivity extends BaseActivity {

    private QMUITopBarLayout topBar;
    private PickerMediaParameter options;
    private PickerMediaAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_picker_media;
    }

    @Override
    protected void init() {
        // Callers must put the options under PICKER_MEDIA, because the title line below and every
        // later step dereference it.
        options = getIntent().getParcelableExtra(PickerMediaParameter.PICKER_MEDIA);
        // This is null when the caller sent no earlier selection; it goes to the adapter as it is.
        ArrayList<MediaModel> picked = getIntent().getParcelableArrayListExtra(PickerMediaParameter.PICKER_MEDIA_DATA);

        topBar = findViewById(R.id.topbar);
        topBar.setTitle(options.getType() == PickerMediaParameter.TYPE_PICTURE ? "选择图片"
                : options.getType() == PickerMediaParameter.TYPE_VIDEO ? "选择视频" : "选择音频");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.addRightTextButton("确定", R.id.top_bar_right_image).setOnClickListener(v -> sure());

        // The grid starts empty and is filled by load once permission is granted. The max goes to
        // the adapter here, and the listener shows the max-count tip.
        adapter = new PickerMediaAdapter(new ArrayList<>(), options.getMax(), picked);
        adapter.setListener(() -> showNormalTip(topBar, "最多只能选择" + options.getMax() + "个"));
        RecyclerView recycler = findViewById(R.id.recycler_picker_media);
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        recycler.setAdapter(adapter);

        // The request comes after the adapter is set, so load always finds an adapter to fill. A
        // denial finishes the screen without calling setResult.
        MyPermissionsUtils.requestPermissionsTurn(this, "选择文件", new MyPermissionsUtils.HavePermissionListener() {
            @Override
            public void havePermission() {
                load();
            }

            @Override
            public void noPermission() {
                finish();
            }
        }, readPermission());
    }

    /**
     * Below Android 13 one storage read permission covers all media. From 13 on each type has its
     * own permission, so an audio picker asks only for audio.
     */
    private String readPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        switch (options.getType()) {
            case PickerMediaParameter.TYPE_VIDEO:
                return Manifest.permission.READ_MEDIA_VIDEO;
            case PickerMediaParameter.TYPE_AUDIO:
                return Manifest.permission.READ_MEDIA_AUDIO;
            // Pictures and any other type use the images permission, matching query's fallback to
            // the images table.
            default:
                return Manifest.permission.READ_MEDIA_IMAGES;
        }
    }

    /**
     * The cursor walk over a whole media table runs off the UI thread. The list is handed back on
     * the UI thread because the adapter drives views.
     */
    private void load() {
        new Thread(() -> {
            ArrayList<MediaModel> list = query();
            runOnUiThread(() -> adapter.setList(list));
        }).start();
    }

    /**
     * The media of the asked type, newest first.
     */
    private ArrayList<MediaModel> query() {
        Uri uri;
        int flag;
        if (options.getType() == PickerMediaParameter.TYPE_VIDEO) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            flag = MediaModel.FLAG_VIDEO;
        } else if (options.getType() == PickerMediaParameter.TYPE_AUDIO) {
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            flag = MediaModel.FLAG_AUDIO;
        } else {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            flag = MediaModel.FLAG_PICTURE;
        }
        ArrayList<MediaModel> list = new ArrayList<>();
        // Pictures have no duration, so only the path column is read. For audio and video, index 1
        // is DURATION, which the loop reads with getLong(1).
        String[] columns = flag == MediaModel.FLAG_PICTURE
                ? new String[]{MediaStore.MediaColumns.DATA}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DURATION};
        // Sorting by DATE_ADDED descending puts the newest first. A null cursor leaves the list
        // empty, and try-with-resources closes a non-null cursor.
        try (Cursor cursor = getContentResolver().query(uri, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Pictures carry an empty duration string; audio and video get the formatted time.
                String duration = flag == MediaModel.FLAG_PICTURE ? "" : formatDuration(cursor.getLong(1));
                list.add(new MediaModel(cursor.getString(0), flag, duration));
            }
        }
        return list;
    }

    /**
     * Formats milliseconds as minutes:seconds, dropping any part under a second. For example,
     * 125400 ms is 125 s and prints 02:05. Minutes are not capped at 59, so 3725000 ms prints
     * 62:05.
     */
    private static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void sure() {
        ArrayList<MediaModel> picked = adapter.getCheckModels();
        // Only the minimum is checked here; the maximum went to the adapter when it was built.
        if (picked.size() < options.getMin()) {
            showNormalTip(topBar, "请至少选择" + options.getMin() + "个");
            return;
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(PickerMediaParameter.PICKER_MEDIA, picked);
        setResult(PickerMediaParameter.RESULT_OK, data);
        finish();
    }
}
