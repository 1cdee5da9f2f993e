// Hand-written stand-in for the class the data-binding compiler generates (no binding compiler runs in this build).
package androidx.databinding;

public interface DataBindingComponent {
    com.taltenor.vanilla.radioapp.binding.FragmentBindingAdapters getFragmentBindingAdapters();
}
