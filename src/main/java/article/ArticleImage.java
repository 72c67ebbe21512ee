/*
 * Holds one gallery image, a required URL plus an optional description, and carries it across
 * Parcels inside Article's image list. equals and hashCode both use the URL and the description.
 * The Parcel form writes the two strings in the order the Parcel constructor reads them back.
 */
package article;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleImage implements Parcelable {
    private final String url;
    private final String description;
    public final static ItemCreator CREATOR;


    /**
     * Rejects a null url, so every instance has a URL; the description may be null.
     */
    public ArticleImage(String url, String description) {
               Intrinsics.checkNotNullParameter(url, "url");
               this.url = url;
               this.description = description;
          }

   public final String getDescription() {
        return this.description;
       }

   public final String getUrl() {
         return this.url;
      }

   public final String getImageUrl() {
         return this.url;
      }

         @Override
         public int describeContents() {
            return 0;
      }

              @Override
              public void writeToParcel(Parcel parcel, int flags) {
               Intrinsics.checkNotNullParameter(parcel, "parcel");
               parcel.writeString(this.url);
               parcel.writeString(this.description);
           }

         /**
          * Two images are equal only when both URL and description match, so the same URL with
          * descriptions "a" and null makes two different images. Article's deduplication compares
          * URLs alone.
          */
         @Override
         public boolean equals(Object other) {
               if(this != other) {
                    if ( other instanceof ArticleImage) {
                          if(!Intrinsics.areEqual(this.url, ((ArticleImage)other).url)) {
                                return false;
                           }
                              if(!Intrinsics.areEqual(this.description, ((ArticleImage)other).description)) {
                                  return false;
                               }

                                  return true;
                          }

                       return false;
               }

                return true;
        }

               @Override
               public int hashCode() {
                   // Kept consistent with equals: 31 times the URL hash plus the description hash,
                   // with 0 for a null description.
                   int result = this.url.hashCode() * 31;
                   String description = this.description;
                   return result + (description == null ? 0 : description.hashCode());
               }

               @Override
               public String toString() {
               return "ArticleGalleryItem(url=" + this.url + ", description=" + this.description + ')';
           }

        public ArticleImage(Parcel parcel) {
             // Java evaluates the arguments left to right, so the URL is read before the
             // description, as writeToParcel wrote them. A null URL becomes "" because the main
             // constructor rejects null.
             this(orEmpty(parcel.readString()), parcel.readString());
        }


        private static String orEmpty(String s) {
                      return s == null ? "" : s;
         }

      static {
             ArticleImage.ItemCreator itemCreator = new ArticleImage.ItemCreator((DefaultConstructorMarker)null);
            CREATOR = itemCreator;
      }

     public final static class ItemCreator implements Parcelable.Creator<ArticleImage> {
        private ItemCreator() {
              }

        @Override
        public ArticleImage createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ArticleImage(parcel);
        }

        @Override
        public ArticleImage[] newArray(int size) {
            return new ArticleImage[size];
                }
        public ItemCreator (DefaultConstructorMarker marker) {
            this();
        }
}
}
