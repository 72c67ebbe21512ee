// Stand-in for the PDF viewer (a native renderer no registry serves): it opens the file, reads its
// pages and their sizes from the page objects, shows the current page as a plain placeholder,
// pages through the file on a horizontal swipe and reports taps and page changes to the listeners.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.util.SizeF;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<SizeF> pages = new ArrayList<>();
    private int currentPage;
    private FitPolicy fitPolicy = FitPolicy.WIDTH;
    private OnTapListener onTap;
    private OnPageChangeListener onPageChange;
    private float downX;
    private float downY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Zoom ceiling; the placeholder is not zoomed. */
    public void setMaxZoom(float maxZoom) {
    }

    public int getPageCount() {
        return pages.size();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Vertical scroll of the shown page; the placeholder always shows it from its top. */
    public float getCurrentYOffset() {
        return 0f;
    }

    /** The size the page is shown at: its own size scaled by the fit policy to this view. */
    public SizeF getPageSize(int index) {
        if (index < 0 || index >= pages.size()) {
            return new SizeF(0f, 0f);
        }
        SizeF page = pages.get(index);
        float byWidth = getWidth() > 0 ? getWidth() / page.getWidth() : 1f;
        float byHeight = getHeight() > 0 ? getHeight() / page.getHeight() : 1f;
        float scale = fitPolicy == FitPolicy.WIDTH ? byWidth : fitPolicy == FitPolicy.HEIGHT ? byHeight : Math.min(byWidth, byHeight);
        return new SizeF(page.getWidth() * scale, page.getHeight() * scale);
    }

    public void jumpTo(int page) {
        if (pages.isEmpty()) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pages.size() - 1));
        invalidate();
        if (onPageChange != null) {
            onPageChange.onPageChanged(currentPage, pages.size());
        }
    }

    /** True while a page lies in that direction, so an enclosing pager leaves the swipe to this view. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        int next = currentPage + (direction > 0 ? 1 : -1);
        return next >= 0 && next < pages.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            float slop = 24f * getResources().getDisplayMetrics().density;
            if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                int next = currentPage + (dx < 0 ? 1 : -1);
                if (next >= 0 && next < pages.size()) {
                    jumpTo(next);
                }
            } else if (onTap != null) {
                onTap.onTap(event);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pages.isEmpty()) {
            return;
        }
        SizeF size = getPageSize(currentPage);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, size.getWidth(), size.getHeight(), paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(14f * getResources().getDisplayMetrics().density);
        canvas.drawText("Page " + (currentPage + 1) + " / " + pages.size(), 16, size.getHeight() / 2, paint);
    }

    private void open(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            throw new IOException("Not a PDF file: " + file);
        }
        SizeF inherited = new SizeF(612f, 792f);
        // Page sizes come from MediaBox entries in the raw text, and a page without one takes the
        // box of the last /Pages object seen before it, or 612 by 792; pages kept inside
        // compressed object streams are not found, unlike the library, which reads every page
        // through its native renderer.
        for (String object : text.split("endobj")) {
            Matcher box = MEDIA_BOX.matcher(object);
            SizeF size = box.find() ? new SizeF(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)),
                    Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2))) : null;
            if (PAGE.matcher(object).find()) {
                pages.add(size != null ? size : inherited);
            } else if (size != null && object.contains("/Pages")) {
                inherited = size;
            }
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnTapListener onTap;
        private OnPageChangeListener onPageChange;
        private OnRenderListener onRender;
        private OnLoadCompleteListener onLoad;
        private FitPolicy fitPolicy = FitPolicy.WIDTH;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onTap(OnTapListener listener) {
            onTap = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            onRender = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            fitPolicy = policy;
            return this;
        }

        // Drawing options the placeholder has no use for.
        public Configurator swipeHorizontal(boolean on) {
            return this;
        }

        public Configurator pageSnap(boolean on) {
            return this;
        }

        public Configurator autoSpacing(boolean on) {
            return this;
        }

        public Configurator pageFling(boolean on) {
            return this;
        }

        public Configurator enableAntialiasing(boolean on) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean on) {
            return this;
        }

        public void load() {
            pages.clear();
            try {
                // The file is read on the calling thread, so onLoad and onRender run before load
                // returns, unlike the library, which decodes in the background.
                open(file);
            } catch (IOException e) {
                // A file that can't be read or isn't a PDF just leaves zero pages with no error
                // reported, unlike the library, which passes the error to an onError listener.
                pages.clear();
            }
            PDFView.this.fitPolicy = fitPolicy;
            PDFView.this.onTap = onTap;
            PDFView.this.onPageChange = onPageChange;
            if (onLoad != null) {
                onLoad.loadComplete(pages.size());
            }
            jumpTo(defaultPage);
            if (onRender != null && !pages.isEmpty()) {
                onRender.onInitiallyRendered(pages.size());
            }
        }
    }
}
