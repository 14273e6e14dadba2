package com.pritelor.volume.booster.tool.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles over a ViewPager: the selected tab follows the page and carries the indicator
 * drawn under it; a click on a title goes to the click listener.
 */
public class TabSegment extends LinearLayout {
    private final TabAdapter adapter = new TabAdapter();
    private Drawable indicator;
    private TypefaceProvider typefaceProvider;
    private OnTabClickListener onTabClickListener;
    private int selected;

    public TabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * Typeface choices of the tabs; every choice has a default.
     */
    public interface TypefaceProvider {
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    /**
     * One tab title.
     */
    public static class TabView extends TextView {
        public TabView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
        }
    }

    /**
     * Holds the tab views, in tab order.
     */
    public static class TabAdapter {
        public final List<TabView> views = new ArrayList<>();
    }

    public TabAdapter getAdapter() {
        return adapter;
    }

    public int getTabCount() {
        return adapter.views.size();
    }

    public void setIndicatorDrawable(Drawable indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setTypefaceProvider(TypefaceProvider typefaceProvider) {
        this.typefaceProvider = typefaceProvider;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * Builds one tab per page from the pager's titles and keeps the selection on the current page.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        removeAllViews();
        adapter.views.clear();
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabView tab = new TabView(getContext());
            tab.setText(pagerAdapter.getPageTitle(i));
            int index = i;
            tab.setOnClickListener(v -> onTabClickListener.onTabClick(index));
            adapter.views.add(tab);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < adapter.views.size(); i++) {
            adapter.views.get(i).setSelected(i == index);
            // Unselected titles are dimmed so the current one stands out.
            adapter.views.get(i).setAlpha(i == index ? 1f : .6f);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicator != null && selected < getTabCount()) {
            TabView tab = adapter.views.get(selected);
            indicator.setBounds(tab.getLeft(), getHeight() - indicator.getIntrinsicHeight(), tab.getRight(), getHeight());
            indicator.draw(canvas);
        }
    }
}
