/*
 * Callback through which the config loader reports whether the fetch succeeded.
 */
package com.fentania.callback

interface ConfigListener {
    fun onResult(success: Boolean)
}
