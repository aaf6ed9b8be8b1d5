package top.calmetra.cycapp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdManager
import cyc.core.ui.setAppContent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppContent(this, MainActivityContent.content())
        // This runs on every onCreate, including after configuration changes, once the content is
        // set.
        AdManager.instance.requestPermissions(this)
    }
}
