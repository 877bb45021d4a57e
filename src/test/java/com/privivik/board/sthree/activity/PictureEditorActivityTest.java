/*
 * Drives PictureEditorActivity on a generated 200 x 100 PNG through its background, text, graffiti
 * and local-picture tools. The tests then check pixels of the image view's bitmap, the sticker
 * view and the saved JPG. Helpers write the pictures to the cache dir, start the editor through
 * show and Host.start, click list items once they are bound, draw a full-width stroke and count
 * matching pixels. Switching tool while stickers or strokes are pending brings up a dialog; answer
 * checks its title and presses one button, and the tests cover both yes and no.
 */
package com.privivik.board.sthree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.board.sthree.App;
import com.privivik.board.sthree.Host;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.entity.MediaModel;
import com.privivik.board.sthree.view.GraffitiView;
import com.zero.magicshow.core.widget.MagicImageView;
import com.zero.magicshow.stickers.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PictureEditorActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PictureEditorActivity a;

    private String picture(String name, int color) throws Exception {
        // The whole picture is one colour, so any pixel of another colour found later must come
        // from an edit.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private void open(String path) {
        PictureEditorActivity.show(app, path, 0);
        a = Host.start(shadowOf(app).getNextStartedActivity());
    }

    private void openPicture() throws Exception {
        open(picture("picture.png", Color.RED));
        // Waits until the sticker view has a width, that is until layout has run, before any tool
        // is used.
        Host.runUntil(() -> sticker().getWidth() > 0);
    }

    private <T extends View> T view(int id) {
        return a.findViewById(id);
    }

    private MagicImageView image() {
        return view(R.id.magic_image);
    }

    private StickerView sticker() {
        return view(R.id.sticker_view);
    }

    private GraffitiView graffiti() {
        return view(R.id.graffiti_view);
    }

    private void clickItem(int recyclerId, int position) {
        RecyclerView recycler = view(recyclerId);
        // List items may not be bound right after a click or a layout pass, so the wait is on the
        // holder for that position before it is clicked.
        Host.runUntil(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A black stroke across the open graffiti layer, a tenth of the way down. */
    private void stroke() {
        // Picks item 1 of the graffiti list before drawing; the tests later look for black pixels
        // from this stroke.
        clickItem(R.id.recycler_graffiti, 1);
        GraffitiView g = graffiti();
        Host.runUntil(() -> g.getWidth() > 0);
        // On a view 100 pixels high this gives y = 10.
        float y = g.getHeight() / 10f;
        // DOWN at the left edge, MOVE to the right edge and UP there give one straight horizontal
        // line across the whole width.
        g.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        g.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, g.getWidth(), y, 0));
        g.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, g.getWidth(), y, 0));
    }

    private void textSticker(String text) {
        ((EditText) view(R.id.et_content)).setText(text);
        view(R.id.qib_sure_txt).performClick();
    }

    /**
     * Counts pixels whose red, green and blue each lie within tolerance of color; alpha is
     * ignored. With tolerance 24 and red as color, a pixel of (231, 10, 0) counts, while tolerance
     * 0 needs an exact match.
     */
    private static int count(Bitmap bitmap, int color, int tolerance) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(color)) <= tolerance && Math.abs(Color.green(p) - Color.green(color)) <= tolerance
                        && Math.abs(Color.blue(p) - Color.blue(color)) <= tolerance) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * Uses the newest dialog, so it must be called right after the click that opens it; the dialog
     * must be gone after the button press.
     */
    private void answer(String title, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aBackgroundStickerReplacesThePicture() throws Exception {
        openPicture();

        // Item 2 of the background list must replace the whole image bitmap with the sticker_bg3
        // drawable, pixel for pixel.
        clickItem(R.id.recycler_background, 2);

        assertTrue(image().getBitmap().sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.sticker_bg3)));
    }

    @Test
    public void aTextStickerTakesTheChosenFontStyleAndColour() throws Exception {
        openPicture();
        view(R.id.qib_txt).performClick();
        // Confirming empty text must add no sticker.
        textSticker("");
        assertTrue(sticker().isNoneSticker());

        // Typeface item 1, the second style button and colour item 2 are chosen before the text;
        // the asserts tie that colour to #f44336 and the style to bold.
        clickItem(R.id.recycler_txt_typeface, 1);
        view(R.id.rb_txt_style2).performClick();
        clickItem(R.id.recycler_txt_color, 2);
        textSticker("Hi");

        EditText content = view(R.id.et_content);
        assertEquals(3, ((RecyclerView) view(R.id.recycler_txt_typeface)).getAdapter().getItemCount());
        assertTrue(content.getTypeface().isBold());
        assertEquals(Color.parseColor("#f44336"), content.getCurrentTextColor());
        // The sticker view's own rendering must contain that exact colour, so the text sticker is
        // drawn in it.
        assertTrue(count(sticker().createBitmap(), Color.parseColor("#f44336"), 0) > 0);
    }

    @Test
    public void answeringYesMergesStickersAndStrokesIntoThePicture() throws Exception {
        openPicture();
        textSticker("Hi");
        view(R.id.qib_graffiti).performClick();
        answer("是否应用贴纸?", R.id.btn_true);
        assertTrue(sticker().isNoneSticker());
        // The picture is pure red, so white pixels after yes can only come from the merged text
        // sticker.
        assertTrue(count(image().getBitmap(), Color.WHITE, 0) > 0);

        stroke();
        view(R.id.qib_txt).performClick();
        answer("是否应用涂鸦?", R.id.btn_true);

        assertTrue(count(image().getBitmap(), Color.BLACK, 0) > 0);
        assertFalse(graffiti().isPaint());
        // Either answer must leave the graffiti view out of paint mode and GONE.
        assertEquals(View.GONE, graffiti().getVisibility());
    }

    @Test
    public void answeringNoDropsStickersAndStrokes() throws Exception {
        openPicture();
        textSticker("Hi");
        view(R.id.qib_graffiti).performClick();
        answer("是否应用贴纸?", R.id.btn_false);
        assertTrue(sticker().isNoneSticker());

        stroke();
        view(R.id.qib_txt).performClick();
        answer("是否应用涂鸦?", R.id.btn_false);

        Bitmap picture = image().getBitmap();
        // After both no answers, every pixel of the image must still be exactly red.
        assertEquals(picture.getWidth() * picture.getHeight(), count(picture, Color.RED, 0));
        assertFalse(graffiti().isPaint());
        assertEquals(View.GONE, graffiti().getVisibility());
    }

    /** A picked local picture becomes a sticker; a stroke drawn after it is applied where drawn. */
    @Test
    public void saveWritesTheMergedJpgAndFinishes() throws Exception {
        openPicture();
        view(R.id.qib_local).performClick();
        Intent picker = Host.nextStarted(a);
        assertEquals(PickerMediaActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<MediaModel> picked = new ArrayList<>();
        picked.add(new MediaModel(picture("local.png", Color.GREEN), MediaModel.FLAG_PICTURE, null));
        // Fakes the picker finishing with result code 1000 and a list holding one green picture
        // under the "PickerMediaOptions" key.
        shadowOf(a).receiveResult(picker, 1000, new Intent().putParcelableArrayListExtra("PickerMediaOptions", picked));
        view(R.id.qib_graffiti).performClick();
        answer("是否应用贴纸?", R.id.btn_true);
        stroke();
        view(R.id.qib_txt).performClick();
        answer("是否应用涂鸦?", R.id.btn_true);
        // A 200 x 20 band would be 4000 pixels, so the merged black stroke must cover fewer pixels
        // than that.
        assertTrue(count(image().getBitmap(), Color.BLACK, 0) < 200 * 20);
        textSticker("Hi");

        view(R.id.top_bar_right_image).performClick();
        // Saving may finish later than the click, so the wait is on isFinishing before the folder
        // is read.
        Host.runUntil(a::isFinishing);

        File[] saved = new File(App.getContext().getImgPath()).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        Bitmap jpg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(200, jpg.getWidth());
        // Rows 80 to 99 hold 4000 pixels, and over 3600 of them must be within 24 of red. JPEG
        // loss is allowed for, but the bottom band must stay clear of the stroke and the stickers.
        assertTrue(count(Bitmap.createBitmap(jpg, 0, 80, 200, 20), Color.RED, 24) > 200 * 20 * 9 / 10);
        assertTrue(count(jpg, Color.GREEN, 24) > 0);
        // The white text is checked with a wider tolerance of 48 because the text sticker's pixels
        // blend with the picture under it.
        assertTrue(count(jpg, Color.WHITE, 48) > 0);
        // Rows 5 to 14 surround y = 10, where the stroke was drawn, and must hold over 100
        // near-black pixels.
        assertTrue(count(Bitmap.createBitmap(jpg, 0, 5, 200, 10), Color.BLACK, 24) > 100);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMissingFileIsToldAndFinishes() {
        // The path points at a file that was never written.
        open(new File(app.getCacheDir(), "missing.png").getPath());

        assertEquals("图片有误或不存在！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backClosesAnOpenPanelFirst() throws Exception {
        openPicture();
        view(R.id.qib_txt).performClick();
        Host.runUntil(() -> view(R.id.rl_txt).getVisibility() == View.VISIBLE);

        // The first back must close the text panel, the second must hide rl_background, and only
        // the third may finish the activity.
        a.onBackPressed();
        Host.runUntil(() -> view(R.id.rl_txt).getVisibility() == View.GONE);
        assertFalse(a.isFinishing());

        a.onBackPressed();
        Host.runUntil(() -> view(R.id.rl_background).getVisibility() == View.GONE);
        assertFalse(a.isFinishing());

        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
