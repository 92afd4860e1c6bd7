package app.config.remote;

import com.wellatra.android.config.data.model.RewardedInterstitialAdConfigModel;

import ads3.RewardedInterstitialAdTypeConfig;
import fa.Function2;
import aa.SuspendLambda;
import ga.Intrinsics;
import ga.Reflection;
import ma.KClass;
import remote.config.keys.RewardedInterstitialAdConfigKey;
import u9.Unit;
import uc.CoroutineScope;
import w8.Moshi;
import y9.Continuation;

/**
 * Coroutine body that reads RewardedInterstitialAdConfigKey and turns it into a
 * RewardedInterstitialAdTypeConfig. It never returns null.
 */
public final class RewardedInterstitialAdConfigFetcher extends SuspendLambda implements Function2 {
  public final AdConfigRepository repository;

  public RewardedInterstitialAdConfigFetcher(AdConfigRepository repository, Continuation continuation) {
    super(continuation);
    this.repository = repository;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new RewardedInterstitialAdConfigFetcher(this.repository, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    u5.b_2.t0(obj);
    AdConfigRepository repository = this.repository;
    RemoteConfigSource remoteConfigSource = repository.remoteConfigSource;
    c7.d_2 remoteConfig = remoteConfigSource.getRemoteConfig();
    Moshi moshi = remoteConfigSource.moshi;
    // Picks the accessor by the requested type; model classes are read as JSON
    KClass modelClass = Reflection.getOrCreateKotlinClass(RewardedInterstitialAdConfigModel.class);
    // modelClass is fixed to RewardedInterstitialAdConfigModel, so the final JSON branch is the
    // one taken.
    boolean isString = Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(String.class));
    Object value;
    if (isString) {
      value = remoteConfig.e(RewardedInterstitialAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(int.class))) {
      // Narrowed from the same accessor that the long branch uses.
      value = (int) remoteConfig.d(RewardedInterstitialAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(boolean.class))) {
      value = remoteConfig.b(RewardedInterstitialAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(float.class))) {
      value = (float) remoteConfig.c(RewardedInterstitialAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(double.class))) {
      value = remoteConfig.c(RewardedInterstitialAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(long.class))) {
      value = remoteConfig.d(RewardedInterstitialAdConfigKey.KEY);
    } else {
      try {
        String json = remoteConfig.e(RewardedInterstitialAdConfigKey.KEY);
        if ((!tc.r_2.b(json) ? json : null) != null) {
          value = moshi.adapter(RewardedInterstitialAdConfigModel.class).fromJson(json);
        } else {
          value = null;
        }
      } catch (Exception e) {
        value = null;
      }
    }
    // Null from a blank value or a failed parse, or any value of another type, ends up as null
    // here.
    RewardedInterstitialAdConfigModel model = (RewardedInterstitialAdConfigModel) (value instanceof RewardedInterstitialAdConfigModel
        ? value : null);
    // A missing or unreadable value gives a fallback built with false. Only a parsed model goes
    // through the mapper.
    return model == null ? new RewardedInterstitialAdTypeConfig(false) : repository.rewardedInterstitialAdConfigMapper.toData(model);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((RewardedInterstitialAdConfigFetcher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
