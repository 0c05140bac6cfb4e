/*
 * Supplies iterators over fixed one-element lists of Android coroutine implementations, one for
 * main-dispatcher factories and one for exception handlers, and rethrows any construction failure
 * as ServiceConfigurationError.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class AndroidServiceLoaders {

    /**
     * Each call builds a new AndroidDispatcherFactory, and the raw iterator yields only that one
     * element.
     */
    public static Iterator loadDispatcherFactories() {
        try {
            return Arrays.asList(
                    new MainDispatcherFactory[]{new AndroidDispatcherFactory()}
            ).iterator();
        } catch (Throwable e) {
            // Any Throwable from construction, errors included, becomes a
            // ServiceConfigurationError with the original as its cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Works like the dispatcher loader, yielding a single new AndroidExceptionPreHandler typed as
     * CoroutineExceptionHandler.
     */
    public static Iterator loadExceptionHandlers() {
        try {
            return Arrays.asList(
                    new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}
            ).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
