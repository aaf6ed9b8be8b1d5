package cyc.core.ui.component

/** Marks the UI kit's internals that only its own components use. */
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@Retention(AnnotationRetention.BINARY)
annotation class InternalCycApi
