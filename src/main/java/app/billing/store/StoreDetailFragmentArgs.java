/*
 * Navigation arguments for the store detail screen, holding one required product id read from a
 * Bundle. fromBundle checks the key before constructing, and equality, hashing and the string form
 * all rest on that id alone.
 */
package app.billing.store;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StoreDetailFragmentArgs implements NavArgs {
   public final String productId;
   public static final StoreDetailFragmentArgs.Companion Companion = new StoreDetailFragmentArgs.Companion((DefaultConstructorMarker)null);

   public StoreDetailFragmentArgs(String productId) {
      this.productId = productId;
   }

   public static final StoreDetailFragmentArgs fromBundle(Bundle bundle) {
      Objects.requireNonNull(Companion);
      // Sets the bundle's class loader before reading, so any values it must unparcel resolve
      // against this app's classes.
      bundle.setClassLoader(StoreDetailFragmentArgs.class.getClassLoader());
      String productId;
      // A missing key and a key stored with a null value both throw IllegalArgumentException, each
      // with its own message; a bundle built with putString("productId", null) is therefore
      // rejected.
      if (bundle.containsKey("productId")) {
         productId = bundle.getString("productId");
         if (productId == null) {
            throw new IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.");
         }
      } else {
         throw new IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue");
      }

      return new StoreDetailFragmentArgs(productId);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         boolean result;
         if (other instanceof StoreDetailFragmentArgs) {
            StoreDetailFragmentArgs that = (StoreDetailFragmentArgs)other;
            if (Intrinsics.areEqual(this.productId, that.productId)) {
               result = true;
               return result;
            }
         }

         result = false;
         return result;
      } else {
         return true;
      }
   }

   /**
    * Uses the id's hash, or 0 for null; a null id can come only through the public constructor,
    * because fromBundle rejects it.
    */
   @Override
   public int hashCode() {
      String productId = this.productId;
      int hash;
      if (productId != null) {
         hash = productId.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }

   @Override
   public String toString() {
      return "StoreDetailFragmentArgs(productId=" + this.productId + ")";
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
