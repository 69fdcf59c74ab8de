package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ContextHelper {

    /**
     * Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED for the given permission.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
