/*
 * Reads a publisher name and an optional expiration from a JSON object. The publisher is required.
 * The expiration text comes from the first of "to", "expire_at" or "expirationDate" that reads
 * without error. That text is then parsed against five date patterns in turn. toJson writes the
 * publisher and the raw expiration text under "expirationDate", a key the constructor also
 * accepts.
 */
package app.publisher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class PublisherInfo {

    public PublisherInfo(JSONObject jsonObject) {
        try {
            publisher = jsonObject.getString("publisher");
        } catch (JSONException e) {
            // A missing or unreadable "publisher" propagates the JSONException unchecked through
            // sneakyThrow, although the constructor declares no checked exception.
            throw sneakyThrow(e);
        }
        // Probes the keys in priority order, moving to the next whenever getString throws;
        // identifier is left as the first key that read without error.
        String identifier = "";
        try {
            identifier = "to";
            jsonObject.getString(identifier);
        } catch (Exception ignored) {
            try {
                identifier = "expire_at";
                jsonObject.getString(identifier);
            } catch (Exception ignored2) {
                try {
                    identifier = "expirationDate";
                    jsonObject.getString(identifier);
                } catch (Exception ignored3) {
                    identifier = "";
                }
            }
        }

        // Any failure here is ignored and leaves both expirationDateText and expirationDate null.
        try {
            expirationDateText = jsonObject.getString(identifier);
        } catch (Exception ignored) {
        }

        if (expirationDateText != null) {
            // The patterns are tried in order and the first that parses wins.
            // SimpleDateFormat.parse(String) may stop before the end of the text, so an earlier
            // pattern can match a prefix. format1 and format5 treat Z as a literal and read the
            // time in the default time zone. If no pattern parses, expirationDate stays null.
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
            SimpleDateFormat format4 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format5 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            try {
                expirationDate = format1.parse(expirationDateText);
            } catch (ParseException ex1) {
                try {
                    expirationDate = format2.parse(expirationDateText);
                } catch (ParseException ex2) {
                    try {
                        expirationDate = format3.parse(expirationDateText);
                    } catch (ParseException ex3) {
                        try {
                            expirationDate = format4.parse(expirationDateText);
                        } catch (ParseException ex4) {
                            try {
                                expirationDate = format5.parse(expirationDateText);
                            } catch (ParseException ignored) {

                            }
                        }
                    }
                }
            }

        }
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public String getPublisher() {
        return publisher;
    }

    /**
     * Writes the original text rather than the parsed Date, so a value that failed to parse is
     * still carried through.
     */
    public JSONObject toJson() {
        try {
            JSONObject result = new JSONObject();
            result.put("publisher", publisher);
            result.put("expirationDate", expirationDateText);
            return result;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is unchecked at runtime, so the original exception is thrown unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    private String publisher;
    private Date expirationDate;
    private String expirationDateText;
}
