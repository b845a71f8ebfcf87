/*
 * lazy's default mode is synchronized, so factory runs once; a null result is kept too.
 */
package providers

/**
 * Made by factory on the first get(), then the same value on every get().
 */
class SuppliedValue(factory: () -> Any?) {
    private val value by lazy(factory)

    fun get(): Any? = value
}
