/*
 * Robolectric tests of the album screens, run with native graphics so PNG encoding and bitmap
 * sizes are real. savePhoto writes PNG bytes under .jpg names into the "Eid Photo Editor" folder
 * of external storage, which the grid screen lists. openFullView fills the static AlbumSelection
 * fields before it builds the full-view activity, because that screen reads them during setup. The
 * tests follow the grid count and hint, the hand-over on a cell tap, the full view's image or
 * toast, sharing, deleting and the back button.
 */
package com.evrafen.eidphotoeditor.bakraphotoeditor.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.evrafen.eidphotoeditor.augustphotoeditor.photo.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AlbumSelection;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {

    private File savePhoto(String name, int width) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "Eid Photo Editor");
        // mkdirs creates the folder when it is missing; its false result, when the folder already
        // exists, is ignored.
        folder.mkdirs();
        File photo = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Only the width varies, so a test can tell the photos apart by decoded width, for
            // example 20 for Cake 1 and 30 for Cake 2.
            Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /**
     * Both statics must be set before setup, since the activity reads them while it is being
     * created.
     */
    private rmn_starunity_MyAlbum_FullView openFullView(File photo, Bitmap bitmap) {
        AlbumSelection.selectedPath = photo.getAbsolutePath();
        AlbumSelection.selectedBitmap = bitmap;
        return Robolectric.buildActivity(rmn_starunity_MyAlbum_FullView.class).setup().get();
    }

    @Test
    public void gridListsSavedPhotosAndHidesHint() throws IOException {
        savePhoto("Cake 1.jpg", 20);
        savePhoto("Cake 2.jpg", 30);
        rmn_starunity_MyAlbum_Gridview album = Robolectric.buildActivity(rmn_starunity_MyAlbum_Gridview.class).setup().get();
        assertEquals(2, ((GridView) album.findViewById(R.id.rmn_starunity_picGridviews)).getAdapter().getCount());
        assertEquals(View.GONE, album.saveHint.getVisibility());
    }

    @Test
    public void emptyAlbumShowsHint() {
        rmn_starunity_MyAlbum_Gridview album = Robolectric.buildActivity(rmn_starunity_MyAlbum_Gridview.class).setup().get();
        assertEquals(0, album.adapter.getCount());
        assertEquals(View.VISIBLE, album.saveHint.getVisibility());
    }

    @Test
    public void tapOnCellOpensFullViewWithThatPhoto() throws IOException {
        savePhoto("Cake 1.jpg", 20);
        savePhoto("Cake 2.jpg", 30);
        rmn_starunity_MyAlbum_Gridview album = Robolectric.buildActivity(rmn_starunity_MyAlbum_Gridview.class).setup().get();
        GridView grid = album.findViewById(R.id.rmn_starunity_picGridviews);
        // Clicking child 1 needs both cells laid out by setup, and it must start the full view.
        grid.getChildAt(1).performClick();

        assertEquals(rmn_starunity_MyAlbum_FullView.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        assertEquals(album.photoPaths.get(1), AlbumSelection.selectedPath);
        // The order of photoPaths is not assumed, so the expected width comes from whichever file
        // sits at index 1.
        int width = album.photoPaths.get(1).endsWith("Cake 1.jpg") ? 20 : 30;
        assertEquals(width, AlbumSelection.selectedBitmap.getWidth());
    }

    @Test
    public void fullViewShowsSelectedPhotoOrSaysNotLoaded() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        rmn_starunity_MyAlbum_FullView full = openFullView(savePhoto("Cake 1.jpg", 5), bitmap);
        assertSame(bitmap, ((BitmapDrawable) ((ImageView) full.findViewById(R.id.rmn_starunity_efullview)).getDrawable()).getBitmap());

        // A valid path with a null bitmap must make the full view report failure by toast instead
        // of showing an image.
        openFullView(savePhoto("Cake 2.jpg", 5), null);
        assertEquals("Image Not Loaded...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsThePhotoAndDeleteRemovesIt() throws IOException {
        File photo = savePhoto("Cake 1.jpg", 5);
        rmn_starunity_MyAlbum_FullView full = openFullView(photo, null);
        // Registers the app's FileProvider under the package name plus ".fileprovider", so the
        // content Uri in the share intent can be opened below.
        Robolectric.buildContentProvider(FileProvider.class).create(full.getPackageManager().resolveContentProvider(full.getPackageName() + ".fileprovider", 0));

        full.findViewById(R.id.rmn_starunityy_picShares).performClick();
        // The started intent carries the real share intent in EXTRA_INTENT, as a chooser does.
        Intent share = shadowOf(full).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        try (InputStream in = full.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM))) {
            // Comparing byte counts checks that the stream holds the whole file, not only that it
            // opens.
            assertEquals(photo.length(), in.readAllBytes().length);
        }

        // Delete runs after the share check on the same screen, so the file still exists while it
        // is being read.
        full.findViewById(R.id.rmn_starunity_picdelete).performClick();
        assertFalse(photo.exists());
    }

    @Test
    public void backOnAlbumScreensSendsCloseBroadcastAndFinishes() throws IOException {
        Activity album = Robolectric.buildActivity(rmn_starunity_MyAlbum_Gridview.class).setup().get();
        Activity full = openFullView(savePhoto("Cake 1.jpg", 5), null);
        // Both screens get the same check: back must send ACTION_CLOSE as their first broadcast
        // and then finish.
        for (Activity screen : new Activity[]{album, full}) {
            screen.findViewById(R.id.rmns_starunity_back).performClick();
            assertEquals("ACTION_CLOSE", shadowOf(screen).getBroadcastIntents().get(0).getAction());
            assertTrue(screen.isFinishing());
        }
    }
}
