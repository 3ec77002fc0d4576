// Stands in for androidx.databinding.DataBindingComponent of the real androidx.databinding runtime
// (not served; the generated interface has no getters here, as no adapter is an instance method).
package androidx.databinding;

public interface DataBindingComponent {
}
