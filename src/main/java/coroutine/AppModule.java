package coroutine;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The IO dispatcher and the application-wide IO scope; a failing child does not cancel the scope.
 */
public final class AppModule {
    public static final CoroutineDispatcher IO_DISPATCHER = Dispatchers.getIO();
    public static final CoroutineScope IO_SCOPE = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(IO_DISPATCHER));
}
