/*
 * Robolectric tests for the e-paper's tap handling and edition parsing. A FrameRepository is
 * filled by hand with one 300 x 400 page holding an article frame and an ad frame. Taps given in
 * view pixels are scaled to page coordinates and routed either to the listener for frames without
 * a category (articles) or to the one for frames with a category (ads), and each listener records
 * the id. Further tests fetch frames from a local backend, and parse an editions reply through
 * EditionParser before round-tripping an edition through its JSON.
 */
package app.pdf;

import android.graphics.Point;

import app.pdf.frames.Frame;
import app.pdf.frames.FrameFields;
import app.pdf.frames.FramePage;
import app.pdf.frames.FrameRepository;
import ba.localpoint.view.pdf.EpaperTestSupport;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parsing.EditionParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FramesAndEditionsTest {
    /**
     * Ids reported by the two listeners, in the order of the taps.
     */
    private final List<String> articles = new ArrayList<>();
    private final List<String> ads = new ArrayList<>();

    /** Page 1 of a 300 x 400 edition: an article at the top, an ad at the bottom. */
    private FrameRepository page1() throws Exception {
        ArrayList<Frame> frames = new ArrayList<>();
        // frames are left, top, right, bottom in page coordinates: this article spans x 20 to 280
        // and y 40 to 180, and the ad spans y 310 to 400.
        frames.add(new Frame(new FrameFields(new JSONObject("{\"id\":\"a1\",\"page_nr\":1,\"frames\":[20,40,280,180]}"))));
        frames.add(new Frame(new FrameFields(new JSONObject("{\"id\":\"ad1\",\"page_nr\":1,\"category\":\"ad\",\"frames\":[0,310,300,400]}"))));
        FrameRepository repository = new FrameRepository();
        FrameRepository.setFrames(repository, frames);
        // The page list also needs a FramePage numbered 1, which the taps address as page index 0.
        FrameRepository.getPageFrames(repository).add(new FramePage(frames, 1));
        // Article frames (without a category) and ad frames (category ad) report their ids to
        // separate lists.
        repository.setNoCategoryListener(id -> { articles.add(id); return Unit.INSTANCE; });
        repository.setCategoryListener(id -> { ads.add(id); return Unit.INSTANCE; });
        return repository;
    }

    @Test
    public void aTapIsScaledToThePageAndGoesToItsFramesListener() throws Exception {
        FrameRepository frames = page1();
        // shown at 600 x 800: (300, 200) is (150, 100) on the page, inside the article
        frames.dispatchTap(new Point(300, 200), new Pair<>(600, 800), 0);
        // (300, 700) is (150, 350) on the page, which is inside the ad.
        frames.dispatchTap(new Point(300, 700), new Pair<>(600, 800), 0);
        // right and bottom edges are outside, a gap between frames and another page hit nothing
        frames.dispatchTap(new Point(560, 200), new Pair<>(600, 800), 0);
        // (300, 370) is (150, 185), between the article's bottom at 180 and the ad's top at 310.
        frames.dispatchTap(new Point(300, 370), new Pair<>(600, 800), 0);
        // Page index 1 has no frames, so this tap reaches neither listener.
        frames.dispatchTap(new Point(300, 200), new Pair<>(600, 800), 1);
        assertEquals(List.of("a1"), articles);
        assertEquals(List.of("ad1"), ads);
    }

    @Test
    public void aLandscapeViewTurnsThePageBounds() throws Exception {
        FrameRepository frames = page1();
        // 800 x 600: the bounds become 400 x 300, so (300, 600) is (150, 300), the gap above the ad
        frames.dispatchTap(new Point(300, 600), new Pair<>(800, 600), 0);
        assertTrue(articles.isEmpty() && ads.isEmpty());
        // (100, 180) is (50, 90), inside the article
        frames.dispatchTap(new Point(100, 180), new Pair<>(800, 600), 0);
        assertEquals(List.of("a1"), articles);
    }

    @Test
    public void aFetchReplacesThePagesHeldBefore() throws Exception {
        // page 1 of edition 18 is held; edition 19 is fetched, where (150, 100) is article a3
        FrameRepository frames = page1();
        List<String> done = new ArrayList<>();
        // backend starts the local server that the fetch reads from, and waitFor polls until the
        // completion callback has run.
        EpaperTestSupport.backend();
        frames.fetchFrames("2024-05-10", () -> { done.add("102"); return Unit.INSTANCE; });
        EpaperTestSupport.waitFor(() -> !done.isEmpty());
        // At a 300 x 400 view the scale is 1, so the tap lands at (150, 100) and finds a3 rather
        // than a1, which shows that the frames held before were replaced.
        frames.dispatchTap(new Point(150, 100), new Pair<>(300, 400), 0);
        assertEquals(List.of("a3"), articles);
    }

    @Test
    public void editionsAreParsedWithTheirFieldsAndKeptThroughGson() {
        String reply = "{\"editions\":[{\"id\":\"101\",\"edition\":\"2024-05-03\",\"title\":\"Weekly edition 18/2024\","
                + "\"date\":\"2024-05-03\",\"url\":\"http://h/api/edition/101\",\"pdf\":\"http://h/files/pdf/e101.pdf\","
                + "\"image\":\"http://h/files/img/blue.png\",\"pages\":[\"http://h/p1.pdf\",\"http://h/p2.pdf\"]},"
                + "{\"id\":\"102\",\"name\":\"Weekly edition 19/2024\",\"date\":\"2024-05-10\"}]}";
        List<List<Pdf>> results = new ArrayList<>();
        // A reply without an editions key still calls the callback, with an empty list, so results
        // ends up with two entries.
        EditionParser.Companion.parseEditions(reply, list -> { results.add(list); return Unit.INSTANCE; });
        EditionParser.Companion.parseEditions("{\"other\":[]}", list -> { results.add(list); return Unit.INSTANCE; });

        List<Pdf> editions = results.get(0);
        assertEquals(2, editions.size());
        Pdf first = editions.get(0);
        assertEquals("101", first.getId());
        assertEquals("2024-05-03", first.getEdition());
        assertEquals("Weekly edition 18/2024", first.getTitle());
        assertEquals("http://h/api/edition/101", first.getUrl());
        // The pdf field becomes the path, and the image field becomes the thumbnail URL.
        assertEquals("http://h/files/pdf/e101.pdf", first.getPath());
        assertEquals("http://h/files/img/blue.png", first.getThumbnailUrl());
        // The pages are compared as serialized JSON arrays, so their order matters.
        assertEquals(new org.json.JSONArray(List.of("http://h/p1.pdf", "http://h/p2.pdf")).toString(), first.toJson().optJSONArray("pages").toString());
        // the title falls back to the name; a reply without editions gives an empty list
        assertEquals("Weekly edition 19/2024", editions.get(1).getTitle());
        assertTrue(results.get(1).isEmpty());

        // the Gson form the favourites store reads back through Pdf(JSONObject)
        Pdf again = new Pdf(first.toJson());
        // Both objects give the same Gson string, so reading toJson back through Pdf(JSONObject)
        // loses none of the fields that Gson writes.
        assertEquals(new Gson().toJson(first), new Gson().toJson(again));
        // The edition dated 2024-05-10 compares below the one dated 2024-05-03, so an ascending
        // sort puts it first.
        assertTrue(editions.get(1).compareTo(first) < 0);
    }
}
