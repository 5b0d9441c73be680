/* Stand-in for UltraViewPager (com.tmall.ultraviewpager), whose served build is tied to the old support library: only what the app calls, over androidx's ViewPager. */
package com.tmall.ultraviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager with page dots, an optional endless loop and automatic paging.
 */
public class UltraViewPager extends FrameLayout {
    public enum ScrollMode { HORIZONTAL, VERTICAL }

    public enum Orientation { HORIZONTAL, VERTICAL }

    /** Pages repeated this many times each way make the loop look endless. */
    private static final int LOOP_TIMES = 400;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PagerAdapter adapter;
    private boolean infiniteLoop;
    private int autoScrollMs;
    private Indicator indicator;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Ignores the mode, so paging stays horizontal; UltraViewPager itself pages vertically when
     * given VERTICAL.
     */
    public void setScrollMode(ScrollMode mode) {
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(infiniteLoop ? new LoopAdapter(adapter) : adapter);
        if (infiniteLoop) {
            viewPager.setCurrentItem(adapter.getCount() * LOOP_TIMES / 2, false);
        }
    }

    public void setCurrentItem(int item) {
        int count = adapter == null ? 0 : adapter.getCount();
        viewPager.setCurrentItem(infiniteLoop && count > 0 ? count * LOOP_TIMES / 2 + item : item);
    }

    public int getCurrentItem() {
        int count = adapter == null ? 0 : adapter.getCount();
        return infiniteLoop && count > 0 ? viewPager.getCurrentItem() % count : viewPager.getCurrentItem();
    }

    public void setInfiniteLoop(boolean loop) {
        if (loop != infiniteLoop) {
            infiniteLoop = loop;
            if (adapter != null) {
                setAdapter(adapter);
            }
        }
    }

    /**
     * Moves to the next page every intervalMs.
     */
    public void setAutoScroll(int intervalMs) {
        autoScrollMs = intervalMs;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::nextPage, intervalMs);
    }

    private void nextPage() {
        PagerAdapter current = viewPager.getAdapter();
        if (current != null && current.getCount() > 0) {
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % current.getCount());
        }
        if (autoScrollMs > 0) {
            handler.postDelayed(this::nextPage, autoScrollMs);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    public void setHGap(int gap) {
        viewPager.setPageMargin(gap);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void initIndicator() {
        if (indicator == null) {
            indicator = new Indicator(getContext());
            addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    indicator.invalidate();
                }
            });
        }
    }

    public Indicator getIndicator() {
        return indicator;
    }

    /**
     * The page dots: the current page's in the focus colour, the others in the normal colour.
     */
    public class Indicator extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int focusColor = 0xFFFFFFFF;
        private int normalColor = 0x88FFFFFF;
        private int radius = 8;
        private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        Indicator(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        public Indicator setOrientation(Orientation orientation) {
            // Ignores the orientation, so the dots are always drawn in a row; UltraViewPager can
            // stack them vertically.
            return this;
        }

        public Indicator setFocusColor(int color) {
            focusColor = color;
            return this;
        }

        public Indicator setNormalColor(int color) {
            normalColor = color;
            return this;
        }

        public Indicator setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Indicator setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public void build() {
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count == 0) {
                return;
            }
            int gap = radius * 3;
            int width = (count - 1) * gap;
            float x = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? radius * 2
                    : (getWidth() - width) / 2f;
            float y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? radius * 2 : getHeight() - radius * 2;
            int current = getCurrentItem();
            for (int i = 0; i < count; i++) {
                paint.setColor(i == current ? focusColor : normalColor);
                canvas.drawCircle(x + i * gap, y, radius, paint);
            }
        }
    }

    /**
     * Repeats the pages of the wrapped adapter so that paging never reaches an end.
     */
    private static class LoopAdapter extends PagerAdapter {
        private final PagerAdapter inner;

        LoopAdapter(PagerAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return inner.getCount() * LOOP_TIMES;
        }

        @Override
        public int getItemPosition(Object object) {
            return inner.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return inner.instantiateItem(container, position % inner.getCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            inner.destroyItem(container, position % inner.getCount(), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            inner.setPrimaryItem(container, position % inner.getCount(), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return inner.isViewFromObject(view, object);
        }
    }
}
