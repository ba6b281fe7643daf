/*
 * Stand-in for MagicIndicator's net.lucode.hackware.magicindicator.MagicIndicator (not served by any
 * registry here): the tab-indicator container the home layout holds; the app sets no navigator on it.
 */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {
    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
