/*
 * Shows one tile's stream of articles, ads and e-papers in a RecyclerView, fed by an
 * ArticleListViewModel. The tile must be set through newInstance or restored from saved state
 * before onActivityCreated, which creates the ViewModel, wires the observers and list, and starts
 * the first fetch. Fetch results reach the screen only through the items and loading observers.
 * The hosting screen registers click callbacks through the setters, and the adapter receives them
 * once, when it is built.
 */
package ba.localpoint.view.article_stream

import app.analytics.AnalyticsLogger.INSTANCE as AnalyticsLogger
import ads.AdBanner
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import article.Article
import article.ArticleItem as ArticleStreamItem
import app.articles.ArticleListAdapter
import app.binding.StreamListBinding
import ch.wynentalerblatt.R
import app.config.AppConfig.INSTANCE as AppConfig
import app.menu.MenuItem as Tile
import app.pdf.Pdf
import app.viewmodel.ArticleListViewModel

class ArticleStreamFragment : Fragment() {
    private var _binding: StreamListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view code must run only within
     * the view's lifetime.
     */
    private val binding: StreamListBinding get() = _binding!!

    private lateinit var viewModel: ArticleListViewModel
    /**
     * Read in onActivityCreated and onSaveInstanceState, so it must be assigned by then or
     * lateinit access throws.
     */
    private lateinit var tile: Tile

    /**
     * The setters only store these callbacks; setupAdapter hands them to the adapter once, so a
     * listener set after the view is built does not reach the current adapter.
     */
    private var onArticleClick: ((Article, ArrayList<Article>) -> Unit)? = null
    private var onStreamItemClick: ((AdBanner) -> Unit)? = null
    private var onEpaperClick: ((Pdf) -> Unit)? = null

    // Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Replaces the tile only when the bundle holds one, so a fresh instance keeps the tile
        // from newInstance.
        savedInstanceState?.getParcelable<Tile>("tile")?.let { tile = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = StreamListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as AppCompatActivity).supportActionBar?.setLogo(R.drawable.logo_white)

        // Scoped to this fragment, so items and loading state outlive view recreation.
        viewModel = ViewModelProviders.of(this).get(ArticleListViewModel::class.java)
        viewModel.tile = tile

        viewModel.items.observe(viewLifecycleOwner) { articles ->
            updateAdapterItems(articles!!)
            // A finished fetch also ends a swipe refresh.
            if (binding.swipeContainer.isRefreshing) binding.swipeContainer.isRefreshing = false
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            val articles = viewModel.items.value ?: return@observe

            // With no items, loading shows the spinner, and not loading shows the empty view. The
            // early return keeps that view visible, because the line after the when would hide it.
            // Example: items empty and loading false leaves the spinner GONE and the empty view
            // VISIBLE.
            when {
                articles.isEmpty() && isLoading!! -> {
                    binding.streamProgressBar.visibility = View.VISIBLE
                }
                articles.isEmpty() && !isLoading -> {
                    binding.streamProgressBar.visibility = View.GONE
                    binding.noArticlesView.visibility = View.VISIBLE
                    return@observe
                }
                else -> binding.streamProgressBar.visibility = View.GONE
            }

            binding.noArticlesView.visibility = View.GONE
        }

        setupStreamList(binding.streamList)

        // primaryColor must be a string Color.parseColor accepts, such as "#RRGGBB", or parsing
        // throws.
        binding.streamProgressBar.indeterminateTintList =
            ColorStateList.valueOf(Color.parseColor(AppConfig.ui.primaryColor))
        binding.swipeContainer.setColorSchemeColors(Color.parseColor(AppConfig.ui.primaryColor))
        binding.swipeContainer.setOnRefreshListener { refresh(true) }

        // The first fetch flushes; onResume refreshes with a flush again each time the fragment
        // resumes.
        refresh(true)

        // Analytics
        AnalyticsLogger.logScreenViewed(
            ArticleStreamFragment::class.java.simpleName,
            hashMapOf("tile" to tile.title)
        )
    }

    override fun onResume() {
        super.onResume()
        refresh(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Restored in onCreate under the same key.
        outState.putParcelable("tile", tile)
    }

    /**
     * Reverts the action bar changes made in onActivityCreated.
     */
    override fun onDetach() {
        super.onDetach()
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setLogo(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; later binding access throws.
        _binding = null
    }

    // Public methods
    fun refresh(flush: Boolean = false) {
        // Throws if called before onActivityCreated has set viewModel; results arrive through the
        // items observer.
        viewModel.fetchItems(flush)
    }

    fun notifyAdapterChanged() {
        binding.streamList.adapter?.notifyDataSetChanged()
    }

    fun setOnArticleClick(listener: ((Article, ArrayList<Article>) -> Unit)?) {
        onArticleClick = listener
    }

    fun setOnStreamItemClick(listener: ((AdBanner) -> Unit)?) {
        onStreamItemClick = listener
    }

    fun setOnEpaperClick(listener: ((Pdf) -> Unit)?) {
        onEpaperClick = listener
    }

    // Private helpers
    private fun updateAdapterItems(items: ArrayList<ArticleStreamItem>) {
        (binding.streamList.adapter as? ArticleListAdapter)?.setItems(items)
        // Notification runs even if the adapter is not an ArticleListAdapter and setItems was
        // skipped.
        binding.streamList.adapter?.notifyDataSetChanged()
    }

    private fun setupAdapter(view: RecyclerView) {
        // Falls back to an empty list until the first items arrive
        val items = viewModel.items.value ?: ArrayList()
        // Starts from any items the ViewModel already holds, so a recreated view shows data before
        // the next fetch.
        view.adapter = ArticleListAdapter(items, childFragmentManager).apply {
            setArticleClickListener(onArticleClick)
            setAdClickListener(onStreamItemClick)
            setPdfClickListener(onEpaperClick)
        }
    }

    private fun setupLayoutManager() {
        binding.streamList.layoutManager = LinearLayoutManager(context)
    }

    private fun setupStreamList(view: RecyclerView) {
        setupLayoutManager()
        setupAdapter(view)

        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false at the bottom of the list, so each scroll-state
                // change there fetches without flushing.
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.fetchItems(false)
                }
            }
        })
    }

    companion object {
        /**
         * The tile is set as a field rather than in arguments, so after recreation it comes back
         * only through onSaveInstanceState.
         */
        fun newInstance(tile: Tile) =
            ArticleStreamFragment().apply { this.tile = tile }
    }
}
