/*
 * Starts or resumes coroutines with Unit through their interceptor's cancellable dispatch. The
 * three entry points differ only in how the continuation is obtained: an existing one, one created
 * from a suspend lambda, or one created from a lambda with a receiver. If dispatch throws,
 * dispatchFailure() fails the completion continuation with the error and then throws it to the
 * caller as well.
 */
package coroutines.util;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.DispatchException;

public abstract class CoroutineResumeKt {
    // Resumes the completion with the failure, then rethrows it
    public static final void dispatchFailure(Continuation continuation, Throwable th) {
        try {
            // A DispatchException is unwrapped so that the completion receives the underlying
            // cause.
            if (th instanceof DispatchException) {
                th = th.getCause();
            }
            continuation.resumeWith(ResultKt.createFailure(th));
            // Throwing after resuming gives the caller the same failure, and the catch passes it
            // on through rethrow() unchanged.
            throw th;
        } catch (Throwable th2) {
            // rethrow() never returns; the throw keyword only tells the method that no normal
            // return follows.
            throw rethrow(th2);
        }
    }

    public static final void resumeWithUnit(Continuation continuation, Continuation completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE);
        } catch (Throwable th) {
            dispatchFailure(completion, th);
        }
    }

    public static final void startCoroutine(Function1 block, Continuation completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, completion));
            kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE);
        } catch (Throwable th) {
            dispatchFailure(completion, th);
        }
    }

    public static final void startCoroutineWithReceiver(Function2 block, Object obj, Continuation completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, obj, completion));
            kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE);
        } catch (Throwable th) {
            dispatchFailure(completion, th);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, including a checked one, passes
        // through without being wrapped.
        throw (T) thrown;
    }
}
