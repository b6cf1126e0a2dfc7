/*
 * Turns Android MotionEvents into tap, drag and two-finger pinch callbacks on a GestureListener.
 * onTouchEvent keeps the ids of the pointers currently down, in the order they went down. Each
 * time that set changes, recordBaseline re-captures the single-pointer anchor or the two-pointer
 * span, so later moves are measured against the current fingers. Flags carry over between calls,
 * so events must be passed in the order the view receives them.
 */
package app.touch;

import android.view.MotionEvent;

import java.util.ArrayList;

public final class PointerTracker {
    public final GestureListener listener;
    /**
     * Indexes 0 and 1 select the pointer pair used for pinching.
     */
    public final ArrayList<Integer> pointerIds = new ArrayList<>();
    /**
     * X and y of the point that drag deltas are measured from; it moves to each reported drag
     * position.
     */
    public final float[] downPos = new float[2];
    public boolean dragging = false;
    /**
     * Absolute x and y spans between the two pointers at the moment the pointer set last changed;
     * it is not updated while a pinch runs.
     */
    public final float[] pinchBaseline = new float[2];
    public boolean pinching = false;
    public long downTime = -1;
    public boolean tapPending = false;
    /**
     * False by default, so two-finger moves are ignored until this is set.
     */
    public boolean pinchEnabled = false;

    public interface GestureListener {
        void onDown(MotionEvent motionEvent);

        void onDrag(MotionEvent motionEvent, float dx, float dy);

        void onGestureEnd();

        void onPinch(float baselineSpanX, float baselineSpanY, float spanX, float spanY);

        void onPinchStart(float[] firstPointer, float[] secondPointer);

        void onTap(MotionEvent motionEvent);
    }

    public PointerTracker(GestureListener gestureListener) {
        this.listener = gestureListener;
    }

    public final void onTouchEvent(MotionEvent motionEvent) {
        int secondIndex;
        int firstIndex;
        // Masking strips the pointer-index bits, so POINTER_DOWN and POINTER_UP match for any
        // pointer.
        int actionMasked = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked != MotionEvent.ACTION_UP) {
                if (actionMasked != MotionEvent.ACTION_MOVE) {
                    if (actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
                        if (actionMasked != MotionEvent.ACTION_POINTER_UP) {
                            if (actionMasked == MotionEvent.ACTION_CANCEL) {
                                this.pointerIds.clear();
                                this.dragging = false;
                                this.tapPending = false;
                                this.listener.onGestureEnd();
                            }
                            return;
                        }
                        // Integer.valueOf makes this remove by id rather than by list position.
                        // The baseline is then retaken from the remaining pointers, so going from
                        // two fingers to one re-anchors the drag on the finger still down.
                        this.pointerIds.remove(Integer.valueOf(motionEvent.getPointerId(motionEvent.getActionIndex())));
                        recordBaseline(motionEvent);
                        return;
                    }
                    // With a third pointer, recordBaseline changes nothing and moves are ignored
                    // until the count is back to one or two.
                    this.pointerIds.add(Integer.valueOf(motionEvent.getPointerId(motionEvent.getActionIndex())));
                    recordBaseline(motionEvent);
                    return;
                }
                // Deltas are incremental. Down at (100,100) then a move to (106,112) exceeds 10 in
                // y, so onDrag gets (6,12) and the anchor becomes (106,112). Once dragging, even a
                // 1px move is reported.
                if (this.pointerIds.size() == 1) {
                    int pointerIndex = motionEvent.findPointerIndex(this.pointerIds.get(0).intValue());
                    if (pointerIndex < 0) {
                        return;
                    }
                    float x = motionEvent.getX(pointerIndex) - this.downPos[0];
                    float y = motionEvent.getY(pointerIndex) - this.downPos[1];
                    // Movements under 10px do not start a drag.
                    if (this.dragging || Math.abs(x) >= 10.0f || Math.abs(y) >= 10.0f) {
                        this.dragging = true;
                        this.tapPending = false;
                        this.downPos[0] = motionEvent.getX(pointerIndex);
                        this.downPos[1] = motionEvent.getY(pointerIndex);
                        this.listener.onDrag(motionEvent, x, y);
                        return;
                    }
                    return;
                }
                if (this.pointerIds.size() != 2) {
                    return;
                }
                // A pinch needs pinchEnabled and both tracked pointers present in this event.
                if (!this.pinchEnabled || (firstIndex = motionEvent.findPointerIndex(this.pointerIds.get(0).intValue())) < 0 || (secondIndex = motionEvent.findPointerIndex(this.pointerIds.get(1).intValue())) < 0) {
                    return;
                }
                float spanX = Math.abs(motionEvent.getX(firstIndex) - motionEvent.getX(secondIndex));
                float spanY = Math.abs(motionEvent.getY(firstIndex) - motionEvent.getY(secondIndex));
                // Either span changing by 10px starts the pinch, and onPinchStart fires once with
                // both positions. For example, baseline spanX 200 and current 215 start it, and
                // every later move reports the fixed baseline beside the current spans.
                if (this.pinching || Math.abs(spanX - this.pinchBaseline[0]) >= 10.0f || Math.abs(spanY - this.pinchBaseline[1]) >= 10.0f) {
                    if (!this.pinching) {
                        this.pinching = true;
                        this.tapPending = false;
                        this.listener.onPinchStart(new float[]{motionEvent.getX(firstIndex), motionEvent.getY(firstIndex)}, new float[]{motionEvent.getX(secondIndex), motionEvent.getY(secondIndex)});
                    }
                    this.listener.onPinch(this.pinchBaseline[0], this.pinchBaseline[1], spanX, spanY);
                    return;
                }
                return;
            }
            // Last pointer lifted. A tap fires only if no drag or pinch cleared tapPending and
            // under 300 ms have passed since ACTION_DOWN; onGestureEnd follows either way.
            this.pointerIds.clear();
            this.dragging = false;
            if (this.tapPending && System.currentTimeMillis() - this.downTime < 300) {
                this.listener.onTap(motionEvent);
            }
            this.listener.onGestureEnd();
            return;
        }
        // The first pointer makes this a tap candidate and timestamps it for the 300 ms check on
        // ACTION_UP.
        this.tapPending = true;
        this.downTime = System.currentTimeMillis();
        this.pointerIds.add(Integer.valueOf(motionEvent.getPointerId(motionEvent.getActionIndex())));
        recordBaseline(motionEvent);
        this.listener.onDown(motionEvent);
    }

    /**
     * With one pointer it sets the drag anchor and clears dragging; with two it sets the pinch
     * spans and clears pinching. If a pointer is missing from the event, the old values stay but
     * the flag is still reset.
     */
    public final void recordBaseline(MotionEvent motionEvent) {
        if (this.pointerIds.size() == 1) {
            int pointerIndex = motionEvent.findPointerIndex(this.pointerIds.get(0).intValue());
            if (pointerIndex > -1) {
                this.downPos[0] = motionEvent.getX(pointerIndex);
                this.downPos[1] = motionEvent.getY(pointerIndex);
            }
            this.dragging = false;
            return;
        }
        if (this.pointerIds.size() == 2) {
            int firstIndex = motionEvent.findPointerIndex(this.pointerIds.get(0).intValue());
            int secondIndex = motionEvent.findPointerIndex(this.pointerIds.get(1).intValue());
            if (firstIndex > -1 && secondIndex > -1) {
                this.pinchBaseline[0] = Math.abs(motionEvent.getX(firstIndex) - motionEvent.getX(secondIndex));
                this.pinchBaseline[1] = Math.abs(motionEvent.getY(firstIndex) - motionEvent.getY(secondIndex));
            }
            this.pinching = false;
        }
    }
}
