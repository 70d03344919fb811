package br.com.quarerio.android.vodcomponents.app.Utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

public class IncreaseClickable {

    /**
     * Grows the hit area by 40 px on each side and 10 px top and bottom; a 100x40 button gets
     * 180x60. This replaces any touch delegate the parent already had.
     */
    public static void increaseButtonClickArea(final Button btn) {

        final View parent = (View) btn.getParent();  // button: the view you want to enlarge hit area
        // Posted so the hit rect is read after layout; read earlier, it can be empty.
        parent.post( new Runnable() {
            public void run() {
                final Rect rect = new Rect();
                btn.getHitRect(rect);
                rect.top -= 10;    // increase top hit area
                rect.left -= 40;   // increase left hit area
                rect.bottom += 10; // increase bottom hit area
                rect.right += 40;  // increase right hit area
                parent.setTouchDelegate( new TouchDelegate( rect , btn));
            }
        });
    }

    /**
     * Grows the hit area by 100 px on each side and 40 px top and bottom; a 48x48 button gets
     * 248x128. Adding to the shared composite lets several buttons under one parent each keep an
     * enlarged area.
     */
    public static void setImageButton(final TouchDelegateComposite tc, final ImageButton btn){
        final View parent = (View) btn.getParent();  // button: the view you want to enlarge hit area
        parent.post( new Runnable() {
            public void run() {
                final Rect rect = new Rect();
                btn.getHitRect(rect);
                rect.top -= 40;    // increase top hit area
                rect.left -= 100;   // increase left hit area
                rect.bottom += 40; // increase bottom hit area
                rect.right += 100;  // increase right hit area

                tc.addDelegate(new TouchDelegate( rect , btn));

                if(View.class.isInstance(btn.getParent())) {
                    ((View) btn.getParent()).setTouchDelegate(tc);
                }

            }
        });
    }
}
