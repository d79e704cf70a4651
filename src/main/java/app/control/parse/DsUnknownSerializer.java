/*
 * Turns any JSON value into a DsUnknown that holds its JSON text, under a sealed polymorphic
 * descriptor named DsUnknown. Decoding needs a JsonDecoder. It builds a derived Json from the
 * decoder's own configuration, passing IgnoreUnknownSetter the shared reference as the builder
 * action. It then reads the current element and decides from that reference whether to accept it.
 */
package app.control.parse;

import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonKt;

import sk.ixbevel.dsmanager.sdk.model.abs.DsUnknown;

public final class DsUnknownSerializer implements KSerializer {
   public static final DsUnknownSerializer INSTANCE = new DsUnknownSerializer();
   /**
    * The descriptor has no element descriptors, and its builder lambda adds nothing.
    */
   public static final SerialDescriptor descriptor = SerialDescriptorsKt.buildSerialDescriptor("DsUnknown", PolymorphicKind.SEALED.INSTANCE, new SerialDescriptor[0], builder -> Unit.INSTANCE);

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public Object deserialize(Decoder decoder) {
      final Ref.ObjectRef<Boolean> ignoreUnknownKeys = new Ref.ObjectRef<>();
      ignoreUnknownKeys.element = null;
      // A decoder that is not a JsonDecoder fails here with ClassCastException.
      JsonDecoder jsonDecoder = (JsonDecoder) decoder;
      JsonKt.Json(jsonDecoder.getJson(), new IgnoreUnknownSetter(ignoreUnknownKeys));
      // The element is consumed before the decision, so a rejected value has already been read,
      // and its text goes into the exception message.
      String unknownJson = jsonDecoder.decodeJsonElement().toString();
      // Only a flag captured as false rejects the value; a missing flag accepts it.
      if (Intrinsics.areEqual(ignoreUnknownKeys.element, Boolean.FALSE)) {
         throw new SerializationException("DsUnknown should not be parsed when ignoring unknown keys. Value: " + unknownJson);
      } else {
         return new DsUnknown(unknownJson);
      }
   }

   @Override
   public void serialize(Encoder encoder, Object obj) {
      DsUnknown unknown = (DsUnknown)obj;
      throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
   }
}
