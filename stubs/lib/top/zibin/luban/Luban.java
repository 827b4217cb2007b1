// Stand-in for the Luban image compression library (top.zibin.luban), written for this project
// because the library can't be had here. It holds only the members the app calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses images on a background thread: each is decoded and scaled so that its long side is
 * at most 1280 px, and written as a JPEG of quality 60 into the app's cache folder. Files of at
 * most ignoreBy KB are passed on unchanged. The listener hears of each file, in load order, on
 * the main thread.
 * <p>
 * Use: Luban.with(context).load(paths).ignoreBy(kb).setCompressListener(listener).launch().
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreByKb = 100;
    private OnCompressListener listener;

    private Luban(Context context) {
        Context application = context.getApplicationContext();
        this.context = application != null ? application : context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    /**
     * Adds image files, by path, to compress.
     */
    public Luban load(List<String> paths) {
        this.paths.addAll(paths);
        return this;
    }

    /**
     * Files of at most this many KB are not compressed (default 100).
     */
    public Luban ignoreBy(int kb) {
        this.ignoreByKb = kb;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Starts compressing the loaded files on a new thread and returns at once.
     */
    public void launch() {
        final List<String> sources = new ArrayList<>(paths);
        final File targetDir = context.getCacheDir();
        final long ignoreBytes = ignoreByKb * 1024L;
        final OnCompressListener callback = listener;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart();
                }
            });
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String source : sources) {
                    File result = null;
                    Throwable error = null;
                    try {
                        result = compress(source, targetDir, ignoreBytes);
                    } catch (IOException | RuntimeException | OutOfMemoryError e) {
                        error = e;
                    }
                    if (callback != null) {
                        final File file = result;
                        final Throwable failure = error;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (failure == null) {
                                    callback.onSuccess(file);
                                } else {
                                    callback.onError(failure);
                                }
                            }
                        });
                    }
                }
            }
        }, "Luban").start();
    }

    /**
     * Returns the source file itself when it is at most ignoreBytes long, else a new, smaller JPEG
     * of it in targetDir.
     */
    private static File compress(String path, File targetDir, long ignoreBytes) throws IOException {
        File source = new File(path);
        if (!source.isFile()) {
            throw new FileNotFoundException(path);
        }
        if (source.length() <= ignoreBytes) {
            return source;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not a decodable image: " + path);
        }
        // Decode at the largest power-of-two reduction that keeps the long side at least
        // MAX_SIDE, then scale the rest of the way.
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Not a decodable image: " + path);
        }
        int decodedLongSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (decodedLongSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / decodedLongSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        try {
            if (!targetDir.isDirectory() && !targetDir.mkdirs()) {
                throw new IOException("Cannot create " + targetDir);
            }
            File target = File.createTempFile("luban_", ".jpg", targetDir);
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    throw new IOException("Cannot write " + target);
                }
            }
            return target;
        } finally {
            bitmap.recycle();
        }
    }
}
