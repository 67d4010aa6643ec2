/*
 * Lets the user pick pictures from the gallery or take a new one with the camera, and returns
 * their file paths to the caller. onCreate reads the extras, fills m_images from the media store
 * and binds a grid whose adapter puts an optional camera cell at position 0, ahead of the
 * pictures. Taps go through onItemClick. In single mode the first picture ends the activity with a
 * one-element list. In multi mode a tap toggles the picture in m_selected and refreshes the done
 * label and the grid. The camera file is kept in m_cameraFile, survives recreation through the
 * saved state, and is read back in onActivityResult.
 */
package com.tech.galvetec.ui.view.morephoto;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks pictures from the phone's gallery, or takes one with the camera. Extras: "is_show_camera"
 * puts a camera cell first, "select_mode" 0 returns the first picture tapped and 1 lets several
 * be ticked (starting from "pub_photo_picker_data") until "完成". The paths come back as
 * RESULT_OK with the string list "picker_result".
 */
public class PhotoPickerActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

    public static final String EXTRA_SHOW_CAMERA = "is_show_camera";
    public static final String EXTRA_SELECT_MODE = "select_mode";
    public static final String EXTRA_DEFAULT_SELECTED = "pub_photo_picker_data";
    public static final String EXTRA_RESULT = "picker_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    /**
     * Request code that onActivityResult checks to tell the camera's answer apart from any other
     * result.
     */
    private static final int REQUEST_CAMERA = 100;
    /**
     * Bundle key for m_cameraFile's path, so a shot finished after the activity was recreated
     * still finds its file.
     */
    private static final String STATE_CAMERA_FILE = "camera_file";

    private boolean m_showCamera;
    private int m_mode;
    /**
     * Paths shown in the grid, in grid order once the camera cell offset is removed. In multi mode
     * a new camera shot is inserted at the front.
     */
    private final ArrayList<String> m_images = new ArrayList<String>();
    /**
     * Ticked paths in the order they were ticked. In multi mode this same list is the result. It
     * is replaced by a copy when the caller passes default selections.
     */
    private ArrayList<String> m_selected = new ArrayList<String>();
    private File m_cameraFile;
    private TextView m_done;
    private BaseAdapter m_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        // Restored first, because the camera app may have run while this activity was destroyed
        // and onActivityResult needs the file path.
        String cameraPath = savedInstanceState != null ? savedInstanceState.getString(STATE_CAMERA_FILE) : null;
        if (cameraPath != null) {
            m_cameraFile = new File(cameraPath);
        }
        Intent intent = getIntent();
        m_showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        m_mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_SINGLE);
        ArrayList<String> selected = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED);
        // Default selections are ignored in single mode. The copy keeps later toggles from
        // changing the caller's list.
        if (selected != null && m_mode == MODE_MULTI) {
            m_selected = new ArrayList<String>(selected);
        }
        findViewById(R.id.photo_picker_back).setOnClickListener(this);
        m_done = (TextView) findViewById(R.id.photo_picker_done);
        m_done.setOnClickListener(this);
        // Only multi mode needs a done button, because single mode ends on the first tap.
        m_done.setVisibility(m_mode == MODE_MULTI ? View.VISIBLE : View.GONE);
        // m_images is filled before the adapter is attached, so the grid's first layout already
        // counts every picture.
        loadImages();
        GridView grid = (GridView) findViewById(R.id.photo_picker_grid);
        m_adapter = new PhotoAdapter();
        grid.setAdapter(m_adapter);
        grid.setOnItemClickListener(this);
        // Shows the count of any default selections right away, for example "完成(2)" when two were
        // passed.
        updateDone();
    }

    /** Paths of the gallery's pictures, newest first. */
    private void loadImages() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            // Rows with a null DATA column or a file that no longer exists are skipped. If the
            // query throws, m_images keeps whatever rows were read so far, possibly none, and the
            // grid shows only the camera cell if it is enabled.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    m_images.add(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void updateDone() {
        // With three ticked the label reads "完成(3)". With none it shows the bare word.
        m_done.setText(m_selected.isEmpty() ? "完成" : "完成(" + m_selected.size() + ")");
    }

    /**
     * Delivers the list under EXTRA_RESULT with RESULT_OK and closes the activity.
     */
    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Done returns m_selected even when it is empty. Any other click (the back view) finishes
        // without setting a result, so the caller sees a cancelled result.
        if (v.getId() == R.id.photo_picker_done) {
            finishWith(m_selected);
        } else {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the camera cell is shown it takes position 0, and getItem shifts every later
        // position down by one.
        if (m_showCamera && position == 0) {
            openCamera();
            return;
        }
        // With the camera shown, position 3 maps to m_images index 2.
        String path = (String) m_adapter.getItem(position);
        if (m_mode == MODE_SINGLE) {
            ArrayList<String> one = new ArrayList<String>();
            one.add(path);
            finishWith(one);
        } else {
            // remove returns false when the path was not ticked, so one call both unticks and
            // detects a new tick. This keeps taps from adding duplicates.
            if (!m_selected.remove(path)) {
                m_selected.add(path);
            }
            updateDone();
            // Redraws the cells so the tick marks follow m_selected.
            m_adapter.notifyDataSetChanged();
        }
    }

    private void openCamera() {
        // Uses the app's own pictures directory. getExternalFilesDir returns null when external
        // storage is unavailable, and the internal files directory is used then.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        // The file is named by a millisecond timestamp. It is stored before the camera starts so
        // onActivityResult knows where to look.
        m_cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // FileProvider throws if no provider with this authority is declared, or if its paths do
        // not cover the chosen directory.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", m_cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the picture into the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Without an app that handles image capture, the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (m_cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, m_cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The existence check means an OK result with no file written adds nothing.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && m_cameraFile != null
                && m_cameraFile.exists()) {
            String path = m_cameraFile.getAbsolutePath();
            if (m_mode == MODE_SINGLE) {
                ArrayList<String> one = new ArrayList<String>();
                one.add(path);
                finishWith(one);
            } else {
                // Placed first so the new shot appears right after the camera cell, and it starts
                // out ticked.
                m_images.add(0, path);
                m_selected.add(path);
                updateDone();
                m_adapter.notifyDataSetChanged();
            }
        }
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra cell when the camera entry is shown.
            return m_images.size() + (m_showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return m_images.get(m_showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell is a third of the grid's width. 240 is used until the grid has been
            // measured.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
            // Only cells built by newCell are reused. Child 0 is the picture and child 1 is the
            // mark.
            FrameLayout cell = convertView instanceof FrameLayout ? (FrameLayout) convertView : newCell(parent, size);
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            if (m_showCamera && position == 0) {
                // Clears the path tag and picture that a recycled picture cell may still carry.
                image.setTag(R.id.photo_picker_path, null);
                image.setImageDrawable(null);
                image.setBackgroundColor(Color.DKGRAY);
                mark.setText("拍照");
                mark.setVisibility(View.VISIBLE);
                return cell;
            }
            String path = (String) getItem(position);
            image.setBackgroundColor(Color.LTGRAY);
            ImageLoader.getInstance().display(path, image, size, size);
            mark.setText("✓");
            // The mark shows on a picture cell only while its path is ticked.
            mark.setVisibility(m_selected.contains(path) ? View.VISIBLE : View.GONE);
            return cell;
        }

        private FrameLayout newCell(ViewGroup parent, int size) {
            FrameLayout cell = new FrameLayout(parent.getContext());
            // AbsListView parameters are used because the parent is a GridView. A height equal to
            // size makes the cell square when the grid is three columns wide.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView mark = new TextView(parent.getContext());
            mark.setTextColor(Color.WHITE);
            mark.setBackgroundColor(0x99000000);
            mark.setGravity(Gravity.CENTER);
            mark.setPadding(8, 4, 8, 4);
            // The mark sits in the cell's top-end corner over the picture.
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            return cell;
        }
    }
}
