package top.calmetra.cycapp

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The app-wide view model the Hilt graph registers (DaggerAppComponent's first view-model
 * binding); it holds no state of its own.
 */
@HiltViewModel
class AppViewModel @Inject constructor() : ViewModel()
