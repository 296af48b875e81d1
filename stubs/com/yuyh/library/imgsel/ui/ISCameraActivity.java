// Stand-in for the image selector library (com.yuyh.library.imgsel, not served by any registry): the camera
// screen. It asks the device's camera app for a picture, keeps it as a JPEG file (cropped when the config
// asks for it) and returns its path under "result".
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import com.yuyh.library.imgsel.config.ISCameraConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ISCameraActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;

    private ISCameraConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISCameraConfig) getIntent().getSerializableExtra("config");
        if (config == null) config = new ISCameraConfig();
        if (savedInstanceState != null) return;
        // No EXTRA_OUTPUT is set, so the camera app returns only a small thumbnail Bitmap under
        // "data", and this stub saves that thumbnail; the library instead has the camera write the
        // full-size photo to a file it passes in.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (photo == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (config.needCrop) {
            photo = crop(photo, config.aspectX, config.aspectY, config.outputX, config.outputY);
        }
        String path = save(this, photo);
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("result", path));
        }
        finish();
    }

    /**
     * Cuts the largest centred part of the given aspect out of the picture and scales it to the
     * output size.
     */
    static Bitmap crop(Bitmap source, int aspectX, int aspectY, int outputX, int outputY) {
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = width * aspectY / aspectX;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * aspectX / aspectY;
        }
        Bitmap cut = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cut, outputX, outputY, true);
    }

    static String crop(Context context, String path, int aspectX, int aspectY, int outputX, int outputY) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : save(context, crop(bitmap, aspectX, aspectY, outputX, outputY));
    }

    static String save(Context context, Bitmap bitmap) {
        try {
            File file = File.createTempFile("img_sel_", ".jpg", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
