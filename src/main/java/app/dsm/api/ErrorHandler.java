/*
 * Callback given the raw text and the exception when a JSON conversion fails.
 */
package app.dsm.api;

import kotlinx.serialization.SerializationException;

public interface ErrorHandler {
   void onError(String rawJson, SerializationException error);
}
