/*
 * Lists the bookmarks of one pdf, using BookmarksViewModel as the source. In onActivityCreated,
 * the pdf goes into the view model first, then the adapter is built from the current list, then
 * the saved-only flag is set from editable, and finally the list is observed and loaded. Each new
 * list replaces the adapter's data and switches between the RecyclerView and the no-bookmarks
 * text. Row taps go to onClick with the view model's loaded state, and row removals go to the host
 * callback before the view model drops the bookmark. editable and the pdf are kept in the saved
 * state.
 */
package bookmarks2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookmarks.BookmarkAdapter
import app.binding.FragmentBookmarkListBinding
import entity.Bookmark
import bookmarks.BookmarksViewModel
import app.pdf.Pdf
import app.strings.LocalizedStrings.INSTANCE as LocalizedStrings

/**
 * Shows the bookmarks of one pdf. The pdf and both callbacks are lateinit and set in newInstance;
 * a fragment the system recreates gets the pdf back from its saved state and the callbacks from
 * BookmarkPagerAdapter.instantiateItem.
 */
class BookmarkListFragment : Fragment() {

    lateinit var viewModel: BookmarksViewModel
    lateinit var pdf: Pdf
    lateinit var onClick: (Bookmark, Boolean) -> Unit
    lateinit var onRemoveBookmark: (Bookmark) -> Unit

    lateinit var adapter: BookmarkAdapter

    /**
     * The binding exists only between onCreateView and onDestroyView.
     */
    private var binding: FragmentBookmarkListBinding? = null

    /**
     * The binding may only be read while the view exists, since !! fails once onDestroyView has
     * cleared it.
     */
    private val mBinding get() = binding!!
    /**
     * One flag serves twice: it is passed to the adapter, and it becomes the view model's
     * saved-only filter.
     */
    var editable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The pdf is only replaced when the saved state holds one. On a first creation it keeps
        // the value newInstance set.
        savedInstanceState?.getParcelable<Pdf>("pdf")?.let { pdf = it }
        savedInstanceState?.let { editable = it.getBoolean("editable") }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("pdf", pdf)
        outState.putBoolean("editable", editable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBookmarkListBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old views be collected while the fragment itself stays
        // alive.
        binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(BookmarksViewModel::class.java)
        // The pdf is set before the adapter is built and before loadBookmarks runs, and the
        // saved-only flag is set before the load.
        viewModel.pdf.value = pdf
        setupRecyclerView()
        viewModel.setSavedOnly(editable)
        // Because the observer is tied to the view lifecycle, it is removed with the view and
        // added again when a new view is created.
        viewModel.bookmarks.observe(viewLifecycleOwner, this::onBookmarksChanged)
        viewModel.loadBookmarks()
    }

    /**
     * The emitted list is not used directly. refreshBookmarks reads the LiveData's current value
     * again.
     */
    private fun onBookmarksChanged(it: List<Bookmark>?) {
        refreshBookmarks()
    }

    private fun refreshBookmarks() {
        val bookmarks = viewModel.bookmarks.value as List<Bookmark>
        adapter.setBookmarks(bookmarks)
        adapter.notifyDataSetChanged()
        // An empty list hides the RecyclerView and shows the localized no-bookmarks text, and a
        // non-empty list does the reverse.
        viewModel.bookmarks.value?.let {
            mBinding.bookmarksList.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            mBinding.noBookmarks.text = LocalizedStrings.getNoBookmarks()
            mBinding.noBookmarks.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this.requireContext())
        // This is the list as it stands before loadBookmarks runs, so the first display can change
        // when the observer fires.
        val bookmarks = viewModel.bookmarks.value as List<Bookmark>
        adapter = BookmarkAdapter(bookmarks, pdf, editable,
            {
                // The loaded state is read at the moment of the tap, not when the adapter was
                // built.
                onClick.invoke(it, viewModel.isLoaded())
            },
            {
                // The host hears about the removal first, and only then does the view model drop
                // the bookmark.
                onRemoveBookmark.invoke(it)
                viewModel.removeBookmark(it)
            }
        )
        mBinding.bookmarksList.layoutManager = linearLayoutManager
        mBinding.bookmarksList.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Lets the host start a reload, and the result reaches the adapter through the observer.
     */
    fun loadBookmarks() {
        viewModel.loadBookmarks()
    }

    companion object {
        /**
         * The values are set straight on the new instance rather than passed as arguments. The pdf
         * and editable come back from the saved state after a recreate, and the callbacks are not
         * restored there.
         */
        fun newInstance(
            pdf: Pdf,
            editable: Boolean,
            onClick: (Bookmark, Boolean) -> Unit,
            onRemoveBookmark: (Bookmark) -> Unit
        ): BookmarkListFragment {
            val result = BookmarkListFragment()
            result.pdf = pdf
            result.onClick = onClick
            result.editable = editable
            result.onRemoveBookmark = onRemoveBookmark
            return result
        }

    }
}
