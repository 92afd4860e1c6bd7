/*
 * Runs the repository's prevent-ad-click config read as a two-argument coroutine lambda. invoke
 * produces a new instance through create, sharing the same repository reference, and runs
 * invokeSuspend with Unit, whose value is returned to the caller unchanged.
 */
package app.config.remote;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

/**
 * Coroutine body that returns repository.getPreventAdClickConfig() directly. It has no fallback if that call
 * throws.
 */
public final class LimitFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
  public final AdConfigRepository repository;

  public LimitFetcher(AdConfigRepository repository, Continuation continuation) {
    super(2, continuation);
    this.repository = repository;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new LimitFetcher(this.repository, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows when resumed with a failed result; on the first run from invoke the Unit argument
    // passes this check.
    ResultKt.throwOnFailure(obj);
    int initMarker = AdConfigRepository.INIT_MARKER;
    return this.repository.getPreventAdClickConfig();
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((LimitFetcher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
