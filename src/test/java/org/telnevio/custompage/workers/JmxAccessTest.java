/*
 * Checks that JmxAccess.getJMXIndicator prints nothing until a Tomcat JDBC pool MBean is
 * registered on the platform MBean server, and afterwards prints that pool's Url and MaxActive
 * values. scan() redirects System.out into a buffer around the call and returns the captured text.
 */
package org.telnevio.custompage.workers;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import javax.management.ObjectName;
import org.apache.tomcat.jdbc.pool.DataSource;
import org.junit.Test;

public class JmxAccessTest {

    private String scan() {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        try {
            new JmxAccess().getJMXIndicator();
        } finally {
            // Restored in finally so a throwing call cannot leave System.out redirected for later
            // tests.
            System.setOut(old);
        }
        return out.toString();
    }

    @Test
    public void printsFirstPoolAttributes() throws Exception {
        assertEquals("", scan());
        DataSource ds = new DataSource();
        ds.setUrl("jdbc:test:pool");
        // An initial size of zero means createPool opens no connections to the unreachable test
        // URL.
        ds.setInitialSize(0);
        ds.setMaxActive(7);
        ManagementFactory.getPlatformMBeanServer().registerMBean(
                ds.createPool().getJmxPool(), new ObjectName("test:type=Pool"));
        String out = scan();
        assertTrue(out, out.contains("Url=jdbc:test:pool"));
        assertTrue(out, out.contains("MaxActive=7"));
    }
}
