package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import br.org.ralretec.edu.R;

/**
 * View binding for the {@code list_screen} layout: a question screen with text titles, an
 * image, an audio button, the option list, a save button, a wait view and a scroll-down button
 * (QuizQME2x2Text2Fragment, DAQME2x2TextFragment).
 */
public final class ListScreenBinding {
    public final ConstraintLayout rootView;

    public final NestedScrollView scrollView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView txt;

    public final AppCompatTextView qTv;

    public final AppCompatImageView titleImage;

    public final AppCompatImageView iv;

    public final AppCompatImageButton backButton;

    public final RecyclerView recyclerView;

    public final AppCompatButton saveButton;

    public final View wv;

    public final FloatingActionButton floatingActionButton;

    public ListScreenBinding(ConstraintLayout rootView, NestedScrollView scrollView,
            AppCompatTextView titleText, AppCompatTextView txt, AppCompatTextView qTv,
            AppCompatImageView titleImage, AppCompatImageView iv, AppCompatImageButton backButton,
            RecyclerView recyclerView, AppCompatButton saveButton, View wv,
            FloatingActionButton floatingActionButton) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.txt = txt;
        this.qTv = qTv;
        this.titleImage = titleImage;
        this.iv = iv;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
        this.wv = wv;
        this.floatingActionButton = floatingActionButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ListScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListScreenBinding bind(View rootView) {
        int[] ids = {R.id.scrollView, R.id.titleText, R.id.txt, R.id.qTv, R.id.titleImage, R.id.iv,
                R.id.backButton, R.id.recyclerView, R.id.saveButton, R.id.wv,
                R.id.floatingActionButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new ListScreenBinding((ConstraintLayout) rootView, (NestedScrollView) views[0],
                (AppCompatTextView) views[1], (AppCompatTextView) views[2],
                (AppCompatTextView) views[3], (AppCompatImageView) views[4],
                (AppCompatImageView) views[5], (AppCompatImageButton) views[6],
                (RecyclerView) views[7], (AppCompatButton) views[8], views[9],
                (FloatingActionButton) views[10]);
    }
}
