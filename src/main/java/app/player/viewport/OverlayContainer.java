/*
 * Holds a frame layout container and defines an inner rectangle-selector view bound to an
 * enclosing OverlayContainer instance. The view fetches its selector and round close drawables
 * while it is constructed, and its onDraw only does what View itself draws.
 */
package app.player.viewport;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.melsatra.insta360.basemedia.R;

public final class OverlayContainer {
    public FrameLayout container;

    public final class RectSelectorView extends View {
        public RectSelectorView(Context context) {
            super(context);
            ContextCompat.getDrawable(getContext(), R.drawable.view_player_rect_selector);
            ContextCompat.getDrawable(getContext(), R.drawable.ic_close_round);
        }

        @Override
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
        }
    }
}
