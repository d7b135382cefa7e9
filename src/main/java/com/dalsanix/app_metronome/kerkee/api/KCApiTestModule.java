package com.dalsanix.app_metronome.kerkee.api;

/**
 * JS "testModule": kerkee's sample module, registered with the others; the pages call nothing on it.
 */
public class KCApiTestModule {
}
