/*
 * Works out whether the splash screen should show an alert. On creation it loads ads once on
 * Dispatchers.Default. It then keeps the flag in step with the stored user's VIP status for as
 * long as the view model's scope lives.
 */
package top.calmetra.cycapp.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cyc.data.AppDatabase
import cyc.data.api.AppApi
import app.data.domain.AdActionType
import dagger.hilt.android.lifecycle.HiltViewModel
import app.entity.toUser
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor() : ViewModel() {
    /**
     * Null until the ad request settles; false after a failed request, and the stored user is then
     * never observed.
     */
    private val _alert: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val alert: StateFlow<Boolean?> = _alert.asStateFlow()

    init {
        initAd()
    }

    private fun initAd() {
        viewModelScope.launch(Dispatchers.Default) {
            val ads = AppApi.getAdvertisements(AdActionType.ACTION_URL.value).getOrElse {
                _alert.value = false
                return@launch
            }
            // Alert only when there are ads and the current user is not a VIP
            AppDatabase.getInstance().userDao().observeUser().map {
                val user = it?.toUser()
                // A missing user counts as non-VIP, so with ads loaded the alert becomes true.
                user?.isVip ?: false
            }.distinctUntilChanged().collect { isVip ->
                _alert.value = !ads.isEmpty() && !isVip
            }
        }
    }
}
