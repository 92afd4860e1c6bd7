/*
 * Emits the single shared AdIdle instance on nativeLoadFlow.
 */
package ads2

import ads.state.AdIdle

internal suspend fun AdManager.refreshAdsContinuation() {
    nativeLoadFlow.emit(AdIdle.INSTANCE)
}
