package com.bravato.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import app.startup.SyncNowTask
import app.ui.AppRoot
import com.bravato.app.data.remote.SyncManager
import kotlinx.coroutines.launch

/**
 * The launcher activity: its content is AppRoot. Each start runs one push + pull sync
 * (SyncNowTask); each stop sends the local changes in the background.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppRoot() }
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch { SyncNowTask(this@MainActivity).run() }
    }

    override fun onStop() {
        SyncManager.flushToBackground(this)
        super.onStop()
    }
}
