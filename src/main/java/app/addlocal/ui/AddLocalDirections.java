/*
 * Builds the navigation to the add-local fragment: toAddLocalFragment wraps an id in
 * ToAddLocalFragment, whose action is R.id.to_addLocalFragment. Its Bundle stores the id under
 * "id", the key AddLocalFragmentArgs.fromBundle reads back.
 */
package app.addlocal.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import william.miranda.gpsalarm.R;

public final class AddLocalDirections {
   public static final Companion Companion = new Companion(null);

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }

      public final NavDirections toAddLocalFragment(long id) {
         return new ToAddLocalFragment(id);
      }
   }

   public static final class ToAddLocalFragment implements NavDirections {
      public final long id;

      public int getActionId() {
         return R.id.to_addLocalFragment;
      }

      public Bundle getArguments() {
         // A fresh Bundle is made per call, so changing a returned Bundle does not affect this
         // object or later calls.
         Bundle arguments = new Bundle();
         arguments.putLong("id", this.id);
         return arguments;
      }

      @Override
      public boolean equals(Object other) {
         if(this != other) {
            if(other instanceof ToAddLocalFragment) {
               if(this.id == ((ToAddLocalFragment)other).id) {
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
         // The hash comes from id alone, consistent with equals comparing only id.
         return Long.hashCode(this.id);
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder("ToAddLocalFragment(id=");
         builder.append(this.id);
         builder.append(")");
         return builder.toString();
      }

      /**
       * Defaults to -1, the same value AddLocalFragmentArgs uses when no id arrives.
       */
      public ToAddLocalFragment() {
         this(-1L);
      }

      public ToAddLocalFragment(long id) {
         this.id = id;
      }
   }
}
