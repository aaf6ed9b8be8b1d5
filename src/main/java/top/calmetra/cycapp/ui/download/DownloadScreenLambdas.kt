/*
 * Supplies the two section headers of the download list, one for downloads in progress and one for
 * finished videos. Each is offered both as a composable function and as a LazyItemScope lambda
 * that can be passed straight in as list item content.
 */
package top.calmetra.cycapp.ui.download

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object DownloadScreenLambdas {
    @Composable
    fun downloadingLabel(scope: LazyItemScope) =
        Text(
            text = "下载中",
            modifier = Modifier.padding(start = 15.dp),
            style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.W600),
        )

    @Composable
    fun finishedLabel(scope: LazyItemScope) =
        Text(
            text = "已下载视频",
            modifier = Modifier.padding(start = 15.dp),
            style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.W600),
        )

    /**
     * Stored once on the object, so callers get the same lambda instance every time.
     */
    val downloadingLabelLambda: @Composable LazyItemScope.() -> Unit = { downloadingLabel(this) }

    val finishedLabelLambda: @Composable LazyItemScope.() -> Unit = { finishedLabel(this) }
}
