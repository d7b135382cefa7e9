/*
 * Single-method callback that hands one id string to its implementer.
 */
package com.dalsanix.app_metronome.kerkee.interfaces;

public interface ISqcodeCorresponding {
    void sendcodeCorresponding(String id);
}
