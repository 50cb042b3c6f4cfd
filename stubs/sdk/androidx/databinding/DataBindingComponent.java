/*
 * Stand-in for the androidx data-binding runtime (databinding-runtime is not served): the component
 * that generated bindings receive. This app declares no component methods.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
