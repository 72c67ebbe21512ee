/*
 * Callback that receives the Article a user has selected.
 */
package app.detail;

import article.Article;

public interface ItemListener {
    void onItemSelected(Article article);
}
