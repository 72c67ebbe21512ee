package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the auto-scrolling ViewPager of android-auto-scroll-view-pager (no registry here
 * serves it), with the members the app calls: once started it moves to the next page every
 * interval, wrapping to the first page after the last, until stopped.
 */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 1500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollOnce = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        handler.removeCallbacks(scrollOnce);
        handler.postDelayed(scrollOnce, interval);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollOnce);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
