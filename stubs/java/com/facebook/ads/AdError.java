// Stand-in for the Facebook Audience Network SDK, which no registry serves here: an error message.
package com.facebook.ads;

public class AdError {
    private String message;

    public String getErrorMessage() {
        return message;
    }
}
