// Stands in for the ads SDK's native-ad MediaView: a plain frame inflated from a layout.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }
}
