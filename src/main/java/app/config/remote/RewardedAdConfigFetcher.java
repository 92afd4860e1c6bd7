/*
 * Reads the rewarded ad setting from Firebase Remote Config inside a Kotlin coroutine and returns
 * it in its data form. invoke creates a new instance through create with the same repository and
 * starts invokeSuspend with Unit. The body takes the remote config and Moshi from the repository's
 * provider, parses the string under RewardedAdConfigKey.KEY as a RewardedAdConfigModel and maps it
 * through the repository's rewarded mapper. A blank, unparseable or null value instead yields a
 * RewardedAdTypeConfig built with false.
 */
package app.config.remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.wellatra.android.config.data.model.RewardedAdConfigModel;

import ads3.RewardedAdTypeConfig;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import remote.config.keys.RewardedAdConfigKey;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import com.squareup.moshi.Moshi;
import kotlin.coroutines.Continuation;

public final class RewardedAdConfigFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
  public final AdConfigRepository repository;

  public RewardedAdConfigFetcher(AdConfigRepository repository, Continuation continuation) {
    super(2, continuation);
    this.repository = repository;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new RewardedAdConfigFetcher(this.repository, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows if resumed with a failure; the Unit from invoke passes.
    ResultKt.throwOnFailure(obj);
    AdConfigRepository repository = this.repository;
    RemoteConfigProvider remoteConfigSource = repository.remoteConfigProvider;
    FirebaseRemoteConfig remoteConfig = remoteConfigSource.getRemoteConfig();
    Moshi moshi = remoteConfigSource.moshi;
    // Picks the accessor by the requested type; model classes are read as JSON
    KClass modelClass = Reflection.getOrCreateKotlinClass(RewardedAdConfigModel.class);
    // The requested class is RewardedAdConfigModel, so neither this test nor any primitive test
    // below matches, and the value comes from the JSON branch at the end.
    boolean isString = Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(String.class));
    Object value;
    if (isString) {
      value = remoteConfig.getString(RewardedAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(int.class))) {
      value = (int) remoteConfig.getLong(RewardedAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(boolean.class))) {
      value = remoteConfig.getBoolean(RewardedAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(float.class))) {
      value = (float) remoteConfig.getDouble(RewardedAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(double.class))) {
      value = remoteConfig.getDouble(RewardedAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(long.class))) {
      value = remoteConfig.getLong(RewardedAdConfigKey.KEY);
    } else {
      // Wrapping getString, the adapter lookup and parsing means any exception among them, such as
      // a Moshi parse error, leaves value null instead of ending the coroutine.
      try {
        String json = remoteConfig.getString(RewardedAdConfigKey.KEY);
        if ((!StringsKt.isBlank(json) ? json : null) != null) {
          value = moshi.adapter(RewardedAdConfigModel.class).fromJson(json);
        } else {
          value = null;
        }
      } catch (Exception e) {
        value = null;
      }
    }
    // A null parse result, for example from the JSON text null, becomes null here, as does any
    // value not of the model type.
    RewardedAdConfigModel model = (RewardedAdConfigModel) (value instanceof RewardedAdConfigModel ? value : null);
    // Example: an empty key gives value null, so the caller gets new RewardedAdTypeConfig(false);
    // a valid JSON object gives the rewarded mapper's output.
    return model == null ? new RewardedAdTypeConfig(false) : repository.rewardedAdMapper.toData(model);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((RewardedAdConfigFetcher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
