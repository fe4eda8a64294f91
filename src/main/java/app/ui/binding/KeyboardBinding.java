/*
 * Binds the keyboard layout to one object holding its root and thirty-four child views. The letter
 * panel holds twenty-six letter keys and a space key; the accent panel holds four choice views and
 * a back key. bind searches from the root for each id in turn and, once all are found, passes them
 * to the constructor in the same order. The first id not found ends the search with a
 * NullPointerException that names it. inflate only builds the view tree and defers to bind, and
 * since every field is final, one instance serves one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

/**
 * Typed references to the views of keyboard: the letter keys with the space bar, and the accent
 * panel with its four choices and the key that leaves it.
 */
public final class KeyboardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found from rootView like every other view here. bind never searches inside this panel, so each
   * key it contains is also looked up from the root.
   */
  @NonNull
  public final ConstraintLayout letterKeysLayout;

  /**
   * First of the ten top-row keys, Q through P, in the order the fields declare them; bind looks
   * them up in that same order.
   */
  @NonNull
  public final AppCompatTextView keyQ;

  @NonNull
  public final AppCompatTextView keyW;

  @NonNull
  public final AppCompatTextView keyE;

  @NonNull
  public final AppCompatTextView keyR;

  @NonNull
  public final AppCompatTextView keyT;

  @NonNull
  public final AppCompatTextView keyY;

  @NonNull
  public final AppCompatTextView keyU;

  @NonNull
  public final AppCompatTextView keyI;

  @NonNull
  public final AppCompatTextView keyO;

  @NonNull
  public final AppCompatTextView keyP;

  /**
   * First of the nine middle-row keys, A through L.
   */
  @NonNull
  public final AppCompatTextView keyA;

  @NonNull
  public final AppCompatTextView keyS;

  @NonNull
  public final AppCompatTextView keyD;

  @NonNull
  public final AppCompatTextView keyF;

  @NonNull
  public final AppCompatTextView keyG;

  @NonNull
  public final AppCompatTextView keyH;

  @NonNull
  public final AppCompatTextView keyJ;

  @NonNull
  public final AppCompatTextView keyK;

  @NonNull
  public final AppCompatTextView keyL;

  /**
   * First of the seven bottom-row keys, Z through M. With the rows above, that makes twenty-six
   * letter fields in all.
   */
  @NonNull
  public final AppCompatTextView keyZ;

  @NonNull
  public final AppCompatTextView keyX;

  @NonNull
  public final AppCompatTextView keyC;

  @NonNull
  public final AppCompatTextView keyV;

  @NonNull
  public final AppCompatTextView keyB;

  @NonNull
  public final AppCompatTextView keyN;

  @NonNull
  public final AppCompatTextView keyM;

  /**
   * Looked up after keyM and before the accent panel, so an absent space key is reported only when
   * every letter key was found.
   */
  @NonNull
  public final AppCompatTextView keySpace;

  /**
   * Second panel. bind looks up the four letterValue views and keyBack straight after it.
   */
  @NonNull
  public final ConstraintLayout accentKeysLayout;

  /**
   * bind finds letterValue1 to letterValue4 in numeric order, so an absent letterValue3 is
   * reported only after 1 and 2 were found.
   */
  @NonNull
  public final AppCompatTextView letterValue1;

  @NonNull
  public final AppCompatTextView letterValue2;

  @NonNull
  public final AppCompatTextView letterValue3;

  @NonNull
  public final AppCompatTextView letterValue4;

  /**
   * The only AppCompatImageView among the keys, the last id bind looks up, and the constructor's
   * final argument.
   */
  @NonNull
  public final AppCompatImageView keyBack;

  /**
   * After rootView, all thirty-four parameters are positional, and thirty-one of them share the
   * AppCompatTextView type. Swapping two of them, say keyQ and keyW, compiles and silently
   * mislabels the keys. Keep the order identical to the field list and to the call in bind.
   */
  public KeyboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout letterKeysLayout, @NonNull AppCompatTextView keyQ,
      @NonNull AppCompatTextView keyW, @NonNull AppCompatTextView keyE,
      @NonNull AppCompatTextView keyR, @NonNull AppCompatTextView keyT,
      @NonNull AppCompatTextView keyY, @NonNull AppCompatTextView keyU,
      @NonNull AppCompatTextView keyI, @NonNull AppCompatTextView keyO,
      @NonNull AppCompatTextView keyP, @NonNull AppCompatTextView keyA,
      @NonNull AppCompatTextView keyS, @NonNull AppCompatTextView keyD,
      @NonNull AppCompatTextView keyF, @NonNull AppCompatTextView keyG,
      @NonNull AppCompatTextView keyH, @NonNull AppCompatTextView keyJ,
      @NonNull AppCompatTextView keyK, @NonNull AppCompatTextView keyL,
      @NonNull AppCompatTextView keyZ, @NonNull AppCompatTextView keyX,
      @NonNull AppCompatTextView keyC, @NonNull AppCompatTextView keyV,
      @NonNull AppCompatTextView keyB, @NonNull AppCompatTextView keyN,
      @NonNull AppCompatTextView keyM, @NonNull AppCompatTextView keySpace,
      @NonNull ConstraintLayout accentKeysLayout, @NonNull AppCompatTextView letterValue1,
      @NonNull AppCompatTextView letterValue2, @NonNull AppCompatTextView letterValue3,
      @NonNull AppCompatTextView letterValue4, @NonNull AppCompatImageView keyBack) {
    this.rootView = rootView;
    this.letterKeysLayout = letterKeysLayout;
    this.keyQ = keyQ;
    this.keyW = keyW;
    this.keyE = keyE;
    this.keyR = keyR;
    this.keyT = keyT;
    this.keyY = keyY;
    this.keyU = keyU;
    this.keyI = keyI;
    this.keyO = keyO;
    this.keyP = keyP;
    this.keyA = keyA;
    this.keyS = keyS;
    this.keyD = keyD;
    this.keyF = keyF;
    this.keyG = keyG;
    this.keyH = keyH;
    this.keyJ = keyJ;
    this.keyK = keyK;
    this.keyL = keyL;
    this.keyZ = keyZ;
    this.keyX = keyX;
    this.keyC = keyC;
    this.keyV = keyV;
    this.keyB = keyB;
    this.keyN = keyN;
    this.keyM = keyM;
    this.keySpace = keySpace;
    this.accentKeysLayout = accentKeysLayout;
    this.letterValue1 = letterValue1;
    this.letterValue2 = letterValue2;
    this.letterValue3 = letterValue3;
    this.letterValue4 = letterValue4;
    this.keyBack = keyBack;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout attributes get no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so root stays the keyboard's own top view. The
    // manual addView needs a non-null parent when attachToParent is true, or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.keyboard, parent, false);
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
  public static KeyboardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and reaching the
    // throw with id still set to the id that failed.
    missingId: {
      id = R.id.letterKeysLayout;
      ConstraintLayout letterKeysLayout = ViewBindings.findChildViewById(rootView, id);
      if (letterKeysLayout == null) {
        break missingId;
      }

      // Letter keys are looked up row by row in field order: Q to P, then A to L, then Z to M. If
      // keyM is absent, twenty-six lookups have already succeeded and the exception names keyM.
      id = R.id.keyQ;
      AppCompatTextView keyQ = ViewBindings.findChildViewById(rootView, id);
      if (keyQ == null) {
        break missingId;
      }

      id = R.id.keyW;
      AppCompatTextView keyW = ViewBindings.findChildViewById(rootView, id);
      if (keyW == null) {
        break missingId;
      }

      id = R.id.keyE;
      AppCompatTextView keyE = ViewBindings.findChildViewById(rootView, id);
      if (keyE == null) {
        break missingId;
      }

      id = R.id.keyR;
      AppCompatTextView keyR = ViewBindings.findChildViewById(rootView, id);
      if (keyR == null) {
        break missingId;
      }

      id = R.id.keyT;
      AppCompatTextView keyT = ViewBindings.findChildViewById(rootView, id);
      if (keyT == null) {
        break missingId;
      }

      id = R.id.keyY;
      AppCompatTextView keyY = ViewBindings.findChildViewById(rootView, id);
      if (keyY == null) {
        break missingId;
      }

      id = R.id.keyU;
      AppCompatTextView keyU = ViewBindings.findChildViewById(rootView, id);
      if (keyU == null) {
        break missingId;
      }

      id = R.id.keyI;
      AppCompatTextView keyI = ViewBindings.findChildViewById(rootView, id);
      if (keyI == null) {
        break missingId;
      }

      id = R.id.keyO;
      AppCompatTextView keyO = ViewBindings.findChildViewById(rootView, id);
      if (keyO == null) {
        break missingId;
      }

      id = R.id.keyP;
      AppCompatTextView keyP = ViewBindings.findChildViewById(rootView, id);
      if (keyP == null) {
        break missingId;
      }

      id = R.id.keyA;
      AppCompatTextView keyA = ViewBindings.findChildViewById(rootView, id);
      if (keyA == null) {
        break missingId;
      }

      id = R.id.keyS;
      AppCompatTextView keyS = ViewBindings.findChildViewById(rootView, id);
      if (keyS == null) {
        break missingId;
      }

      id = R.id.keyD;
      AppCompatTextView keyD = ViewBindings.findChildViewById(rootView, id);
      if (keyD == null) {
        break missingId;
      }

      id = R.id.keyF;
      AppCompatTextView keyF = ViewBindings.findChildViewById(rootView, id);
      if (keyF == null) {
        break missingId;
      }

      id = R.id.keyG;
      AppCompatTextView keyG = ViewBindings.findChildViewById(rootView, id);
      if (keyG == null) {
        break missingId;
      }

      id = R.id.keyH;
      AppCompatTextView keyH = ViewBindings.findChildViewById(rootView, id);
      if (keyH == null) {
        break missingId;
      }

      id = R.id.keyJ;
      AppCompatTextView keyJ = ViewBindings.findChildViewById(rootView, id);
      if (keyJ == null) {
        break missingId;
      }

      id = R.id.keyK;
      AppCompatTextView keyK = ViewBindings.findChildViewById(rootView, id);
      if (keyK == null) {
        break missingId;
      }

      id = R.id.keyL;
      AppCompatTextView keyL = ViewBindings.findChildViewById(rootView, id);
      if (keyL == null) {
        break missingId;
      }

      id = R.id.keyZ;
      AppCompatTextView keyZ = ViewBindings.findChildViewById(rootView, id);
      if (keyZ == null) {
        break missingId;
      }

      id = R.id.keyX;
      AppCompatTextView keyX = ViewBindings.findChildViewById(rootView, id);
      if (keyX == null) {
        break missingId;
      }

      id = R.id.keyC;
      AppCompatTextView keyC = ViewBindings.findChildViewById(rootView, id);
      if (keyC == null) {
        break missingId;
      }

      id = R.id.keyV;
      AppCompatTextView keyV = ViewBindings.findChildViewById(rootView, id);
      if (keyV == null) {
        break missingId;
      }

      id = R.id.keyB;
      AppCompatTextView keyB = ViewBindings.findChildViewById(rootView, id);
      if (keyB == null) {
        break missingId;
      }

      id = R.id.keyN;
      AppCompatTextView keyN = ViewBindings.findChildViewById(rootView, id);
      if (keyN == null) {
        break missingId;
      }

      id = R.id.keyM;
      AppCompatTextView keyM = ViewBindings.findChildViewById(rootView, id);
      if (keyM == null) {
        break missingId;
      }

      // The space key is the last view of the letter panel; from here on, the lookups cover the
      // accent panel.
      id = R.id.keySpace;
      AppCompatTextView keySpace = ViewBindings.findChildViewById(rootView, id);
      if (keySpace == null) {
        break missingId;
      }

      id = R.id.accentKeysLayout;
      ConstraintLayout accentKeysLayout = ViewBindings.findChildViewById(rootView, id);
      if (accentKeysLayout == null) {
        break missingId;
      }

      id = R.id.letterValue1;
      AppCompatTextView letterValue1 = ViewBindings.findChildViewById(rootView, id);
      if (letterValue1 == null) {
        break missingId;
      }

      id = R.id.letterValue2;
      AppCompatTextView letterValue2 = ViewBindings.findChildViewById(rootView, id);
      if (letterValue2 == null) {
        break missingId;
      }

      id = R.id.letterValue3;
      AppCompatTextView letterValue3 = ViewBindings.findChildViewById(rootView, id);
      if (letterValue3 == null) {
        break missingId;
      }

      id = R.id.letterValue4;
      AppCompatTextView letterValue4 = ViewBindings.findChildViewById(rootView, id);
      if (letterValue4 == null) {
        break missingId;
      }

      // Last lookup, so reaching the return below means all thirty-four views were found.
      id = R.id.keyBack;
      AppCompatImageView keyBack = ViewBindings.findChildViewById(rootView, id);
      if (keyBack == null) {
        break missingId;
      }

      // The arguments follow the constructor's order exactly. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new KeyboardBinding((ConstraintLayout) rootView, letterKeysLayout, keyQ, keyW, keyE,
          keyR, keyT, keyY, keyU, keyI, keyO, keyP, keyA, keyS, keyD, keyF, keyG, keyH, keyJ, keyK,
          keyL, keyZ, keyX, keyC, keyV, keyB, keyN, keyM, keySpace, accentKeysLayout, letterValue1,
          letterValue2, letterValue3, letterValue4, keyBack);
    }
    // Converts the failed int id into its resource name, so the message names the view instead of
    // giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
