/*
 * Reflects over the generated accessor holders and calls every one-argument getter that returns a
 * StringResource, passing the holder's receiver. It then reads each resource through the Android
 * resource reader. A blank or failing read fails the test with that key as the message.
 */
package resources

import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.setResourceReaderAndroidContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StringResourcesTest {

    @Test
    fun everyStringAccessorReadsItsOwnEntry() {
        setResourceReaderAndroidContext(RuntimeEnvironment.getApplication())
        val holders = mapOf(
            "resources.CycStringsKtKt" to Res.string,
            "resources.UiStringsKtKt" to Res.string,
            "resources.StringResourcesKt" to Res.StringKeys,
        )
        var count = 0
        for ((className, receiver) in holders) {
            for (getter in Class.forName(className).methods) {
                // Skips every other member, since the accessors take only the receiver.
                if (getter.returnType != StringResource::class.java || getter.parameterCount != 1) continue
                val resource = getter.invoke(null, receiver) as StringResource
                // Reading a slice that is not exactly this key's entry fails or yields another key.
                val text = runBlocking { getString(resource) }
                assertTrue(resource.key, text.isNotBlank())
                count++
            }
        }
        // Guards against the loop passing with too few accessors, for example when a holder class
        // name no longer matches.
        assertTrue(count > 150)
        // One known key is checked by its content, not just for being non-blank.
        assertEquals("重新加载", runBlocking { getString(Res.string.button_reload) })
    }
}
