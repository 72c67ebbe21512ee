package ads

import android.app.Activity
import android.widget.FrameLayout
import ba.localpoint.view.custom.BannerView

/**
 * A screen with a banner slot: showBanner shows the configured banner (config section "banner")
 * in the slot, which stays hidden while there is none to show.
 */
interface BannerHost {
    /**
     * The default hands the slot to the banner view, which fills the container.
     */
    fun showBanner(activity: Activity, bannerView: BannerView, container: FrameLayout) {
        bannerView.showConfiguredBanner(container)
    }
}
