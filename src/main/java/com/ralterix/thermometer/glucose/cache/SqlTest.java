/*
 * Holds an SQL prefix that deletes glucosemeasureresult rows and ends at "id in ", ready for an
 * appended id list.
 */
package com.ralterix.thermometer.glucose.cache;

public class  SqlTest {
    String sql = "DELETE " +
            " FROM " +
            " glucosemeasureresult" +
            " " +
            " WHERE " +
            " id in ";
}
