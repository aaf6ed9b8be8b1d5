/*
 * Renders one anime entry as a full-width vertical card: a cover image requested at aspect ratio
 * 0.7, then the title and a remarks line, each kept to one line. Colors come from the passed
 * ThemeColors, and text styles from TypographyHolder's current value.
 */
package app.anime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.ui.util.clickableFade
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.ColumnGap
import cyc.core.ui.component.TextSingleLine

@Composable
public fun AnimeCard(
  title: String,
  coverUrl: String,
  remarks: String,
  onClick: () -> Unit,
  colorScheme: ThemeColors,
): Unit {
  // The click handler sits on the Column itself, so a tap on the image or on either text line
  // calls onClick.
  Column(modifier = Modifier.clickableFade(onClick =  onClick).fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) { 
      AnimeCoverImage(
      model = coverUrl,
      videoTitle = title,
      aspectRatio = 0.7f,
    )
      // A 10dp gap sets the cover apart from the text, while only 2dp between title and remarks
      // keeps the two lines grouped.
      ColumnGap(10.dp)
      TextSingleLine(
      text = title,
      color = colorScheme.textPrimary,
      style = TypographyHolder.current.overlineMedium,
    )
      ColumnGap(2.dp)
      TextSingleLine(
      text = remarks,
      color = colorScheme.textSecondary,
      style = TypographyHolder.current.textXSmall,
    )
    }
}
