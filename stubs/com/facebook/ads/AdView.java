// Stand-in for the Audience Network banner view, which is not rebuilt here: a View that the
// banner container holds, and that stays gone, as loadAd() loads and shows no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setVisibility(GONE);
    }

    public void loadAd() {
    }

    // Nothing was loaded, so there is nothing to release.
    public void destroy() {
    }
}
