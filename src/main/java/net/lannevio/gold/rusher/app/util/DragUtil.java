/*
 * Makes a View follow the finger by attaching a touch listener that shifts the view's layout
 * bounds on each move event. enableDrag is enableDragWithDelay with a zero delay. The listener
 * records the touch-down point and time, and each later move applies the offset from that point.
 */
package net.lannevio.gold.rusher.app.util;

import android.view.MotionEvent;
import android.view.View;

public class DragUtil {
    public static void enableDrag(final View view){
        enableDragWithDelay(view,0);
    }
    public static void enableDragWithDelay(final View view, long delay){
        view.setOnTouchListener(new DragTouchListener(delay));
    }
    private static class DragTouchListener implements View.OnTouchListener {
        private long delayMs;
        private DragTouchListener(){

        }
        private DragTouchListener(long delayMs){
            this.delayMs=delayMs;
        }
        float startX;
        float startY;
        long downTime;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:{
                    startX=event.getX();
                    startY=event.getY();
                    downTime=System.currentTimeMillis();
                    break;
                }
                case MotionEvent.ACTION_MOVE:{
                    // only start dragging once the press has lasted the configured delay
                    long stayTime=System.currentTimeMillis()-downTime;
                    if(stayTime<delayMs)
                        return false;
                    // The offset is measured in view-local coordinates from the down point.
                    // Because the view moves by that offset, the finger stays at the same local
                    // point, so each later move adds only the new increment.
                    float diffX=event.getX()-startX;
                    float diffY=event.getY()-startY;
                    if(diffX!=0||diffY!=0) {
                        int l = (int) (v.getLeft() + diffX);
                        int r = (int) (v.getRight() + diffX);
                        int t = (int) (v.getTop() + diffY);
                        int b = (int) (v.getBottom() + diffY);
                        v.layout(l, t, r, b);
                        v.getLayoutParams();
                        break;
                    }
                }
            }
            // Every event returns false, so this listener never reports the touch as consumed.
            return false;
        }
    }
}
