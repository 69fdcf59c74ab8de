/*
 * A dialog button handler that asks again for the same permissions for the activity it was built
 * with. The answer comes back through that activity's onRequestPermissionsResult, under the same
 * code 101.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.evrafen.eidphotoeditor.bakraphotoeditor.photoeditor.MainActivity;

/**
 * "Yes" in the rationale dialog: requests MainActivity.permissions again under code 101.
 */
public class RetryPermissionClickListener implements DialogInterface.OnClickListener {
    public Activity activity;

    public RetryPermissionClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, MainActivity.permissions, 101);
    }
}
