/*
 * Holds an article list and a loading flag as LiveData for the tile set through setTile.
 * fetchItems marks loading true, optionally rewinds FeedLoader to page 0, and asks it to load the
 * tile; the callback then replaces the list and clears the flag. setTile has to be called before
 * fetchItems, since getTile throws while the tile is unset.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.menu.MenuItem;

import article.ArticleItem;

import app.repository.FeedLoader;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.Unit;

public final class ArticleListViewModel extends ViewModel {
    private final MutableLiveData<ArrayList<ArticleItem>> items;
    private final FeedLoader repository;

    /**
     * Default-argument bridge: bit 1 of mask means reset was omitted, so mask 1 fetches with reset
     * false whatever value was passed.
     */
    public static /* synthetic */ void fetchItems$default(ArticleListViewModel articleListViewModel, boolean reset, int mask, Object marker) {
        if ((mask & 1) != 0) {
            reset = false;
        }
        articleListViewModel.fetchItems(reset);
    }

    public final MutableLiveData<ArrayList<ArticleItem>> getItems() {
        return this.items;
    }

    public final MenuItem getTile() {
        MenuItem tile = this.tile;
        if (tile != null) {
            return tile;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tile");
        return null;
    }

    private MutableLiveData<Boolean> loading;

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public ArticleListViewModel() {
        MutableLiveData<ArrayList<ArticleItem>> itemsData = new MutableLiveData<>();
        this.items = itemsData;
        this.repository = new FeedLoader();
        this.loading = new MutableLiveData<>();
        // Seeding an empty list means observers never receive null items.
        itemsData.setValue(new ArrayList<>());
    }

    public final void setTile(MenuItem tile) {
        Intrinsics.checkNotNullParameter(tile, "<set-?>");
        this.tile = tile;
    }

    public MenuItem tile;

    public final void fetchItems(boolean reset) {
        this.loading.setValue(Boolean.TRUE);
        if (reset) {
            this.repository.setPage(0);
        }
        final class ItemsCallback extends Lambda implements Function1 {
            ItemsCallback() {
                super(1);
            }

            public final void onItems(ArrayList<ArticleItem> arrayList) {
                Intrinsics.checkNotNullParameter(arrayList, "it");
                // Each result replaces the previous list rather than being appended to it;
                // LiveData.setValue throws off the main thread, so FeedLoader must deliver this
                // callback there.
                ArticleListViewModel.this.getItems().setValue(arrayList);
                ArticleListViewModel.this.getLoading().setValue(Boolean.FALSE);
            }

            @Override
            public Object invoke(Object o) {
                onItems((ArrayList) o);
                return Unit.INSTANCE;
            }
        }
        this.repository.loadTile(getTile(), new ItemsCallback());
    }
}
