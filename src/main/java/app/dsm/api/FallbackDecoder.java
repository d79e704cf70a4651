/*
 * Retrofit response converter that reads the body as text and decodes it with a primary Json. When
 * decoding throws SerializationException, it reports the text and the exception to the handler. It
 * then either rethrows or retries with a fallback Json.
 */
package app.dsm.api;

import java.io.IOException;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class FallbackDecoder<T> implements Converter<ResponseBody, Object> {
   public final boolean allowFallback;
   public final ErrorHandler errorHandler;
   public final DeserializationStrategy<T> serializer;
   public final Json primary;
   public final Json fallback;

   // Decodes with the primary Json; on failure reports the body and, if allowed, retries with the fallback Json.
   @Override
   public Object convert(ResponseBody value) throws IOException {
      // The body can be read only once, so its text is kept for the first attempt, the report and
      // the retry.
      String stringValue = ((ResponseBody)value).string();
      Object decoded = stringValue;
      try {
         decoded = this.primary.decodeFromString(this.serializer, stringValue);
      } catch (SerializationException parseEx) {
         // The handler runs before the fallback decision, so a failure is reported even when the
         // fallback later succeeds.
         errorHandler.onError(stringValue, parseEx);
         if (!this.allowFallback) {
            throw parseEx;
         }
         // A failure of the fallback decode propagates uncaught.
         decoded = this.fallback.decodeFromString(this.serializer, stringValue);
      }
      return decoded;
   }

   public FallbackDecoder(boolean allowFallback, ErrorHandler errorHandler, DeserializationStrategy<T> serializer, Json primary, Json fallback) {
      this.allowFallback = allowFallback;
      this.errorHandler = errorHandler;
      this.serializer = serializer;
      this.primary = primary;
      this.fallback = fallback;
   }
}
