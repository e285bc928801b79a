/*
 * Two no-argument callbacks: one after a successful import, one after a failed one.
 */
package services

/** Told the outcome of an xsj live import (IptvProvider.importXsjLive). */
interface ImportCallback {
    fun onImportSuccess()

    fun onImportFailure()
}
