/*
 * Carries the single long id argument for the add-local destination, rebuilt from a navigation
 * Bundle by fromBundle. A missing id yields -1, as the no-argument constructor does. Equality and
 * hash code depend on id alone.
 */
package app.addlocal.args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class AddLocalFragmentArgs implements NavArgs {
   public static final AddLocalFragmentArgs.Companion Companion = new AddLocalFragmentArgs.Companion(null);
   public final long id;

   public AddLocalFragmentArgs() {
      this(-1L);
   }

   public AddLocalFragmentArgs(long id) {
      this.id = id;
   }

   /**
    * Static entry that forwards to Companion.fromBundle, so both give the same result.
    */
   public static final AddLocalFragmentArgs fromBundle(Bundle bundle) {
      return Companion.fromBundle(bundle);
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof AddLocalFragmentArgs) {
            if(this.id == ((AddLocalFragmentArgs)other).id) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return Long.hashCode(this.id);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("AddLocalFragmentArgs(id=");
      builder.append(this.id);
      builder.append(")");
      return builder.toString();
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }

      public final AddLocalFragmentArgs fromBundle(Bundle bundle) {
         // A null bundle throws before anything is read.
         if (bundle == null) {
            Intrinsics.checkNotNullParameter(null, "bundle");
            throw null;
         }
         bundle.setClassLoader(AddLocalFragmentArgs.class.getClassLoader());
         // The id is -1 when the "id" key is absent, matching the default of this class and of
         // AddLocalDirections.ToAddLocalFragment. A stored id is used as is, so an explicit -1 and
         // an absent key can't be told apart.
         long id = -1L;
         if (bundle.containsKey("id")) {
            id = bundle.getLong("id");
         }

         return new AddLocalFragmentArgs(id);
      }
   }
}
