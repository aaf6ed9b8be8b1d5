/*
 * Draws a small category label whose fill and text color depend on selected: selectedContainer
 * with onSelectedContainer text when true, otherwise unselectedContainer with textSecondary. The
 * colors default to the scheme from the local composition.
 */
package app.anime

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Text
import cyc.core.ui.localColorScheme
import ui.shape.SquircleShapeFactory

@Composable
public fun AnimeCategoryTag(
  text: String,
  selected: Boolean,
  colorScheme: ThemeColors = localColorScheme.current,
): Unit {
  val backgroundColor =
      if (selected) colorScheme.selectedContainer
       else colorScheme.unselectedContainer
  val cornerRadius = 6.dp
  // All four corners use the same 6dp radius, and 0.6f is passed to the squircle factory
  // unchanged. Background comes before padding in the chain, so the fill also covers the 6dp by
  // 4dp inset around the text.
  Box(modifier = Modifier.background(color = backgroundColor, shape =
      SquircleShapeFactory.createSquircleShape(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0.6f)).padding(horizontal = 6.dp,
      vertical = 4.dp), contentAlignment = Alignment.Center) {
    Text(text = text, color =
        if (selected) colorScheme.onSelectedContainer else colorScheme.textSecondary,
    style = TypographyHolder.current.microLarge,
  )
  }
}
