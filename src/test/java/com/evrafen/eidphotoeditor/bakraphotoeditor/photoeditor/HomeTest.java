/*
 * Robolectric tests of the start screens and of MainActivity's storage-permission flow. They check
 * the launcher's timed hand-off to the menu, the menu buttons, a grid tap that passes a frame id
 * to the editor, the two denial dialogs and the back button. Permission results go straight into
 * onRequestPermissionsResult as three -1 values, each PERMISSION_DENIED. The rationale flag set on
 * the package manager shadow decides which dialog appears.
 */
package com.evrafen.eidphotoeditor.bakraphotoeditor.photoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.GridView;

import com.evrafen.eidphotoeditor.augustphotoeditor.photo.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The permission whose rationale flag the rationale test turns on.
     */
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";

    @Test
    public void launchOpensMenuAfterTwoSeconds() {
        long created = SystemClock.uptimeMillis();
        Splash_rn splash = Robolectric.buildActivity(Splash_rn.class).setup().get();
        // Idling is measured from just before creation, so the clock ends 1900 ms after it, before
        // the 2000 ms delay. For example, if setup took 50 ms, idleFor gets 1850.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1900 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Another 200 ms passes the 2000 ms mark, so the menu starts and the launcher finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Splash.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuButtonsOpenGridAndAlbum() {
        Splash menu = Robolectric.buildActivity(Splash.class).setup().get();
        menu.findViewById(R.id.start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.my_album).performClick();
        assertEquals(rmn_starunity_MyAlbum_Gridview.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridTapOpensEditorWithThatFrame() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.rmn_starunity_GridView);
        assertEquals(10, grid.getAdapter().getCount());

        // A click at position 3 must send imageResIds[3] as the "image" extra.
        grid.performItemClick(null, 3, 3);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(rmn_starunity_Edit_Activity.class.getName(), editor.getComponent().getClassName());
        assertEquals(home.imageResIds[3], editor.getIntExtra("image", 0));
    }

    @Test
    public void deniedWithRationaleAsksAgainOnYes() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest first = shadowOf(home).getLastRequestedPermission();
        // Setup makes the first request under code 101, the same code RetryPermissionClickListener
        // uses.
        assertEquals(101, first.requestCode);
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        // With the rationale flag true, the denial must bring up the dialog that explains the need
        // and offers to ask again.
        home.onRequestPermissionsResult(101, MainActivity.permissions, new int[]{-1, -1, -1});

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.permission_storage_save), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the posted button click run before the new request is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest again = shadowOf(home).getLastRequestedPermission();
        // assertNotSame proves that a new request was made, rather than the first one being read
        // again.
        assertNotSame(first, again);
        assertArrayEquals(MainActivity.permissions, again.requestedPermissions);
        assertEquals(101, again.requestCode);
    }

    @Test
    public void deniedForGoodOffersSettings() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the rationale flag the denial brings up the settings dialog, whose positive
        // button opens the app's details page.
        home.onRequestPermissionsResult(101, MainActivity.permissions, new int[]{-1, -1, -1});

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.permission_storage_save_settings), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Uri.fromParts with the "package" scheme gives the string "package:" followed by the
        // package name.
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
    }

    @Test
    public void backSendsCloseBroadcastAndFinishes() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        // ACTION_CLOSE must be the first broadcast, and the activity must then be finishing.
        assertEquals("ACTION_CLOSE", shadowOf(home).getBroadcastIntents().get(0).getAction());
        assertTrue(home.isFinishing());
    }
}
