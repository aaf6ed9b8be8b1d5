/*
 * Supplies a loading placeholder as a stored composable lambda: a 150 dp rounded square, tinted
 * with the current appearance's background, showing a spinner above a caption.
 */
package top.calmetra.cycapp.ui.sponsor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme2.getCurrentAppearance

object SponsorScreenComposables {
    /**
     * Held as a value so it can be passed directly wherever a composable lambda parameter is
     * expected.
     */
    val loadingLambda: @Composable () -> Unit = {
        loadingContent()
    }

    @Composable
    private fun loadingContent() {
        // Background comes after width and height, so the rounded fill covers exactly the 150 by
        // 150 dp box.
        Column(
            modifier = Modifier
                .width(150.dp)
                .height(150.dp)
                .background(
                    getCurrentAppearance().background,
                    RoundedCornerShape(15.dp)
                ), verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator()
            Text(text = "加载中", modifier = Modifier.padding(top = 15.dp))
        }
    }
}
