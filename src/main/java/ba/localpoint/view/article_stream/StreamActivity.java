/*
 * Hosts the home screen: a drawer lists tiles, grouped by section, from TileDetailViewModel.
 * Choosing a tile either swaps the fragment in the content container or starts another activity.
 * The view model keeps the current tile, so onCreate reopens it after recreation, and onStart
 * reloads the tile list each time. openTile maps the tile's numeric type to a screen. show records
 * the tile in the view model before it replaces the fragment. The logout branch reloads the tiles
 * and falls back to the default tile.
 */
package ba.localpoint.view.article_stream;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import ads.BannerHost;
import app.analytics.AnalyticsLogger;
import app.binding.ActivityArticleStreamBinding;
import app.drawer.DrawerMenuAdapter;
import app.menu.MenuItem;
import app.pdf.Pdf;
import app.strings.LocalizedStrings;
import app.viewmodel.TileDetailViewModel;
import app.gallery.ui.GalleryFragment;
import app.webview.WebViewFragment;
import ba.localpoint.view.article.ArticlePagerActivity;
import ba.localpoint.view.favourites.FavouritesActivity;
import ba.localpoint.view.games.GamesLauncher;
import ba.localpoint.view.pdf.PDFActivity;
import ba.localpoint.view.settings.Settings2Activity;
import ba.localpoint.view.support.SupportRequestActivity;
import ba.localpoint.view.custom.BannerView;
import ch.wynentalerblatt.R;
import kotlin.Unit;
import session.Favourites;

/**
 * The home screen: the toolbar, the drawer of tiles by section, the banner slot and the screen of
 * the chosen tile (the article stream for feed tiles).
 */
public final class StreamActivity extends AppCompatActivity implements BannerHost {
    private ActivityArticleStreamBinding binding;
    private TileDetailViewModel viewModel;
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArticleStreamBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // The toggle ties the drawer to the toolbar's menu icon; registering it as a drawer
        // listener lets the icon follow the drawer as it slides.
        drawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.drawer_open, R.string.drawer_close);
        binding.drawerLayout.addDrawerListener(drawerToggle);
        binding.settingsButton.setText(LocalizedStrings.INSTANCE.getSettings());
        binding.settingsButton.setOnClickListener(v -> startActivity(new Intent(this, Settings2Activity.class)));
        binding.drawerList.setLayoutManager(new LinearLayoutManager(this));

        viewModel = new ViewModelProvider(this).get(TileDetailViewModel.class);
        // Each new list of sections stops the pull-to-refresh spinner and builds a fresh adapter,
        // so the drawer shows the latest load.
        viewModel.getItems().observe(this, sections -> {
            binding.swipeContainer.setRefreshing(false);
            binding.drawerList.setAdapter(new DrawerMenuAdapter(new ArrayList<>(sections), (tile, selected) -> {
                onTileSelected(tile, selected);
                return Unit.INSTANCE;
            }));
        });
        // A pull on the list reloads the tiles; the observer above then ends the spinner.
        binding.swipeContainer.setOnRefreshListener(viewModel::loadTiles);
        // Reopens the tile kept in the view model, so a recreated activity shows the same screen
        // as before.
        openTile(viewModel.getTile());
        showBanner(this, binding.streamAdView, binding.streamAdViewContainer);
    }

    /** The tiles load each time the screen comes to the front, so a login made meanwhile shows. */
    @Override
    protected void onStart() {
        super.onStart();
        viewModel.loadTiles();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Matches the menu icon to the drawer's restored open or closed state, which is only
        // settled after onCreate.
        drawerToggle.syncState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.stream_menu, menu);
        return true;
    }

    /** The toolbar menu opens the saved articles (type 0) or the saved e-papers (type 1). */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.favourites_articles || id == R.id.favourites_epapers) {
            startActivity(new Intent(this, FavouritesActivity.class).putExtra("type", id == R.id.favourites_articles ? 0 : 1));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showBanner(Activity activity, BannerView bannerView, FrameLayout container) {
        // Forwards to the shared implementation in BannerHost.DefaultImpls, passing this activity
        // as the host.
        BannerHost.DefaultImpls.showBanner(this, activity, bannerView, container);
    }

    /** A picked tile (selected) closes the drawer; a section toggled open also shows its tile. */
    private void onTileSelected(MenuItem tile, boolean selected) {
        // A null tile from the adapter is ignored.
        if (tile == null) {
            return;
        }
        if (selected) {
            binding.drawerLayout.closeDrawers();
        }
        // Logged before opening, so a click counts even on tiles that start another activity.
        AnalyticsLogger.INSTANCE.logMenuClick(tile.getType(), tile.getTitle());
        openTile(tile);
    }

    /** Shows the screen of the tile's kind: the article stream for feed tiles, else that kind's screen. */
    private void openTile(MenuItem tile) {
        // A non-numeric type, e.g. "abc", is treated as the NONE type.
        int type;
        try {
            type = Integer.parseInt(tile.getType());
        } catch (NumberFormatException e) {
            type = MenuItem.MenuItemType.NONE.getValue();
        }
        // Category and top-news tiles both show the article stream; its three callbacks open the
        // article pager, a banner's url in a browser, and an edition in the reader.
        if (type == MenuItem.MenuItemType.CATEGORY.getValue() || type == MenuItem.MenuItemType.TOP_NEWS.getValue()) {
            ArticleStreamFragment stream = ArticleStreamFragment.Companion.newInstance(tile);
            stream.setOnArticleClick((article, articles) -> {
                Intent intent = new Intent(this, ArticlePagerActivity.class);
                intent.putExtra("article", article);
                // The whole list goes along with the tapped article, so the pager gets the
                // stream's other articles too.
                intent.putParcelableArrayListExtra("articles", articles);
                startActivity(intent);
                return Unit.INSTANCE;
            });
            stream.setOnStreamItemClick(banner -> {
                // A banner without a url does nothing on tap.
                if (banner.getUrl() != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getUrl())));
                }
                return Unit.INSTANCE;
            });
            stream.setOnEpaperClick(this::openEpaper);
            show(stream, tile);
        } else if (type == MenuItem.MenuItemType.PDF.getValue()) {
            EpaperListFragment epapers = EpaperListFragment.FACTORY.newInstance(tile);
            // a row and its Download / Open button both open the edition (the reader downloads it)
            epapers.setOnItemClickListener(this::openEpaper);
            epapers.setOnItemLongClickListener(this::openEpaper);
            show(epapers, tile);
        } else if (type == MenuItem.MenuItemType.GALLERY.getValue()) {
            // Gallery and link tiles pass only the tile's url to their fragment.
            show(GalleryFragment.factory.newInstance(tile.getUrl()), tile);
        } else if (type == MenuItem.MenuItemType.LINK.getValue()) {
            show(WebViewFragment.Factory.newInstance(tile.getUrl()), tile);
        } else if (type == MenuItem.MenuItemType.SUPPORT_REQUEST.getValue()) {
            // These kinds start an activity without calling show, so the current fragment, title
            // and stored tile stay as they are.
            startActivity(new Intent(this, SupportRequestActivity.class));
        } else if (type == MenuItem.MenuItemType.SETTINGS.getValue()) {
            startActivity(new Intent(this, Settings2Activity.class));
        } else if (type == MenuItem.MenuItemType.UI_SETTINGS.getValue()) {
            startActivity(new Intent(this, ba.localpoint.view.settings.UiSettingsActivity.class));
        } else if (type == MenuItem.MenuItemType.GAMES.getValue()) {
            GamesLauncher.open(this, tile.getUrl());
        } else if (type == MenuItem.MenuItemType.LOGOUT.getValue()) {
            // Logs out, reloads the tiles so the drawer shows the logged-out set, then opens the
            // default tile in place of the current screen.
            Favourites.INSTANCE.logout();
            AnalyticsLogger.INSTANCE.logLogout();
            viewModel.loadTiles();
            openTile(MenuItem.CREATOR.createDefault());
        }
    }

    private Unit openEpaper(Pdf pdf) {
        // The edition goes to the reader as a Parcelable extra under "pdf".
        startActivity(new Intent(this, PDFActivity.class).putExtra("pdf", pdf));
        return Unit.INSTANCE;
    }

    private void show(Fragment fragment, MenuItem tile) {
        // The tile is stored first, so a recreated activity reopens it; commitNow replaces the
        // fragment at once instead of later.
        viewModel.setTile(tile);
        getSupportFragmentManager().beginTransaction().replace(R.id.stream_fragment_container, fragment).commitNow();
        setTitle(tile.getTitle());
        // Keeps the menu icon in line with the drawer after the swap.
        drawerToggle.syncState();
    }
}
