/*
 * Feeds a fragment pager with one ItemDetailFragment per ArticleImage in a list. The page count
 * follows the list size, and each page is built on demand from its image plus the callback and
 * enabled flag captured at construction.
 */
package pager;

import app.detail.ItemDetailFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import article.ArticleImage;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Pager adapter that returns one detail fragment per article image.
 */
public final class PageAdapter extends FragmentStatePagerAdapter {

	private ArrayList<ArticleImage> items;

	private Function0<Unit> callback = null;

	private boolean enabled;


	/**
	 * items and fm must be non-null, as the Kotlin checks enforce; callback may be null and is
	 * passed on as is.
	 */
	public PageAdapter(ArrayList<ArticleImage> items, FragmentManager fm, Function0<Unit> callback, boolean enabled) {
		super(fm);
		Intrinsics.checkNotNullParameter(items, "items");
		Intrinsics.checkNotNullParameter(fm, "fm");
		this.items = items;
		this.callback = callback;
		this.enabled = enabled;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int getItemPosition(Object object) {
		Intrinsics.checkNotNullParameter(object, "object");
		// -2: no page keeps its position, so pages are always recreated
		return -2;
	}

	/**
	 * Builds a fresh fragment each time; position must lie in 0..getCount()-1 or ArrayList.get
	 * throws.
	 */
	@Override
	public Fragment getItem(int position) {
		Object object = items.get(position);
		Intrinsics.checkNotNullExpressionValue(object, "get(...)");
		ArticleImage articleImage = (ArticleImage) object;
		return ItemDetailFragment.Companion.newInstance(articleImage, callback, enabled);
	}
}
