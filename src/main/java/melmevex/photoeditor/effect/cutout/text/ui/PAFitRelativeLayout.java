/*
 * Keeps its first non-zero height and, after each size change, posts a reset of its layout params
 * to the new width with that kept height. Because the params are FrameLayout params, the parent
 * has to accept them.
 */
package melmevex.photoeditor.effect.cutout.text.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class PAFitRelativeLayout extends RelativeLayout {
    private Handler handler=new Handler();
    private int lastH=0;
    public PAFitRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void applyW(int w){
        FrameLayout.LayoutParams pl = new FrameLayout.LayoutParams(w,lastH);
        setLayoutParams(pl);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if(lastH==0){
            lastH=h;
        }
        // Posting defers the layout change until the current size pass has finished.
        handler.post(()->applyW(w));
    }
}
