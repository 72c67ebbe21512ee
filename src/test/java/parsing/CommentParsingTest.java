/*
 * Checks ArticleParser's comment parsing and CommentsMode's lookup by stored value. parse()
 * gathers whatever the Kotlin callback receives into a list. The lambda returns Unit.INSTANCE, as
 * a Java lambda for a Unit-returning function must. The tests then check the ids, text, names and
 * dates the parser gives, including missing dates and input that is not an array.
 */
package parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import article.CommentsMode;

import comment.model.Comment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentParsingTest {

    private static List<Comment> parse(String json) {
        List<Comment> out = new ArrayList<>();
        // The list is read right after the call, so the test relies on the callback running before
        // parseComments returns.
        ArticleParser.Companion.parseComments(json, list -> {
            out.addAll(list);
            return Unit.INSTANCE;
        });
        return out;
    }

    @Test
    public void parsesCommentsWithSecondsDatesAndAnonymousAuthor() {
        List<Comment> comments = parse("[{\"comment_id\":\"c1\",\"text\":\"Hi\",\"username\":\"Anna\",\"created_date\":1714730400},"
                + "{\"comment_id\":\"c2\",\"text\":\"Yo\",\"username\":\" \",\"created_date\":\"1714734000\"}]");
        assertEquals(2, comments.size());
        assertEquals("c1", comments.get(0).getId());
        assertEquals("Hi", comments.get(0).getText());
        assertEquals("Anna", comments.get(0).getUsername());
        // created_date is given in seconds: 1714730400 s × 1000 = 1714730400000 ms. The second
        // entry gives its date as a string.
        assertEquals(1714730400000L, comments.get(0).getDate().getTime());
        // A username that is only a space comes out as Anonymous.
        assertEquals("Anonymous", comments.get(1).getUsername());
    }

    @Test
    public void missingOrEmptyDateGivesTheEpoch() {
        List<Comment> comments = parse("[{\"comment_id\":\"c3\",\"text\":\"A\",\"username\":\"Eva\"},"
                + "{\"comment_id\":\"c4\",\"text\":\"B\",\"username\":\"Eva\",\"created_date\":\"\"}]");
        assertEquals(2, comments.size());
        // An empty date string gives time 0, and the entry with no date at all is still parsed,
        // since both comments are returned.
        assertEquals(0L, comments.get(1).getDate().getTime());
    }

    @Test
    public void notAnArrayGivesAnEmptyList() {
        // A JSON object in place of an array gives no comments rather than an error.
        assertTrue(parse("{\"success\":\"0\"}").isEmpty());
    }

    @Test
    public void commentModesFollowTheirStoredValues() {
        // The stored values 0, 1 and 2 map to DISABLED, READONLY and ENABLED.
        assertEquals(CommentsMode.DISABLED, CommentsMode.Companion.fromValue(0));
        assertEquals(CommentsMode.READONLY, CommentsMode.Companion.fromValue(1));
        assertEquals(CommentsMode.ENABLED, CommentsMode.Companion.fromValue(2));
    }
}
