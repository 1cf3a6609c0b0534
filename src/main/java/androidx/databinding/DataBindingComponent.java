package androidx.databinding;

/**
 * As AGP generates it for an app: the component that instance binding adapters would come from.
 * This app's binding adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
