package com.fentania.callback

/**
 * The chains' callback: each network's ConfigListener answer reaches c.
 */
interface i : ConfigListener {
    fun c(success: Boolean)

    override fun onResult(isSuccess: Boolean) = c(isSuccess)
}
