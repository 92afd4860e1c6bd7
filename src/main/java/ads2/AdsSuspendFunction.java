package ads2;

import continuations.Completion;
import functions.BinaryFunction;
import results.ResultChecks;
import suspendblocks.SuspendBlock;
import units.NoValue;

/**
 * Suspend block with no work. Running it only rethrows a failed result or yields NoValue.
 */
public final class AdsSuspendFunction extends SuspendBlock implements BinaryFunction {
    public AdsSuspendFunction(Completion completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown here, and otherwise the block completes with NoValue.
        ResultChecks.throwOnFailure(result);
        return NoValue.INSTANCE;
    }

    @Override
    public final Completion create(Object value, Completion completion) {
        return new AdsSuspendFunction(completion);
    }

    /**
     * Completes immediately with NoValue without suspending.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        Completion cont = (Completion) completion;
        new AdsSuspendFunction(cont);
        NoValue value = NoValue.INSTANCE;
        ResultChecks.throwOnFailure(value);
        return value;
    }
}
