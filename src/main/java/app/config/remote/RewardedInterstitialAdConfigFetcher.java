/*
 * Reads the rewarded interstitial ad setting from Firebase Remote Config inside a Kotlin coroutine
 * and returns it in its data form. invoke makes a fresh instance through create, which copies the
 * repository reference, then runs invokeSuspend with Unit. The body gets the remote config and
 * Moshi from the repository's provider, parses the string under
 * RewardedInterstitialAdConfigKey.KEY into a RewardedInterstitialAdConfigModel and maps it with
 * the repository's interstitialRewardedAdMapper. A blank, unparseable or null value gives a
 * RewardedInterstitialAdTypeConfig built with false.
 */
package app.config.remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.wellatra.android.config.data.model.RewardedInterstitialAdConfigModel;

import ads3.RewardedInterstitialAdTypeConfig;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import remote.config.keys.RewardedInterstitialAdConfigKey;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import com.squareup.moshi.Moshi;
import kotlin.coroutines.Continuation;

public final class RewardedInterstitialAdConfigFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
  public final AdConfigRepository repository;

  public RewardedInterstitialAdConfigFetcher(AdConfigRepository repository, Continuation continuation) {
    // Arity 2 matches the scope and continuation that invoke receives.
    super(2, continuation);
    this.repository = repository;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new RewardedInterstitialAdConfigFetcher(this.repository, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows a failed resume result; the Unit passed by invoke is not a failure.
    ResultKt.throwOnFailure(obj);
    AdConfigRepository repository = this.repository;
    RemoteConfigProvider remoteConfigSource = repository.remoteConfigProvider;
    FirebaseRemoteConfig remoteConfig = remoteConfigSource.getRemoteConfig();
    Moshi moshi = remoteConfigSource.moshi;
    // Picks the accessor by the requested type; model classes are read as JSON
    KClass modelClass = Reflection.getOrCreateKotlinClass(RewardedInterstitialAdConfigModel.class);
    // The requested class is RewardedInterstitialAdConfigModel, so this test and every primitive
    // test below fail, and the JSON branch at the end supplies the value.
    boolean isString = Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(String.class));
    Object value;
    if (isString) {
      value = remoteConfig.getString(RewardedInterstitialAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(int.class))) {
      value = (int) remoteConfig.getLong(RewardedInterstitialAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(boolean.class))) {
      value = remoteConfig.getBoolean(RewardedInterstitialAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(float.class))) {
      value = (float) remoteConfig.getDouble(RewardedInterstitialAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(double.class))) {
      value = remoteConfig.getDouble(RewardedInterstitialAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(long.class))) {
      value = remoteConfig.getLong(RewardedInterstitialAdConfigKey.KEY);
    } else {
      // The try covers getString, the adapter lookup and fromJson, so any exception among them,
      // such as a Moshi parse error, leaves value null and leads to the default below.
      try {
        String json = remoteConfig.getString(RewardedInterstitialAdConfigKey.KEY);
        if ((!StringsKt.isBlank(json) ? json : null) != null) {
          value = moshi.adapter(RewardedInterstitialAdConfigModel.class).fromJson(json);
        } else {
          value = null;
        }
      } catch (Exception e) {
        value = null;
      }
    }
    // A null parse result, for example from the JSON text null, becomes null here, as does any
    // value that is not the model type.
    RewardedInterstitialAdConfigModel model = (RewardedInterstitialAdConfigModel) (value instanceof RewardedInterstitialAdConfigModel
        ? value : null);
    // Example: a blank key gives value null and so new RewardedInterstitialAdTypeConfig(false); a
    // valid JSON object gives the mapper's result.
    return model == null ? new RewardedInterstitialAdTypeConfig(false) : repository.interstitialRewardedAdMapper.toData(model);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((RewardedInterstitialAdConfigFetcher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
