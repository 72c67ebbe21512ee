/*
 * Supplies one pager fragment per item of an ad rotator page, in a random order chosen once when
 * the adapter is built. Each fragment is created from its item together with the page's shared
 * options, and every page is reported as changed so a data-set change rebuilds all fragments.
 */
package ads.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.models.adrotator.Page;
import app.models.adrotator.PageItem;

import ba.localpoint.view.ad_rotator.AdRotatorFragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;

public final class AdRotatorPagerAdapter
        extends FragmentStatePagerAdapter {

    private Page adRotator;

    public AdRotatorPagerAdapter(@NotNull Page adRotator, @NotNull FragmentManager fm) {
        super(fm);
        Intrinsics.checkNotNullParameter(adRotator, "adRotator");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.adRotator = adRotator;
        // Randomizes the item order once, at construction; later calls to getCount and getItem do
        // not shuffle.
        Collections.shuffle(adRotator.getItems());
    }

    @Override
    public int getCount() {
        return adRotator.getItems().size();
    }

    // Always reports the item as changed so pages are recreated.
    @Override
    public int getItemPosition(@NotNull Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        return POSITION_NONE;
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        PageItem pageItem = adRotator.getItems().get(position);
        Intrinsics.checkNotNullExpressionValue(pageItem, "get(...)");
        return AdRotatorFragment.factory.newInstance(pageItem, adRotator.getOptions());
    }
}
