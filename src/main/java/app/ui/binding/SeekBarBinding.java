/*
 * Serves as the abstract data-binding base for a layout with a VerticalSeekBar, top and bottom
 * ConstraintLayout sections, a guideline, a title, and primary, action and close buttons. It only
 * stores the view references that a subclass passes to its constructor. `inflate` uses the default
 * binding component and delegates to `inflateWithComponent`. That method has ViewDataBinding
 * inflate the layout, create the binding registered for it, and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import br.org.ralretec.edu.presentation.util.views.VerticalSeekBar;

public abstract class SeekBarBinding extends ViewDataBinding {
    public final AppCompatImageButton actionButton;

    public final ConstraintLayout layoutBottom;
    public final ConstraintLayout layoutTop;

    public final Guideline guideline;
    public final AppCompatButton primaryButton;

    public final AppCompatTextView titleText;

    public final AppCompatImageButton closeButton;

    public final VerticalSeekBar seekBar;

    /**
     * The view parameters come in an order different from the field declarations. The two image
     * buttons and the two layouts share types, so a subclass passing them out of order compiles
     * but swaps the views.
     */
    public SeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton primaryButton, AppCompatImageButton actionButton, Guideline guideline, ConstraintLayout layoutTop, ConstraintLayout layoutBottom, AppCompatTextView titleText, AppCompatImageButton closeButton, VerticalSeekBar seekBar) {
        // The superclass receives the component, the root and the local field count before any
        // view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.actionButton = actionButton;
        this.guideline = guideline;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.seekBar = seekBar;
    }

    public static SeekBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses whichever component DataBindingUtil holds as the default at call time.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SeekBarBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails with ClassCastException if the binding created for this layout is not a
        // SeekBarBinding.
        return (SeekBarBinding) ViewDataBinding.inflateInternal(inflater, 2131558603, root, attachToRoot, component);
    }
}
