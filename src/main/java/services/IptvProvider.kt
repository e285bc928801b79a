/*
 * The service contract for the import: start it, ask whether it has run, and register or remove
 * callbacks that are told each outcome.
 */
package services

/**
 * The xsj live channel import, as the app's service: TheRouter.get(IptvProvider::class.java).
 * Started by the xsj home screen (when not imported yet) and by the "1111"/"histar" playlist URL.
 */
interface IptvProvider {
    /** Replaces the xsj playlist and its channels with the live groups of the xsj API. */
    fun importXsjLive()

    /** True once an import has stored its playlist. */
    fun isXsjImported(): Boolean

    /** The callback is told the outcome of every later import. */
    fun onAdd(callback: ImportCallback)

    /**
     * Stops a callback registered through onAdd from hearing later outcomes.
     */
    fun removeCallback(callback: ImportCallback)
}
