/*
 * Looks up the platform MBean server, finds the first MBean whose reported class is the Tomcat
 * JDBC connection pool, and prints each of its attributes to standard output as name=value.
 */
package org.telnevio.custompage.workers;

import java.lang.management.ManagementFactory;
import java.util.Iterator;
import java.util.Set;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;

public class JmxAccess {

    public void getJMXIndicator() {
        // A failing MBean is reported and skipped.
        try {

            //Get the MBean server
            MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
            //Query MBean names
            Set<ObjectName> objs = mbs.queryNames(null, null);
            // Passing null for both name and query to queryNames matches every registered MBean,
            // so the set's iteration order decides which pool is reached first.
            for (Iterator<ObjectName> i = objs.iterator(); i.hasNext(); ) {
                ObjectName obj = i.next();

                try {
                    MBeanInfo beanInfo = mbs.getMBeanInfo(obj);
                    // Matches on the class name from MBeanInfo rather than on the ObjectName, so
                    // the pool is found under any domain or key.
                    if (beanInfo.getClassName().equals("org.apache.tomcat.jdbc.pool.jmx.ConnectionPool")) {
                        for (MBeanAttributeInfo attribute : beanInfo.getAttributes()) {
                            // If one getAttribute throws, the inner catch abandons this bean's
                            // remaining attributes and the loop continues with the next MBean
                            // instead of returning.
                            Object value = mbs.getAttribute(obj, attribute.getName());
                            System.out.println(attribute.getName() + "=" + value);
                        }
                        // only the first connection pool found is read
                        return;
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (final Exception e) {
            // This outer catch only sees failures outside a single bean, such as obtaining the
            // server or running the query.
            e.printStackTrace();

        }

    }
}
