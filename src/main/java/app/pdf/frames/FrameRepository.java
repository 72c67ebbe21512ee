/*
 * Loads an edition's frames in two requests and groups them into pages by page number. A tap on a
 * page view then becomes a listener call with the tapped frame's id. fetchFrames fills the frame
 * list and the pages, and dispatchTap reads both, so taps before the first response find no page
 * and do nothing. The response callbacks reach the private lists through the static accessors at
 * the end.
 */
package app.pdf.frames;

import android.graphics.Point;

import app.net.ApiClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class FrameRepository {
    /**
     * Called with the frame id when the tapped frame has no category.
     */
    private Function1<? super String, Unit> noCategoryListener;
    /**
     * Called with the frame id when the tapped frame has a category.
     */
    private Function1<? super String, Unit> categoryListener;
    /**
     * One entry per page number, rebuilt by the first response and extended by the second.
     */
    private ArrayList<FramePage> pages = new ArrayList<>();
    /**
     * Every frame of the current edition across all pages, used for page bounds.
     */
    private ArrayList<Frame> frames = new ArrayList<>();

    /**
     * pageNr is one lower than the stored page numbers: a pageNr of 0 selects the page whose nr is
     * 1. The tap is dropped when no such page exists or no frame contains the point.
     */
    public final void dispatchTap(Point point, Pair<Integer, Integer> pdfViewSize, int pageNr) {
        Intrinsics.checkNotNullParameter(point, "point");
        Intrinsics.checkNotNullParameter(pdfViewSize, "pdfViewSize");
        Iterator<FramePage> pageIterator = this.pages.iterator();

        FramePage pageFrames;
        do {
            if (!pageIterator.hasNext()) {
                pageFrames = null;
                break;
            }

            pageFrames = pageIterator.next();
        } while(pageFrames.getNr() != pageNr + 1);

        if (pageFrames != null) {
            // The bounds are taken over every frame of the edition.
            Pair<Integer, Integer> pageBounds = pageFrames.getPageBounds(this.frames);
            // The scaling that follows uses integer math and multiplies before dividing. For
            // example, a 1000x2000 view, a 500x1000 page and a tap at (200, 400) give (100, 200).
            // A zero view dimension throws ArithmeticException. A landscape view turns the bounds.
            Pair<Integer, Integer> pageSize = ((Number)pdfViewSize.getFirst()).intValue() > ((Number)pdfViewSize.getSecond()).intValue() ? new Pair<>(pageBounds.getSecond(), pageBounds.getFirst()) : pageBounds;
            // tap position scaled from view coordinates to page coordinates
            Point pagePoint = new Point(point.x * ((Number)pageSize.getFirst()).intValue() / ((Number)pdfViewSize.getFirst()).intValue(), point.y * ((Number)pageSize.getSecond()).intValue() / ((Number)pdfViewSize.getSecond()).intValue());
            ArrayList<Frame> hits = new ArrayList<>();

            // Rect.contains treats the right and bottom edges as outside the frame. Frames keep
            // page order, so where frames overlap, the first in the page's list wins, and
            // first-response frames come before those appended later.
            for (Frame candidate : pageFrames.getFrames()) {
                if (candidate.getBounds().contains(pagePoint.x, pagePoint.y)) {
                    hits.add(candidate);
                }
            }

            Frame frame = (Frame)CollectionsKt.firstOrNull(hits);
            if (frame != null) {
                FrameFields fields = frame.getFields();
                Function1<? super String, Unit> listener;
                // A null category routes to the no-category listener. When the chosen listener is
                // unset, the tap is ignored.
                if (fields.getCategory() == null) {
                    listener = this.noCategoryListener;
                } else {
                    listener = this.categoryListener;
                }
                if (listener != null) {
                    listener.invoke(fields.getId());
                }
            }
        }
    }

    /**
     * completion runs only from the second request's callback. It is not called when the first
     * response is null, empty or fails to parse.
     */
    public final void fetchFrames(String edition, Function0<Unit> completion) {
        Intrinsics.checkNotNullParameter(edition, "edition");
        Intrinsics.checkNotNullParameter(completion, "completion");

        // Stores the first batch of frames, then requests the rest of the edition.
        final class InitialFramesCallback extends kotlin.jvm.internal.Lambda implements Function1 {
            InitialFramesCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object response) {
                this.handleResponse((String)response);
                return Unit.INSTANCE;
            }

            public final void handleResponse(String response) {
                // A null or empty response is skipped, and no further request is made.
                if (response != null && response.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray res = jsonObject.getJSONArray("results");
                        // All frames are parsed before any state changes, so a parse failure
                        // leaves the earlier frames and pages in place.
                        ArrayList localFrames = new ArrayList();

                        for(int i = 0, count = res.length(); i < count; ++i) {
                            JSONObject frameJson = res.getJSONObject(i);
                            Intrinsics.checkNotNull(frameJson);
                            FrameFields fields = new FrameFields(frameJson);
                            localFrames.add(new Frame(fields));
                        }

                        // The frame list and the pages are replaced, so a reload or another
                        // edition keeps no page of an earlier fetch.
                        setFrames(FrameRepository.this, localFrames);
                        getPageFrames(FrameRepository.this).clear();
                        // Frames are grouped by page_nr. HashMap order gives the pages list no set
                        // order, so it is always searched by number.
                        HashMap grouped = new HashMap();
                        Iterator frameIterator = localFrames.iterator();

                        while(frameIterator.hasNext()) {
                            Object element = frameIterator.next();
                            if (!grouped.containsKey(((Frame)element).getFields().getPageNr())) {
                                ArrayList list = new ArrayList();
                                list.add(element);
                                grouped.put(((Frame)element).getFields().getPageNr(), list);
                            } else {
                                Object existing = grouped.get(((Frame)element).getFields().getPageNr());
                                if (existing != null) {
                                    ArrayList pageList = (ArrayList)existing;
                                    pageList.add(element);
                                }
                            }
                        }

                        Set entries = grouped.entrySet();
                        Iterator entryIterator = entries.iterator();

                        while(entryIterator.hasNext()) {
                            Map.Entry entry = (Map.Entry)entryIterator.next();
                            int pageNr = ((Number)entry.getKey()).intValue();
                            ArrayList nrFrames = (ArrayList)entry.getValue();
                            getPageFrames(FrameRepository.this).add(new FramePage(nrFrames, pageNr));
                        }

                        // The second request is made only once the first batch is in place, and
                        // its callback appends to these same lists.
                        ApiClient.Companion.getInstance().fetchAdFrames(edition, new FramesLoadedCallback(completion, FrameRepository.this));
                    } catch (Exception e) {
                        // malformed responses are ignored
                    }
                }
            }
        }

        ApiClient.Companion.getInstance().fetchFrames(edition, new InitialFramesCallback());
    }

    /**
     * Replacing a listener affects only later taps, and null turns that route off.
     */
    public final void setCategoryListener(Function1<? super String, Unit> listener) {
        this.categoryListener = listener;
    }

    public final void setNoCategoryListener(Function1<? super String, Unit> listener) {
        this.noCategoryListener = listener;
    }

    // Accessors used by the response callbacks.
    public static final void setFrames(FrameRepository repository, ArrayList<Frame> frames) {
        repository.frames = frames;
    }

    public static final ArrayList getFrames(FrameRepository repository) {
        return repository.frames;
    }

    /**
     * Returns the live list, and callers add to it directly.
     */
    public static final ArrayList getPageFrames(FrameRepository repository) {
        return repository.pages;
    }
}
