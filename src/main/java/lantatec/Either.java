/*
 * Holds a left or a right value, tagged by leftPresent. The left and right factories set the tag,
 * and the accessors throw IllegalStateException when the other side is requested. Equality
 * compares the tag and then only the value on the present side. equalsIgnoreOrder compares two
 * left-held lists after sorting copies of them with a comparator.
 */
package lantatec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Either<A, B> {
  public final boolean leftPresent;
  public final A leftValue;
  public final B rightValue;

  public static <A, B> Either<A, B> left(A value) {
    return new Either<A, B>(true, value, null);
  }

  public static <A, B> Either<A, B> right(B value) {
    return new Either<A, B>(false, null, value);
  }

  public Either(boolean leftPresent, A leftValue, B rightValue) {
    this.leftPresent = leftPresent;
    this.leftValue = leftValue;
    this.rightValue = rightValue;
  }

  public boolean isLeft() {
    return this.leftPresent;
  }

  public boolean isRight() {
    return !this.leftPresent;
  }

  public A getLeft() {
    if (this.leftPresent) {
      return this.leftValue;
    }
    throw new IllegalStateException("Either was not left");
  }

  public B getRight() {
    if (isRight()) {
      return this.rightValue;
    }
    throw new IllegalStateException("Either was not right");
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Either)) {
      return false;
    }
    Either<?, ?> other = (Either<?, ?>) obj;
    if (this.leftPresent) {
      return other.leftPresent && equalsNullable(getLeft(), other.getLeft());
    }
    return other.isRight() && equalsNullable(getRight(), other.getRight());
  }

  @Override
  public int hashCode() {
    // Hashes the tag and both stored values; for instances built by left or right, the unused slot
    // is always null.
    return Arrays.hashCode(new Object[]{Boolean.valueOf(this.leftPresent), this.leftValue, this.rightValue});
  }

  public static boolean equalsNullable(Object a, Object b) {
    // True when both are the same reference, including when both are null; a null a with a
    // non-null b gives false.
    return a == b || (a != null && a.equals(b));
  }

  public static <A, B> boolean equalsIgnoreOrder(Either<List<A>, B> a, Either<List<A>, B> b, Comparator<A> cmp) {
    // Sorting applies only when both arguments are non-null, both hold a left value and both lists
    // are non-null. For example, [2,1] and [1,2] under natural order both sort to [1,2] and
    // compare equal.
    if (a != null && a.leftPresent && a.leftValue != null && b != null && b.leftPresent && b.leftValue != null) {
      // Sorting copies leaves the callers' lists in their original order.
      List<A> copyA = new ArrayList<>((Collection<A>) a.leftValue);
      List<A> copyB = new ArrayList<>((Collection<A>) b.leftValue);
      Collections.sort(copyA, cmp);
      Collections.sort(copyB, cmp);
      return copyA.equals(copyB);
    }
    // In every other case, including a right value or a null list, the comparison falls back to
    // plain, order-sensitive equality.
    return equalsNullable(a, b);
  }
}
