package viewmodel

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import app.repository.ArticleRepository
import app.speech.ArticleSpeaker
import article.Article
import ba.localpoint.adapter.article.ArticleRecyclerViewAdapter
import session.Favourites.INSTANCE as Favourites

import org.json.JSONObject

/**
 * One article screen: its rows, loading of the article's text, favourites and listening.
 */
class ArticleViewModel : ViewModel() {

    private var article: Article? = null

    /** The JSON (e.g. of a push notification) the article is to be loaded from, when no article was given. */
    var articleSource: JSONObject? = null
        private set

    private var adapter: ArticleRecyclerViewAdapter? = null
    private var layoutManager: ArticleRecyclerViewAdapter.ArticlePageLayoutManager? = null
    private var speaker: ArticleSpeaker? = null
    private var showProgress: (() -> Unit)? = null
    private var hideProgress: (() -> Unit)? = null
    private var updateImage: ((Boolean) -> Unit)? = null
    private var onGalleryClick: (() -> Unit)? = null
    private var fontScale = 1F
    private val main = Handler(Looper.getMainLooper())

    fun setArticle(article: Article?) {
        // Identity comparison: any other instance, even with the same id, releases the speaker
        // built for the old article; the same instance keeps speech going.
        if (article !== this.article) {
            release()
        }
        this.article = article
    }

    fun setArticleJson(json: JSONObject?) {
        articleSource = json
    }

    fun setupAdapter(list: RecyclerView, context: Context?, fragmentManager: FragmentManager, childFragmentManager: FragmentManager) {
        // Without an article no adapter is set up.
        val article = article ?: return
        val adapter = ArticleRecyclerViewAdapter(article, fragmentManager, childFragmentManager,
            { toggleFavourite() }, { toggleSpeech() },
            { if (article.images.isNotEmpty()) onGalleryClick?.invoke() }, { onGalleryClick?.invoke() })
        // Falls back to the list's own context when none is given.
        val layoutManager = ArticleRecyclerViewAdapter.ArticlePageLayoutManager(context ?: list.context)
        this.adapter = adapter
        this.layoutManager = layoutManager
        list.layoutManager = layoutManager
        list.adapter = adapter
    }

    fun setLoadingCallbacks(showProgress: () -> Unit, hideProgress: () -> Unit, updateImage: (Boolean) -> Unit) {
        this.showProgress = showProgress
        this.hideProgress = hideProgress
        this.updateImage = updateImage
    }

    /** Loads the article named by articleSource and hands it over on the main thread. */
    fun setArticleTextCallback(callback: (Article) -> Unit) {
        val json = articleSource ?: return
        // The callback always runs on the main thread.
        ArticleRepository.instance.parseArticleJson(json) { loaded -> main.post { callback(loaded) } }
    }

    /** An article given without its text (e.g. only an id) is loaded first. */
    fun setOnArticleLoaded(callback: () -> Unit) {
        val article = article ?: return
        // An article that already has content is not reloaded, and then the callback is never
        // called.
        if (article.content == null) {
            ArticleRepository.instance.loadArticleDetails(article) { main.post { callback() } }
        }
    }

    fun setOnGalleryClick(callback: () -> Unit) {
        onGalleryClick = callback
    }

    /** The popup covers the content: the rows stop scrolling. */
    fun onSubscriptionPopupShown() {
        adapter?.scrollEnabled = false
        layoutManager?.setScrollable(false)
    }

    /** Scrolling comes back, and a teaser is replaced by the full text the subscription opens. */
    fun onSubscribed() {
        adapter?.scrollEnabled = true
        layoutManager?.setScrollable(true)
        val article = article ?: return
        // Only an article marked restricted "1" is reloaded for its full text.
        if (article.restricted == "1") {
            ArticleRepository.instance.loadArticleDetails(article) { main.post { adapter?.notifyDataSetChanged() } }
        }
    }

    fun onPauseCleanup() {
        // Pause only stops playback; the speaker is kept for the next toggle, while release drops
        // it.
        speaker?.stop()
    }

    fun release() {
        speaker?.release()
        speaker = null
        // The adapter's play state is reset along with the speaker.
        adapter?.setTtsPlaying(false)
    }

    override fun onCleared() {
        release()
    }

    /** Saves the article into the favourites or takes it out; returns whether it is saved now. */
    fun toggleFavourite(): Boolean {
        val article = article ?: return false
        // Compared by id, so a separate copy of a saved article counts as saved.
        val saved = Favourites.savedArticles.any { it.id == article.id }
        if (saved) {
            Favourites.removeSavedArticle(article)
        } else {
            Favourites.addSavedArticle(article)
        }
        // Row 0 is redrawn to show the new state.
        adapter?.notifyItemChanged(0)
        return !saved
    }

    /** The app keeps no likes apart from its favourites. */
    fun toggleLike() {
        toggleFavourite()
    }

    /** The article text one step larger or smaller. */
    fun scaleText(larger: Boolean) {
        // One step up and one down multiply to 1.25 × 0.8 = 1; two steps up give 1.5625. There is
        // no upper or lower bound.
        fontScale *= if (larger) 1.25F else 0.8F
        adapter?.setFontScale(fontScale)
    }

    fun toggleSpeech() {
        val article = article ?: return
        // The speaker is built on the first toggle and reused until release.
        val speaker = speaker ?: ArticleSpeaker(article).also {
            // Each callback is posted to the main thread, whatever thread the speaker calls from.
            it.setPrepareCallback { main.post { showProgress?.invoke() } }
            it.setCompleteCallback { main.post { hideProgress?.invoke() } }
            it.setErrorCallback {
                main.post {
                    hideProgress?.invoke()
                    // On error the progress is hidden and the image set to not playing.
                    updateImage?.invoke(false)
                }
            }
            it.setPlaybackStateListener { playing -> main.post { updateImage?.invoke(playing) } }
            speaker = it
        }
        speaker.togglePlayback()
    }
}
