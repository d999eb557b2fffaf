// Stand-in for SlimAdapter (not served by any registry): chainable setters on the views of one row,
// found by id.
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;

public interface IViewInjector {
    IViewInjector text(int id, CharSequence text);

    IViewInjector clicked(int id, View.OnClickListener listener);

    <V extends View> IViewInjector with(int id, Action<V> action);

    interface Action<V extends View> {
        void action(V view);
    }
}
