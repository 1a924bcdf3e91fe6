/*
 * Checks the toString of the shared Gson type adapter factories. ClassTypeFactory shows either a
 * single type or a type hierarchy. HierarchyTypeFactory shows a type paired with an alternative,
 * joined by a plus sign.
 */
package app.json.adapters;

import static org.junit.Assert.*;

import org.junit.Test;

public class GsonTypeAdaptersTest {
    static void describes(String start, Object factory, Object adapter) {
        // The expected text is the start, then ",adapter=" with the adapter's own toString, then a
        // closing bracket.
        assertEquals(start + ",adapter=" + adapter + "]", factory.toString());
    }

    @Test
    public void factoriesDescribeThemselves() {
        ClassTypeFactory string = (ClassTypeFactory) GsonTypeAdapters.stringFactory;
        describes("Factory[type=java.lang.String", string, string.adapter);
        ClassTypeFactory inet = (ClassTypeFactory) GsonTypeAdapters.inetAddressFactory;
        describes("Factory[typeHierarchy=java.net.InetAddress", inet, inet.adapter);
        HierarchyTypeFactory bool = (HierarchyTypeFactory) GsonTypeAdapters.booleanFactory;
        describes("Factory[type=java.lang.Boolean+boolean", bool, bool.adapter);
        HierarchyTypeFactory calendar = (HierarchyTypeFactory) GsonTypeAdapters.calendarFactory;
        describes("Factory[type=java.util.Calendar+java.util.GregorianCalendar", calendar, calendar.adapter);
    }
}
