/*
 * Robolectric tests of the edit screen. Before each test an editor is opened with a frame drawable
 * id in the "image" extra. stroke sends a down, a move and an up through the canvas container, so
 * the drawing canvas records exactly one path. addPlainView puts a view both into the parent view
 * and into addedViews, so undo and redo can act on it. Each test then checks the ImageEditor
 * lists, the canvas stacks, the started intents or the broadcasts.
 */
package com.evrafen.eidphotoeditor.bakraphotoeditor.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evrafen.eidphotoeditor.augustphotoeditor.photo.editor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import unnamed.DrawingCanvasView;
import unnamed.EditableItemView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    private rmn_starunity_Edit_Activity editor;

    @Before
    public void openEditorWithFrame() {
        // The id goes in as an int extra; the first test checks that the source image was created
        // from this same id.
        Intent intent = new Intent().putExtra("image", R.drawable.ei3);
        editor = Robolectric.buildActivity(rmn_starunity_Edit_Activity.class, intent).setup().get();
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
    }

    private void stroke(View view, float x0, float y0, float x1, float y1) {
        long now = SystemClock.uptimeMillis();
        // All three events share one downTime, and the move passes through the midpoint, for
        // example (35,35) on a stroke from (10,10) to (60,60).
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private View addPlainView() {
        View view = new View(editor);
        editor.editor.parentView.addView(view);
        editor.editor.addedViews.add(view);
        return view;
    }

    @Test
    public void showsTheFrameItWasGiven() {
        assertEquals(R.drawable.ei3, shadowOf(editor.sourceImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void strokesAreUndoneAndRedone() {
        DrawingCanvasView canvas = editor.editor.drawingView;
        // Strokes go to canvasContainer rather than to the canvas, so they reach the drawing view
        // only through its parents' normal touch dispatch.
        stroke(editor.canvasContainer, 10, 10, 60, 60);
        stroke(editor.canvasContainer, 20, 80, 90, 30);
        assertEquals(2, canvas.drawnPaths.size());
        // Each finished stroke adds the canvas itself to addedViews once, so two strokes give two
        // entries next to two paths.
        assertEquals(2, editor.editor.addedViews.size());

        // Back works as undo here: one path moves to redoPaths and one canvas entry to redoViews,
        // yet the canvas stays attached to parentView.
        click(R.id.rmns_starunity_back);
        assertEquals(1, canvas.drawnPaths.size());
        assertEquals(1, canvas.redoPaths.size());
        assertEquals(1, editor.editor.addedViews.size());
        assertEquals(1, editor.editor.redoViews.size());
        assertSame(editor.editor.parentView, canvas.getParent());

        // Forward works as redo: both redo stores end empty and both counts return to two.
        click(R.id.rmn_starunity_forwad);
        assertEquals(2, canvas.drawnPaths.size());
        assertEquals(0, canvas.redoPaths.size());
        assertEquals(2, editor.editor.addedViews.size());
        assertEquals(0, editor.editor.redoViews.size());
    }

    @Test
    public void addedViewIsUndoneAndRedone() {
        View added = addPlainView();
        click(R.id.rmns_starunity_back);
        // Undoing a plain view detaches it from its parent and keeps the same instance for redo.
        assertNull(added.getParent());
        assertEquals(0, editor.editor.addedViews.size());
        assertSame(added, editor.editor.redoViews.get(0));

        click(R.id.rmn_starunity_forwad);
        assertSame(editor.editor.parentView, added.getParent());
        assertSame(added, editor.editor.addedViews.get(0));
        assertEquals(0, editor.editor.redoViews.size());
    }

    @Test
    public void galleryPickReplacesPhotoAndClearsAddedViews() {
        View added = addPlainView();
        stroke(editor.canvasContainer, 10, 10, 60, 60);

        click(R.id.rmn_starunity_imgGallery);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // 53 is the request code the gallery pick must use.
        assertEquals(53, request.requestCode);
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        assertNotNull(((BitmapDrawable) editor.photoEditorView.getSource().getDrawable()).getBitmap());
        // A picked image removes added views from the parent and clears both addedViews and the
        // strokes.
        assertNull(added.getParent());
        assertTrue(editor.editor.addedViews.isEmpty());
        assertTrue(editor.editor.drawingView.drawnPaths.isEmpty());
    }

    @Test
    public void cameraPhotoReplacesPhotoButCancelChangesNothing() {
        click(R.id.rmn_starunity_Camera);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // 52 is the camera request code. The view is added after the request so the test can see
        // whether the result removes it.
        assertEquals(52, request.requestCode);
        View added = addPlainView();

        // A cancelled result must leave the added view attached and the source still without a
        // drawable.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertSame(editor.editor.parentView, added.getParent());
        assertNull(editor.photoEditorView.getSource().getDrawable());

        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The camera bitmap comes in the "data" extra and must become the source as that same
        // instance.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertSame(photo, ((BitmapDrawable) editor.photoEditorView.getSource().getDrawable()).getBitmap());
        assertNull(added.getParent());
    }

    @Test
    public void saveWritesCanvasAndAsksForMediaScan() {
        // A 1x1 source is enough, because the saved image takes the size of canvasContainer, not
        // of the source.
        editor.photoEditorView.getSource().setImageBitmap(Bitmap.createBitmap(new int[]{Color.BLUE}, 1, 1, Bitmap.Config.ARGB_8888));
        click(R.id.rmn_starunity_Save);

        File[] saved = new File(Environment.getExternalStorageDirectory(), "Eid Photo Editor").listFiles();
        assertEquals(1, saved.length);
        // Saved names must be "Cake", then digits, then ".jpg".
        assertTrue(saved[0].getName().matches("Cake \\d+\\.jpg"));
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(editor.canvasContainer.getWidth(), image.getWidth());
        assertEquals(editor.canvasContainer.getHeight(), image.getHeight());

        // The media-scan request must be the first broadcast and point at the saved file's Uri.
        Intent scan = shadowOf(editor).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }

    @Test
    public void failedSaveIsReportedAndNotScanned() throws IOException {
        // A plain file in place of the save folder makes the save fail, so the toast appears and
        // no scan is broadcast.
        Environment.getExternalStorageDirectory().mkdirs();
        new File(Environment.getExternalStorageDirectory(), "Eid Photo Editor").createNewFile();
        click(R.id.rmn_starunity_Save);
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(editor).getBroadcastIntents().isEmpty());
    }

    @Test
    public void tapOnItemAreaHidesHandlesAndGallery() {
        EditableItemView item = new EditableItemView(editor);
        editor.photoSorter.addView(item);
        // Tapping the item area must hide all five handle parts of the item and set the gallery
        // strip to GONE.
        editor.photoSorter.performClick();
        for (View part : new View[]{item.selectionBorder, item.deleteControl, item.rotateControl, item.scaleControl, item.flipControl}) {
            assertEquals(View.INVISIBLE, part.getVisibility());
        }
        assertEquals(View.GONE, editor.gallery.getVisibility());
    }

    @Test
    public void closeButtonLeavesEditor() {
        click(R.id.rmn_starunity_bandh);
        assertTrue(editor.isFinishing());
    }
}
