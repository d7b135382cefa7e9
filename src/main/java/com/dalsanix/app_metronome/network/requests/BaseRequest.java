/*
 * Abstract class with no fields or methods of its own.
 */
package com.dalsanix.app_metronome.network.requests;

public abstract class BaseRequest {
}
