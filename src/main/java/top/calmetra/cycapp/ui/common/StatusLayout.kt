/*
 * Provides three centred, full-width status placeholders for empty, failed and loading content.
 * Each stacks an 80 dp visual above a 16 sp description coloured from an AppColors value, which
 * defaults to getCurrentAppearance() when none is passed. The caller's modifier is kept and
 * fillMaxWidth is appended, so that modifier must supply any height for the vertical centring to
 * show.
 */
package top.calmetra.cycapp.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme2.AppColors
import theme2.getCurrentAppearance
import theme2.getCurrentThemeColor
import top.calmetra.cycapp.R

/**
 * Shows the empty-state drawable at the icon's default tint, unlike ErrorLayout, with 12 dp of
 * padding around the description.
 */
@Composable
fun EmptyLayout(
    modifier: Modifier,
    desc: String,
    appearance: AppColors = getCurrentAppearance(),
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_empty),
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
        )
        Text(
            text = desc,
            modifier = Modifier.padding(12.dp),
            color = appearance.textColor,
            fontSize = 16.sp,
        )
    }
}

/**
 * Adds a retry button below the message; onRetry defaults to a no-op, so without a handler the
 * button still shows but does nothing.
 */
@Composable
fun ErrorLayout(
    modifier: Modifier,
    desc: String,
    appearance: AppColors = getCurrentAppearance(),
    onRetry: () -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The error icon takes the current theme colour, while the text colours come from
        // appearance.
        Icon(
            painter = painterResource(id = R.drawable.ic_error),
            contentDescription = null,
            modifier = Modifier
                .size(80.dp),
            tint = getCurrentThemeColor(),
        )
        Text(
            text = desc,
            modifier = Modifier.padding(40.dp),
            color = appearance.textColor,
            fontSize = 16.sp,
        )
        // Modifier order matters: the top padding sits outside the rounded background,
        // alphaClickable wraps the background, and the inner padding comes last, so the shaded and
        // tappable area includes the 20 by 10 dp inset around the label.
        Text(
            text = stringResource(id = R.string.retry_button),
            modifier = Modifier
                .padding(top = 10.dp)
                .background(
                    appearance.primaryContainer,
                    RoundedCornerShape(10.dp),
                )
                .alphaClickable(onClick = { onRetry() })
                .padding(horizontal = 20.dp, vertical = 10.dp),
            color = appearance.primaryColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Shows an indeterminate spinner in the appearance primary colour in place of an icon.
 */
@Composable
fun LoadLayout(
    modifier: Modifier,
    desc: String,
    appearance: AppColors = getCurrentAppearance(),
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(80.dp),
            color = appearance.primaryColor,
        )
        Text(
            text = desc,
            modifier = Modifier.padding(20.dp),
            color = appearance.textColor,
            fontSize = 16.sp,
        )
    }
}
