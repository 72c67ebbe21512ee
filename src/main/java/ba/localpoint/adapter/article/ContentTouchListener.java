/*
 * Blocks touches on the article WebView while the adapter's scrolling is off: returning true
 * consumes the event, false lets the view handle it.
 */
package ba.localpoint.adapter.article;

import android.view.MotionEvent;
import android.view.View;

public final class ContentTouchListener implements View.OnTouchListener{
    final ArticleRecyclerViewAdapter adapter;
    ContentTouchListener(ArticleRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return !adapter.getScrollEnabled();
    }
}
