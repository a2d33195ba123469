package com.almetec.jy.jycreative.selectPictrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales chosen pictures down and saves them as JPEG files for upload.
 */
public class Bimp {

    /**
     * Decodes the picture at path, sampled down so that it fits within targetWidth x
     * targetHeight (sampling keeps the aspect ratio and only halves, so the result may be a little
     * larger than the target). Gives null when the file cannot be decoded.
     */
    public static Bitmap compressBySize(String path, int targetWidth, int targetHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= targetWidth || options.outHeight / (sampleSize * 2) >= targetHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * As {@link #compressBySize(String, int, int)}, run on a worker thread; message -3 (with the
     * bitmap as obj) tells the handler that the compression is done.
     */
    public static Bitmap compressBySize(String path, int targetWidth, int targetHeight, Handler handler) {
        Bitmap bitmap = compressBySize(path, targetWidth, targetHeight);
        Message message = Message.obtain();
        message.what = -3;
        message.obj = bitmap;
        handler.sendMessage(message);
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG named by index into the app's picture folder and gives the file's
     * path. The same index overwrites the earlier file.
     */
    public static String saveBitmap(Bitmap bitmap, Context context, int index) throws IOException {
        File dir = context.getExternalFilesDir("images");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "images");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "image_" + index + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
