package ads2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block with no work. Running it only rethrows a failed result or yields Unit.
 */
public final class AdsSuspendFunction implements Function2<Object, Object, Object> {
    public final Continuation completion;

    public AdsSuspendFunction(Continuation completion) {
        this.completion = completion;
    }

    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown here, and otherwise the block completes with Unit.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    /**
     * Completes immediately with Unit without suspending.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation cont = (Continuation) completion;
        new AdsSuspendFunction(cont);
        Unit value = Unit.INSTANCE;
        ResultKt.throwOnFailure(value);
        return value;
    }
}
