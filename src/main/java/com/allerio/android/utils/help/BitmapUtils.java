package com.allerio.android.utils.help;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.File;

public class BitmapUtils {

    private static final int TEXT_PADDING = 4;

    /**
     * Decodes an image file.
     *
     * @param withOptions decode with 16-bit colour (RGB_565), which halves the memory used
     * @return the bitmap, or null when the file is absent or not an image
     */
    public static Bitmap decodeImage(final File file, final boolean withOptions) {
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = null;
        if (withOptions) {
            options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Returns a copy of the bitmap with a line of text drawn on a band across its top.
     *
     * @param typeface the text's typeface, null for the default
     * @param textSize the text size in pixels
     */
    public static Bitmap addTextLineOnBitmap(final Bitmap bitmap, final String text,
            final Typeface typeface, final int textSize, final int bgColour, final int fgColour) {
        final Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (copy == null) {
            return bitmap;
        }
        final Canvas canvas = new Canvas(copy);

        final Paint background = new Paint();
        background.setColor(bgColour);
        canvas.drawRect(0, 0, copy.getWidth(), textSize + 2 * TEXT_PADDING, background);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fgColour);
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        canvas.drawText(text, TEXT_PADDING, textSize + TEXT_PADDING, paint);
        return copy;
    }
}
