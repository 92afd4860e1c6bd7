/*
 * Emits the AdPaused singleton on adManager.nativeLoadFlow, with no place attached.
 */
package ads2

suspend fun ReloadAppOpenCoroutine(adManager: AdManager) { adManager.nativeLoadFlow.emit(ads.state.AdPaused.INSTANCE) }
