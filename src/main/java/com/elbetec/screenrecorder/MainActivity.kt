/*
 * Sets the app-wide night mode from the saved setting before super.onCreate, so the activity is
 * created in that mode. On a first creation only, it puts a NavHostFragment for the graph over the
 * whole content view and makes it the primary navigation fragment, so that it receives back
 * presses.
 */
package com.elbetec.screenrecorder

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.FreeMusicPlayerAppsUK.screenrecorder.videorecorder.R
import com.elbetec.screenrecorder.settings.PreferenceHelper

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyTheme(this, PreferenceHelper(this).darkTheme)
        super.onCreate(savedInstanceState)

        // A recreated activity gets its NavHostFragment back from the fragment manager.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.nav_graph)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host)
                .commit()
        }
    }
}
