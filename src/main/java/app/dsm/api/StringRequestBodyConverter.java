/*
 * Retrofit request-body converter that encodes a value to JSON text with a primary Json. On
 * SerializationException it reports the failure and either rethrows or retries with a fallback
 * Json. It then encodes the text to bytes and wraps them in an OkHttp RequestBody with a
 * charset-aware media type.
 */
package app.dsm.api;

import java.nio.charset.Charset;

import kotlin.text.Charsets;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

public final class StringRequestBodyConverter<T> implements Converter<Object, RequestBody> {
   public final boolean allowFallback;
   public final ErrorHandler errorHandler;
   public final MediaType mediaType;
   public final SerializationStrategy<T> serializer;
   public final Json primary;
   public final Json fallback;

   @Override
   public RequestBody convert(Object value) {
      String stringValue;
      try {
         stringValue = this.primary.encodeToString(this.serializer, (T) value);
      } catch (SerializationException formatEx) {
         // The report carries String.valueOf(value), because no encoded text exists after the
         // failure.
         errorHandler.onError(String.valueOf(value), formatEx);
         if (!this.allowFallback) {
            throw formatEx;
         }
         // A failure of the fallback encode propagates uncaught.
         stringValue = this.fallback.encodeToString(this.serializer, (T) value);
      }

      // UTF-8 unless the media type names its own charset; then the media type gets "charset=utf-8" appended.
      MediaType mediaTypeValue = this.mediaType;
      Charset charset = Charsets.UTF_8;
      // For example, "application/json" becomes "application/json; charset=utf-8" with UTF-8
      // bytes, while "text/plain; charset=iso-8859-1" is kept as it is and encoded in that
      // charset. A null media type keeps UTF-8 and sends no content type.
      if (mediaTypeValue != null) {
         Charset parsed = mediaTypeValue.charset(null);
         if (parsed == null) {
            mediaTypeValue = MediaType.parse(mediaTypeValue + "; charset=utf-8");
         } else {
            charset = parsed;
         }
      }

      byte[] bytes = stringValue.getBytes(charset);
      int length = bytes.length;
      // Offset 0 and the full length send the whole byte array.
      return RequestBody.create(bytes, mediaTypeValue, 0, length);
   }

   public StringRequestBodyConverter(boolean allowFallback, ErrorHandler errorHandler, MediaType mediaType, SerializationStrategy<? super T> serializer, Json primary, Json fallback) {
      super();
      this.allowFallback = allowFallback;
      this.errorHandler = errorHandler;
      this.mediaType = mediaType;
      // This unchecked cast lets convert pass values typed as T to a serializer declared for a
      // supertype.
      this.serializer = (SerializationStrategy<T>) serializer;
      this.primary = primary;
      this.fallback = fallback;
   }
}
