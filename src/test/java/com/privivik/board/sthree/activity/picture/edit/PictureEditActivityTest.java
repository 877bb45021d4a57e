/*
 * Tests PictureEditActivity on a solid blue 300×200 PNG together with the editors it starts. Each
 * confirmed edit appends one bitmap to the shared ThisUtils.PICTURE_EDIT history and shows it.
 * Undo and redo stop at the ends, an edit after an undo drops the undone steps, and save writes at
 * the source size, or writes nothing when unchanged. Helpers run in order: open() starts the
 * screen and waits for the decoded picture, editor() runs the editor it launched for result,
 * confirm() presses sure and returns RESULT_OK.
 */
package com.privivik.board.sthree.activity.picture.edit;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.board.sthree.App;
import com.privivik.board.sthree.Host;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.ad.AdConfig;
import com.privivik.board.sthree.util.ThisUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PictureEditActivityTest {

    /**
     * Blue source PNG, rewritten in the cache folder before every test.
     */
    private File source;
    /**
     * First history entry as decoded by open(); the undo tests compare against it by identity.
     */
    private Bitmap original;

    @Before
    public void setUp() throws IOException {
        // Ads are off by default; the save test turns them on once to check saving still
        // completes.
        AdConfig.adDisable = true;
        // The history is static and saved images stay on disk between tests, so both are emptied
        // here and counts start from zero.
        ThisUtils.PICTURE_EDIT.clear();
        for (File old : new File(App.getContext().getImgPath()).listFiles()) {
            old.delete();
        }
        // Known size and colour so later checks can compare against 300×200 and blue.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * With types 1 to 4 the screen starts an editor on its own, which editor() picks up; with type
     * 0 the tests open editors through toolbar buttons. splicing sets isSplicing, which hides save
     * and makes sure return a path.
     */
    private PictureEditActivity open(int type, boolean splicing) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureEditActivity.class)
                .putExtra("path", source.getAbsolutePath()).putExtra("type", type).putExtra("isSplicing", splicing);
        // Only create() runs first, so the check below can see that no editor starts before
        // decoding.
        ActivityController<PictureEditActivity> screen = Robolectric.buildActivity(PictureEditActivity.class, intent).create();
        // No editor opens before the picture is decoded into the history.
        assertNull(shadowOf(screen.get()).getNextStartedActivityForResult());
        // The rest of the lifecycle runs, then the test polls until the image view holds a bitmap,
        // which marks decoding as done.
        PictureEditActivity activity = screen.start().postCreate(null).resume().visible().get();
        Host.runUntil(() -> shown(activity) != null);
        // Once decoding is done, the first history entry is the source picture.
        original = ThisUtils.PICTURE_EDIT.getFirst();
        return activity;
    }

    /**
     * Returns null while the view has no drawable yet; the cast expects a BitmapDrawable.
     */
    private static Bitmap shown(PictureEditActivity activity) {
        BitmapDrawable d = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_picture_edit)).getDrawable();
        return d == null ? null : d.getBitmap();
    }

    /** The editor the screen started, running. */
    private static Activity editor(PictureEditActivity activity) {
        // Takes the launch intent off the queue, so each call consumes one editor start.
        Activity editor = Host.start(shadowOf(activity).getNextStartedActivityForResult().intent);
        // A nonzero width on the sure button means the editor has been laid out and can take
        // clicks.
        Host.runUntil(() -> editor.findViewById(R.id.ib_picture_edit_item_sure).getWidth() > 0);
        return editor;
    }

    /** Confirms the editor and hands its result back to the screen. */
    private static void confirm(PictureEditActivity activity, Activity editor) {
        editor.findViewById(R.id.ib_picture_edit_item_sure).performClick();
        assertEquals(RESULT_OK, shadowOf(editor).getResultCode());
        // The data intent is null, so the screen must take the edit from the shared history; the
        // assert checks it shows the last entry by identity.
        shadowOf(activity).receiveResult(editor.getIntent(), RESULT_OK, null);
        assertSame(ThisUtils.PICTURE_EDIT.getLast(), shown(activity));
    }

    /**
     * One toolbar button plus its confirmation adds exactly one history entry.
     */
    private void edit(PictureEditActivity activity, int button) {
        activity.findViewById(button).performClick();
        confirm(activity, editor(activity));
    }

    /**
     * Sends down, two moves and up at x = 1/5 to 4/5 of the width along the middle row; on a
     * 500-pixel view that is 100, 200, 300 and 400.
     */
    private static void swipe(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            float x = view.getWidth() * (i + 1) / 5f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], x, y, 0));
        }
    }

    /**
     * getChildAt counts laid-out children, which matches the adapter position only while the list
     * is unscrolled.
     */
    private static void clickItem(Activity editor, int position) {
        RecyclerView list = editor.findViewById(R.id.recycler_picture_edit_item);
        list.getChildAt(position).performClick();
    }

    @Test
    public void graffitiStrokeIsKeptInTheHistory() {
        PictureEditActivity activity = open(1, false);
        Activity editor = editor(activity);
        clickItem(editor, 1);
        swipe(editor.findViewById(R.id.biv_picture_edit));

        confirm(activity, editor);

        // Two entries: the source picture and the graffiti result.
        assertEquals(2, ThisUtils.PICTURE_EDIT.size());
        // The middle row the swipe crossed is black, while row 10, far from the stroke, stays
        // blue.
        assertEquals(Color.BLACK, ThisUtils.PICTURE_EDIT.getLast().getPixel(150, 100));
        assertEquals(Color.BLUE, ThisUtils.PICTURE_EDIT.getLast().getPixel(150, 10));
    }

    @Test
    public void writtenTextIsDrawnOnThePicture() {
        PictureEditActivity activity = open(2, false);
        Activity editor = editor(activity);
        clickItem(editor, 2);
        ((EditText) editor.findViewById(R.id.et_picture_edit_item)).setText("Aa 文字");
        // Lets queued main-thread work run so the typed text reaches the editor before confirming.
        Host.runUntil(() -> true);

        confirm(activity, editor);

        Bitmap result = ThisUtils.PICTURE_EDIT.getLast();
        int white = 0;
        // Counts white pixels along the middle row; any white one shows the text was drawn, while
        // corner (2,2) must stay blue.
        for (int x = 0; x < result.getWidth(); x++) {
            white += result.getPixel(x, result.getHeight() / 2) == Color.WHITE ? 1 : 0;
        }
        assertTrue(white > 0);
        assertEquals(Color.BLUE, result.getPixel(2, 2));
    }

    @Test
    public void backgroundFramesThePicture() {
        PictureEditActivity activity = open(3, false);
        Activity editor = editor(activity);
        clickItem(editor, 0);
        Host.runUntil(() -> true);

        confirm(activity, editor);

        Bitmap result = ThisUtils.PICTURE_EDIT.getLast();
        // The corner takes the frame colour, while the centre keeps the blue picture.
        assertEquals(Color.parseColor("#F8BBD0"), result.getPixel(2, 2));
        assertEquals(Color.BLUE, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }

    @Test
    public void stickerIsPutOnThePicture() {
        PictureEditActivity activity = open(4, false);
        Activity editor = editor(activity);
        clickItem(editor, 0);

        confirm(activity, editor);

        // The centre pixel takes the sticker's colour.
        assertEquals(Color.parseColor("#E53935"), ThisUtils.PICTURE_EDIT.getLast().getPixel(150, 100));
    }

    @Test
    public void undoAndRedoStopAtTheEndsOfTheHistory() {
        // Two edits leave three entries: the original, the first edit and the second edit.
        PictureEditActivity activity = open(0, false);
        edit(activity, R.id.ib_picture_edit1);
        edit(activity, R.id.ib_picture_edit4);

        // Three undos from index 2, one more than possible, must stop at the original.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.ib_picture_edit_back).performClick();
        }
        assertSame(original, shown(activity));
        // Three redos from the original stop at index 2, the last entry.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.ib_picture_edit_reback).performClick();
        }
        assertSame(ThisUtils.PICTURE_EDIT.get(2), shown(activity));
    }

    @Test
    public void editingAfterAnUndoDropsTheLaterSteps() {
        PictureEditActivity activity = open(0, false);
        edit(activity, R.id.ib_picture_edit1);
        edit(activity, R.id.ib_picture_edit4);
        // Two undos return to the original; the edit that follows replaces both later entries,
        // leaving the original plus the new result.
        activity.findViewById(R.id.ib_picture_edit_back).performClick();
        activity.findViewById(R.id.ib_picture_edit_back).performClick();

        edit(activity, R.id.ib_picture_edit3);

        assertEquals(2, ThisUtils.PICTURE_EDIT.size());
        assertSame(original, ThisUtils.PICTURE_EDIT.getFirst());
    }

    @Test
    public void saveWritesTheEditAtTheSourceSizeAndNothingWhenUnchanged() {
        AdConfig.adDisable = false; // ads on but no ad to have: the save goes on, as with ads off below
        // An unchanged picture finishes with a toast saying nothing needs saving, and no file is
        // written.
        PictureEditActivity unchanged = open(0, false);
        unchanged.findViewById(R.id.ib_picture_edit_save).performClick();
        Host.runUntil(unchanged::isFinishing);
        assertEquals("没有做任何改变，无需保存！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new File(App.getContext().getImgPath()).listFiles().length);

        AdConfig.adDisable = true;
        PictureEditActivity activity = open(0, false);
        edit(activity, R.id.ib_picture_edit3);
        // This edit changes the width, so reading back 300×200 proves the save scales the picture
        // back to the source size.
        assertNotEquals(300, ThisUtils.PICTURE_EDIT.getLast().getWidth());
        activity.findViewById(R.id.ib_picture_edit_save).performClick();
        Host.runUntil(activity::isFinishing);

        File[] saved = new File(App.getContext().getImgPath()).listFiles();
        // Exactly one file, since setUp emptied the folder and the unchanged save wrote none.
        assertEquals(1, saved.length);
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(300, written.getWidth());
        assertEquals(200, written.getHeight());
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splicingSureReturnsTheSavedPath() {
        PictureEditActivity activity = open(0, true);
        // In splicing mode save is hidden and sure is the only way out.
        assertEquals(View.GONE, activity.findViewById(R.id.ib_picture_edit_save).getVisibility());

        activity.findViewById(R.id.tv_picture_edit_sure).performClick();
        Host.runUntil(activity::isFinishing);

        assertEquals(RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the path of the written file, which is decoded to check its width.
        String path = shadowOf(activity).getResultIntent().getStringExtra("path");
        assertEquals(300, BitmapFactory.decodeFile(path).getWidth());
    }
}
