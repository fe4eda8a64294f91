/*
 * Declares one lookup, find, from a String to an Object.
 */
package lantatec;

public interface ValueStore {
    Object find(String str);
}
