/* Stand-in for PictureSelector (com.luck, not served for android.support 28): create(activity).openGallery(...)
 * starts the system picker (see PictureSelectionModel); obtainMultipleResult reads the pictures that picker
 * returned, copies each into the app's cache, crops it to the asked aspect ratio (centre) and, above the minimum
 * size, compresses it to JPEG, as the last pick's options say. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static Context sAppContext;
    static PictureSelectionModel sLastModel;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /**
     * PictureSelector reads the list its own gallery put into the result Intent. This stub instead
     * builds the list from the Intent's ClipData or data Uri. A picture that cannot be opened or
     * copied is dropped, so the list may be shorter than the pick.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || sAppContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        PictureSelectionModel model = sLastModel;
        for (int i = 0; i < uris.size(); i++) {
            File copy = newCacheFile("pick", i);
            try (InputStream in = sAppContext.getContentResolver().openInputStream(uris.get(i));
                 OutputStream out = new FileOutputStream(copy)) {
                if (in == null) {
                    continue;
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                continue;
            }
            LocalMedia media = new LocalMedia();
            File current = copy;
            // The crop runs with no crop screen. PictureSelector opens its crop screen so the user
            // can frame the picture, while this stub cuts the centre on its own.
            if (model != null && model.enableCrop) {
                File cut = crop(copy, model.aspectRatioX, model.aspectRatioY, newCacheFile("cut", i));
                media.setCutPath(cut.getPath());
                current = cut;
            }
            if (model != null && model.compress && current.length() > model.minimumCompressSizeKb * 1024L) {
                File compressed = newCacheFile("compress", i);
                Bitmap bitmap = decode(current);
                if (bitmap != null && write(bitmap, compressed, 80)) {
                    media.setCompressPath(compressed.getPath());
                    media.setCompressed(true);
                }
            }
            result.add(media);
        }
        return result;
    }

    private static File newCacheFile(String kind, int index) {
        return new File(sAppContext.getCacheDir(), "picture_" + kind + "_" + System.currentTimeMillis() + "_" + index + ".jpg");
    }

    /** Cuts the largest centred part with the ratio x:y; without a ratio or a readable image the file is kept. */
    private static File crop(File source, int x, int y, File target) {
        Bitmap bitmap = decode(source);
        if (bitmap == null || x <= 0 || y <= 0) {
            return source;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = Math.min(w, h * x / y);
        int ch = Math.min(h, w * y / x);
        Bitmap cut = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
        return write(cut, target, 100) ? target : source;
    }

    /** Decodes the file scaled down by powers of two until its longer side is at most 2048 px. */
    private static Bitmap decode(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    private static boolean write(Bitmap bitmap, File target, int quality) {
        try (OutputStream out = new FileOutputStream(target)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
