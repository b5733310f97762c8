/*
 * An ImageView the user can drag around inside its parent while it still acts as a normal
 * ImageView for taps. Moves are measured as raw screen-coordinate deltas between events and
 * applied through setX and setY. They are clamped to the parent size captured at ACTION_DOWN. The
 * dragging flag decides whether an event goes to ImageView's own handling or is consumed here.
 */
package net.lannevio.gold.rusher.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class DragImageView extends ImageView {

    private int lastX;
    private int lastY;
    private int parentWidth;
    private int parentHeight;
    private boolean dragging;

    public DragImageView(Context context) {
        super(context);
    }

    public DragImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        boolean handled = true;
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                dragging = false;
                // Keeps the parent from intercepting the rest of this gesture, so a scrolling
                // parent cannot take over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                ViewGroup parent;
                if (getParent() != null) {
                    parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Without a measured parent size there is nothing to clamp against, so the move
                // falls through to normal handling.
                if (parentHeight <= 0 || parentWidth == 0) {
                    dragging = false;
                    break;
                }
                dragging = true;
                int dx = x - lastX;
                int dy = y - lastY;
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                // A zero-length move clears dragging, so that event goes to the superclass like a
                // non-drag event.
                if (distance == 0) {
                    dragging = false;
                    break;
                }
                float lx = getX();
                float ly = getY();
                float newLeft = lx + dx;
                float newTop = ly + dy;
                // 限制在父布局范围内
                if (newLeft < 0) {
                    newLeft = 0;
                } else if (newLeft > parentWidth - getWidth()) {
                    newLeft = parentWidth - getWidth();
                }
                if (newTop < 0) {
                    newTop = 0;
                } else if (newTop + getHeight() > parentHeight) {
                    newTop = parentHeight - getHeight();
                }
                setX(newLeft);
                setY(newTop);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // After a drag, the pressed state is cleared here. Otherwise the superclass
                // handles the release and may perform the click.
                if (!isNotDragging()) {
                    setPressed(false);
                }
                break;
        }
        // Events during a drag are consumed, so no click fires. dragging is reset only on the next
        // ACTION_DOWN or on a zero-length or unmeasured move.
        return isNotDragging() ? super.onTouchEvent(event):handled;
    }

    private boolean isNotDragging() {
        return !dragging;
    }
}
