package di;

import dagger.android.AndroidInjector;

/** The app's component as the presenters and screens receive it: it injects them. */
public interface Injectable extends AndroidInjector<Object> {
}
