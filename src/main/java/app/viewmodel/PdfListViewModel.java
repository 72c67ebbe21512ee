/*
 * Loads the PDFs of one tile into LiveData, keeping a per-tile JSON copy in the "shared"
 * SharedPreferences under "cached_pdfs_" plus the tile ID. The PdfListFetcher is built lazily from
 * the tile's URL on the first loadPdfs, so setTile has to come first, and a later setTile does not
 * change a fetcher already built. A non-empty fetch is merged into the cache and published as is;
 * an empty fetch publishes the cached list instead.
 */
package app.viewmodel;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import app.menu.MenuItem;

import app.pdf.Pdf;

import app.repository.PdfListFetcher;

import ba.localpoint.App;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class PdfListViewModel extends ViewModel {
    private final MutableLiveData<ArrayList<Pdf>> pdfs;
    /**
     * Computed once on first access; when the tile has no URL the stored value is null and
     * loadPdfs does nothing from then on, leaving pdfs at its initial empty list.
     */
    private final Lazy source;
    public final MutableLiveData<ArrayList<Pdf>> getPdfs() {
        return this.pdfs;
    }

    public final MenuItem getTile() {
        MenuItem tile = this.tile;
        if (tile != null) {
            return tile;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tile");
        return null;
    }

    public PdfListViewModel() {
        final class SourceFactory extends Lambda implements Function0 {
            SourceFactory() {
                super(0);
            }

            public final PdfListFetcher invoke() {
                String url = PdfListViewModel.this.getTile().getUrl();
                return url != null ? new PdfListFetcher(url) : null;
            }
        }
        this.source = LazyKt.lazy(new SourceFactory());
        MutableLiveData<ArrayList<Pdf>> pdfsData = new MutableLiveData<>();
        this.pdfs = pdfsData;
        pdfsData.setValue(new ArrayList<>());
    }

    private final PdfListFetcher getSource() {
        return (PdfListFetcher) this.source.getValue();
    }

    public final void setTile(MenuItem tile) {
        Intrinsics.checkNotNullParameter(tile, "<set-?>");
        this.tile = tile;
    }

    public MenuItem tile;

    public final void loadPdfs() {
        PdfListFetcher source = getSource();
        if (source != null) {
            final class PdfsCallback extends Lambda implements Function1 {
                PdfsCallback() {
                    super(1);
                }

                public final void onPdfs(ArrayList<Pdf> arrayList) {
                    Intrinsics.checkNotNullParameter(arrayList, "it");
                    ArrayList<Pdf> result;
                    if (!arrayList.isEmpty()) {
                        // Append the fresh result to the cached list for this tile
                        SharedPreferences sharedPreferences = App.Companion.getContext().getSharedPreferences("shared", 0);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // With no cache yet, the default "" makes Gson return null, hence the
                        // fallback to a new list below.
                        String string = sharedPreferences.getString("cached_pdfs_" + getTile().getId(), "");
                        Gson gson = new Gson();
                        ArrayList<Pdf> cached = (ArrayList<Pdf>) gson.fromJson(string, new PdfCacheToken().getType());
                        if (cached == null) {
                            cached = new ArrayList<>();
                        }
                        // Cached entries whose ID matches any fetched one are dropped before the
                        // fetched list is appended, so a refetch replaces older copies: cache [A,
                        // B] and fetch [B', C] store [A, B', C].
                        cached.removeIf(pdf -> arrayList.stream().anyMatch(fetched -> fetched.getId().equals(pdf.getId())));
                        cached.addAll(arrayList);
                        String json = gson.toJson(cached);
                        editor.putString("cached_pdfs_" + getTile().getId(), json);
                        // commit writes synchronously, so the merged cache is stored before the
                        // list is published.
                        editor.commit();
                        // Observers get only the fresh items, not the merged cache; the cache is
                        // read back only when a later fetch comes back empty.
                        result = arrayList;
                    } else {
                        // Nothing fetched: fall back to the cached list, an empty one when nothing is cached
                        result = (ArrayList<Pdf>) new Gson().fromJson(App.Companion.getContext().getSharedPreferences("shared", 0).getString("cached_pdfs_" + getTile().getId(), "[]"), new PdfListToken().getType());
                    }
                    getPdfs().setValue(result);
                }

                @Override
                public Object invoke(Object o) {
                    onPdfs((ArrayList) o);
                    return Unit.INSTANCE;
                }
            }
            source.fetch(new PdfsCallback());
        }
    }
}
