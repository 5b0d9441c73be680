/*
 * Shows a palette color gallery and, once bound to an edit text, applies the colors picked there
 * to that text while storing the chosen palette index in its text drawer. onSizeChanged sizes the
 * gallery and sets its starting pointer, updatePointer moves the pointer back to the index the
 * text drawer holds, and setColorListener binds the text. Picks have no effect until
 * setColorListener has been called, and the first callback after binding is skipped.
 */
package melmevex.photoeditor.effect.cutout.text.ui;

import palette.ColorPalette;

import listener.ColorSelectListener;

import util.DensityUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import melmevex.photoeditor.effect.cutout.libtext.R;
import melmevex.photoeditor.effect.cutout.text.ui.edit.PAEditText;

public class PAAdjustColorView extends FrameLayout {

    private Context context;
    private PAColorChooseView colorChooser;

    private PAEditText editText;

    public PAAdjustColorView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initView(context);
    }

    private void initView(Context context){
        this.context=context;
        LayoutInflater layoutInflater=(LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root element's XML layout params, so the root
        // gets FrameLayout defaults when added.
        View rootView=layoutInflater.inflate(R.layout.abc_view_adjust_color,null);
        addView(rootView);
        colorChooser=rootView.findViewById(R.id.color_gallery_view);
        colorChooser.setFocusable(true);

    }

    /**
     * The pointer moves only when a text drawer exists and its stored index is zero or more, so a
     * negative index leaves the gallery where it is.
     */
    public void updatePointer(){
        if(editText!=null&&editText.getTextDrawer()!=null){
            int colorIndex=editText.getTextDrawer().getTextColorIndex();
            if(colorIndex>=0){
                colorChooser.setPointTo(colorIndex);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // pH is the gallery height resource converted to dp, and cH is that dp value back in
        // pixels; pH also sets the gallery's inner sizes below.
        int pH=DensityUtils.pxToDip(context,
                context.getResources().getDimension(
                        R.dimen.basic_color_gallery_h));
        int cH=DensityUtils.dp2px(context,pH);

        LinearLayout.LayoutParams lp
                =new LinearLayout.LayoutParams(w,cH, Gravity.TOP);
        colorChooser.setLayoutParams(lp);
        // pH/5 divides first, so pH = 52 gives 10 and 40, not 10 and 41.
        colorChooser.configureGallery(pH/5,pH/5*4,0,Gravity.CENTER);
        // The pointer is set to index 33 only on the first layout (old size 0×0), so later resizes
        // keep the user's pick.
        if(oldw==0&&oldh==0)colorChooser.setPointTo(33);


    }
    public void setColorListener(PAEditText editText){
        this.editText=editText;
        colorChooser.setListener(new ColorSelectListener() {
            // Each call to setColorListener creates a fresh flag, so the first callback after
            // every rebinding changes nothing.
            private boolean colorInitialized=false;
            @Override
            public void onColorSelected(int color) {
                // colorInitialized is part of the loop condition, so on the first call the loop
                // does not run; later, only a color that exactly equals a palette entry is
                // applied, and if a color appears twice the lowest index wins.
                for(int i=0;colorInitialized&&i<ColorPalette.colorCount;i++){
                    if(color==ColorPalette.getColor(i)&&editText!=null&&editText.getTextDrawer()!=null){
                        editText.setTextColor(color);
                        editText.getTextDrawer().setTextColorIndex(i);
                        break;
                    }
                }
                if(!colorInitialized)colorInitialized=true;//第一次不动
            }
        });
    }
}
