/*
 * Declares an empty interface with no methods, fields or constants.
 */
package c.a.e2;

public interface a {

}
