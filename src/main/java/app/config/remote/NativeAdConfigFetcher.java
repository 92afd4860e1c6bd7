/*
 * Reads the native ad setting from Firebase Remote Config inside a Kotlin coroutine and returns it
 * mapped to its data type. invoke creates a fresh instance through create with the same repository
 * and runs invokeSuspend with Unit. The body gets the remote config and Moshi from the
 * repository's provider, parses the string under NativeAdConfigKey.KEY into a NativeAdConfigModel
 * and maps it with the repository's native mapper. A blank, unparseable or null value gives a
 * default new NativeAdConfig().
 */
package app.config.remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.wellatra.android.config.data.model.NativeAdConfigModel;

import ads3.NativeAdConfig;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import remote.config.keys.NativeAdConfigKey;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import com.squareup.moshi.Moshi;
import kotlin.coroutines.Continuation;

public final class NativeAdConfigFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
  public final AdConfigRepository repository;

  public NativeAdConfigFetcher(AdConfigRepository repository, Continuation continuation) {
    super(2, continuation);
    this.repository = repository;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new NativeAdConfigFetcher(this.repository, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows a failed resume result; the Unit from invoke passes.
    ResultKt.throwOnFailure(obj);
    AdConfigRepository repository = this.repository;
    RemoteConfigProvider remoteConfigSource = repository.remoteConfigProvider;
    FirebaseRemoteConfig remoteConfig = remoteConfigSource.getRemoteConfig();
    Moshi moshi = remoteConfigSource.moshi;
    // Picks the accessor by the requested type; model classes are read as JSON
    KClass modelClass = Reflection.getOrCreateKotlinClass(NativeAdConfigModel.class);
    // Because the requested class is NativeAdConfigModel, this test and each primitive test below
    // fail, so the JSON branch at the end supplies the value.
    boolean isString = Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(String.class));
    Object value;
    if (isString) {
      value = remoteConfig.getString(NativeAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(int.class))) {
      value = (int) remoteConfig.getLong(NativeAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(boolean.class))) {
      value = remoteConfig.getBoolean(NativeAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(float.class))) {
      value = (float) remoteConfig.getDouble(NativeAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(double.class))) {
      value = remoteConfig.getDouble(NativeAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(long.class))) {
      value = remoteConfig.getLong(NativeAdConfigKey.KEY);
    } else {
      // The try spans getString, the adapter lookup and parsing, so any exception among them, such
      // as a Moshi parse error, sets value to null and the default is returned.
      try {
        String json = remoteConfig.getString(NativeAdConfigKey.KEY);
        if ((!StringsKt.isBlank(json) ? json : null) != null) {
          value = moshi.adapter(NativeAdConfigModel.class).fromJson(json);
        } else {
          value = null;
        }
      } catch (Exception e) {
        value = null;
      }
    }
    // Both a null parse result, for example from the JSON text null, and any value not of the
    // model type end up null here.
    NativeAdConfigModel model = (NativeAdConfigModel) (value instanceof NativeAdConfigModel ? value : null);
    // Example: a key holding only spaces gives value null and so new NativeAdConfig(); a valid
    // JSON object gives the native mapper's output.
    return model == null ? new NativeAdConfig() : repository.nativeAdMapper.toData(model);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((NativeAdConfigFetcher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
