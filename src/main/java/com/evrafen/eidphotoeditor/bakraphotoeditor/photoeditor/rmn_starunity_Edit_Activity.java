/*
 * Editing screen for one template, whose drawable id arrives in the "image" extra. An ImageEditor
 * built over photoEditorView tracks added views in addedViews and undone ones in redoViews, and
 * the back and forward buttons move entries between these lists and between the drawing canvas's
 * path stacks. The camera result (code 52) and the gallery result (code 53) replace the editor's
 * source bitmap after clearing added views. Save renders canvasContainer through its drawing cache
 * into a file in the album folder that the album grid lists. Tapping photoSorter hides the handles
 * of every EditableItemView child.
 */
package com.evrafen.eidphotoeditor.bakraphotoeditor.photoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrafen.eidphotoeditor.augustphotoeditor.photo.editor.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.BrushToolFragment;
import unnamed.ColorPickerFragment;
import unnamed.DrawingCanvasView;
import unnamed.DrawingChangeListener;
import unnamed.EditableItemView;
import unnamed.EditorBaseActivity;
import unnamed.EditorDefaults;
import unnamed.EditorListener;
import unnamed.EditorTouchListener;
import unnamed.ImageEditor;
import unnamed.ToolsAdapter;

/**
 * The brush and color-picker fragments report back to this instance through the listener fields
 * set in onCreate, and ToolsAdapter gets it through its constructor.
 */
public class rmn_starunity_Edit_Activity extends EditorBaseActivity implements EditorListener, View.OnClickListener, BrushToolFragment.Listener, ColorPickerFragment.Listener, ToolsAdapter.Listener {

    public PhotoEditorView photoEditorView;
    public RecyclerView toolsRecycler;
    /**
     * Built in onCreate from a builder over photoEditorView; its addedViews, redoViews, parentView
     * and drawingView are read directly by the undo and redo cases.
     */
    public ImageEditor editor;

    /**
     * Container whose EditableItemView children get their handles hidden when the container itself
     * is tapped.
     */
    public RelativeLayout photoSorter;
    public TextView currentToolText;

    public static final String TAG = rmn_starunity_Edit_Activity.class.getSimpleName();
    public BrushToolFragment brushTool;
    public ColorPickerFragment colorPicker;
    /**
     * Created at field initialisation with this activity as its listener, before onCreate runs.
     */
    public ToolsAdapter toolsAdapter = new ToolsAdapter(this);

    /**
     * This is the view that saveImage captures, so whatever is inside it is what ends up in the
     * saved file.
     */
    public ViewGroup canvasContainer;
    public ImageView sourceImage, saveButton;

    {
        // The instance initializer runs for every instance before the constructor body; the
        // EditorDefaults object it creates is not stored.
        new EditorDefaults();
    }

    public int zoomLimit = 1000;
    public int selectedIndex = -1;
    public String[] fontFiles = new String[]{"tx1.ttf", "tx2.ttf", "tx5.ttf", "tx6.ttf", "tx7.ttf", "tx8.ttf", "tx9.ttf", "tx10.ttf", "f31.ttf", "f32.ttf", "f33.ttf", "f34.ttf", "f35.ttf"};
    public SeekBar opacitySeekBar;
    public Button button;
    public EditText editText;
    public Gallery gallery;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_starunity_rmn);

        sourceImage = findViewById(R.id.rmn_starunity_Image);

        Intent intent = getIntent();
        // When started from MainActivity this holds the tapped template's drawable id.
        sourceImage.setImageResource(intent.getIntExtra("image", 0));

        opacitySeekBar = findViewById(R.id.rmn_starunity_opacity);
        photoEditorView = findViewById(R.id.rmn_starunity_photoEditorView);
        currentToolText = findViewById(R.id.rmn_starunity_CurrentTool);
        toolsRecycler = findViewById(R.id.rmn_starunity_ConstraintTool);

        // These five ids are routed to onClick(View). A view keeps only one click listener, so
        // Save's entry is replaced by the anonymous listener set further down.
        findViewById(R.id.rmns_starunity_back).setOnClickListener(this);
        findViewById(R.id.rmn_starunity_forwad).setOnClickListener(this);
        findViewById(R.id.rmn_starunity_Camera).setOnClickListener(this);
        findViewById(R.id.rmn_starunity_imgGallery).setOnClickListener(this);
        findViewById(R.id.rmn_starunity_Save).setOnClickListener(this);

        findViewById(R.id.rmn_starunity_bandh).setOnClickListener(this);

        photoSorter = findViewById(R.id.rmn_starunity_PhotoSortr);
        gallery = findViewById(R.id.rmn_starunity_GrideView);
        canvasContainer = findViewById(R.id.main_relative);
        saveButton = findViewById(R.id.rmn_starunity_Save);

        // The blinking animation draws the eye to the save button; it is started once at creation.
        Animation myanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_holi);
        saveButton.setAnimation(myanim);
        myanim.start();

        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // saveImage does the capture and the write. The two calls after it enable the
                // container's drawing cache again and rebuild it.
                saveImage(rmn_starunity_Edit_Activity.this);
                canvasContainer.setDrawingCacheEnabled(true);
                canvasContainer.getDrawingCache();

            }

        });

        // Both fragments are created once per activity, and each gets this activity as its
        // listener before it can deliver any callback.
        brushTool = new BrushToolFragment();
        colorPicker = new ColorPickerFragment();
        colorPicker.listener = this;
        brushTool.listener = this;

        // The tool strip scrolls horizontally and is not reversed.
        LinearLayoutManager llmTools = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        toolsRecycler.setLayoutManager(llmTools);
        toolsRecycler.setAdapter(toolsAdapter);

        ImageEditor.Builder builder = new ImageEditor.Builder(this, photoEditorView);
        // The flag is set on the builder before ImageEditor is constructed, since the editor is
        // made from the builder.
        builder.pinchTextScalable = true;
        editor = new ImageEditor(builder);

        photoEditorView.setOnTouchListener(new EditorTouchListener());

        photoSorter.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Each child is checked. Only EditableItemView children change, and their border
                // and delete, rotate, scale and flip controls become INVISIBLE, so they keep their
                // layout space; other children are left alone.
                for (int a = 0; a < photoSorter.getChildCount(); a++) {

                    if (photoSorter.getChildAt(a) instanceof EditableItemView) {

                        EditableItemView item = (EditableItemView) photoSorter.getChildAt(a);
                        item.selectionBorder.setVisibility(View.INVISIBLE);
                        item.deleteControl.setVisibility(View.INVISIBLE);
                        item.rotateControl.setVisibility(View.INVISIBLE);
                        item.scaleControl.setVisibility(View.INVISIBLE);
                        item.flipControl.setVisibility(View.INVISIBLE);

                    }

                }

                // The gallery strip is removed from layout completely (GONE), unlike the item
                // handles.
                gallery.setVisibility(View.GONE);

            }

        });
    }

    @Override
    public void onClick(View view) {
        // Clicks on ids without a case do nothing.
        switch (view.getId()) {

            case R.id.rmns_starunity_back:
                // Undo: take back the last added view or the last brush stroke
                if (editor.addedViews.size() > 0) {
                    View lastView = editor.addedViews.get(editor.addedViews.size() - 1);
                    if (lastView instanceof DrawingCanvasView) {
                        DrawingCanvasView drawingView = editor.drawingView;
                        if (drawingView != null) {
                            if (!drawingView.drawnPaths.empty()) {
                                drawingView.redoPaths.push(drawingView.drawnPaths.pop());
                                drawingView.invalidate();
                            }
                            DrawingChangeListener changeListener = drawingView.changeListener;
                            if (changeListener != null) {
                                ImageEditor listeningEditor = (ImageEditor) changeListener;
                                if (listeningEditor.addedViews.size() > 0) {
                                    View removedView = listeningEditor.addedViews.remove(listeningEditor.addedViews.size() - 1);
                                    if (!(removedView instanceof DrawingCanvasView)) {
                                        listeningEditor.parentView.removeView(removedView);
                                    }
                                    listeningEditor.redoViews.add(removedView);
                                }
                            }
                        }
                        // The break skips the generic removal below, so a canvas entry is never
                        // detached from the parent.
                        break;
                    }
                    // For any other view, the view is dropped from the list, detached from the
                    // layout and kept in redoViews so that redo can attach it again.
                    editor.addedViews.remove(editor.addedViews.size() - 1);
                    editor.parentView.removeView(lastView);
                    editor.redoViews.add(lastView);
                }
                break;
            case R.id.rmn_starunity_forwad:
                // Redo: restore the last undone view or brush stroke
                if (editor.redoViews.size() > 0) {
                    View lastRedoView = editor.redoViews.get(editor.redoViews.size() - 1);
                    if (lastRedoView instanceof DrawingCanvasView) {
                        DrawingCanvasView drawingView = editor.drawingView;
                        if (drawingView != null) {
                            if (!drawingView.redoPaths.empty()) {
                                drawingView.drawnPaths.push(drawingView.redoPaths.pop());
                                drawingView.invalidate();
                            }
                            DrawingChangeListener changeListener = drawingView.changeListener;
                            if (changeListener != null) {
                                changeListener.onDrawingAdded(drawingView);
                            }
                        }
                        break;
                    }
                    // Other views are taken from the end of redoViews, attached again and appended
                    // to addedViews, so a later undo finds them last.
                    editor.redoViews.remove(editor.redoViews.size() - 1);
                    editor.parentView.addView(lastRedoView);
                    editor.addedViews.add(lastRedoView);
                }
                break;
            case R.id.rmn_starunity_imgGallery:

                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Any image type can be picked through a chooser; the result comes back under
                // request code 53.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 53);
                break;

            case R.id.rmn_starunity_Camera:

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Without an output URI, the camera returns only a small bitmap in the "data"
                // extra, which onActivityResult reads under code 52.
                startActivityForResult(cameraIntent, 52);

                break;

            case R.id.rmn_starunity_bandh:

                // The close button behaves exactly like the system back button.
                onBackPressed();

                break;

        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // Each resume posts a runnable that does nothing after 2000 ms.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled or failed picks leave the canvas untouched.
        if (resultCode == RESULT_OK) {

            // For the camera, added views are cleared before the thumbnail is read from the "data"
            // extra.
            if (requestCode == 52) {

                editor.clearAllViews();
                Bitmap thumbnail = (Bitmap) intent.getExtras().get("data");
                photoEditorView.getSource().setImageBitmap(thumbnail);

            } else if (requestCode == 53) {
                try {
                    Uri selectedImageUri = intent.getData();
                    // The full image is read through the content resolver. An IOException shows a
                    // toast and leaves the current bitmap in place.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                    // Cleared only once the picked image has been read, so a failed pick keeps them.
                    editor.clearAllViews();
                    photoEditorView.getSource().setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Image Not Loaded...", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void onStartViewChangeListener(ViewType viewType) {
        // Both view-change callbacks only log the view type under TAG.
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    public void onStopViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");

    }

    /**
     * Writes canvasContainer's drawing cache into "Eid Photo Editor" on external storage, then
     * asks the media scanner to index the file. A failed write is reported and not scanned.
     */
    public static void saveImage(rmn_starunity_Edit_Activity activity) {

        try {

            // With the cache enabled, getDrawingCache returns a bitmap of the container as
            // currently drawn, with every added view included.
            activity.canvasContainer.setDrawingCacheEnabled(true);
            Bitmap bitmap = activity.canvasContainer.getDrawingCache();
            String root = Environment.getExternalStorageDirectory().toString();
            // mkdirs makes the folder only when it is missing. rmn_starunity_MyAlbum_Gridview
            // lists this same folder.
            File myDir = new File(root + "/Eid Photo Editor");
            myDir.mkdirs();

            // The name comes from the current time in milliseconds; for example, 123456 gives
            // "Cake 123456.jpg".
            String fname = "Cake " + System.currentTimeMillis() + ".jpg";
            File file = new File(myDir, fname);

            // A file that already has this name is deleted and then created again empty before
            // writing.
            if (file.exists()) {
                file.delete();
            }
            try {

                if (!file.exists()) {

                    file.createNewFile();
                }

                // try-with-resources closes the stream even when compress throws, and the outer
                // catch then handles the exception.
                try (FileOutputStream ostream = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream);
                }
                activity.canvasContainer.setDrawingCacheEnabled(false);
                Toast.makeText(activity.getApplicationContext(), "Save Successfully", Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity.getApplicationContext(), "Save Failed", Toast.LENGTH_LONG).show();
                return;
            }

            // The scan broadcast points at the saved file's URI so that the media store can index
            // the new picture.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(file));

            activity.sendBroadcast(mediaScanIntent);

        } catch (OutOfMemoryError e) {

            Toast.makeText(activity.getApplicationContext(), "Out Of Memory", Toast.LENGTH_SHORT).show();
        }
    }
}
