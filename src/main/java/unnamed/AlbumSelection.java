package unnamed;

import android.graphics.Bitmap;

/**
 * The photo picked in the album grid, handed to the full view.
 */
public class AlbumSelection {
    public static Bitmap selectedBitmap;
    public static String selectedPath;
}
