// Stand-in for the GifView library, which no reachable registry serves: a plain view that takes
// clicks and shows the background its layout gives it in place of the GIF.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
