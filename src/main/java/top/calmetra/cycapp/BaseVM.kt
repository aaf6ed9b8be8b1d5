/*
 * Base ViewModel that owns an Orbit container and runs initData once as the container's first
 * intent. Subclasses supply the initial state and may override initData and the settings. The UI
 * reads state and side effects as flows, and the helpers launch work on viewModelScope.
 */
package top.calmetra.cycapp

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.SettingsBuilder
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container

abstract class BaseVM<STATE : Any, SIDE_EFFECT : Any>(val savedStateHandle: SavedStateHandle) : ViewModel(),
    ContainerHost<STATE, SIDE_EFFECT> {

    /**
     * lazy keeps createInitialState and settings from being called during the base constructor,
     * before the subclass's fields are set.
     */
    override val container: Container<STATE, SIDE_EFFECT> by lazy {

        container<STATE, SIDE_EFFECT>(initialState = createInitialState(),
            buildSettings = { settings() }) {

            /* 容器创建时加载初始数据 */
            intent {
                // The intent's syntax is handed on, so initData can reduce state and post side
                // effects.
                initData(this)
            }
        }
    }


    abstract fun createInitialState(): STATE
    open suspend fun initData(syntax: Syntax<STATE, SIDE_EFFECT>) {}
    open fun SettingsBuilder.settings() {}

    fun uiSideEffect(): Flow<SIDE_EFFECT> = container.sideEffectFlow
    fun uiState(): StateFlow<STATE> = container.stateFlow


    /**
     * 在非挂起环境中发送副作用
     */
    fun postSideEffectNotSuspend(sideEffect: SIDE_EFFECT): Job =
        intent {
            // The returned Job completes once the effect has been posted.
            postSideEffect(sideEffect)
        }

    /**
     * The block runs on the main dispatcher and is cancelled along with the ViewModel.
     */
    fun runOnMain(block: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch(Dispatchers.Main, block = block)

    /** A scope under viewModelScope that can be cancelled alone; it ends with the ViewModel. */
    fun childScope(): CoroutineScope =
        CoroutineScope(viewModelScope.coroutineContext + SupervisorJob(viewModelScope.coroutineContext[Job]))
}
