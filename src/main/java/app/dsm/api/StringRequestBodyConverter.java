package app.dsm.api;

import java.nio.charset.Charset;

import kotlin.text.Charsets;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;
import o.b0;
import o.g0;
import retrofit2.Converter;

public final class StringRequestBodyConverter<T> implements Converter {
   public final boolean allowFallback;
   public final ErrorHandler errorHandler;
   public final b0 mediaType;
   public final SerializationStrategy<T> serializer;
   public final Json primary;
   public final Json fallback;

   @Override
   public Object convert(Object value) {
      String stringValue;
      try {
         stringValue = this.primary.encodeToString(this.serializer, (T) value);
      } catch (SerializationException formatEx) {
         errorHandler.onError(String.valueOf(value), formatEx);
         if (!this.allowFallback) {
            throw formatEx;
         }
         stringValue = this.fallback.encodeToString(this.serializer, (T) value);
      }

      // UTF-8 unless the media type names its own charset; then the media type gets "charset=utf-8" appended.
      b0 mediaTypeValue = this.mediaType;
      Charset charset = Charsets.UTF_8;
      if (mediaTypeValue != null) {
         Charset parsed = mediaTypeValue.a(null);
         if (parsed == null) {
            mediaTypeValue = b0.a.b(mediaTypeValue + "; charset=utf-8");
         } else {
            charset = parsed;
         }
      }

      byte[] bytes = stringValue.getBytes(charset);
      int length = bytes.length;
      o.n0.c.c(bytes.length, 0, length);
      return new g0(bytes, mediaTypeValue, length, 0);
   }

   public StringRequestBodyConverter(boolean allowFallback, ErrorHandler errorHandler, b0 mediaType, SerializationStrategy<? super T> serializer, Json primary, Json fallback) {
      super();
      this.allowFallback = allowFallback;
      this.errorHandler = errorHandler;
      this.mediaType = mediaType;
      this.serializer = (SerializationStrategy<T>) serializer;
      this.primary = primary;
      this.fallback = fallback;
   }
}
