// Stand-in for the ad service's banner view: no ad is fetched or shown. A loaded banner is a plain
// grey slot that reads "Ad", so the screens keep their layout and their loadAd calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Ignores the request and shows "Ad"; the real loadAd fetches an ad.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
