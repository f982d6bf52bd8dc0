/*
 * Provides the home screen's single action as NavDirections with no arguments; the private
 * constructor leaves the companion object as the only way to get it.
 */
package com.elbetec.screenrecorder.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.FreeMusicPlayerAppsUK.screenrecorder.videorecorder.R

/**
 * Written as Safe Args would generate it from the navigation graph.
 */
class HomeFragmentDirections private constructor() {
    companion object {
        fun actionHomeFragmentToMoreFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_moreFragment)
    }
}
