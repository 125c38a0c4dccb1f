/* Stand-in for the Fast Android Networking library's request priority (not served by any registry). */
package com.androidnetworking.common;

public enum Priority {
    /**
     * Only LOW here; the real enum also has MEDIUM, HIGH and IMMEDIATE.
     */
    LOW
}
