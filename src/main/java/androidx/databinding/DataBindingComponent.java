package androidx.databinding;

/**
 * What the data-binding compiler would generate for an app without binding adapters: an empty
 * component interface. The project does not run the compiler (the binding classes are committed).
 */
public interface DataBindingComponent {
}
