/*
 * Covers rules of the article screen. A paid article shows a subscription popup to a logged-out
 * reader; its login and subscribe buttons start LoginActivity and IAPActivity. A free article
 * shows no popup, and the popup goes away once a subscribed account has logged in and the login
 * screen returns RESULT_OK. An article opened by URL is loaded with an "lp-user" header, and mail
 * and phone links are handed to other apps, with a call-permission step before the first dial. A
 * header test checks that each "ui" code gets its view holder class. The popup() helper finds the
 * popup among the article fragment's child fragments.
 */
package ba.localpoint.view.article;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountViewModel;
import article.Article;
import ba.localpoint.adapter.article.ArticleRecyclerViewAdapter;
import ba.localpoint.view.iap.IAPActivity;
import ba.localpoint.view.login.LoginActivity;
import ch.wynentalerblatt.R;
import session.Favourites;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Proxy;

import static ba.localpoint.view.article.ArticleTestSupport.*;
import static ba.localpoint.view.article_stream.StreamActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleRulesTest {

    /**
     * Returns null when no popup is attached, which is the state the free-article and after-login
     * checks expect.
     */
    private static Fragment popup(ArticleActivity activity) {
        Fragment article = activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT");
        return article.getChildFragmentManager().findFragmentByTag(ArticleFragment.SUBSCRIPTION_POPUP);
    }

    @Test
    public void paidArticleShowsThePopupUntilASubscribedUserLogsIn() throws Exception {
        // Resetting the session first means an earlier test's login cannot hide the popup.
        loggedOut();
        Article a6 = byId(topNews(), "a6");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("article", a6);
        // The controller is kept so that every check, and the later result delivery, reaches the
        // same activity.
        ActivityController<ArticleActivity> controller = Robolectric.buildActivity(ArticleActivity.class, intent).setup();
        waitFor(() -> popup(controller.get()) != null);
        assertNotNull(popup(controller.get()));
        // its login button leads to the login screen
        popup(controller.get()).requireView().findViewById(R.id.subscription_popup_login).performClick();
        // Reading the login start removes it from the queue, so the next start read is the
        // subscribe screen's.
        Intent login = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // and its subscribe button to the subscription screen
        popup(controller.get()).requireView().findViewById(R.id.subscription_popup_subscribe).performClick();
        // The subscription screen's start does not appear at once. Peeking leaves it in the queue
        // until the following line takes it.
        waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        assertEquals(IAPActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        // a free article never shows it
        Article a1 = byId(topNews(), "a1");
        ArticleActivity free = Robolectric.buildActivity(ArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("article", a1)).setup().get();
        waitFor(() -> true);
        assertNull(popup(free));

        // anna holds a running subscription at the stand-in
        new AccountViewModel().login("anna@example.com", "anna123");
        waitFor(() -> Favourites.INSTANCE.isSubscribed());
        // The popup is expected to go away only after this RESULT_OK for the login intent reaches
        // the paid article's activity.
        shadowOf(controller.get()).receiveResult(login, Activity.RESULT_OK, null);
        waitFor(() -> popup(controller.get()) == null);
        assertNull(popup(controller.get()));
        // The test logs out again so that later tests in the run start logged out.
        loggedOut();
    }

    @Test
    public void anArticleGivenByUrlShowsTheWebPage() throws Exception {
        String url = "http://127.0.0.1:18080/article/a1";
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("url", url)).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The load must carry an "lp-user" entry among its extra HTTP headers.
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("lp-user"));
        // mail and phone links go to other apps
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:desk@example.com?subject=Hi");
        // The mail intent comes wrapped in a chooser, and its recipient list holds the address
        // without the query part.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("desk@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // a phone link first asks for the call permission and dials once it is granted, then dials at once
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:0441234567");
        // The recorded request keeps the request code and the permissions, which are replayed to
        // the activity below.
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).getNextStartedActivity(); // the permission screen
        // Permission is granted in the application before the result is reported, so any later
        // permission check sees it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:0441234567", shadowOf(activity).getNextStartedActivity().getDataString());
        // A null here shows the grant led to exactly one dial.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With the permission already granted, a second phone link must dial straight away,
        // without another request.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:0441234567");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0441234567", dial.getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The other overload takes a request object. A dynamic proxy answers every call with the
        // dial intent's Uri, so the request's URL is the same phone link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, (WebResourceRequest) Proxy.newProxyInstance(
                WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> dial.getData()));
        assertEquals("tel:0441234567", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void headerFollowsTheArticleLayoutCode() throws Exception {
        // The codes pair by index with the expected holder classes below, so "0" and "1" both
        // expect the title-after-image header.
        String[] codes = {"0", "1", "2", "3", "4"};
        Class<?>[] holders = {ArticleRecyclerViewAdapter.HeaderAfterImageViewHolder.class, ArticleRecyclerViewAdapter.HeaderAfterImageViewHolder.class,
                ArticleRecyclerViewAdapter.HeaderBeforeImageViewHolder.class, ArticleRecyclerViewAdapter.HeaderOverImageViewHolder.class,
                ArticleRecyclerViewAdapter.VideoHeaderViewHolder.class};
        for (int i = 0; i < codes.length; i++) {
            // Only an id and the "ui" code are set, which is enough to choose the header.
            Article article = new Article(new JSONObject().put("id", "h" + i).put("ui", codes[i]));
            // The adapter is given nulls and trivial suppliers, since only onCreateViewHolder is
            // exercised here.
            ArticleRecyclerViewAdapter adapter = new ArticleRecyclerViewAdapter(article, null, null, () -> false, () -> null, () -> null, () -> null);
            // A plain FrameLayout serves as the parent for inflating the header row.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()),
                    ArticleRecyclerViewAdapter.ViewType.HEADER.getValue());
            // The code is the assertion message, so a mismatch names the layout code that failed.
            assertEquals(codes[i], holders[i], holder.getClass());
        }
    }
}
