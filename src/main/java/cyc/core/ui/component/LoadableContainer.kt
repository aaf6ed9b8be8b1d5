package cyc.core.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.load_failed_hint
import resources.load_failed_message

/**
 * 默认的空数据视图
 */
@Composable
fun DefaultEmptyContent(emptyTitle: String?){
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        EmptyView(text = emptyTitle)
    }
}

/**
 * 默认的加载失败视图
 */
@Composable
fun DefaultErrorContent(hint: String, retry: () -> Unit){
    ErrorView(
        modifier = Modifier.fillMaxSize(),
        title = hint,
        subtitle = stringResource(Res.string.load_failed_message),
        onClick = retry
    )
}

/**
 * 默认的加载状态视图
 */
@Composable
fun DefaultLoadingContent(){
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        ListLoadingView()
    }
}

/**
 * 可加载内容的容器组件
 * 
 * 根据分页数据的加载状态自动显示对应的 UI：
 * - 加载中 (LoadState.Loading) -> ListLoadingView / 自定义loading
 * - 加载失败 (LoadState.Error) -> ErrorView / 自定义error
 * - 空数据 (itemCount == 0 且 endOfPaginationReached) -> EmptyView / 自定义empty
 * - 正常内容 -> content (Composable Lambda)
 *
 * @param items 分页数据
 * @param emptyTitle 空数据标题
 * @param errorMessage 错误消息
 * @param onRetry 重试回调
 * @param loadingContent 加载中 UI（Compose Lambda，根据需求任意渲染，如 StateView）
 * @param errorContent 加载失败 UI（Compose Lambda，根据需求任意渲染）
 * @param emptyContent 空数据 UI（Compose Lambda，根据需求任意渲染）
 * @param content 正常内容（Compose Lambda）
 */
@Composable
fun LoadableContainer(
    items: LazyPagingItems<*>,
    modifier: Modifier = Modifier,
    emptyTitle: String? = null,
    errorMessage: String = stringResource(Res.string.load_failed_hint),
    onRetry: (LazyPagingItems<*>) -> Unit = { it.refresh() },
    loadingContent: @Composable () -> Unit = { DefaultLoadingContent() },
    errorContent: @Composable ((() -> Unit) -> Unit) = { retry ->
        DefaultErrorContent(errorMessage, retry)
    },
    emptyContent: @Composable () -> Unit = { DefaultEmptyContent(emptyTitle) },
    content: @Composable () -> Unit,
) {
    // The caller's modifier is chained after fillMaxSize, so the container always starts at the
    // full available size.
    Box(modifier = Modifier.fillMaxSize().then(modifier), contentAlignment = Alignment.TopStart) {
        val loadState = items.loadState
        val itemCount = items.itemCount

        when {
            // This is checked first, and it only replaces an empty list. A refresh over existing
            // items falls through and keeps them visible unless a later error branch matches.
            loadState.refresh is LoadState.Loading && itemCount == 0 -> {
                // 首次加载中
                loadingContent()
            }

            // An append or prepend error also replaces the whole list, not just a footer. Retry
            // passes these items to onRetry, which calls refresh() by default.
            loadState.refresh is LoadState.Error || loadState.prepend is LoadState.Error || loadState.append is LoadState.Error -> {
                // 加载失败
                errorContent { onRetry(items) }
            }

            // Zero items shows the empty view only after refresh has finished with end of
            // pagination reached. Otherwise an empty list still goes to content.
            loadState.refresh is LoadState.NotLoading && (loadState.refresh as LoadState.NotLoading).endOfPaginationReached && itemCount == 0 -> {
                // 空状态
                emptyContent()
            }

            else -> {
                // 正常显示内容
                content()
            }
        }
    }

}
