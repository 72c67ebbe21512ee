/*
 * Handles the second frame response of an edition. It parses the frames, appends them to the
 * repository's frame list and files each page group into an existing or new page. It then runs the
 * completion passed to fetchFrames, so this callback marks the end of loading.
 */
package app.pdf.frames;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;

// Merges the remaining frames of an edition into the repository's pages.
final class FramesLoadedCallback extends Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Run once merging ends, or right away for a null response.
     */
    final kotlin.jvm.functions.Function0<Unit> completion;
    /**
     * Owner of the frame and page lists that this callback changes.
     */
    final FrameRepository repository;

    FramesLoadedCallback(kotlin.jvm.functions.Function0<Unit> completion, FrameRepository repository) {
        super(1);
        this.completion = completion;
        this.repository = repository;
    }

    @Override
    public Object invoke(Object p1) {
        this.handleResponse((String)p1);
        return Unit.INSTANCE;
    }

    public final void handleResponse(String response) {
        try {
            // A null response skips merging but still runs completion. An empty string fails in
            // the JSONObject constructor and, like any other failure here, is rethrown before
            // completion is reached.
            if (response != null) {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray res = jsonObject.getJSONArray("results");
                ArrayList localFrames = new ArrayList();

                // Every frame is parsed before the repository changes, so a bad entry leaves the
                // repository as it was.
                for(int i = 0, count = res.length(); i < count; ++i) {
                    JSONObject frameJson = res.getJSONObject(i);
                    Intrinsics.checkNotNull(frameJson);
                    FrameFields fields = new FrameFields(frameJson);
                    localFrames.add(new Frame(fields));
                }

                // Appends to the list the first callback installed, so page bounds in later taps
                // include these frames.
                FrameRepository.getFrames(repository).addAll(localFrames);
                // Groups the frames the same way as the first response: one list per page_nr, in
                // arrival order.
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
                    // Linear search for the page with this number. Page numbers stay distinct,
                    // since a page is created only for a number that has none.
                    Iterator pageIterator = FrameRepository.getPageFrames(this.repository).iterator();

                    Object match;
                    while(true) {
                        if (!pageIterator.hasNext()) {
                            match = null;
                            break;
                        }

                        match = pageIterator.next();
                        FramePage candidate = (FramePage)match;
                        if (candidate.getNr() == pageNr) {
                            break;
                        }
                    }

                    FramePage page = (FramePage)match;
                    if (page != null) {
                        // The new frames go after the page's existing ones.
                        page.getFrames().addAll(nrFrames);
                    } else {
                        // A number with no page yet gets a new page backed by this group's list.
                        FrameRepository.getPageFrames(this.repository).add(new FramePage(nrFrames, pageNr));
                    }
                }
            }
            this.completion.invoke();
        } catch (Throwable thrown) {
            // Checked JSON exceptions escape invoke, which declares none, through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
