/*
 * Panel that switches shadow and stroke on or off for a bound edit text, sets the text's
 * transparency and picks the stroke color from a palette gallery. Button clicks change the bound
 * text and mirror the new state in the two switches; the seek bar and gallery write straight to
 * the text. setFixedView binds the text the controls change, while refreshState reads the switch
 * and pointer state from the view given to setTextFixedView and the alpha from fixedView. Both
 * views therefore need to be set before refreshState runs.
 */
package melmevex.photoeditor.effect.cutout.text.ui;

import drawer.TextDrawer;

import listener.ColorSelectListener;

import palette.ColorPalette;

import util.DensityUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import melmevex.photoeditor.effect.cutout.libtext.R;
import melmevex.photoeditor.effect.cutout.text.ui.edit.PAEditText;

public class PAAdjustShadowView extends FrameLayout {

    private Context context;
    /**
     * Edit text changed by every control on this panel.
     */
    private PAEditText fixedView;

    /**
     * Read only by refreshState to restore the switches and the stroke pointer.
     */
    private PAEditText textView;
    private SwitchCompat shadowSwitch;
    private SwitchCompat strokeSwitch;

    private SeekBar alphaSeekBar;

    private PAColorChooseView strokeColorChooser;
    /**
     * Held on the panel rather than inside the listener, so after the first callback, later
     * setFixedView calls do not skip a callback again.
     */
    protected boolean colorInitialized;

    public PAAdjustShadowView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initView(context);
    }

    private void initView(Context context){
        this.context=context;
        LayoutInflater layoutInflater=(LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView=layoutInflater.inflate(R.layout.abc_view_adjust_shadow,null);
        addView(rootView);

        View button_right_bottom_shadow = rootView.findViewById(R.id.button_right_bottom_shadow);
        shadowSwitch=rootView.findViewById(R.id.button_basic_shadow_switch);
        View button_basic_Stroke = rootView.findViewById(R.id.button_basic_Stroke);
        strokeSwitch=rootView.findViewById(R.id.button_basic_stroke_switch);

        strokeColorChooser=rootView.findViewById(R.id.stoke_color_gallery_view);
        strokeColorChooser.setFocusable(true);

        alphaSeekBar=rootView.findViewById(R.id.seekBar1);
        //阴影开关
        button_right_bottom_shadow.setOnClickListener(v->{
            toggleShadow(v);
        });

        // Flips stroke visibility on the bound text, keeps the switch in step, and makes the
        // stroke gallery focusable only while the stroke is shown.
        button_basic_Stroke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(fixedView.isShowSideTraces()){
                    fixedView.setShowSideTraces(false);
                    strokeSwitch.setChecked(false);
                    strokeColorChooser.setFocusable(false);
                }else{
                    fixedView.setShowSideTraces(true);
                    strokeSwitch.setChecked(true);
                    strokeColorChooser.setFocusable(true);
                }
                if(fixedView!=null){
                    fixedView.invalidate();
                }
            }
        });

        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is inverted into alpha: progress 0 is fully opaque, and progress 55
                // gives alpha 200.
                fixedView.setTextAlpha(255-progress);
                fixedView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void toggleShadow(View v) {
        // Only RIGHT_BOTTOM counts as on here, so any other shadow type, NONE included, is
        // replaced by RIGHT_BOTTOM when clicked.
        if(fixedView.getPaintShadowLayer()== TextDrawer.ShadowType.RIGHT_BOTTOM){//close
            fixedView.setPaintShadowLayer(TextDrawer.ShadowType.NONE);
            shadowSwitch.setChecked(false);
        }else{//open
            fixedView.setPaintShadowLayer(TextDrawer.ShadowType.RIGHT_BOTTOM);
            shadowSwitch.setChecked(true);
        }
    }

    public void refreshState(){
        strokeSwitch.setChecked(textView.getTextDrawer().isShowSideTraces());
        // Any shadow type other than NONE shows the switch as on.
        shadowSwitch.setChecked(textView.getTextDrawer().getPaintShadowLayer()!=TextDrawer.ShadowType.NONE);
        // Inverse of the seek-bar mapping: alpha 200 restores progress 55.
        alphaSeekBar.setProgress(255-fixedView.getTextAlpha());

        if(textView!=null&&textView.getTextDrawer()!=null){
            int strokePosition=textView.getTextDrawer().getSideTracesColorIndex();
            // A negative stored index leaves the stroke pointer where it is.
            if(strokePosition>=0){
                strokeColorChooser.setPointTo(strokePosition);
            }
        }

    }

    public PAEditText getFixedView() {
        return fixedView;
    }

    public PAEditText getTextFixedView() {
        return textView;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int pH=DensityUtils.pxToDip(context,
                context.getResources().getDimension(
                        R.dimen.basic_color_gallery_h));
        int cH=DensityUtils.dp2px(context,pH);

        LinearLayout.LayoutParams lp
                =new LinearLayout.LayoutParams(w,cH, Gravity.TOP);
        strokeColorChooser.setLayoutParams(lp);
        strokeColorChooser.configureGallery(pH/5,pH/5*4,0,Gravity.CENTER);
        // The stroke pointer starts at index 29, but only on the first layout (old size 0×0).
        if(oldw==0&&oldh==0)strokeColorChooser.setPointTo(29);
    }
    public void setFixedView(PAEditText fixedView) {
        this.fixedView = fixedView;
        strokeColorChooser.setListener(new ColorSelectListener() {
            @Override
            public void onColorSelected(int color) {
                // The loop runs only when a text drawer exists and the first callback has passed;
                // only an exact palette match is applied, with the lowest matching index stored.
                for(int i=0;fixedView.getTextDrawer()!=null&&colorInitialized&&i<ColorPalette.colorCount;i++){
                    if(color==ColorPalette.getColor(i)){
                        fixedView.setSideTracesColor(color);
                        fixedView.getTextDrawer().setSideTracesColorIndex(i);
                        fixedView.invalidate();
                        break;
                    }
                }
                if(!colorInitialized)colorInitialized=true;
            }
        });
    }
    public void setTextFixedView(PAEditText textView) {
        this.textView = textView;
    }
}
