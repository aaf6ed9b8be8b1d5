package top.calmetra.cycapp

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.PaddingValues
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.collectDownloadHistoryRequest
import cyc.core.ui.setAppContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import top.calmetra.cycapp.download.VideoDownloadDispatcher
import top.calmetra.cycapp.ui.download.DownloadActivity

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var videoDownloadDispatcher: VideoDownloadDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unfinished downloads go on at start. This runs on every onCreate, including recreation
        // after rotation.
        videoDownloadDispatcher.resumeAll()
        // setAppContent draws edge to edge, so the content gets no padding: each screen pads for
        // the system bars itself.
        setAppContent { MainActivityComposables.content(PaddingValues()) }
        // This runs on every onCreate, including after configuration changes, once the content is
        // set.
        AdManager.requestPermissions(this)
        // Interstitial and reward ads that the screens ask for load and show on this activity.
        lifecycleScope.launch { AdManager.collectAdEvents(this@MainActivity) }
        // The profile's downloads action opens the downloads screen.
        lifecycleScope.launch {
            EventCenter.collectDownloadHistoryRequest {
                startActivity(Intent(this@MainActivity, DownloadActivity::class.java))
            }
        }
    }
}
