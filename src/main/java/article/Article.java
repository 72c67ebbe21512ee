/*
 * Holds one news article that is built from server JSON and passed between Android components as a
 * Parcelable. Both constructors first set the NORMAL layout, an empty image list and DISABLED
 * comments. Any field that its source lacks keeps that default or stays null. fillFromJson maps
 * several alternative JSON keys onto the same fields and can run again through populateFrom to
 * merge later data. writeToParcel and the Parcel constructor must keep one shared field order. The
 * nested ArticleType enum turns the server's string layout codes into layouts, and compareTo
 * orders saved articles by date.
 */
package article;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.collections.CollectionsKt;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Article implements Parcelable, ArticleItem, Comparable<Article> {
    private String id;
    private String title;
    private String description;
    private String pro;
    private String image;
    private String date;
    private String text;
    private boolean openedFromFrame;
    private boolean openedFromPushNotification;
    private String shareUrl;
    private String thumbnail;
    /**
     * Never null after construction: fromCode never returns null, the Parcel constructor only
     * replaces the default with a fromCode result, and setLayout rejects null, so writeToParcel
     * can always call getCode on it.
     */
    private ArticleType layout;
    /**
     * Replaced as a whole, not appended to, whenever the JSON has an "images" key, and kept unique
     * by URL.
     */
    private ArrayList<ArticleImage> images;
    private CommentsMode commentsMode;
    private String url;
    private String restricted;
    public static final Companion Companion = new Companion(null);
   /**
    * Rebuilds an Article through the Parcel constructor, so it depends on that constructor reading
    * fields in writeToParcel's order.
    */
   public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
       @Override
       public Article createFromParcel(Parcel parcel) {
           Intrinsics.checkNotNullParameter(parcel, "parcel");
           return new Article(parcel);
           }
         @Override
        public Article[] newArray(int i) {
           return new Article[i];
              }
              };

    /**
     * Reads in exactly the order writeToParcel writes: id, title, description, layout code, pro,
     * image, date, text, two 1/0 flags, share URL, thumbnail, comment value, image list, url,
     * restricted. Adding or moving a field on one side only shifts every later read.
     */
    public Article(Parcel parcel) {
          ArrayList<ArticleImage> loadedImages;
          Intrinsics.checkNotNullParameter(parcel, "parcel");
          this.layout = ArticleType.NORMAL;
          this.images = new ArrayList<>();
          this.commentsMode = CommentsMode.DISABLED;
          this.id = parcel.readString();
          this.title = parcel.readString();
          this.description = parcel.readString();
          // A null code keeps the NORMAL default set above, and an unknown code also becomes
          // NORMAL through fromCode.
          String layoutCode =  parcel.readString();
          if (layoutCode != null) {
              this.layout = ArticleType.Companion.fromCode(layoutCode);
          }
          this.pro = parcel.readString();
          this.image = parcel.readString();
          this.date = parcel.readString();
          this.text = parcel.readString();
          // Any int other than 1 reads as false, which matches the 1/0 that writeToParcel writes.
          this.openedFromFrame = parcel.readInt() == 1;

          this.openedFromPushNotification = parcel.readInt() == 1;

          this.shareUrl = parcel.readString();
          this.thumbnail = parcel.readString();
          // An int with no matching CommentsMode makes fromValue throw, so construction fails
          // instead of leaving a null mode.
          this.commentsMode = CommentsMode.Companion.fromValue(parcel.readInt());

          // readList fills a raw list using ArticleImage's class loader, so Parcelable images can
          // be rebuilt. If it throws, the article keeps an empty gallery and construction goes on.
          try {
             ArrayList objects = new ArrayList();
             parcel.readList(objects, ArticleImage.class.getClassLoader());
             loadedImages = new ArrayList<ArticleImage>(objects);
          } catch (Exception  exception) {
                loadedImages = new ArrayList<>();
          }
          this.images = loadedImages;
          this.url = parcel.readString();
          this.restricted = parcel.readString();
       }

                /**
                 * The defaults are set before parsing because fillFromJson only overwrites fields
                 * whose keys are present. A checked JSON error escapes this constructor unchecked
                 * through sneakyThrow.
                 */
                public Article(JSONObject json) {
                    Intrinsics.checkNotNullParameter(json, "json");
                    this.layout = ArticleType.NORMAL;
                    this.images = new ArrayList<>();
                    this.commentsMode = CommentsMode.DISABLED;
                    this.fillFromJson(json);
                }
                public final String getDate() {
                    return this.date;
                }
                public final String getDescription() {
                    return this.description;
                }
                public final ArrayList<ArticleImage> getImages() {
                   return this.images;
                }
                public final CommentsMode getCommentsMode() {
                    return this.commentsMode;
                }
                 @Override
                public int describeContents() {
                    return 0;
                }
                public final String getId() {
                    return this.id;
                }
               public final String getImage() {
                   return this.image;
               }
               public final boolean isOpenedFromFrame() {
                    return this.openedFromFrame;
               }
               public final String getPro() {
                   return this.pro;
               }
                public final String getShareUrl() {
                    return this.shareUrl;
                }
               public final String getText() {
                   return this.text;
               }
               public final String getThumbnail() {
                   return this.thumbnail;
               }
               public final String getTitle() {
                    return this.title;
               }
               public final ArticleType getLayout() {
                   return this.layout;
               }
               public final void setLayout(ArticleType layout) {
                   Intrinsics.checkNotNullParameter(layout, "<set-?>");
                   this.layout = layout;
               }

    // Names under which callers read the fields above.
    public final ArticleType getType() { return this.layout; }
    public final void setArticleType(ArticleType type) { setLayout(type); }
    public final String getImageUrl() { return this.image; }
    public final String getThumbnailUrl() { return this.thumbnail; }
    public final String getContent() { return this.text; }
    public final String getHtmlContent() { return this.text; }
    public final ArrayList<ArticleImage> getGallery() { return this.images; }
    public final CommentsMode getCommentStatus() { return this.commentsMode; }
    /** "1" marks a paid article. */
    public final String getPaid() { return this.pro; }
    public final String getAccessLevel() { return this.pro; }
    public final String getUrl() { return this.url; }
    /** "1" while the server sent only the teaser of a paid article. */
    public final String getRestricted() { return this.restricted; }
    /**
     * Only the exact string "1" counts. Null or any other value means no subscription is required.
     */
    public final boolean isSubscriptionRequired() { return "1".equals(this.restricted); }
    /** An article known only by its id (e.g. from an e-paper frame) is loaded from the server's article store. */
    public final boolean isCached() { return this.url == null; }
    /**
     * Runs the JSON parsing on an existing object, so absent keys leave current values in place.
     * Two fields are exceptions: an "images" key replaces the whole list, and a missing
     * has_comments resets the comment mode to the app default.
     */
    public final void populateFrom(JSONObject json) { fillFromJson(json); }

    /** Saved articles are listed newest first ("yyyy-MM-dd HH:mm:ss" dates sort as text). */
    @Override
    public int compareTo(Article other) {
        // A null date is treated as empty text, which sorts below any non-empty date. Because the
        // comparison is reversed, undated articles come last.
        String mine = this.date == null ? "" : this.date;
        String theirs = other.date == null ? "" : other.date;
        // The arguments are swapped to get descending order: when this date is the later string,
        // theirs.compareTo(mine) is negative and this article sorts first.
        return theirs.compareTo(mine);
    }

        /**
         * Copies each recognised key into its field and tries a fallback key where there is one:
         * id or "a", title or "name", date or "published_at", text or "body". A field whose keys
         * are all missing keeps its value; commentsMode is the one field that is always
         * reassigned. Any throwable, such as a JSONException from getString or a
         * NumberFormatException from has_comments, is rethrown unchanged, and fields set before
         * the failure stay set.
         */
        public final void fillFromJson(JSONObject jsonobject) {
          try {
            Intrinsics.checkNotNullParameter(jsonobject, "json");
            ArticleType type;
            Iterator iterator;
            if(jsonobject.has("id")) {
                   this.id = jsonobject.getString("id");
            } else if(jsonobject.has("a")) {
                    this.id = jsonobject.getString("a");
              }

              if(jsonobject.has("title")) {
                    this.title = jsonobject.getString("title");
                 } else if(jsonobject.has("name")) {
                    this.title = jsonobject.getString("name");
                    }

              if(jsonobject.has("description")) {
                    this.description = jsonobject.getString("description");
                }

              String uiCode;
              // The layout changes only when "ui" is present. An unknown code such as "9" becomes
              // NORMAL rather than keeping the previous layout.
              if(jsonobject.has("ui")) {
                   uiCode = jsonobject.getString("ui");
                   Intrinsics.checkNotNullExpressionValue(uiCode, "getString(...)");
                   type = ArticleType.Companion.fromCode(uiCode);
                   if(type != null) {
                        this.layout = type;
                   }
              }

                       if(jsonobject.has("pro")) {
                            this.pro = jsonobject.getString("pro");
                       }

                         if(jsonobject.has("share_url")) {
                               this.shareUrl = jsonobject.getString("share_url");
                          }

              // Image parsing has its own catch. An entry that fails, for instance an object
              // without "url", silently ends the loop and keeps the images added so far, while the
              // rest of the article still parses.
              try {
                    if(jsonobject.has("images")) {
                            // An empty array therefore clears the gallery.
                            this.images = new ArrayList<>();
                            JSONArray jsonarray = jsonobject.getJSONArray("images");
                            int i = 0;
                            for(int j = jsonarray.length(); i < j; ++i) {
                                   ArticleImage image;
                                   // optJSONObject gives null for an entry that is not an object,
                                   // which sends it to the plain-URL branch below.
                                   JSONObject imageJson = jsonarray.optJSONObject(i);
                                   Object parsed = null;
                                   String description;
                                   if(imageJson != null) {
                                     String url = imageJson.getString("url");
                                     if(imageJson.has("description")) {
                                         description = imageJson.getString("description");
                                         } else {
                                            description = null;
                           }

                                          Intrinsics.checkNotNull(url);
                                          image = new ArticleImage(url, description);
                                          // Deduplicates by URL only, so the first description
                                          // seen for a URL wins. For example,
                                          // [{"url":"u1","description":"d"}, "u1"] yields a single
                                          // image u1 with description d.
                                          iterator = this.images.iterator();

                                          Collection destination = new ArrayList();
                                           while(iterator.hasNext() ) {
                                              Object first = iterator.next();
                                              if(Intrinsics.areEqual(((ArticleImage)first).getUrl(), url)) {
                                                     destination.add(first);
                                               }
                                             }

                                             boolean noMatch = destination.isEmpty();

                                             if((noMatch) ) {
                                                    this.images.add(image);
                                             }
                                          parsed = Unit.INSTANCE;
                                        }

                                 // Entries that are not objects are plain image URLs.
                                 if(parsed == null) {
                                      String  imageUrl = jsonarray.getString(i);
                                      Intrinsics.checkNotNull(imageUrl);
                                        ArticleImage imageFromUrl= new ArticleImage(imageUrl, null);

                                      iterator = this.images.iterator();
                                      Collection  destpar= new ArrayList();

                                        while(iterator.hasNext()) {
                                                Object  candidate =  iterator.next();

                                                  if(Intrinsics.areEqual(((ArticleImage)candidate).getUrl(), imageUrl)) {
                                                      destpar.add(candidate);
                                                        }
                                        }

                                         if(destpar.isEmpty()) {
                                              this.images.add(imageFromUrl);
                                         }
                                }
                              }
                      }
              } catch (Exception ignored) {
              }

             if(jsonobject.has("date")) {
                this.date = jsonobject.getString("date");
             } else if(jsonobject.has("published_at")) {
                this.date = jsonobject.getString("published_at");
                }

                 if(jsonobject.has("text")) {
                    this.text = jsonobject.getString("text");
                   } else if(jsonobject.has("body")) {
                    this.text = jsonobject.getString("body");
                  }

                  if(jsonobject.has("openedFromFrame")) {
                  this.openedFromFrame = jsonobject.getBoolean("openedFromFrame");
              }

            if(jsonobject.has("openedFromPushNotification")) {
                this.openedFromPushNotification = jsonobject.getBoolean("openedFromPushNotification");
          }

              // Runs even when no text key was present in this call, so any stored text equal to
              // the four letters "null" becomes empty.
              if(Intrinsics.areEqual(this.text, "null")) {
                this.text = "";
          }

          if(jsonobject.has("thumbnail")) {
               this.thumbnail = jsonobject.getString("thumbnail");
          }

          if(jsonobject.has("img")) {
               this.image = jsonobject.getString("img");
           }

          if(jsonobject.has("url")) {
               this.url = jsonobject.getString("url");
          }

          if(jsonobject.has("restricted")) {
               this.restricted = jsonobject.getString("restricted");
          }

                  CommentsMode mode;
                  // The value arrives as a string and is parsed to an int: "1" gives READONLY and
                  // "2" gives ENABLED. A non-numeric or unmatched value throws.
                  if(jsonobject.has("has_comments")) {
                        String hasComments = jsonobject.getString("has_comments");
                        Intrinsics.checkNotNullExpressionValue(hasComments, "getString(...)");
                        mode = CommentsMode.Companion.fromValue(Integer.parseInt(hasComments));
                  } else {
                        // Without the key, the mode comes from the app-wide setting: ENABLED or
                        // DISABLED, never READONLY.
                        boolean commentsEnabled = AppConfig.INSTANCE.getUi().areCommentsEnabled();
                     mode = commentsEnabled ? CommentsMode.ENABLED : CommentsMode.DISABLED;
                  }

              this.commentsMode = mode;
          } catch (Throwable thrown) {
              // sneakyThrow always throws itself. The throw keyword here only shows the compiler
              // that this branch does not return.
              throw sneakyThrow(thrown);
          }
                }

              /**
               * This field order is the contract the Parcel constructor reads back, so both must
               * change together. Booleans are written as 1/0 ints, and the layout and comment mode
               * as their codes.
               */
              @Override
              public void writeToParcel(Parcel parcel, int flags) {
                   Intrinsics.checkNotNullParameter(parcel, "parcel");
                   parcel.writeString(this.id);
                   parcel.writeString(this.title);
                   parcel.writeString(this.description);
                   parcel.writeString(this.layout.getCode());
                   parcel.writeString(this.pro);
                   parcel.writeString(this.image);
                   parcel.writeString(this.date);
                   parcel.writeString(this.text);
                   boolean fromFrame = this.openedFromFrame;
                   parcel.writeInt(fromFrame ? 1 : 0);
                   int fromPush;
                   if (this.openedFromPushNotification) {
                       fromPush = 1;
                   } else {
                       fromPush = 0;
                   }

                   parcel.writeInt(fromPush);
                   parcel.writeString(this.shareUrl);
                   parcel.writeString(this.thumbnail);
                   parcel.writeInt(this.commentsMode.getValue());
                   // Each element goes through writeList as a Parcelable, using ArticleImage's own
                   // writeToParcel.
                   List imageList = CollectionsKt.toList(this.images);

                   parcel.writeList(imageList);
                   parcel.writeString(this.url);
                   parcel.writeString(this.restricted);
                   }

              // Rethrows a checked exception without declaring it.
              private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                   // The cast to T is erased at runtime, so the original Throwable is thrown as-is
                   // without wrapping. The RuntimeException return type only lets call sites write
                   // throw sneakyThrow(...).
                   throw (T) thrown;
              }

               public static final class Companion {
                  private Companion() {
               }

                  public Companion(DefaultConstructorMarker marker) {
                       this();
                  }
               }

              /**
               * Codes do not follow declaration order: TITLE_AFTER_IMAGE is "1" and
               * TITLE_BEFORE_IMAGE is "2".
               */
              public static enum ArticleType {
                    NORMAL("0" ),
                    TITLE_BEFORE_IMAGE("2" ),
                    TITLE_AFTER_IMAGE("1" ),
                    TITLE_OVER_IMAGE("3" ),
                    VIDEO("4" );

                    private final String code;
                    private static final EnumEntries $ENTRIES;
                    public static final ArticleType.Companion Companion;

                    public final String getCode() {
                            return this.code;
                         }

                    public final String getValue() {
                            return this.code;
                    }

                      ArticleType(String code) {
                              this.code = code;
                            }

                            static {
                                   ArticleType[] refValues = ArticleType.values();
                                   $ENTRIES = EnumEntriesKt.enumEntries(refValues);
                                  Companion = new ArticleType.Companion((DefaultConstructorMarker)null);
                            }

                    public static final class Companion {
                            private Companion() {
                        }
                        public Companion(DefaultConstructorMarker marker) {
                               this();
                        }

                        public final ArticleType fromValue(String value) {
                                return fromCode(value);
                        }

                        // Falls back to NORMAL when no layout has the given code.
                        public final ArticleType fromCode(String value) {
                                String invokeValue;
                                ArticleType[] types;
                                boolean matches;
                                // A null code throws here before the search, which is why the
                                // Parcel constructor checks for null first. The linear search
                                // compares codes by string equality: "3" returns TITLE_OVER_IMAGE,
                                // and an unmatched code such as "7" falls back.
                                Intrinsics.checkNotNullParameter(value, "value");
                                types = ArticleType.values();
                                int typesLength = types.length;
                                int index = 0;

                                ArticleType found;
                                while(true) {
                                       if(index >= typesLength) {
                                            found = null;
                                            break;
                                        }

                                         found = types[index];
                                         invokeValue = found.getCode();
                                         matches = Intrinsics.areEqual(invokeValue, value);
                                         if(matches) {
                                            break;
                                              }
                                          ++index;
                                                                }

                                          return found != null ? found : ArticleType.NORMAL;
                                     }
                     }
              }
}
