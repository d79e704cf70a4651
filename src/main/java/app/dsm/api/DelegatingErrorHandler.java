/*
 * Forwards serialization errors to the handler the owning client exposes at the moment of each
 * call.
 */
package app.dsm.api;

import kotlinx.serialization.SerializationException;

public final class DelegatingErrorHandler implements ErrorHandler {
   public final SynologyApiClient owner;

   @Override
   public final void onError(String rawJson, SerializationException error) {
      ErrorHandler listener = this.owner.getErrorHandler();
      // When no handler is set, the error is silently dropped.
      if (listener != null) {
         listener.onError(rawJson, error);
      }

   }

   public DelegatingErrorHandler(SynologyApiClient owner) {
      this.owner = owner;
   }
}
