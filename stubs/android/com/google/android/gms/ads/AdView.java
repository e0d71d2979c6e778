// Stand-in for the Google Mobile Ads SDK's banner AdView: a view of no size that loads nothing
// (an empty FrameLayout, so wrap_content measures it to 0 and the views beside it keep their room).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
