/* Stand-in for the Fast Android Networking library's error (not served by any registry). */
package com.androidnetworking.error;

public class ANError extends Exception {
    /**
     * Only the cause is kept; the real ANError also carries an error code, body and detail.
     */
    public ANError(Throwable cause) {
        super(cause);
    }
}
