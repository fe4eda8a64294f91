/*
 * Binds the checkbox layout: six option containers, five checkboxes, a flexbox, three guidelines,
 * four image views and two text views, all held as final fields beside the root ConstraintLayout.
 * inflate creates the tree without attaching it through the inflater, optionally adds it to the
 * parent, then calls bind. bind resolves the 21 children in a fixed order and stops at the first
 * one missing, throwing with that view's resource name; otherwise it passes them by position to
 * the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import br.org.ralretec.edu.R;

import com.google.android.flexbox.FlexboxLayout;

import app.ui.binding.util.ViewFinder;

public final class CheckboxGroupBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout option1;

    public final ConstraintLayout option2;

    public final ConstraintLayout option3;

    public final ConstraintLayout option4;

    public final ConstraintLayout option5;

    public final ConstraintLayout option6;

    /**
     * checkbox1 to checkbox5 are typed AppCompatCheckBox, so the layout must use that class or a
     * subclass at these IDs or the cast in bind fails.
     */
    public final AppCompatCheckBox checkbox1;

    public final AppCompatCheckBox checkbox2;

    public final AppCompatCheckBox checkbox3;

    public final AppCompatCheckBox checkbox4;

    public final AppCompatCheckBox checkbox5;

    public final FlexboxLayout flexbox;

    /**
     * Guidelines are fetched like any other view, so a layout without them fails bind even though
     * they draw nothing.
     */
    public final Guideline guideStart;

    public final Guideline guideMiddle;

    public final Guideline guideEnd;

    /**
     * Bound to checkbox_icon1, not an ID matching its name; the other fields below also follow
     * their own names rather than their IDs.
     */
    public final AppCompatImageView titleIv;

    /**
     * Bound to image_left.
     */
    public final AppCompatImageView icon2;

    /**
     * Bound to checkbox_icon3.
     */
    public final AppCompatImageView imageAudioIb;

    /**
     * Bound to checkbox_label1.
     */
    public final AppCompatTextView titleDescTv;

    /**
     * Bound to checkbox_icon4.
     */
    public final AppCompatImageView icon4;

    /**
     * Bound to checkbox_label2.
     */
    public final AppCompatTextView titleTv;

    /**
     * Stores each argument as given; parameters are positional and many share a type, so swapping
     * two options or checkboxes in the bind call still compiles but wires the wrong views.
     */
    public CheckboxGroupBinding(ConstraintLayout root, ConstraintLayout option1, ConstraintLayout option2,
            ConstraintLayout option3, ConstraintLayout option4, ConstraintLayout option5, ConstraintLayout option6,
            AppCompatCheckBox checkbox1, AppCompatCheckBox checkbox2, AppCompatCheckBox checkbox3,
            AppCompatCheckBox checkbox4, AppCompatCheckBox checkbox5, FlexboxLayout flexbox, Guideline guideStart,
            Guideline guideMiddle, Guideline guideEnd, AppCompatImageView titleIv, AppCompatImageView icon2,
            AppCompatImageView imageAudioIb, AppCompatTextView titleDescTv, AppCompatImageView icon4, AppCompatTextView titleTv) {
        this.root = root;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.checkbox1 = checkbox1;
        this.checkbox2 = checkbox2;
        this.checkbox3 = checkbox3;
        this.checkbox4 = checkbox4;
        this.checkbox5 = checkbox5;
        this.flexbox = flexbox;
        this.guideStart = guideStart;
        this.guideMiddle = guideMiddle;
        this.guideEnd = guideEnd;
        this.titleIv = titleIv;
        this.icon2 = icon2;
        this.imageAudioIb = imageAudioIb;
        this.titleDescTv = titleDescTv;
        this.icon4 = icon4;
        this.titleTv = titleTv;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The layout is inflated with attachToRoot false so the parent only supplies layout params;
     * when attachToParent is true the view is added explicitly, which needs a non-null parent.
     * Either way bind runs on the new root, so a layout missing any required ID throws from here.
     */
    public static CheckboxGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_layout_checkbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step records the ID, looks it up, then breaks on null, so the exception reports the
     * earliest missing view in this order; a view found with the wrong class fails at its cast
     * with a ClassCastException instead. For example, if checkbox3 is absent, id holds
     * R.id.checkbox3 at the break and checkbox4 onward are never searched.
     */
    public static CheckboxGroupBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.option1;
            ConstraintLayout option1 = (ConstraintLayout) ViewFinder.findChildView(rootView, R.id.option1);
            if (option1 == null) {
                break missingId;
            }

            id = R.id.option2;
            ConstraintLayout option2 = (ConstraintLayout) ViewFinder.findChildView(rootView, R.id.option2);
            if (option2 == null) {
                break missingId;
            }

            id = R.id.option3;
            ConstraintLayout option3 = (ConstraintLayout) ViewFinder.findChildView(rootView, R.id.option3);
            if (option3 == null) {
                break missingId;
            }

            id = R.id.option4;
            ConstraintLayout option4 = (ConstraintLayout) ViewFinder.findChildView(rootView, R.id.option4);
            if (option4 == null) {
                break missingId;
            }

            id = R.id.option5;
            ConstraintLayout option5 = (ConstraintLayout) ViewFinder.findChildView(rootView, R.id.option5);
            if (option5 == null) {
                break missingId;
            }

            id = R.id.option6;
            ConstraintLayout option6 = (ConstraintLayout) ViewFinder.findChildView(rootView, R.id.option6);
            if (option6 == null) {
                break missingId;
            }

            id = R.id.checkbox1;
            AppCompatCheckBox checkbox1 = (AppCompatCheckBox) ViewFinder.findChildView(rootView, R.id.checkbox1);
            if (checkbox1 == null) {
                break missingId;
            }

            id = R.id.checkbox2;
            AppCompatCheckBox checkbox2 = (AppCompatCheckBox) ViewFinder.findChildView(rootView, R.id.checkbox2);
            if (checkbox2 == null) {
                break missingId;
            }

            id = R.id.checkbox3;
            AppCompatCheckBox checkbox3 = (AppCompatCheckBox) ViewFinder.findChildView(rootView, R.id.checkbox3);
            if (checkbox3 == null) {
                break missingId;
            }

            id = R.id.checkbox4;
            AppCompatCheckBox checkbox4 = (AppCompatCheckBox) ViewFinder.findChildView(rootView, R.id.checkbox4);
            if (checkbox4 == null) {
                break missingId;
            }

            id = R.id.checkbox5;
            AppCompatCheckBox checkbox5 = (AppCompatCheckBox) ViewFinder.findChildView(rootView, R.id.checkbox5);
            if (checkbox5 == null) {
                break missingId;
            }

            id = R.id.flexbox;
            FlexboxLayout flexbox = (FlexboxLayout) ViewFinder.findChildView(rootView, R.id.flexbox);
            if (flexbox == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guideStart = (Guideline) ViewFinder.findChildView(rootView, R.id.guideline_start);
            if (guideStart == null) {
                break missingId;
            }

            id = R.id.guideline_middle;
            Guideline guideMiddle = (Guideline) ViewFinder.findChildView(rootView, R.id.guideline_middle);
            if (guideMiddle == null) {
                break missingId;
            }

            id = R.id.guideline_checkbox_end;
            Guideline guideEnd = (Guideline) ViewFinder.findChildView(rootView, R.id.guideline_checkbox_end);
            if (guideEnd == null) {
                break missingId;
            }

            // From here the local names follow the fields, not the IDs: checkbox_icon1 fills
            // titleIv and checkbox_label1 fills titleDescTv.
            id = R.id.checkbox_icon1;
            AppCompatImageView titleIv = (AppCompatImageView) ViewFinder.findChildView(rootView, R.id.checkbox_icon1);
            if (titleIv == null) {
                break missingId;
            }

            id = R.id.image_left;
            AppCompatImageView icon2 = (AppCompatImageView) ViewFinder.findChildView(rootView, R.id.image_left);
            if (icon2 == null) {
                break missingId;
            }

            id = R.id.checkbox_icon3;
            AppCompatImageView imageAudioIb = (AppCompatImageView) ViewFinder.findChildView(rootView, R.id.checkbox_icon3);
            if (imageAudioIb == null) {
                break missingId;
            }

            id = R.id.checkbox_label1;
            AppCompatTextView titleDescTv = (AppCompatTextView) ViewFinder.findChildView(rootView, R.id.checkbox_label1);
            if (titleDescTv == null) {
                break missingId;
            }

            id = R.id.checkbox_icon4;
            AppCompatImageView icon4 = (AppCompatImageView) ViewFinder.findChildView(rootView, R.id.checkbox_icon4);
            if (icon4 == null) {
                break missingId;
            }

            id = R.id.checkbox_label2;
            AppCompatTextView titleTv = (AppCompatTextView) ViewFinder.findChildView(rootView, R.id.checkbox_label2);
            if (titleTv == null) {
                break missingId;
            }

            // Argument order must mirror the constructor's parameter list exactly, since the
            // compiler checks only types.
            return new CheckboxGroupBinding((ConstraintLayout) rootView, option1, option2, option3, option4, option5,
                    option6, checkbox1, checkbox2, checkbox3, checkbox4, checkbox5, flexbox, guideStart, guideMiddle,
                    guideEnd, titleIv, icon2, imageAudioIb, titleDescTv, icon4, titleTv);
        }
        // Reached only through a break; getResourceName converts the last recorded id into its
        // resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
