/*
 * Reads the banner ad setting from Firebase Remote Config inside a Kotlin coroutine and returns it
 * in its data form. invoke builds a fresh instance through create, which carries the same
 * repository, then runs invokeSuspend with Unit. That body takes the remote config and Moshi from
 * the repository's provider and parses the value under BannerAdConfigKey.KEY as a
 * BannerAdConfigModel. It passes the model to the repository's banner mapper, and a blank,
 * unparseable or null value yields a default new BannerAdConfig() instead.
 */
package app.config.remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.wellatra.android.config.data.model.BannerAdConfigModel;

import ads3.BannerAdConfig;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import remote.config.keys.BannerAdConfigKey;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import com.squareup.moshi.Moshi;
import kotlin.coroutines.Continuation;

public final class BannerAdConfigFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
  public final AdConfigRepository repository;

  public BannerAdConfigFetcher(AdConfigRepository repository, Continuation continuation) {
    super(2, continuation);
    this.repository = repository;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new BannerAdConfigFetcher(this.repository, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows if the coroutine was resumed with a failure; the first run from invoke passes Unit,
    // so this check passes.
    ResultKt.throwOnFailure(obj);
    AdConfigRepository repository = this.repository;
    RemoteConfigProvider remoteConfigSource = repository.remoteConfigProvider;
    FirebaseRemoteConfig remoteConfig = remoteConfigSource.getRemoteConfig();
    Moshi moshi = remoteConfigSource.moshi;
    // Picks the accessor by the requested type; model classes are read as JSON
    KClass modelClass = Reflection.getOrCreateKotlinClass(BannerAdConfigModel.class);
    // The requested class is BannerAdConfigModel, so this test and every primitive test below
    // fail, and the value comes from the JSON branch at the end.
    boolean isString = Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(String.class));
    Object value;
    if (isString) {
      value = remoteConfig.getString(BannerAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(int.class))) {
      value = (int) remoteConfig.getLong(BannerAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(boolean.class))) {
      value = remoteConfig.getBoolean(BannerAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(float.class))) {
      value = (float) remoteConfig.getDouble(BannerAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(double.class))) {
      value = remoteConfig.getDouble(BannerAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(long.class))) {
      value = remoteConfig.getLong(BannerAdConfigKey.KEY);
    } else {
      // The try also wraps getString and the adapter lookup, so any exception there, such as a
      // Moshi parse error, leaves value null instead of ending the coroutine.
      try {
        String json = remoteConfig.getString(BannerAdConfigKey.KEY);
        if ((!StringsKt.isBlank(json) ? json : null) != null) {
          value = moshi.adapter(BannerAdConfigModel.class).fromJson(json);
        } else {
          value = null;
        }
      } catch (Exception e) {
        value = null;
      }
    }
    // A null parse result, for example from the JSON text null, becomes null here, as does any
    // value that is not a BannerAdConfigModel.
    BannerAdConfigModel model = (BannerAdConfigModel) (value instanceof BannerAdConfigModel ? value : null);
    // Example: a blank key gives value null, so the caller gets new BannerAdConfig(); valid JSON
    // gives whatever the banner mapper builds from the model.
    return model == null ? new BannerAdConfig() : repository.bannerAdMapper.toData(model);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((BannerAdConfigFetcher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
