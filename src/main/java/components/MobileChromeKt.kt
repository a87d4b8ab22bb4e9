package components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each lambda is a single shared instance reused by every caller; the false flag creates it
 * untracked.
 */
object `ComposableSingletons$MobileChromeKt` {
    /**
     * The cast is unchecked, so the block must accept BoxScope, Composer and Int, or invoking it
     * fails at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function3<BoxScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -2141941007,
            false,
            MobileChromeLambda1.INSTANCE,
        ) as Function3<BoxScope, Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1876778248,
            false,
            MobileChromeLambda2.INSTANCE,
        ) as Function2<Composer, Int, Unit>
}
