/*
 * Wraps the model24 layout in one object with a final typed field for each of its seven child
 * views plus the ConstraintLayout root. Both inflate methods create the view tree and pass it to
 * bind, which finds each child by id, casts the root and builds the instance. A caller holding an
 * already inflated model24 tree can call bind directly. The fields are final and set once, so a
 * binding keeps referring to the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

/**
 * Typed references to the views of model24: the title image and text, the answer sentence,
 * the audio, repeat and story buttons and the option grid.
 */
public final class Model24Binding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView answerTv;

  @NonNull
  public final AppCompatImageButton imageAudioIb;

  @NonNull
  public final AppCompatImageButton repeatIb;

  @NonNull
  public final AppCompatImageButton storyIb;

  @NonNull
  public final RecyclerView optionsRecycler;

  public Model24Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView titleImage,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView answerTv,
      @NonNull AppCompatImageButton imageAudioIb, @NonNull AppCompatImageButton repeatIb,
      @NonNull AppCompatImageButton storyIb, @NonNull RecyclerView optionsRecycler) {
    this.rootView = rootView;
    this.titleImage = titleImage;
    this.titleText = titleText;
    this.answerTv = answerTv;
    this.imageAudioIb = imageAudioIb;
    this.repeatIb = repeatIb;
    this.storyIb = storyIb;
    this.optionsRecycler = optionsRecycler;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Model24Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root then gets no layout parameters from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Model24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the returned view the layout root,
    // so bind receives the root itself rather than the parent it was added to.
    View root = inflater.inflate(R.layout.model24, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order. The first one missing stops the lookup, and the exception
   * names its id.
   */
  @NonNull
  public static Model24Binding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still names the view that was
    // missing. The labeled block lets every null check share the one throw at the end.
    int id;
    missingId: {
      id = R.id.titleImage;
      AppCompatImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.answerTv;
      AppCompatTextView answerTv = ViewBindings.findChildViewById(rootView, id);
      if (answerTv == null) {
        break missingId;
      }

      id = R.id.imageAudioIb;
      AppCompatImageButton imageAudioIb = ViewBindings.findChildViewById(rootView, id);
      if (imageAudioIb == null) {
        break missingId;
      }

      id = R.id.repeatIb;
      AppCompatImageButton repeatIb = ViewBindings.findChildViewById(rootView, id);
      if (repeatIb == null) {
        break missingId;
      }

      id = R.id.storyIb;
      AppCompatImageButton storyIb = ViewBindings.findChildViewById(rootView, id);
      if (storyIb == null) {
        break missingId;
      }

      id = R.id.optionsRecycler;
      RecyclerView optionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecycler == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The cast requires the root given to
      // bind to be a ConstraintLayout.
      return new Model24Binding((ConstraintLayout) rootView, titleImage, titleText, answerTv,
          imageAudioIb, repeatIb, storyIb, optionsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
