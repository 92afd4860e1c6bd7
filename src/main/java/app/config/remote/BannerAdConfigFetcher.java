package app.config.remote;

import com.wellatra.android.config.data.model.BannerAdConfigModel;

import ads3.BannerAdConfig;
import fa.Function2;
import aa.SuspendLambda;
import ga.Intrinsics;
import ga.Reflection;
import ma.KClass;
import remote.config.keys.BannerAdConfigKey;
import u9.Unit;
import uc.CoroutineScope;
import w8.Moshi;
import y9.Continuation;

/**
 * Coroutine body that reads BannerAdConfigKey and turns it into a BannerAdConfig. It never returns
 * null.
 */
public final class BannerAdConfigFetcher extends SuspendLambda implements Function2 {
  public final AdConfigRepository repository;

  public BannerAdConfigFetcher(AdConfigRepository repository, Continuation continuation) {
    super(continuation);
    this.repository = repository;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new BannerAdConfigFetcher(this.repository, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    u5.b_2.t0(obj);
    AdConfigRepository repository = this.repository;
    RemoteConfigSource remoteConfigSource = repository.remoteConfigSource;
    c7.d_2 remoteConfig = remoteConfigSource.getRemoteConfig();
    Moshi moshi = remoteConfigSource.moshi;
    // Picks the accessor by the requested type; model classes are read as JSON
    KClass modelClass = Reflection.getOrCreateKotlinClass(BannerAdConfigModel.class);
    // modelClass is fixed to BannerAdConfigModel, so the final JSON branch is the one taken.
    boolean isString = Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(String.class));
    Object value;
    if (isString) {
      value = remoteConfig.e(BannerAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(int.class))) {
      // Narrowed from the same accessor that the long branch uses.
      value = (int) remoteConfig.d(BannerAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(boolean.class))) {
      value = remoteConfig.b(BannerAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(float.class))) {
      value = (float) remoteConfig.c(BannerAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(double.class))) {
      value = remoteConfig.c(BannerAdConfigKey.KEY);
    } else if (Intrinsics.areEqual(modelClass, Reflection.getOrCreateKotlinClass(long.class))) {
      value = remoteConfig.d(BannerAdConfigKey.KEY);
    } else {
      try {
        String json = remoteConfig.e(BannerAdConfigKey.KEY);
        if ((!tc.r_2.b(json) ? json : null) != null) {
          value = moshi.adapter(BannerAdConfigModel.class).fromJson(json);
        } else {
          value = null;
        }
      } catch (Exception e) {
        value = null;
      }
    }
    // Null from a blank value or a failed parse, or any non-model value, ends up as null here.
    BannerAdConfigModel model = (BannerAdConfigModel) (value instanceof BannerAdConfigModel ? value : null);
    // A missing or unreadable value gives a default BannerAdConfig. Only a parsed model goes
    // through the mapper.
    return model == null ? new BannerAdConfig() : repository.bannerAdConfigMapper.toData(model);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((BannerAdConfigFetcher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
