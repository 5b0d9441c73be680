/*
 * Hosts the text-editing overlay above a sticker view. Starting an edit hides the stickers, adds a
 * new TextEditLayout that fades in, and posts the loading of the text into it; confirming or
 * closing fades the layout out and shows the stickers again. waitingForAdd tells a new text,
 * started by addNewText and added as a sticker on confirm, apart from editing a selected sticker,
 * which confirm ends instead. setVipTipView must come before an edit starts, because the tip view
 * is handed over when the layout is created.
 */
package melmevex.photoeditor.effect.cutout.text.ui;

import sticker.StickerElement;
import sticker.StickerHost;
import sticker.TextSticker;

import font.FontManager;

import drawer.TextDrawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import melmevex.photoeditor.effect.cutout.libcommon.vip.PAVipTipView;

public class PATextView extends FrameLayout implements StickerElement.StickerEventListener {
    private StickerHost stickerView;

    private melmevex.photoeditor.effect.cutout.text.ui.edit.TextEditLayout editLayout;
    private TextSticker textSticker;

    private boolean waitingForAdd=false;
    protected Handler handler=new Handler();
    private PAVipTipView vipTipView;

    public PATextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private void attachText(TextDrawer textDrawer){
        // A null or empty text adds no sticker, so confirming a blank new text only closes the
        // editor.
        if(textDrawer!=null&&textDrawer.getText()!=null&&textDrawer.getText().length()!=0){
            // The new sticker reports selection back to this view, so tapping it later reopens it
            // through onStickerSelected.
            stickerView.addTextSticker(textDrawer).setStickerEventListener(this);
        }
    }
    private void finishSticker() {
        if(textSticker!=null){
            textSticker.endEditing();
        }
    }

    private void hideStickerView() {
        if(stickerView!=null){
            stickerView.setVisibility(INVISIBLE);//隐藏贴纸索
        }
    }

    private void applyText(TextDrawer textDrawer) {
        if(editLayout!=null) {
            // Any exception from startEditing is dropped, so a failed apply leaves the layout
            // without the text.
            try{
                editLayout.startEditing(textDrawer);
            }catch (Exception ignored){
            }
        }
    }
    /**
     * Exceptions here reach the caller, and clearing waitingForAdd makes the later confirm end the
     * selected sticker's editing instead of adding a sticker.
     */
    private void applyTextAndReset(TextDrawer textDrawer) {
        editLayout.startEditing(textDrawer);
        waitingForAdd=false;
    }


    private void showStickerView() {
        if(stickerView!=null){
            stickerView.setVisibility(VISIBLE);//显示贴纸索
        }
    }

    @Override
    public void onStickerSelected(StickerElement sticker) {
        if(sticker instanceof TextSticker){
            // The selected sticker is kept so that finishSticker can end its editing on confirm or
            // close.
            textSticker=(TextSticker)sticker;
            TextDrawer textDrawer=textSticker.getTextDrawer();
            if(textDrawer!=null){
                showEditText(textDrawer);
            }
        }
    }

    public void addNewText() {
        TextDrawer textDrawer=new TextDrawer(getContext(),"");
        // Uses the first font in the list, which therefore must not be empty.
        textDrawer.setTypeface(FontManager.getFontList(getContext()).get(0).getTypeface());
        textDrawer.setTextAlign(0);
        // Index 33 matches the starting pointer of the color panel.
        textDrawer.setTextColorIndex(33);
        startEditText(textDrawer);
    }


    protected void startEditText(TextDrawer textDrawer){
        createEditLayout();
        hideStickerView();
        // The text is loaded on a later main-thread message; waitingForAdd is already true when
        // that message runs.
        handler.post(()->applyText(textDrawer));
        waitingForAdd=true;
    }

    public void restoreSticker(){
        showStickerView();
    }
    public void closeEditing(){
        finishSticker();
        fadeOutEditLayout();
        restoreSticker();
    }

    public void showEditText(TextDrawer textDrawer){
        createEditLayout();
        hideStickerView();
        handler.post(()->applyTextAndReset(textDrawer));
    }
    public void confirmText(TextDrawer textDrawer){
        // True only for texts started by addNewText.
        if(waitingForAdd){
            attachText(textDrawer);
        }else{
            finishSticker();
        }
        fadeOutEditLayout();
        restoreSticker();
    }

    /**
     * 文字编辑界面消失
     */
    public void fadeOutEditLayout() {
        if(editLayout!=null){
            // Fades out over 300 ms and removes this layout when the fade ends, not at once, even
            // if a new edit has made another one meanwhile.
            final View fadingLayout = editLayout;
            editLayout.animate()
                    .alpha(0F)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            removeView(fadingLayout);
                        }
                    })
                    .start();
        }
    }

    public void createEditLayout() {
        // Each call builds a new layout and overwrites the field, so fadeOutEditLayout only
        // reaches the newest one.
        editLayout = new melmevex.photoeditor.effect.cutout.text.ui.edit.TextEditLayout(getContext());
        editLayout.setVipTipView(vipTipView);
        FrameLayout.LayoutParams layoutParams= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        editLayout.setLayoutParams(layoutParams);
        addView(editLayout);
        editLayout.setInstaTextView(this);
        // The layout starts fully transparent and fades to opaque over 300 ms.
        editLayout.setAlpha(0F);
        editLayout.animate().alpha(1F).setDuration(300).start();
    }

    public void setOnKeyBoardVisibleChangeLister(melmevex.photoeditor.effect.cutout.text.ui.edit.TextEditLayout.KeyBoardVisibleListener onKeyBoardVisibleChangeLister) {
    }

    public void setStickerView(StickerHost stickerView) {
        this.stickerView = stickerView;
    }

    public void setVipTipView(PAVipTipView vipTipView) {
        this.vipTipView = vipTipView;
    }

    public interface FinishEditTextCall{
    }
    public void setFinishEditTextCall(FinishEditTextCall finishEditTextCall) {
    }
}
