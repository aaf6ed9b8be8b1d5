package labels

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * The clock the fullscreen player's top bar shows at its end, as HH:mm, moved on at each minute.
 */
@Composable
fun topBarLabel(): String {
    val format = SimpleDateFormat("HH:mm", Locale.getDefault())
    val now by produceState(System.currentTimeMillis()) {
        while (true) {
            delay(60_000 - value % 60_000)
            value = System.currentTimeMillis()
        }
    }
    return format.format(Date(now))
}
