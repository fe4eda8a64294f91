/*
 * Binds fragment_home by looking up twenty-two ids from one array and then splitting the results.
 * The first seventeen views fill the top-level fields, some of them wrapped in Card, and the last
 * five build the LiveCard. bind is the only way to get an instance, since the constructor is
 * private. It either returns a fully filled object or throws naming the first id not found. The
 * array order and the constructor's indexes must match, because nothing else ties a view to its
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

/**
 * Holds the views of R.layout.fragment_home, HomeFragment's hub: the guest banner, the live card
 * and the cards that open each area. The cards the screen reaches through .root are Card.
 */
public final class FragmentHomeBinding {
  /** A card of the hub that the screen only shows, hides or taps. */
  public static final class Card {
    @NonNull
    public final View root;

    /**
     * Package-private, so only this binding builds Cards, and only from views bind has already
     * checked are non-null.
     */
    Card(@NonNull View root) {
      this.root = root;
    }
  }

  /** The live card: an emoji, a title, a description and its action button. */
  public static final class LiveCard {
    @NonNull
    public final View root;
    @NonNull
    public final TextView tvEmoji;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final View btAction;

    /**
     * Also package-private. bind supplies views[17] to views[21], with the three text views cast
     * to TextView.
     */
    LiveCard(@NonNull View root, @NonNull TextView tvEmoji, @NonNull TextView tvTitle,
        @NonNull TextView tvDescription, @NonNull View btAction) {
      this.root = root;
      this.tvEmoji = tvEmoji;
      this.tvTitle = tvTitle;
      this.tvDescription = tvDescription;
      this.btAction = btAction;
    }
  }

  /**
   * rootView and scrollView hold the same ScrollView; rootView stays private and is reached
   * through getRoot.
   */
  @NonNull
  private final ScrollView rootView;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final View accountRequiredBanner;
  @NonNull
  public final LiveCard liveCard;
  @NonNull
  public final Card headerBinding;
  @NonNull
  public final Card footerBinding;
  @NonNull
  public final View homeClassroomLayout;
  @NonNull
  public final View startGuide;
  @NonNull
  public final View fifthIcon;
  @NonNull
  public final View firstRow;
  @NonNull
  public final View secondRow;
  @NonNull
  public final View thirdRow;
  @NonNull
  public final View eleventhRow;
  @NonNull
  public final View twelfthRow;
  @NonNull
  public final View homeReviewLayout;
  @NonNull
  public final View homeHelpLayout;
  @NonNull
  public final Card filterBinding;
  @NonNull
  public final Card coursesCard;
  @NonNull
  public final Card bottomBinding;
  @NonNull
  public final Card sixthBinding;

  /**
   * views must hold at least seventeen entries in bind's id order. Indexes 1, 2 and 13 to 16
   * become Cards, and the rest stay plain Views. Indexes 17 to 21 are ignored here and reach the
   * object only through liveCard.
   */
  private FragmentHomeBinding(@NonNull ScrollView rootView, @NonNull View[] views,
      @NonNull LiveCard liveCard) {
    this.rootView = rootView;
    this.scrollView = rootView;
    this.accountRequiredBanner = views[0];
    this.liveCard = liveCard;
    this.headerBinding = new Card(views[1]);
    this.footerBinding = new Card(views[2]);
    this.homeClassroomLayout = views[3];
    this.startGuide = views[4];
    this.fifthIcon = views[5];
    this.firstRow = views[6];
    this.secondRow = views[7];
    this.thirdRow = views[8];
    this.eleventhRow = views[9];
    this.twelfthRow = views[10];
    this.homeReviewLayout = views[11];
    this.homeHelpLayout = views[12];
    this.filterBinding = new Card(views[13]);
    this.coursesCard = new Card(views[14]);
    this.bottomBinding = new Card(views[15]);
    this.sixthBinding = new Card(views[16]);
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only lends LayoutParams, then adds the root by
    // hand. If attachToParent is true and parent is null, this throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // In the order of the fields the constructor fills from views[].
    int[] ids = {R.id.accountRequiredBanner, R.id.headerBinding, R.id.footerBinding,
        R.id.homeClassroomLayout, R.id.start_guide, R.id.fifth_icon, R.id.firstRow,
        R.id.secondRow, R.id.third_row, R.id.eleventhRow, R.id.twelfth_row,
        R.id.homeReviewLayout, R.id.homeHelpLayout, R.id.filterBinding, R.id.coursesCard,
        R.id.bottomBinding, R.id.sixthBinding, R.id.liveCard, R.id.tvEmoji, R.id.tvTitle,
        R.id.tvDescription, R.id.btAction};
    // Indexes 0 to 16 feed the constructor and 17 to 21 feed the LiveCard. A new id must go in at
    // the index its field reads, and every later index shifts in both places.
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // Stops at the first view not found. If third_row is absent, i is 8, eight views have been
      // found, and nothing after it is looked up.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The three casts throw ClassCastException if the emoji, title or description views are not
    // TextViews.
    LiveCard liveCard = new LiveCard(views[17], (TextView) views[18], (TextView) views[19],
        (TextView) views[20], views[21]);
    // The cast needs the layout's top view to be a ScrollView, which then becomes both rootView
    // and scrollView.
    return new FragmentHomeBinding((ScrollView) rootView, views, liveCard);
  }
}
