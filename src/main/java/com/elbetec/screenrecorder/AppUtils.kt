/*
 * Fills a native ad view and decides when an interstitial may show. The interstitial rule is a
 * counter and a flag held in this process-wide object. Each request adds one to the counter, a
 * show resets the counter to 0 and marks an interstitial as on screen, and a close clears that
 * mark. The state is held only in memory, so it starts over with each process.
 */
package com.elbetec.screenrecorder

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.FreeMusicPlayerAppsUK.screenrecorder.videorecorder.R
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

object AppUtils {
    /** Taps on more_settings counted before an interstitial may show again. */
    private const val REQUESTS_PER_INTERSTITIAL = 3

    private var requestsSinceShown = 0
    private var interstitialOnScreen = false

    fun populateNativeAdView(ad: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        val headline = adView.findViewById<TextView>(R.id.ad_headline)
        val body = adView.findViewById<TextView>(R.id.ad_body)
        val icon = adView.findViewById<ImageView>(R.id.ad_icon)
        val callToAction = adView.findViewById<Button>(R.id.ad_call_to_action)

        headline.text = ad.headline
        body.text = ad.body
        icon.setImageDrawable(ad.icon?.drawable)
        callToAction.text = ad.callToAction

        adView.headlineView = headline
        adView.bodyView = body
        adView.iconView = icon
        adView.callToActionView = callToAction
        // setNativeAd comes last, after every asset view has been filled and registered with
        // adView.
        adView.setNativeAd(ad)
    }

    fun recordInterstitialRequest() {
        requestsSinceShown++
    }

    /**
     * Example: with the count at 2, one more request makes it 3 and this returns true, unless an
     * interstitial is still on screen.
     */
    fun canShowInterstitial(): Boolean =
        !interstitialOnScreen && requestsSinceShown >= REQUESTS_PER_INTERSTITIAL

    fun recordInterstitialShown() {
        requestsSinceShown = 0
        interstitialOnScreen = true
    }

    fun onInterstitialClosed() {
        interstitialOnScreen = false
    }
}
