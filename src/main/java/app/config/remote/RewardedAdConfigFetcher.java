package app.config.remote;

import com.wellatra.android.config.data.model.RewardedAdConfigModel;

import ads3.RewardedAdTypeConfig;
import fa.Function2;
import aa.SuspendLambda;
import ga.Intrinsics;
import ga.Reflection;
import ma.KClass;
import remote.config.keys.RewardedAdConfigKey;
import u9.Unit;
import uc.CoroutineScope;
import w8.Moshi;
import y9.Continuation;

/**
 * Coroutine body that reads RewardedAdConfigKey and turns it into a RewardedAdTypeConfig. It never
 * returns null.
 */
public final class RewardedAdConfigFetcher extends SuspendLambda implements Function2 {
  public final AdConfigRepository repository;

  public RewardedAdConfigFetcher(AdConfigRepository repository, Continuation continuation) {
    super(continuation);
    this.repository = repository;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new RewardedAdConfigFetcher(this.repository, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    u5.b_2.t0(obj);
    AdConfigRepository repository = this.repository;
    RemoteConfigSource remoteConfigSource = repository.remoteConfigSource;
    c7.d_2 remoteConfig = remoteConfigSource.getRemoteConfig();
    Moshi moshi = remoteConfigSource.moshi;
    // Picks the accessor by the requested type; model classes are read as JSON
    KClass modelClass = Reflection.getOrCreateKotlinClass(RewardedAdConfigModel.class);
    // modelClass is fixed to RewardedAdConfigModel, so the final JSON branch is the one taken.
    boolean isString = Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(String.class));
    Object value;
    if (isString) {
      value = remoteConfig.e(RewardedAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(int.class))) {
      // Narrowed from the same accessor that the long branch uses.
      value = (int) remoteConfig.d(RewardedAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(boolean.class))) {
      value = remoteConfig.b(RewardedAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(float.class))) {
      value = (float) remoteConfig.c(RewardedAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(double.class))) {
      value = remoteConfig.c(RewardedAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(long.class))) {
      value = remoteConfig.d(RewardedAdConfigKey.KEY);
    } else {
      try {
        String json = remoteConfig.e(RewardedAdConfigKey.KEY);
        if ((!tc.r_2.b(json) ? json : null) != null) {
          value = moshi.adapter(RewardedAdConfigModel.class).fromJson(json);
        } else {
          value = null;
        }
      } catch (Exception e) {
        value = null;
      }
    }
    // Null from a blank value or a failed parse, or any non-model value, ends up as null here.
    RewardedAdConfigModel model = (RewardedAdConfigModel) (value instanceof RewardedAdConfigModel ? value : null);
    // A missing or unreadable value gives a fallback built with false. Only a parsed model goes
    // through the mapper.
    return model == null ? new RewardedAdTypeConfig(false) : repository.rewardedAdConfigMapper.toData(model);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((RewardedAdConfigFetcher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
