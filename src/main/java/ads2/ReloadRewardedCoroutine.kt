/*
 * Emits the AdIdle singleton on adManager.nativeLoadFlow, with no place attached.
 */
package ads2

suspend fun ReloadRewardedCoroutine(adManager: AdManager) { adManager.nativeLoadFlow.emit(ads.state.AdIdle.INSTANCE) }
