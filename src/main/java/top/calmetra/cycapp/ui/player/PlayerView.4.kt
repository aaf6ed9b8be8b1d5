/*
 * Builds the body of a cast dialog inside a column: a title row with an underlined heading and a
 * cast icon, followed by a lazy list of cast devices. The content gets a CastVM from Hilt, its
 * Orbit state and the current player screen VM, and passes them, with the dialog's visibility flag
 * and the player UI state, to castDeviceItems to build the rows. observeCastDevices is started
 * once when the content enters composition. Two small helpers forward to the player VM's nextVideo
 * and set a float state.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import org.orbitmvi.orbit.compose.collectAsState as collectOrbitState

@Composable
private fun ColumnScope.castDialogContent(
    showCastDialog: MutableState<Boolean>,
    uiState: PlayerUiState,
) {
    // hiltViewModel gives back the CastVM held by the nearest ViewModelStoreOwner, so reopening
    // the dialog within that owner reuses the same instance.
    val vm: CastVM = hiltViewModel()
    val state = vm.collectOrbitState()
    val parentVm = getCurrentPlayerScreenVM()
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally)) {
        // IntrinsicSize.Max makes the box only as wide as the title text, so the accent bar's
        // fillMaxWidth matches the text width.
        Box(modifier = Modifier
            .padding(0.dp, 29.dp)
            .width(IntrinsicSize.Max)) {
            // Accent bar drawn underneath the title text
            Spacer(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .height(6.dp)
                    .background(Color(0xFFFC6A6A))
            )
            Text(text = "屏幕投射", color = Color.White, fontWeight = FontWeight.Bold, fontSize = 18.sp)
        }
        CastScreen(Modifier.size(25.dp), vm, Color.White)
    }
    // Collecting as state recomposes the list each time deviceList emits.
    val deviceList = vm.deviceList.collectAsState()

    LazyColumn(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        castDeviceItems(deviceList, showCastDialog, uiState, vm, parentVm, state)
    }
    // Keyed on Unit, the effect runs once per entry into composition and is cancelled when the
    // dialog content leaves it.
    LaunchedEffect(Unit) {
        observeCastDevices(vm)
    }
}

private fun playNextVideo(playerVM: BasePlayerScreenVM) {
    playerVM.nextVideo()
}

private fun setFloatState(state: MutableFloatState, value: Float) {
    state.floatValue = value
}
