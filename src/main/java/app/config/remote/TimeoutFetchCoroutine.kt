package app.config.remote

import android.util.Log
import android.widget.Toast
import utils.NetworkUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

// If the initial fetch has not finished after 10 s, report the timeout and fetch again.
internal suspend fun AdConfigRepository.fetchTimeout() = coroutineScope.async {
    delay(10000)

    if (!initialized) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "fetch RemoteConfig Timeout!", Toast.LENGTH_SHORT).show()
        }
        Log.e("RemoteConfigRepository", "fetch complete timeout")

        fetchRemoteConfig(notifyListeners = true, forced = false)
    }

    // Set even while the retry above is still running, since fetchRemoteConfig only launches a
    // coroutine and returns.
    initialized = true
}
