/* Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt): a failed load. */
package com.facebook.ads;

/**
 * Only a message here; the SDK's AdError also carries an error code.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
