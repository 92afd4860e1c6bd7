package app.config.remote;

import fa.Function2;
import aa.SuspendLambda;
import u9.Unit;
import uc.CoroutineScope;
import y9.Continuation;

/**
 * Coroutine body that returns repository.getAdBlockerConfig() directly. It has no fallback if that
 * call throws.
 */
public final class IdFetcher extends SuspendLambda implements Function2 {
  public final AdConfigRepository repository;

  public IdFetcher(AdConfigRepository repository, Continuation continuation) {
    super(continuation);
    this.repository = repository;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new IdFetcher(this.repository, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    u5.b_2.t0(obj);
    int initMarker = AdConfigRepository.INIT_MARKER;
    return this.repository.getAdBlockerConfig();
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    // Only the continuation reaches the new instance. The scope is cast and then dropped, so each
    // call starts fresh.
    return ((IdFetcher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
