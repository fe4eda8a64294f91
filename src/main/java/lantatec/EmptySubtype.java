/*
 * Final subclass adding no fields or methods; all behavior comes from BaseType.
 */
package lantatec;

public final class EmptySubtype extends BaseType {

}
