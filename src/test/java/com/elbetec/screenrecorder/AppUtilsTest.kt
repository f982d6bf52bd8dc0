/*
 * Walks the interstitial counter through two full cycles and then one cycle blocked by an
 * interstitial still on screen; it expects AppUtils to start with no requests counted.
 */
package com.elbetec.screenrecorder

import org.junit.Assert.assertEquals
import org.junit.Test

class AppUtilsTest {
    private fun tap(): Boolean {
        AppUtils.recordInterstitialRequest()
        return AppUtils.canShowInterstitial()
    }

    @Test
    fun interstitialShowsOnEveryThirdTapAndNotWhileOneIsOnScreen() {
        assertEquals(listOf(false, false, true), List(3) { tap() })
        AppUtils.recordInterstitialShown()
        AppUtils.onInterstitialClosed()
        assertEquals(listOf(false, false, true), List(3) { tap() })
        AppUtils.recordInterstitialShown()
        // These taps still count, so the single tap after closing brings the count to 4 and
        // passes.
        assertEquals(listOf(false, false, false), List(3) { tap() })
        AppUtils.onInterstitialClosed()
        assertEquals(true, tap())
    }
}
