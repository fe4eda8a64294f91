/*
 * Abstract provider of an Android Context and a supplier of result lists.
 */
package lantatec;

import android.content.Context;

public abstract class ContextSource {

  public abstract Context getContext();

  public abstract ValueSupplier2<ResultList<ResultItem>> getResults();

}
