package article;

/**
 * Marker for anything an article list shows: articles, ad rotators, banners and e-paper editions.
 */
public interface ArticleItem {
}
