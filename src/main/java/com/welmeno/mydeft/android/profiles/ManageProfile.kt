/*
 * Hosts a navigation graph in an activity whose toolbar follows the current destination. onCreate
 * inflates the layout, looks up the NavHostFragment and binds the toolbar to its NavController. It
 * passes a configuration whose fallback ends the activity.
 */
package com.welmeno.mydeft.android.profiles

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.appbar.MaterialToolbar
import com.welmeno.mydeft.android.R

class ManageProfile: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_profile)

        val toolBar = findViewById<MaterialToolbar>(R.id.topAppBar)
        // When the NavController has nothing left to pop, Up falls back to onNavigateUp, which
        // finishes the activity.
        val appBarConfig = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener(this::onNavigateUp)
            .build()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        toolBar.setupWithNavController(navController, appBarConfig)
    }

    override fun onNavigateUp(): Boolean {
        finish()
        return true
    }
}
