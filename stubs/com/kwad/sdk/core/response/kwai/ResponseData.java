package com.kwad.sdk.core.response.kwai;

/**
 * Stand-in for the ad SDK's bridge response type: the data a handler hands back to the page.
 */
public interface ResponseData {
}
