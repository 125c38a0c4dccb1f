/*
 * Holds shared string constants: size labels in the nested Size interface, plus screen and id
 * labels, the config URL and the storage key in the companion.
 */
package com.fentania.callback

interface ConfigADS {
    interface Size {
        companion object {
            const val BANNER = "BANNER"
            const val MEDIUM_RECTANGLE = "MEDIUM_RECTANGLE"
        }
    }

    companion object {
        const val MAIN = "MAIN"
        const val SETTING = "SETTING"
        const val NEW_ID = "NEW_ID"
        const val OLD_ID = "OLD_ID"
        const val URL_CONFIG = "https://raw.githubusercontent.com/example-dev/gfx/main/config.json"
        /**
         * The loader stores the fetched config's JSON under this key.
         */
        const val CONFIG_ADS = "CONFIG_ADS"

    }
}
