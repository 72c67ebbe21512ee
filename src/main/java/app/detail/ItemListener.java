package app.detail;

import app.model.Article;

public interface ItemListener {
    /**
     * Receives the article chosen by the user.
     */
    void onItemSelected(Article article);
}
