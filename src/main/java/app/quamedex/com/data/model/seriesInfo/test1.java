/*
 * Declares an empty public class with no fields or methods.
 */
package app.quamedex.com.data.model.seriesInfo;

public class test1 {

}
