// Stand-in for the Google Mobile Ads service (play-services-ads is not served here): a banner view
// that layouts hold and that stays empty, because no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the real AdView, this never checks that ad size and unit ID are set.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
