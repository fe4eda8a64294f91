package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import br.org.ralretec.edu.R;

public abstract class ToolbarSearchBinding extends A1.k_2 {
    public final TextView firstText;
    public final TextView secondText;

    public ToolbarSearchBinding(Object component, View root, int intValue, TextView firstText, TextView secondText) {
        super(component, root, intValue);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Passes A1.f_2.g() as the component to the deprecated overload.
     */
    public static ToolbarSearchBinding bind(View view) {
        return bind(view, A1.f_2.g());
    }

    @Deprecated
    public static ToolbarSearchBinding bind(View view, Object obj) {
        // The result is cast, so an object of another type for toolbar_search fails with
        // ClassCastException.
        return (ToolbarSearchBinding) A1.k_2.h(obj, view, R.layout.toolbar_search);
    }
}
