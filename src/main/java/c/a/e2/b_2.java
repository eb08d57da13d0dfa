/*
 * Declares an empty generic interface with one type parameter and no members.
 */
package c.a.e2;

public interface b_2<Q> {

}
