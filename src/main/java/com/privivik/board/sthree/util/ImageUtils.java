package com.privivik.board.sthree.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.melrivel.pickmedialib.utils.MediaUtils;
import com.privivik.board.sthree.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * The picture with the layer drawn over it, the layer stretched to the picture's size.
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        // The copy is mutable, so the canvas can draw into it and the background stays unchanged.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        // A null source rect takes the whole foreground, scaled to fill the result.
        new Canvas(result).drawBitmap(foreground, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        return result;
    }

    /**
     * Writes the bitmap as a JPG into Pictures/&lt;app_name&gt;, tells the media store and returns its path.
     */
    public static String saveBitmapJPG(Context context, Bitmap bitmap) {
        File file = new File(App.getContext().getImgPath(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        MediaUtils.refreshSystemMedia(context, file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /**
     * A file name from the current time.
     */
    public static String getPngName() {
        return System.currentTimeMillis() + ".png";
    }

    /**
     * What the view shows now, at its size.
     */
    public static Bitmap getViewBitmap(View view) {
        // A view that is not laid out yet has size 0, and createBitmap throws on a zero size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Width and height of the picture file, read without decoding it.
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A file that cannot be read leaves both values at -1.
        return new int[]{options.outWidth, options.outHeight};
    }
}
