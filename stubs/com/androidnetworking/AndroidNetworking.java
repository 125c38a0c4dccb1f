/*
 * Stand-in for the Fast Android Networking library, which no registry serves: the members that the
 * ads library calls. The request itself is real (see ANRequest).
 */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
