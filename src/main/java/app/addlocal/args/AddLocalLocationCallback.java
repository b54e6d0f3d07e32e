/*
 * Holds one LocalLocationPick in a final field set by the constructor.
 */
package app.addlocal.args;

public final class AddLocalLocationCallback implements e.b.b.a.j.a_2.a_3 {
   public final LocalLocationPick pick;

   public AddLocalLocationCallback(LocalLocationPick pick) {
      this.pick = pick;
   }
}
