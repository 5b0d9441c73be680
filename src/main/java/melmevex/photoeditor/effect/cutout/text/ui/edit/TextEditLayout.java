/*
 * Provides a full-screen text editor overlay: a PAEditText sits above a bottom area that shows the
 * soft keyboard, a font list or a shadow and color panel. startEditing attaches a TextDrawer,
 * sizes the edit field, opens the keyboard and syncs the panels. stopEditing detaches the drawer
 * and hands the text back to the PATextView given through setInstaTextView. Size changes are
 * posted to a Handler, and the first nonzero height is kept as the full height. The height lost to
 * the keyboard becomes the list panel height, and the static availableHeight computed there is
 * later read by setEditorSize.
 */
package melmevex.photoeditor.effect.cutout.text.ui.edit;

import res.FontData;

import font.FontItem;

import listener.FontAdapterBase;

import drawer.TextDrawer;

import util.DensityUtils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import melmevex.photoeditor.effect.cutout.libcommon.vip.PAVipTipView;
import melmevex.photoeditor.effect.cutout.libtext.R;
import melmevex.photoeditor.effect.cutout.text.ui.PAAdjustColorView;
import melmevex.photoeditor.effect.cutout.text.ui.PAAdjustShadowView;
import melmevex.photoeditor.effect.cutout.text.ui.PATextView;

/**
 * Consumes every touch and rebuilds its layout whenever the soft keyboard resizes it.
 */
public class TextEditLayout extends FrameLayout {

    private Context context;
    private View rootView;
    private View editLayout;
    private PAEditText editText;
    private FrameLayout listLayout;
    private RecyclerView fontList;
    private View keyboardButton;
    /**
     * Created with no looper argument, so posted work runs on the looper of the thread that
     * constructs this view.
     */
    private Handler handler = new Handler();
    private FontListAdapter fontAdapter;
    private InputMethodManager inputMethodManager;
    private LinearLayout linearLayout;
    /**
     * Starts true, so the first size change after inflation is laid out as if the keyboard were
     * open.
     */
    private boolean keyboardShown = true;
    /**
     * Taller of the two states; compared against later heights to find how much room the keyboard
     * takes.
     */
    private int fullHeight = 0;
    private int keyBoardHeight;
    private int linearLayoutHeight = 0;
    private PATextView textView;
    private PAAdjustShadowView shadowView;
    private PAAdjustColorView colorView;
    private FrameLayout basicLayout;
    private PAVipTipView vipTipView;
    /**
     * Static, so every instance shares it: the view height minus the bottom bar height, e.g. 1600
     * - 200 = 1400.
     */
    public static int availableHeight;
    public TextEditLayout(Context context) {
        super(context);
        this.context = context;
        initLayout();

    }

    private void dismissVipTip() {
        if (vipTipView != null) vipTipView.hide();
    }
    /**
     * Custom dimensions are remembered so onLayoutSizeChanged can reapply them after the keyboard
     * changes the layout.
     */
    private boolean customSize = false;
    private int customWidth = 0, customHeight = 0, customTopMargin = 0;
    /**
     * Lets the first layout pass skip refreshTextView, which would otherwise close editing
     * immediately.
     */
    private boolean sizeInitialized = false;


    /**
     * Must run after editText is found, because both adjust panels are given the edit field as
     * their target.
     */
    private void bindBasicLayout() {
        basicLayout = rootView.findViewById(R.id.text_basic_layout);
        shadowView = rootView.findViewById(R.id.basic_shadow_layout);
        colorView = rootView.findViewById(R.id.basic_color_layout);

        shadowView.setTextFixedView(editText);
        shadowView.setFixedView(editText);
        colorView.setColorListener(editText);
    }

    /**
     * Reads the font index from the attached TextDrawer, so a drawer must already be set, as
     * startEditing does.
     */
    private void syncTextViews() {
        fontAdapter.setSelectedIndex(editText.getTextDrawer().getFontIndex());
        shadowView.refreshState();
        colorView.updatePointer();
    }

    private void initLayout() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so that only the final addView attaches it.
        rootView = inflater.inflate(R.layout.abc_view_edit_text, null);
        editLayout = rootView.findViewById(R.id.edit_layout);
        listLayout = rootView.findViewById(R.id.list_layout);
        linearLayout = rootView.findViewById(R.id.linear_layout);
        keyboardButton = rootView.findViewById(R.id.btn_bottom_keyboard);
        View btnText = rootView.findViewById(R.id.btn_bottom_text);
        View btnAdjust = rootView.findViewById(R.id.btn_bottom_adjust);
        View btnClose = rootView.findViewById(R.id.btn_bottom_close);
        editText = rootView.findViewById(R.id.editText1);
        inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        fontList = rootView.findViewById(R.id.font_list);
        View adjustScrollView = rootView.findViewById(R.id.adjust_scroll_view);
        // Only on API 35 and later is the bottom navigation bar inset applied as bottom padding to
        // the font list and the adjust panel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(fontList, (v, insets) ->
                    applyWindowInsets(adjustScrollView, v, insets)
            );
        }
        fontList.setLayoutManager(new LinearLayoutManager(getContext()));
        fontAdapter = new FontListAdapter(context);
        fontAdapter.setEditText(editText);
        fontAdapter.setOnFontSelectListener(new FontListAdapter.OnFontSelectListener() {
            @Override
            public void onLockedFontClicked(FontItem item) {
                showVipTipFor(item, fontAdapter);
            }

            @Override
            public void onFontSelected(FontItem item) {
                dismissVipTip();
            }
        });
        fontList.setAdapter(fontAdapter);
        keyboardButton.setOnClickListener(v -> onKeyboardClicked(btnText, btnAdjust, v));
        btnText.setOnClickListener(v -> onTextClicked(btnText, btnAdjust, v));
        btnAdjust.setOnClickListener(v -> onBasicClicked(btnAdjust, btnText, v));
        btnClose.setOnClickListener(v -> onCloseClicked(v));
        // The edit area starts at full screen size until the first size change replaces it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context));
        editLayout.setLayoutParams(params);
        customSize = false;
        bindBasicLayout();
        addView(rootView);
    }

    /**
     * Resets the bottom area to the state where no panel is shown; each caller then shows the
     * panel it wants.
     */
    private void hideAllPanels() {
        fontList.setVisibility(GONE);
        basicLayout.setVisibility(GONE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        keyboardShown = false;
    }

    /**
     * Returns the insets unconsumed so other views still receive them.
     */
    private WindowInsetsCompat applyWindowInsets(View adjustScrollView, View v, WindowInsetsCompat insets) {
        Insets navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        fontList.setPadding(0, 0, 0, navInsets.bottom);
        adjustScrollView.setPadding(0, 0, 0, navInsets.bottom);
        return insets;
    }

    /**
     * Does nothing when the keyboard is already selected. Otherwise it opens the keyboard and
     * shows the caret, while the text and adjust handlers hide it.
     */
    private void onKeyboardClicked(View btnText, View btnAdjust, View v) {
        dismissVipTip();
        if (!keyboardButton.isSelected()) {
            hideAllPanels();
            inputMethodManager.showSoftInput(editText, 0);
            keyboardShown = true;
            keyboardButton.setSelected(true);
            btnText.setSelected(false);
            btnAdjust.setSelected(false);
            if (!editText.isShowCaretFlag()) {
                editText.setShowCaretFlag(true);
            }
        }
    }

    /**
     * Shows the font list in the space the keyboard left behind; a repeat tap on an already
     * selected button does nothing.
     */
    private void onTextClicked(View btnText, View btnAdjust, View v) {
        dismissVipTip();
        if (!btnText.isSelected()) {
            hideAllPanels();
            fontList.setVisibility(VISIBLE);
            btnText.setSelected(true);
            keyboardButton.setSelected(false);
            btnAdjust.setSelected(false);
            if (editText.isShowCaretFlag()) {
                editText.setShowCaretFlag(false);
            }
        }
    }

    /**
     * Same pattern as the text button, but reveals the shadow and color panel.
     */
    private void onBasicClicked(View btnAdjust, View btnText, View v) {
        dismissVipTip();
        if (!btnAdjust.isSelected()) {
            hideAllPanels();
            basicLayout.setVisibility(VISIBLE);
            btnAdjust.setSelected(true);
            keyboardButton.setSelected(false);
            btnText.setSelected(false);
            if (editText.isShowCaretFlag()) {
                editText.setShowCaretFlag(false);
            }
        }
    }

    /**
     * Unlike the other buttons this always acts, ending the edit even if nothing is selected.
     */
    private void onCloseClicked(View v) {
        dismissVipTip();
        hideAllPanels();
        stopEditing(editText.getTextDrawer());
    }

    /**
     * Runs only while the keyboard is marked shown and the input method is active. With a full
     * height of 2000 and a new height of 1300, the list panel gets 700, so a panel opened later
     * fills exactly the space the keyboard used.
     */
    private void onLayoutSizeChanged(int width, int height) {
        if (inputMethodManager != null && keyboardShown && inputMethodManager.isActive()) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            editLayout.setLayoutParams(params);
            linearLayoutHeight = linearLayout.getLayoutParams().height;
            availableHeight = height - linearLayoutHeight;
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();
            if (customSize) {
                textParams.width = customWidth;
                textParams.height = customHeight;
                textParams.topMargin = customTopMargin;
            } else {
                textParams.width = DensityUtils.getScreenWidth(context);
                textParams.height = availableHeight;
                textParams.topMargin = 0;
            }
            // Space taken by the soft keyboard; the list panel fills it
            int listHeight = fullHeight - height;
            // A list height of 0 means the view is back to full height; after the first pass this
            // is treated as the user leaving editing.
            if (sizeInitialized && getVisibility() == VISIBLE && listHeight == 0) {
                refreshTextView();
            }
            if (!sizeInitialized) {
                sizeInitialized = true;
            }
            LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(width, listHeight);
            listLayout.setLayoutParams(listParams);
        }
    }

    private void showVipTipFor(FontData font, FontAdapterBase adapter) {
        if (vipTipView != null) vipTipView.show(font, adapter, "Fonts");
    }

    public PAEditText getEditText() {
        return editText;
    }

    public int getKeyBoardHeight() {
        return keyBoardHeight;
    }

    public View getLinearLayout() {
        return linearLayout;
    }

    public interface KeyBoardVisibleListener {

    }

    public void setOnKeyBoardVisibleChangeLister(KeyBoardVisibleListener keyBoardLister) {

    }

    /**
     * Restores the sticker before closing editing on the target view, and does nothing when no
     * target is set.
     */
    public void refreshTextView() {
        if (textView != null) {
            textView.restoreSticker();
            textView.closeEditing();
        }
    }

    /**
     * A null drawer is ignored. A fixed-size drawer with a frame sizes the field to its frame, and
     * any other drawer fills the screen width.
     */
    public void startEditing(TextDrawer text) {
        if (text != null) {
            if (text.hasFixedSize() && text.frame != null) {
                setEditorSize(true, text.frameWidth, text.frameHeight);
            } else {
                setEditorSize(false, 0, 0);
            }
            editText.setTextDrawer(text);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.setKeyCodeListener(new PAEditText.KeyCodeListener() {
            });
            // Panels are cleared first so the keyboard opens with the keyboard button alone
            // selected.
            hideAllPanels();
            inputMethodManager.showSoftInput(editText, 0);
            keyboardShown = true;
            keyboardButton.setSelected(true);
            syncTextViews();
            if (!editText.isShowCaretFlag()) {
                editText.setShowCaretFlag(true);
            }
            invalidate();
        }
    }

    /**
     * The drawer is detached from the edit field before the text is confirmed on the target view.
     */
    public void stopEditing(TextDrawer text) {
        editText.setTextDrawer(null);
        if (textView != null) {
            textView.confirmText(text);
            textView.restoreSticker();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Recorded only once, so later keyboard-reduced heights never overwrite it.
        if (fullHeight == 0) fullHeight = h;
        // Deferred so the layout parameters change outside the current layout pass.
        handler.post(() -> onLayoutSizeChanged(w, h));
    }

    /**
     * Always returns true, so touches never reach views underneath the editor.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    public void setInstaTextView(PATextView textView) {
        this.textView = textView;
    }

    public void setVipTipView(PAVipTipView vipTipView) {
        this.vipTipView = vipTipView;
    }

    /**
     * VISIBLE and INVISIBLE notify the edit field; GONE triggers neither callback.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            editText.onEditorShown();
        } else if (visibility == INVISIBLE) {
            if (editText != null) {
                editText.onEditorHidden();
            }
        }
    }

    /**
     * With an available height of 1400 and a height of 600, the field is centred with a top margin
     * of (1400 - 600) / 2 = 400. When the height is not smaller, the top margin and
     * customTopMargin keep their previous values.
     */
    public void setEditorSize(boolean custom, float width, float height) {
        customSize = custom;
        if (customSize) {
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();
            textParams.width = customWidth = (int) width;
            textParams.height = customHeight = (int) height;
            if (TextEditLayout.availableHeight > height) {
                textParams.topMargin = customTopMargin = (int) ((TextEditLayout.availableHeight - height) / 2.0f);
            }
            editText.setLayoutParams(textParams);
        } else {
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();
            textParams.topMargin = 0;
            textParams.width = DensityUtils.getScreenWidth(context);
            textParams.height = TextEditLayout.availableHeight;
            editText.setLayoutParams(textParams);
        }
    }
}
