// Stand-in for the Facebook Audience Network SDK, whose served 5.8.0 keeps its ad code in a dex
// that the JVM cannot load: an error message.
package com.facebook.ads;

public class AdError {
    private String message;

    public String getErrorMessage() {
        return message;
    }
}
