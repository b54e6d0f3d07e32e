package app.addlocal.ui;

import d.r.m;

import util.collections.e_2;

import william.miranda.gpsalarm.R;

public final class AddLocalDirections {
   public static final Companion Companion = new Companion((e_2)null);

   public static final class Companion {
      public Companion(e_2 marker) {
      }

      /**
       * Builds the navigation action for the given id; nothing checks it, so -1 passes through.
       */
      public final m toAddLocalFragment(long id) {
         return (m)(new ToAddLocalFragment(id));
      }
   }

   /**
    * The action id is always R.id.to_addLocalFragment; only id takes part in equals and hashCode.
    */
   public static final class ToAddLocalFragment implements m {
      public final long id;

      public int a() {
         return R.id.to_addLocalFragment;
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
         return Long.hashCode(this.id);
      }

      @Override
      public String toString() {
         StringBuilder builder = e.a.a.a.a_2.a("ToAddLocalFragment(id=");
         builder.append(this.id);
         builder.append(")");
         return builder.toString();
      }

      /**
       * -1 matches the default AddLocalFragmentArgs uses for a missing id.
       */
      public ToAddLocalFragment() {
         this(-1L);
      }

      public ToAddLocalFragment(long id) {
         this.id = id;
      }
   }
}
