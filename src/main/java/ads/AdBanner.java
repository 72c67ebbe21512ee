package ads;

import org.json.JSONObject;

import article.ArticleItem;

/**
 * A banner ad of the feed or the banner slot: an image of a given height in dp, opening its url
 * when tapped. Read from {type:"banner", image, height, url}.
 */
public final class AdBanner implements ArticleItem {
    private final String imageUrl;
    private final String height;
    private final String url;

    public AdBanner(JSONObject json) {
        // Each field is null when its key is missing. The height stays a string and is not parsed
        // here.
        this.imageUrl = json.optString("image", null);
        this.height = json.optString("height", null);
        this.url = json.optString("url", null);
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getHeight() {
        return this.height;
    }

    public final String getUrl() {
        return this.url;
    }
}
