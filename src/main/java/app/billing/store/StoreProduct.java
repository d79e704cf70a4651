/*
 * Value object for one store entry in the dashboard list, with an id, display texts, an optional
 * icon, a price and an optional purchased flag. Equality and hashing cover all seven fields, which
 * lets the list diff callback spot content changes while it matches items by id alone.
 */
package app.billing.store;

import kotlin.jvm.internal.Intrinsics;

import recycler.base.item.model.DashboardItem;

public final class StoreProduct implements DashboardItem {
   public final String description;
   /**
    * Boxed, so it may be null.
    */
   public final Integer icon;
   public final String id;
   public final String name;
   public final String price;
   /**
    * Boxed, so it can hold null as well as true or false, and null does not equal false.
    */
   public final Boolean purchased;
   public final String shortDescription;

   public StoreProduct(String id, String name, Integer icon, String shortDescription, String description, String price, Boolean purchased) {
      this.id = id;
      this.name = name;
      this.icon = icon;
      this.shortDescription = shortDescription;
      this.description = description;
      this.price = price;
      this.purchased = purchased;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         boolean result;
         if (other instanceof StoreProduct) {
            StoreProduct that = (StoreProduct)other;
            // Every field goes through Intrinsics.areEqual, which handles nulls, so two products
            // that both have a null price are equal when the rest match.
            if (Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.icon, that.icon) && Intrinsics.areEqual(this.shortDescription, that.shortDescription) && Intrinsics.areEqual(this.description, that.description) && Intrinsics.areEqual(this.price, that.price) && Intrinsics.areEqual(this.purchased, that.purchased)) {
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
    * Folds seven field hashes with multiplier 31, each null giving 0; a product with only id "a"
    * set (hash 97) hashes to 97 × 31^6, wrapped to an int.
    */
   @Override
   public int hashCode() {
      String text = this.id;
      // Stays 0 when purchased is null.
      int purchasedHash = 0;
      int hash;
      if (text != null) {
         hash = text.hashCode();
      } else {
         hash = 0;
      }

      int idPart = hash * 31;
      text = this.name;
      if (text != null) {
         hash = text.hashCode();
      } else {
         hash = 0;
      }

      Integer icon = this.icon;
      int iconHash;
      if (icon != null) {
         iconHash = icon.hashCode();
      } else {
         iconHash = 0;
      }

      String value = this.shortDescription;
      int shortDescriptionHash;
      if (value != null) {
         shortDescriptionHash = value.hashCode();
      } else {
         shortDescriptionHash = 0;
      }

      value = this.description;
      int descriptionHash;
      if (value != null) {
         descriptionHash = value.hashCode();
      } else {
         descriptionHash = 0;
      }

      value = this.price;
      int priceHash;
      if (value != null) {
         priceHash = value.hashCode();
      } else {
         priceHash = 0;
      }

      Boolean purchased = this.purchased;
      if (purchased != null) {
         purchasedHash = purchased.hashCode();
      }

      return (((((idPart + hash) * 31 + iconHash) * 31 + shortDescriptionHash) * 31 + descriptionHash) * 31 + priceHash) * 31 + purchasedHash;
   }

   @Override
   public String toString() {
      return "StoreProduct(id=" + this.id + ", name=" + this.name + ", icon=" + this.icon + ", shortDescription=" + this.shortDescription + ", description=" + this.description + ", price=" + this.price + ", purchased=" + this.purchased + ")";
   }
}
