// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler
// generates; this app's bindings use no instance binding adapters, so it holds nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
