/*
 * Holds the ranking list's load state for Compose. Construction starts a full load, refresh
 * reloads quietly behind the isLoading guard, and reset shows Loading again before reloading.
 * Every load runs in the given scope, and its result is written into rankData.
 */
package cyc.feature.home.rank

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.data.domain.RankData
import app.state.LoadState2
import cyc.data.api.RankApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RankState(private val scope: CoroutineScope) {
    val rankData = mutableStateOf<LoadState2<List<RankData>>>(LoadState2.Loading)

    // 仅表示刷新状态；整页加载由 rankData 的 Loading 表示
    var isLoading by mutableStateOf(false)
    
    init {
        loadRankData(showLoading = true)
    }
    
    fun loadRankData(showLoading: Boolean) {
        scope.launch {
            if (showLoading) {
                rankData.value = LoadState2.Loading
            }
            
            RankApi.getRankList()
                .onFailure { exception ->
                    // 如果是初始加载或当前没有成功数据，显示错误
                    // 如果是刷新操作且当前有成功数据，保持成功状态
                    if (showLoading || rankData.value !is LoadState2.Success) {
                        rankData.value = LoadState2.Error(exception.message.orEmpty(), exception)
                    }
                }
                .onSuccess { rankTypes ->
                    rankData.value = LoadState2.Success(rankTypes)
                }
            
            // Only refresh sets isLoading, so only the quiet path clears it, after either callback
            // has run.
            if (!showLoading) {
                isLoading = false
            }
        }
    }
    
    fun refresh() {
        // Prevents overlapping refreshes until the current one finishes.
        if (isLoading) return
        
        isLoading = true
        loadRankData(showLoading = false)
    }
    
    fun reset() {
        rankData.value = LoadState2.Loading
        loadRankData(showLoading = true)
    }
}
