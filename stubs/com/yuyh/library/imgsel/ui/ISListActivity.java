// Stand-in for the image selector library (com.yuyh.library.imgsel, not served by any registry): the album
// screen. It lists the device's images (MediaStore), newest first, shown through the loader given to
// ISNav.init; the user picks up to maxNum of them (or one, without multiSelect), optionally takes a
// picture instead, and the paths (cropped when the config asks for it) return under "result".
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.List;

public class ISListActivity extends Activity {

    private static final int REQUEST_CAMERA = 5;
    private static final String CAMERA_CELL = "";
    /** Kept across openings for configs that remember the last choice. */
    private static final ArrayList<String> lastSelected = new ArrayList<>();

    private ISListConfig config;
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private Button confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISListConfig) getIntent().getSerializableExtra("config");
        if (config == null) config = new ISListConfig();
        if (config.statusBarColor != -1 && Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(config.statusBarColor);
        }
        if (config.rememberSelected) selected.addAll(lastSelected);
        if (config.needCamera) images.add(CAMERA_CELL);
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(config.titleBgColor);
        ImageView back = new ImageView(this);
        if (config.backResId != -1) back.setImageResource(config.backResId);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        bar.addView(back);
        TextView title = new TextView(this);
        title.setText(config.title);
        title.setTextColor(config.titleColor);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirm = new Button(this);
        confirm.setTextColor(config.btnTextColor);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) finishWith(selected);
            }
        });
        bar.addView(confirm);
        root.addView(bar);
        // Only the all-images label is shown, and tapping it does nothing, unlike the library,
        // whose folder list lets the user switch the grid to a single album.
        TextView folder = new TextView(this);
        folder.setText(config.allImagesText);
        root.addView(folder);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ImageAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageClick(position);
                ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateConfirm();
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) images.add(path);
            }
        } finally {
            cursor.close();
        }
    }

    private void onImageClick(int position) {
        String path = images.get(position);
        if (CAMERA_CELL.equals(path)) {
            ISCameraConfig cameraConfig = new ISCameraConfig();
            startActivityForResult(new Intent(this, ISCameraActivity.class).putExtra("config", cameraConfig), REQUEST_CAMERA);
            return;
        }
        if (!config.multiSelect) {
            ArrayList<String> single = new ArrayList<>();
            single.add(path);
            finishWith(single);
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < config.maxNum) {
            selected.add(path);
        }
        updateConfirm();
    }

    private void updateConfirm() {
        confirm.setText(config.multiSelect
                ? config.btnText + " (" + selected.size() + "/" + config.maxNum + ")" : config.btnText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null) {
            ArrayList<String> taken = new ArrayList<>();
            taken.add(data.getStringExtra("result"));
            finishWith(taken);
        }
    }

    private void finishWith(ArrayList<String> paths) {
        ArrayList<String> result = new ArrayList<>();
        for (String path : paths) {
            String out = config.needCrop
                    ? ISCameraActivity.crop(this, path, config.aspectX, config.aspectY, config.outputX, config.outputY)
                    : path;
            if (out != null) result.add(out);
        }
        lastSelected.clear();
        lastSelected.addAll(paths);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ISListActivity.this);
            int size = parent.getWidth() / 3;
            view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : 300));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = images.get(position);
            if (CAMERA_CELL.equals(path)) {
                view.setImageResource(android.R.drawable.ic_menu_camera);
                view.setBackgroundColor(Color.DKGRAY);
            } else {
                if (ISNav.getInstance().getImageLoader() != null) {
                    ISNav.getInstance().getImageLoader().displayImage(ISListActivity.this, path, view);
                }
                // Selection shows only as a tinted background on the cell, whereas the library
                // marks each image with a check box in its corner.
                view.setBackgroundColor(selected.contains(path) ? Color.rgb(0x3F, 0x51, 0xB5) : Color.TRANSPARENT);
                view.setPadding(8, 8, 8, 8);
            }
            return view;
        }
    }
}
