/*
 * Binds the settings layout to typed final fields: a ConstraintLayout root holding a header
 * section, rows of icons, labels and values, three switches and a save button. bind first binds
 * the included header through AppBarToolbarBinding2, then checks nineteen more ids in a fixed
 * order and throws naming the first one missing. Fields are numbered by where their views appear
 * in the constructor, not by the row numbers in the resource ids, so read the mapping in the
 * constructor before renaming anything. inflate creates the tree and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import br.org.ralretec.edu.R;

import app.ui.binding.util.ViewFinder;

public final class SettingsBinding {
    /**
     * Nested binding built from the view with id R.id.header.
     */
    public final AppBarToolbarBinding2 header;
    /**
     * switchOne, switchTwo and switchThree hold switch_mobile_data, switch_theme and
     * switch_video_thumbnails respectively.
     */
    public final Switch switchOne;
    public final Switch switchTwo;
    public final Switch switchThree;

    /**
     * Holds the view with id R.id.main, not the root.
     */
    public final ConstraintLayout container;
    /**
     * row1 holds setting_row_1, row2 holds setting_row_1_text_container, row3 holds
     * setting_row_2_text_container, row4 holds setting_row_3_container and row5 holds
     * wifi_text_container.
     */
    public final ConstraintLayout row1;
    public final ConstraintLayout row2;
    public final ConstraintLayout row3;
    public final ConstraintLayout row4;
    public final ConstraintLayout row5;
    public final ConstraintLayout root;

    public final AppCompatButton saveButton;

    /**
     * icon1 holds setting_row_1_icon, icon2 holds the view with id setting_row_3 cast to
     * ImageView, and icon3 holds wifi_icon.
     */
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;

    /**
     * label1, label2 and label3 hold setting_row_2_label, setting_row_3_label and
     * wifi_text_only_label.
     */
    public final MaterialTextView label1;
    public final MaterialTextView label2;
    public final MaterialTextView label3;

    /**
     * value1 holds setting_row_2_value, value2 holds wifi_text_only_value and value3 holds
     * wifi_video_only_value.
     */
    public final TextView value1;
    public final TextView value2;
    public final TextView value3;

    /**
     * Twenty-one arguments: the root first, then the header binding, then the rest in bind's
     * lookup order. Arguments of the same type are told apart only by their position.
     */
    public SettingsBinding(ConstraintLayout constraintLayout, AppBarToolbarBinding2 headerBinding, ConstraintLayout constraintLayout2, AppCompatButton appCompatButton, ConstraintLayout constraintLayout3, ImageView imageView, ConstraintLayout constraintLayout4, MaterialTextView materialTextView, ConstraintLayout constraintLayout5, TextView textView, ImageView imageView2, ConstraintLayout constraintLayout6, MaterialTextView materialTextView2, Switch firstSwitch, Switch secondSwitch, Switch thirdSwitch, ImageView imageView3, ConstraintLayout constraintLayout7, MaterialTextView materialTextView3, TextView textView2, TextView textView3) {
        this.root = constraintLayout;
        this.header = headerBinding;
        this.container = constraintLayout2;
        this.saveButton = appCompatButton;
        this.row1 = constraintLayout3;
        this.icon1 = imageView;
        this.row2 = constraintLayout4;
        this.label1 = materialTextView;
        this.row3 = constraintLayout5;
        this.value1 = textView;
        this.icon2 = imageView2;
        this.row4 = constraintLayout6;
        this.label2 = materialTextView2;
        this.switchOne = firstSwitch;
        this.switchTwo = secondSwitch;
        this.switchThree = thirdSwitch;
        this.icon3 = imageView3;
        this.row5 = constraintLayout7;
        this.label3 = materialTextView3;
        this.value2 = textView2;
        this.value3 = textView3;
    }

    public static SettingsBinding bind(View view) {
        // The header is the first required view. Its binding is created at once and is dropped if
        // any later lookup fails.
        int i = R.id.header;
        View headerView = ViewFinder.findChildView(view, R.id.header);
        if (headerView != null) {
            AppBarToolbarBinding2 header = AppBarToolbarBinding2.bind(headerView);
            i = R.id.main;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildView(view, R.id.main);
            if (constraintLayout != null) {
                // A raw integer id is used for the save button. Recording it in i keeps the error
                // message readable.
                i = 2131362204;
                AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildView(view, 2131362204);
                if (appCompatButton != null) {
                    i = R.id.setting_row_1;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildView(view, R.id.setting_row_1);
                    if (constraintLayout2 != null) {
                        i = R.id.setting_row_1_icon;
                        ImageView imageView = (ImageView) ViewFinder.findChildView(view, R.id.setting_row_1_icon);
                        if (imageView != null) {
                            i = R.id.setting_row_1_text_container;
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewFinder.findChildView(view, R.id.setting_row_1_text_container);
                            if (constraintLayout3 != null) {
                                i = R.id.setting_row_2_label;
                                MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findChildView(view, R.id.setting_row_2_label);
                                if (materialTextView != null) {
                                    i = R.id.setting_row_2_text_container;
                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewFinder.findChildView(view, R.id.setting_row_2_text_container);
                                    if (constraintLayout4 != null) {
                                        i = R.id.setting_row_2_value;
                                        TextView textView = (TextView) ViewFinder.findChildView(view, R.id.setting_row_2_value);
                                        if (textView != null) {
                                            i = R.id.setting_row_3;
                                            // The view with id setting_row_3 is cast to ImageView
                                            // here, so it must be an ImageView, or a
                                            // ClassCastException escapes bind.
                                            ImageView imageView2 = (ImageView) ViewFinder.findChildView(view, R.id.setting_row_3);
                                            if (imageView2 != null) {
                                                i = R.id.setting_row_3_container;
                                                ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewFinder.findChildView(view, R.id.setting_row_3_container);
                                                if (constraintLayout5 != null) {
                                                    i = R.id.setting_row_3_label;
                                                    MaterialTextView materialTextView2 = (MaterialTextView) ViewFinder.findChildView(view, R.id.setting_row_3_label);
                                                    if (materialTextView2 != null) {
                                                        i = R.id.switch_mobile_data;
                                                        // The cast is to the platform android.widget.Switch,
                                                        // so the layout must declare that class or a
                                                        // subclass for it to succeed.
                                                        Switch firstSwitch = (Switch) ViewFinder.findChildView(view, R.id.switch_mobile_data);
                                                        if (firstSwitch != null) {
                                                            i = R.id.switch_theme;
                                                            Switch secondSwitch = (Switch) ViewFinder.findChildView(view, R.id.switch_theme);
                                                            if (secondSwitch != null) {
                                                                i = R.id.switch_video_thumbnails;
                                                                Switch thirdSwitch = (Switch) ViewFinder.findChildView(view, R.id.switch_video_thumbnails);
                                                                if (thirdSwitch != null) {
                                                                    i = R.id.wifi_icon;
                                                                    ImageView imageView3 = (ImageView) ViewFinder.findChildView(view, R.id.wifi_icon);
                                                                    if (imageView3 != null) {
                                                                        i = R.id.wifi_text_container;
                                                                        ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewFinder.findChildView(view, R.id.wifi_text_container);
                                                                        if (constraintLayout6 != null) {
                                                                            i = R.id.wifi_text_only_label;
                                                                            MaterialTextView materialTextView3 = (MaterialTextView) ViewFinder.findChildView(view, R.id.wifi_text_only_label);
                                                                            if (materialTextView3 != null) {
                                                                                i = R.id.wifi_text_only_value;
                                                                                TextView textView2 = (TextView) ViewFinder.findChildView(view, R.id.wifi_text_only_value);
                                                                                if (textView2 != null) {
                                                                                    i = R.id.wifi_video_only_value;
                                                                                    TextView textView3 = (TextView) ViewFinder.findChildView(view, R.id.wifi_video_only_value);
                                                                                    if (textView3 != null) {
                                                                                        // The root is cast only here, after the header and
                                                                                        // all nineteen child checks have passed.
                                                                                        return new SettingsBinding((ConstraintLayout) view, header, constraintLayout, appCompatButton, constraintLayout2, imageView, constraintLayout3, materialTextView, constraintLayout4, textView, imageView2, constraintLayout5, materialTextView2, firstSwitch, secondSwitch, thirdSwitch, imageView3, constraintLayout6, materialTextView3, textView2, textView3);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if wifi_icon is absent, i holds R.id.wifi_icon and the message ends with that
        // resource's name. The header binding already built is discarded.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SettingsBinding inflate(LayoutInflater layoutInflater) {
        // With no parent there are no parent-derived layout parameters and no attachment.
        return inflate(layoutInflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached, so bind gets the settings root itself. When attachToParent is true,
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.settings, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
