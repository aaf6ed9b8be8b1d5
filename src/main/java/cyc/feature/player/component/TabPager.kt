/*
 * Lays out the player's lower area from top to bottom: a header row, an optional reward-ad card,
 * and the caller's content for the selected tab, which fills the remaining height. The header is
 * animated in and out with expanded. It lists every PlayerTab as a tappable title, followed by the
 * danmaku title and count and a danmaku toggle. Tab taps are only reported through onTabSelected,
 * and the caller passes the chosen tab back in. The highlighted title and the shown content
 * therefore follow the caller's state alone.
 */
package cyc.feature.player.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.ui.util.clickableRipple
import app.vipcard.RewardAdCard
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Text
import kotlin.time.Clock
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.player_reward_card_description
import resources.player_reward_card_title
import resources.player_tab_anime
import resources.player_tab_comment

/** The player screen's pages under the video. */
enum class PlayerTab { Anime, Comment }

/**
 * The player screen's tab bar (the pages, the danmaku count and toggle) over the selected page.
 * While the player plays ads and no ad-free period runs (it ends at [timestamp], epoch ms), a card
 * offers a reward ad.
 */
@Composable
fun TabPager(
    expanded: Boolean,
    tab: PlayerTab,
    onTabSelected: (PlayerTab) -> Unit,
    timestamp: Long,
    danmakuEnabled: Boolean,
    onDanmakuEnabledChange: (Boolean) -> Unit,
    onSendDanmakuClick: () -> Unit,
    isAdPlaying: Boolean,
    danmakuTitle: String,
    danmakuCountText: String,
    onWatchRewardAd: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (PlayerTab) -> Unit,
) {
    val colors = LocalColorScheme.current
    Column(modifier = modifier.fillMaxSize()) {
        // AnimatedVisibility animates the row in and out. While the row is hidden, the weighted
        // content box below takes the freed height.
        AnimatedVisibility(visible = expanded) {
            Row(
                modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // One title per entry, in enum order. Every entry other than Anime gets the
                // comment title, so a new PlayerTab value needs its own string here.
                for (entry in PlayerTab.entries) {
                    Text(
                        text = stringResource(
                            if (entry == PlayerTab.Anime) Res.string.player_tab_anime else Res.string.player_tab_comment,
                        ),
                        modifier = Modifier
                            .clickableRipple { onTabSelected(entry) }
                            .padding(horizontal = 10.dp, vertical = 8.dp),
                        color = if (entry == tab) colors.primary else colors.textSecondary,
                        style = TypographyHolder.typography.titleSmall,
                    )
                }
                // The weighted spacer takes all free width, which pushes the count and the toggle
                // to the row's end.
                Spacer(Modifier.weight(1f))
                // The title and the count are joined with a single space into one text.
                Text(
                    text = "$danmakuTitle $danmakuCountText",
                    color = colors.textSecondary,
                    style = TypographyHolder.typography.bodySmall,
                )
                DanmakuToggle(
                    visible = danmakuEnabled,
                    onToggle = onDanmakuEnabledChange,
                    onSendDanmaku = onSendDanmakuClick,
                )
            }
        }
        // The clock is read during composition, so the card appears at timestamp only once the
        // next recomposition happens. A timestamp of 0, or any past time, shows the card whenever
        // isAdPlaying is true.
        if (isAdPlaying && Clock.System.now().toEpochMilliseconds() >= timestamp) {
            RewardAdCard(
                onClick = onWatchRewardAd,
                title = stringResource(Res.string.player_reward_card_title),
                subtitle = stringResource(Res.string.player_reward_card_description),
            )
        }
        // weight(1f) gives the content all the height left after the header and the card.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            content(tab)
        }
    }
}
