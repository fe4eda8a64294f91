/*
 * Holds one shared, memberless instance exposed through the INSTANCE constant.
 */
package lantatec;

public final class SingletonHolder {

	public static final SingletonHolder INSTANCE = new SingletonHolder();
}
