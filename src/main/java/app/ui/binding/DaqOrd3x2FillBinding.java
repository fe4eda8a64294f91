/*
 * Binds the layout with two letters, three slots, a tray and six options. Either inflate overload
 * inflates the layout without attaching and passes its root to bind. bind looks up twenty-four
 * required views one at a time, then the audio button last, and builds the binding. A missing
 * required view ends the lookup with an exception that names it, while a missing audio button only
 * leaves E null. The fields are set once and hold no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

/**
 * Typed references to the views of daq_ord3x2_fill: the two title letters (w, y), the three
 * answer slots (z, A, B), the tray (t) and six option cards, each with its image and text
 * (c/b/d, f/e/g, i/h/j, l/k/m, o/n/p, r/q/s). The fields keep the one-letter names its fragment
 * reads. The audio button E is optional.
 */
public final class DaqOrd3x2FillBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Read from firstLetterText; y below comes from secondLetterText.
   */
  @NonNull
  public final TextView w;

  @NonNull
  public final TextView y;

  /**
   * z, A and B are firstSlot, secondSlot and thirdSlot, in that order, and t is optionTray.
   */
  @NonNull
  public final LinearLayout z;

  @NonNull
  public final LinearLayout A;

  @NonNull
  public final LinearLayout B;

  @NonNull
  public final LinearLayout t;

  /**
   * Each option is looked up as card, image, text: option1 fills c, b and d, option2 fills f, e
   * and g, and so on through option6 with r, q and s.
   */
  @NonNull
  public final ConstraintLayout c;

  @NonNull
  public final AppCompatImageView b;

  @NonNull
  public final TextView d;

  @NonNull
  public final ConstraintLayout f;

  @NonNull
  public final AppCompatImageView e;

  @NonNull
  public final TextView g;

  @NonNull
  public final ConstraintLayout i;

  @NonNull
  public final AppCompatImageView h;

  @NonNull
  public final TextView j;

  @NonNull
  public final ConstraintLayout l;

  @NonNull
  public final AppCompatImageView k;

  @NonNull
  public final TextView m;

  @NonNull
  public final ConstraintLayout o;

  @NonNull
  public final AppCompatImageView n;

  @NonNull
  public final TextView p;

  @NonNull
  public final ConstraintLayout r;

  @NonNull
  public final AppCompatImageView q;

  @NonNull
  public final TextView s;

  /**
   * Nullable because bind looks up audioButton without a null check, so code using E must test it
   * for null.
   */
  @Nullable
  public final AppCompatImageButton E;

  /**
   * Public and performs no checks. Only E is declared nullable, so a direct caller passes null
   * there when the layout has no audio button.
   */
  public DaqOrd3x2FillBinding(@NonNull ConstraintLayout rootView, @NonNull TextView w,
      @NonNull TextView y, @NonNull LinearLayout z, @NonNull LinearLayout A,
      @NonNull LinearLayout B, @NonNull LinearLayout t, @NonNull ConstraintLayout c,
      @NonNull AppCompatImageView b, @NonNull TextView d, @NonNull ConstraintLayout f,
      @NonNull AppCompatImageView e, @NonNull TextView g, @NonNull ConstraintLayout i,
      @NonNull AppCompatImageView h, @NonNull TextView j, @NonNull ConstraintLayout l,
      @NonNull AppCompatImageView k, @NonNull TextView m, @NonNull ConstraintLayout o,
      @NonNull AppCompatImageView n, @NonNull TextView p, @NonNull ConstraintLayout r,
      @NonNull AppCompatImageView q, @NonNull TextView s, @Nullable AppCompatImageButton E) {
    this.rootView = rootView;
    this.w = w;
    this.y = y;
    this.z = z;
    this.A = A;
    this.B = B;
    this.t = t;
    this.c = c;
    this.b = b;
    this.d = d;
    this.f = f;
    this.e = e;
    this.g = g;
    this.i = i;
    this.h = h;
    this.j = j;
    this.l = l;
    this.k = k;
    this.m = m;
    this.o = o;
    this.n = n;
    this.p = p;
    this.r = r;
    this.q = q;
    this.s = s;
    this.E = E;
  }

  /**
   * Returns the same root that bind received, already cast to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaqOrd3x2FillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaqOrd3x2FillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.daq_ord3x2_fill, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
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
  public static DaqOrd3x2FillBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup break out to the throw. id is set before every required
    // lookup, so it names the view that came back null; for example, it holds R.id.option4Image
    // when only k is missing.
    missingId: {
      id = R.id.firstLetterText;
      TextView w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) {
        break missingId;
      }

      id = R.id.secondLetterText;
      TextView y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      id = R.id.firstSlot;
      LinearLayout z = ViewBindings.findChildViewById(rootView, id);
      if (z == null) {
        break missingId;
      }

      id = R.id.secondSlot;
      LinearLayout A = ViewBindings.findChildViewById(rootView, id);
      if (A == null) {
        break missingId;
      }

      id = R.id.thirdSlot;
      LinearLayout B = ViewBindings.findChildViewById(rootView, id);
      if (B == null) {
        break missingId;
      }

      id = R.id.optionTray;
      LinearLayout t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      // The option lookups start here. The eighteen lookups from option1Card to option6Text run in
      // card, image, text order, so a layout missing both option2Card and option5Text reports
      // option2Card.
      id = R.id.option1Card;
      ConstraintLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.option1Image;
      AppCompatImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.option1Text;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.option2Card;
      ConstraintLayout f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.option2Image;
      AppCompatImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.option2Text;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.option3Card;
      ConstraintLayout i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.option3Image;
      AppCompatImageView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.option3Text;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.option4Card;
      ConstraintLayout l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.option4Image;
      AppCompatImageView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.option4Text;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.option5Card;
      ConstraintLayout o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.option5Image;
      AppCompatImageView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.option5Text;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.option6Card;
      ConstraintLayout r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.option6Image;
      AppCompatImageView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.option6Text;
      TextView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      // The audio button bypasses id and the break, so a layout without audioButton still binds,
      // with E null. id is left at option6Text but is not used on this path.
      AppCompatImageButton E = ViewBindings.findChildViewById(rootView, R.id.audioButton);

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException.
      return new DaqOrd3x2FillBinding((ConstraintLayout) rootView, w, y, z, A, B, t, c, b, d, f, e,
          g, i, h, j, l, k, m, o, n, p, r, q, s, E);
    }
    // Reached only by a break. getResourceName turns the id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
