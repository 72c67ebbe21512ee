/*
 * Shows one article, given either as an Article object or as a push JSON payload, and connects its
 * buttons, text-to-speech state and paywall to ArticleViewModel, AccountViewModel and
 * SupportViewModel. The fragment keeps article and articleJson itself and hands both to the view
 * model in onActivityCreated. It then waits for one of two view model callbacks, after which
 * setupArticleContent rebuilds the list, the title, the paywall check and the click listeners.
 * Paid articles go through Favourites.requireLogin: an unsubscribed user gets the
 * SubscriptionPopup child fragment, which leads on to LoginActivity or IAPActivity, and a later
 * subscribed result removes the popup and calls onSubscribed.
 */
package ba.localpoint.view.article

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import session.Favourites.INSTANCE as Favourites
import app.analytics.AnalyticsLogger.INSTANCE as AnalyticsLogger
import ba.localpoint.adapter.article.ArticleRecyclerViewAdapter
import ba.localpoint.view.article_gallery.ArticleGalleryActivity
import ba.localpoint.view.comment.CommentsActivity
import ba.localpoint.view.iap.IAPActivity
import ba.localpoint.view.login.LoginActivity
import ch.wynentalerblatt.R
import app.binding.ArticleFragmentBinding
import dialog.LoadingDialog
import app.account.AccountViewModel as LoginViewModel
import article.Article
import article.CommentsMode as CommentStatus
import app.strings.LocalizedStrings.INSTANCE as LocalizedStrings
import subscription.SubscriptionPopup
import support.SupportViewModel
import viewmodel.ArticleViewModel

import org.json.JSONObject

/**
 * A fragment showing a single article.
 */
class ArticleFragment : Fragment() {

    /**
     * Created in onActivityCreated; every later method that touches it assumes that has already
     * run.
     */
    private lateinit var viewModel: ArticleViewModel
    /**
     * Set by newInstance, restored from saved state, or replaced by the text callback. Sharing,
     * comments, the gallery and the paywall check read it, and each of them does nothing while it
     * is null.
     */
    private var article: Article? = null
    /**
     * Set only by newInstanceFromJson or by a restore; it is kept as a string in the saved state
     * so it survives recreation.
     */
    private var articleJson: JSONObject? = null
    /**
     * Holds whichever loading dialog was shown last. Each new show overwrites it, so hide and
     * dismiss only reach the newest dialog.
     */
    private var popupDialog: LoadingDialog? = null
    /**
     * Non-null from onCreateView until onDestroyView; every binding!! use relies on running inside
     * that window.
     */
    private var binding: ArticleFragmentBinding? = null
    private lateinit var supportRequestViewModel: SupportViewModel
    lateinit var loginViewModel : LoginViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(ArticleViewModel::class.java)

        supportRequestViewModel = ViewModelProviders.of(this).get(SupportViewModel::class.java)

        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)


        // The dialog shown when login starts is the one the error and success callbacks below
        // hide.
        loginViewModel.setStartListener {
            popupDialog = LoadingDialog(activity)
            popupDialog?.showLoading()
        }

        loginViewModel.setErrorCallback { errorMessage, resultMessage ->
            popupDialog?.hide()
            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
            supportRequestViewModel.reportError(errorMessage, resultMessage)
        }

        // If the account exists and requireLogin reports a subscription, the content is rebuilt.
        // Any other combination, for example hasAccount true with subscribed false, opens
        // LoginActivity with LOGIN_REQUEST_CODE, and its result returns through onActivityResult.
        loginViewModel.setSuccessCallback { hasAccount ->
            popupDialog?.hide()
            Favourites.requireLogin { subscribed ->
                if (hasAccount && subscribed) {
                    setupArticleContent()
                } else {
                    activity?.let {
                        startActivityForResult(Intent(it, LoginActivity::class.java), LOGIN_REQUEST_CODE)
                    }
                }
            }
        }

        // The restore runs before the view model setters, so they receive the saved values instead
        // of nulls.
        if (savedInstanceState != null) {
            article = savedInstanceState.getParcelable("article")
            // The push JSON comes back too, so a fragment saved before its article loaded loads it again.
            savedInstanceState.getString("articleJson")?.let { articleJson = JSONObject(it) }
        }

        // Both setters get called even though at most one source was set by the factory methods.
        // The other one is passed as null, unless a restore brought back the loaded article too.
        viewModel.setArticle(article)
        viewModel.setArticleJson(articleJson)
        // onCreateView has already run before onActivityCreated, so binding is set here. The
        // adapter is set up now and again in setupArticleContent once the content arrives.
        viewModel.setupAdapter(
            binding!!.containerList,
            context,
            activity!!.supportFragmentManager,
            childFragmentManager
        )
        // updateImage keeps the list adapter and the bottom bar in step on whether speech is
        // playing.
        viewModel.setLoadingCallbacks(
            showProgress = {
                popupDialog = LoadingDialog(activity!!)
                popupDialog?.show(LocalizedStrings.loadingSpeech, LoadingDialog.Action.ClearCancel)
            }, hideProgress = {
                popupDialog?.dismiss()
            }, updateImage = { ttsPlaying ->
                with(binding!!.containerList.adapter as ArticleRecyclerViewAdapter) {
                    setTtsPlaying(ttsPlaying)
                    this.notifyDataSetChanged()
                }
                binding!!.bottomBar.setTtsPlaying(ttsPlaying)
            })
        // The branch depends on articleSource as it stands after both setters. With a source, the
        // view model hands back a text Article that replaces the local one, so sharing and
        // comments use it. Without one, only a loaded signal comes back and the local article
        // stays as it was.
        if (viewModel.articleSource != null) {
            viewModel.setArticleTextCallback { textArticle ->
                article = textArticle
                viewModel.setArticle(textArticle)
                setupArticleContent()
            }
        } else {
            viewModel.setOnArticleLoaded {
                setupArticleContent()
            }
        }
        viewModel.setOnGalleryClick {
            openArticleGallery()
        }
        setHasOptionsMenu(true)

        // These run with whatever article is known now. With a null article the paywall check does
        // nothing and the comment button keeps its layout visibility, until setupArticleContent
        // repeats both calls.
        checkSubscriptionState()
        setupClickListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A login or registration returning RESULT_OK re-checks the subscription.
        // RESULT_FIRST_USER from the login screen refreshes the popup instead of removing it, and
        // all other result codes are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (requestCode == LOGIN_REQUEST_CODE || requestCode == REGISTER_REQUEST_CODE) {
                    observeSubscriptionStatus()
                }
            }
            Activity.RESULT_FIRST_USER -> {
                if (requestCode == LOGIN_REQUEST_CODE) {
                    dismissSubscriptionPopup()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ArticleFragmentBinding.inflate(inflater, container, false)
        val rootView = binding!!.root

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views between onDestroyView and the next onCreateView.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                closeActivity()
            }
        }

        // Returns true for every item, not only home, so a selection is never passed on to other
        // handlers.
        return true
    }

    override fun onStop() {
        super.onStop()
        // The dialog and whatever the view model holds are released on every stop, not only when
        // the fragment is destroyed.
        releaseResources()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // ARG_ITEM is the same "article" key that onActivityCreated reads back.
        outState.putParcelable(ARG_ITEM, article)
        outState.putString("articleJson", articleJson?.toString())

        super.onSaveInstanceState(outState)
    }

    /**
     * Re-checks the subscription state and refreshes the article list.
     */
    override fun onResume() {
        super.onResume()

        // requireLogin answers through a callback, and only a positive result removes the popup
        // and calls onSubscribed.
        Favourites.requireLogin { premiumService ->
            if (premiumService) {
                observeSubscriptionStatus()
            }
        }

        // Redraws the list so it reflects any state that changed while the fragment was paused.
        val listAdapter = binding!!.containerList.adapter
        listAdapter?.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()

        cleanupOnPause()
    }

    /**
     * Public, so a host can run the same cleanup; onPause calls it on every pause.
     */
    fun cleanupOnPause() {
        popupDialog?.dismiss()
        viewModel.onPauseCleanup()
    }

    private fun setupClickListeners() {
        // The comment button is hidden only when comments are DISABLED. With a null article its
        // visibility is left untouched, while the listeners below are attached either way.
        article?.let {
            if (it.commentStatus == CommentStatus.DISABLED) {
                binding!!.commentFab.isEnabled = false
                binding!!.commentFab.visibility = View.GONE
            } else {
                binding!!.commentFab.isEnabled = true
                binding!!.commentFab.visibility = View.VISIBLE
            }
        }

        // onCommentsClick and onShareClick close the FAB menu before acting, whereas the bottom
        // bar's comments button opens comments directly.
        binding!!.commentFab.setOnClickListener(this@ArticleFragment::onCommentsClick)
        binding!!.shareFab.setOnClickListener(this@ArticleFragment::onShareClick)
        binding!!.increaseTextFab.setOnClickListener { viewModel.scaleText(true) }
        binding!!.decreaseTextFab.setOnClickListener { viewModel.scaleText(false) }
        binding!!.bottomBar.increaseTextButton.setOnClickListener { viewModel.scaleText(true) }
        binding!!.bottomBar.decreaseTextButton.setOnClickListener { viewModel.scaleText(false) }
        binding!!.bottomBar.ttsPlayPauseButton.setOnClickListener { viewModel.toggleSpeech() }
        binding!!.bottomBar.commentsButton.setOnClickListener { openComments() }
    }

    /**
     * Closes the action menu and shares the article.
     */
    private fun onShareClick(view: View) {
        binding!!.articleFab.close(false)
        shareArticle()
    }

    private fun onFavoriteClick(view: View) {
        viewModel.toggleFavourite()
    }

    private fun onLikeClick(view: View) {
        requestArticleData()
    }

    /**
     * Closes the action menu and opens the comments.
     */
    private fun onCommentsClick(view: View) {
        binding!!.articleFab.close(false)
        openComments()

    }

    private fun showSubscriptionPopup() {
        // The tag lookup keeps a second popup from being added when this runs again, for example
        // from a later setupArticleContent. onSubscriptionPopupShown is still called every time.
        if (childFragmentManager.findFragmentByTag(SUBSCRIPTION_POPUP) == null) {
            val popupFragment = SubscriptionPopup.newInstance().apply {
                // Login logs out an existing session or opens LoginActivity. The subscribe path
                // does the same from IAPActivity's callback, but also marks the intent with
                // isDigitalAccess.
                setOnLogin {
                    if (Favourites.isLoggedIn()) {
                        loginViewModel.logout()
                    } else {
                        val intent = Intent(this@ArticleFragment.activity, LoginActivity::class.java)
                        this@ArticleFragment.startActivityForResult(intent, LOGIN_REQUEST_CODE)
                    }
                }
                setOnSubscribe {
                    IAPActivity.start(this@ArticleFragment, {
                        if (Favourites.isLoggedIn()) {
                            loginViewModel.logout()
                        } else {
                            val intent = Intent(this@ArticleFragment.activity, LoginActivity::class.java)
                            intent.putExtra("isDigitalAccess", true)
                            this@ArticleFragment.startActivityForResult(intent, LOGIN_REQUEST_CODE)
                        }
                    })
                }
            }

            childFragmentManager.beginTransaction()
                .replace(R.id.subscription_popup_frame, popupFragment, SUBSCRIPTION_POPUP)
                .commit()
        }

        viewModel.onSubscriptionPopupShown()
    }

    private fun checkSubscriptionState() {
        article?.let {
            // Only the string "1" counts as paid. Any other value, including null, skips the popup
            // and goes straight to observeSubscriptionStatus.
            if (it.paid == "1") {
                Favourites.requireLogin { subscribed ->
                    activity?.runOnUiThread {
                        if (!subscribed) {
                            showSubscriptionPopup()
                        } else {
                            observeSubscriptionStatus()
                        }
                    }
                }
            } else {
                observeSubscriptionStatus()
            }
        }
    }

    private fun observeSubscriptionStatus() {
        // When subscribed, any popup under its tag is removed and the view model is told. An
        // unsubscribed result changes nothing.
        Favourites.requireLogin { subscribed ->
            if (subscribed) {
                (childFragmentManager.findFragmentByTag(SUBSCRIPTION_POPUP))?.let {
                    childFragmentManager.beginTransaction()
                        .remove(it)
                        .commit()
                }
                viewModel.onSubscribed()
            }
        }
    }

    /**
     * Leaves the popup attached and calls its refresh; does nothing if no SubscriptionPopup is
     * found under the tag.
     */
    private fun dismissSubscriptionPopup() {
        (childFragmentManager.findFragmentByTag(SUBSCRIPTION_POPUP) as? SubscriptionPopup)?.refresh()
    }

    private fun releaseResources() {
        popupDialog?.dismiss()
        viewModel.release()
    }

    private fun openArticleGallery() {
        article?.let {
            val intent = Intent(context, ArticleGalleryActivity::class.java)
            intent.putExtra("article", it)
            // Falls back to position 0 when binding or the adapter is missing or is of another
            // type.
            intent.putExtra("position", (binding?.containerList?.adapter as? ArticleRecyclerViewAdapter)?.galleryPosition ?: 0)
            activity?.startActivity(intent)
        }
    }

    private fun requestArticleData() {
        viewModel.toggleLike()
    }

    /**
     * Opens the comments screen for the current article.
     */
    private fun openComments() {
        article?.let {
            val intent = Intent(context, CommentsActivity::class.java)
            intent.putExtra("articleId", it.id)
            intent.putExtra("articleCommentStatus", it.commentStatus.value)
            startActivity(intent)
        }
    }

    private fun shareArticle() {
        // The chooser opens only when there is a share URL, but the share is logged whenever the
        // article has an id, even without a URL.
        article?.shareUrl?.let {
            ShareCompat.IntentBuilder.from(activity!!)
                .setType("text/plain")
                .setText(it)
                .startChooser()
        }

        article?.id?.let { AnalyticsLogger.logShare(it) }
    }

    /**
     * Finish the activity.
     */
    private fun closeActivity() {
        activity?.finish()
    }

    companion object {

        /**
         * Key under which the article is kept in the saved state.
         */
        const val ARG_ITEM = "article"
        /**
         * Request codes 0 and 1 are the ones matched in onActivityResult; SUBSCRIPTION_POPUP is
         * the tag of the child popup fragment.
         */
        const val LOGIN_REQUEST_CODE = 0
        const val REGISTER_REQUEST_CODE = 1
        const val SUBSCRIPTION_POPUP = "SUBSCRIPTION_POPUP"

        /**
         * Each factory sets only one of article and articleJson. Neither goes into the fragment
         * arguments, so they survive recreation only through onSaveInstanceState.
         */
        fun newInstance(item: Article): ArticleFragment {
            val articleFragment = ArticleFragment()
            articleFragment.article = item
            return articleFragment
        }

        fun newInstanceFromJson(item: JSONObject): ArticleFragment {
            val articleFragment = ArticleFragment()
            articleFragment.articleJson = item
            return articleFragment
        }
    }

    private fun setupArticleContent() {
        // Runs from view model and login callbacks that may arrive after detachment. The isAdded
        // check keeps it from touching activity!! and binding at that point.
        if (isAdded) {
            viewModel.setupAdapter(
                binding!!.containerList,
                context,
                activity!!.supportFragmentManager,
                childFragmentManager
            )
            // The same callbacks as in onActivityCreated, except that hideProgress dismisses the
            // dialog on the UI thread.
            viewModel.setLoadingCallbacks(
                showProgress = {
                    popupDialog = LoadingDialog(activity!!)
                    popupDialog?.show(
                        LocalizedStrings.loadingSpeech,
                        LoadingDialog.Action.ClearCancel
                    )
                }, hideProgress = {
                    activity?.runOnUiThread {
                        popupDialog?.dismiss()
                    }
                }, updateImage = { ttsPlaying ->
                    with(binding!!.containerList.adapter as ArticleRecyclerViewAdapter) {
                        setTtsPlaying(ttsPlaying)
                        this.notifyDataSetChanged()
                    }
                    binding!!.bottomBar.setTtsPlaying(ttsPlaying)
                })
            viewModel.setOnGalleryClick {
                openArticleGallery()
            }

            // Redraws the list with the loaded content, then sets the activity title from the
            // article; the title is null while article is null.
            binding!!.containerList.adapter?.notifyDataSetChanged()

            activity?.let { activity ->
                activity.title = this.article?.title
            }

            // Repeated because the first calls in onActivityCreated may have run before the
            // article was known.
            checkSubscriptionState()
            setupClickListeners()
        }
    }

}
